/*
 * Binds question-and-answer rows. It sets the avatar, name, a display form of the creation time
 * and the company/position line, then collapses the HTML-stripped answer text to eight lines with
 * an expand label. showImageListData fills the nine-picture grid from the answer images, and
 * interactionInfo sets the like, comment and share counters. showImageListData has its own try, so
 * a failure there does not stop convert; a failure earlier in convert skips both later steps for
 * that row.
 */
package com.bj.zchj.app.dynamic.details.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.viewgroup.NinePictureGridView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>问答列表适配器</p>
 */

public class QuestionAndAnswerAdapter extends BaseQuickAdapter<QuestionAndAnswerListEntity.RowsBean, BaseViewHolder> {
    /**
     * Also used to open the image preview, so it has to be an Activity by the time a grid image is
     * clicked.
     */
    private Context mContext;

    public QuestionAndAnswerAdapter(Context context, int layoutResId, List<QuestionAndAnswerListEntity.RowsBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndAnswerListEntity.RowsBean item) {
        try {

            ImageLoader.getInstance()
                    .load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_head_portrait));

            helper.setText(R.id.tv_user_name, item.getNickName())
                    .setText(R.id.tv_create_time, DateUtil.getTimeJustShow(item.getCreateOn()))
                    .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null));

            String content = Html.fromHtml(item.getContent()).toString();
            // Collapses to 8 visible lines, with the expand label drawn in the theme blue.
            AppUtils.toggleEllipsize(mContext, (TextView) helper.getView(R.id.tv_content), 8, content, "全文", R.color.basic_theme_text_color_439AFF, false);

            //图片列表
            showImageListData(item, helper);

            //交互行为
            interactionInfo(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 描述：图片列表
     */
    private void showImageListData(QuestionAndAnswerListEntity.RowsBean item, BaseViewHolder helper) {
        try {
            NinePictureGridView nineGrid = helper.getView(R.id.nine_grid);
            // A fresh list is built on each bind, so the preview click captures only this row's
            // images.
            ArrayList<String> albumPreviewsImgs = new ArrayList<>();
            if (item.getAnswerImgs() != null && item.getAnswerImgs().size() > 0) {
                for (int i = 0; i < item.getAnswerImgs().size(); i++) {
                    // Each element is cast to String; a non-String entry throws and is caught
                    // below before the grid visibility changes.
                    albumPreviewsImgs.add((String) item.getAnswerImgs().get(i));
                }
            }
            // A null image list and an empty one both end here with the grid hidden.
            if (albumPreviewsImgs.size() == 0) {
                nineGrid.setVisibility(View.GONE);
            } else {
                nineGrid.setVisibility(View.VISIBLE);
                nineGrid.setUrls(albumPreviewsImgs);
                // The Activity cast runs at click time, outside the try, so a non-Activity context
                // fails then rather than during binding.
                nineGrid.setOnItemClickListener((position, view) -> PreviewImageUI.JumpTo(((Activity) mContext), albumPreviewsImgs, position, view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the three counters for convert. An empty likeCount leaves the like label and icon
     * untouched, whereas the comment and share counters always get a value.
     */
    private void interactionInfo(String likeCount, String isSelfLike, String commentCount, String forwartCount, BaseViewHolder helper) {

        if (!StringUtils.isEmpty(likeCount)) {
            // "0" becomes the short like label; any other value is formatted by formatBigNum.
            helper.setText(R.id.tv_fabulous_number, likeCount.equals("0") ? "赞" : StringUtils.formatBigNum(likeCount));

            if (!StringUtils.isEmpty(isSelfLike) && isSelfLike.equals("1")) {
                helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_icon_fabuloused);
            } else {
                helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
            }
        }

        // Only an exact "0" shows the word label; empty, null and all other values go to
        // formatBigNum.
        if (!StringUtils.isEmpty(commentCount) && commentCount.equals("0")) {
            helper.setText(R.id.tv_comment, "评论");
        } else {
            helper.setText(R.id.tv_comment, StringUtils.formatBigNum(commentCount));
        }

        // The share counter follows the same rule as comments.
        if (!StringUtils.isEmpty(forwartCount) && forwartCount.equals("0")) {
            helper.setText(R.id.tv_share_number, "分享");
        } else {
            helper.setText(R.id.tv_share_number, StringUtils.formatBigNum(forwartCount));
        }


    }
}
