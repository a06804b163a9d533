/*
 * Binds question-vote answer rows. It sets the avatar, name and company/position, collapses the
 * HTML-stripped content to three lines, and finally sets the like, comment and share counters
 * through interactionInfo. Any exception in convert is printed, and the remaining fields of that
 * row are not set.
 */
package com.bj.zchj.app.dynamic.details.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <p>问答投票列表适配器</p>
 */

public class QuestionVoteAndAnswerAdapter extends BaseQuickAdapter<QuestionVoteAndAnswerListEntity.RowsBean, BaseViewHolder> {
    /**
     * Only used to pass to the content collapse helper.
     */
    private Context mContext;

    public QuestionVoteAndAnswerAdapter(Context context, int layoutResId, List<QuestionVoteAndAnswerListEntity.RowsBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionVoteAndAnswerListEntity.RowsBean item) {
        try {

            ImageLoader.getInstance()
                    .load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_head_portrait));

            helper.setText(R.id.tv_user_name, item.getNickName())
                    .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null));

            // fromHtml drops tags, so only the visible text reaches the collapse helper; a null
            // content throws and is caught below.
            String content = Html.fromHtml(item.getContent()).toString();
            // Three visible lines before the expand label appears.
            AppUtils.toggleEllipsize(mContext, (TextView) helper.getView(R.id.tv_content), 3, content, "全文", R.color.basic_theme_text_color_439AFF, false);

            //交互行为
            interactionInfo(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty likeCount leaves the like label and icon as they were; the comment and share
     * counters are set on every call.
     */
    private void interactionInfo(String likeCount, String isSelfLike, String commentCount, String forwartCount, BaseViewHolder helper) {

        if (!StringUtils.isEmpty(likeCount)) {
            // "0" shows the plain like label; anything else is formatted by formatBigNum.
            helper.setText(R.id.tv_fabulous_number, likeCount.equals("0") ? "赞" : StringUtils.formatBigNum(likeCount));

            if (!StringUtils.isEmpty(isSelfLike) && isSelfLike.equals("1")) {
                helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_icon_fabuloused);
            } else {
                helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
            }
        }

        // Only an exact "0" gets the word label; null or empty counts fall through to
        // formatBigNum.
        if (!StringUtils.isEmpty(commentCount) && commentCount.equals("0")) {
            helper.setText(R.id.tv_comment, "评论");
        } else {
            helper.setText(R.id.tv_comment, StringUtils.formatBigNum(commentCount));
        }

        // Shares use the same rule as comments.
        if (!StringUtils.isEmpty(forwartCount) && forwartCount.equals("0")) {
            helper.setText(R.id.tv_share_number, "分享");
        } else {
            helper.setText(R.id.tv_share_number, StringUtils.formatBigNum(forwartCount));
        }

    }
}
