/*
 * Binds reply rows with the avatar, name, company/position, raw content text, like label and icon,
 * and an answer button shown only on other users' replies. Implementing LoadMoreModule and
 * returning a BaseLoadMoreModule lets the list attach paging at its end. Exceptions during binding
 * are printed, and the rest of the row is left unset.
 */
package com.bj.zchj.app.dynamic.details.adapter;

import android.content.Context;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.ReplyCommentListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <p>回复评论/回复他人的评论适配器</p>
 *
 */

public class ReplyCommentAdapter extends BaseQuickAdapter<ReplyCommentListEntity.RowsBean, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public ReplyCommentAdapter(Context context, int layoutResId, List<ReplyCommentListEntity.RowsBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyCommentListEntity.RowsBean item) {
        try {

            ImageLoader.getInstance()
                    .load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_head_portrait));

            // The content is set as given, without the HTML stripping that the comment list
            // applies.
            helper.setText(R.id.tv_user_name, item.getNickName())
                    .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null))
                    .setText(R.id.tv_content, item.getContent());

            String likeCount = item.getLikeCount();
            // An empty likeCount resets both label and icon; otherwise "0" shows the label word
            // and other counts are shown as they are.
            if (!StringUtils.isEmpty(likeCount)) {
                String isSelfLike = item.getIsSelfLike();
                if (likeCount.equals("0")) {
                    helper.setText(R.id.tv_fabulous_number, "点赞");
                } else {
                    helper.setText(R.id.tv_fabulous_number, likeCount);
                }

                // Only "1" marks the like as the current user's.
                if (!StringUtils.isEmpty(isSelfLike) && isSelfLike.equals("1")) {
                    helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_icon_fabuloused);
                } else {
                    helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
                }

            } else {
                helper.setText(R.id.tv_fabulous_number, "点赞");
                helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
            }

            //不是自己，可以回复
            if (!item.getUserId().equals(PrefUtilsData.getUserId())) {
                helper.setVisible(R.id.tv_answer, true);
            } else {
                helper.setGone(R.id.tv_answer, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the load-more module the library uses for this adapter; each call creates a new
     * module bound to the adapter it is given.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
