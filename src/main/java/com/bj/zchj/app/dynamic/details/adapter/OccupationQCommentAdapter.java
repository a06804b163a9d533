/*
 * Binds comment rows. The content's HTML is reduced to plain text, the hidden name and a bracketed
 * ID code are shown, and the like label and icon follow likeCount and isSelfLike. The four
 * highlight colors are resolved once in the constructor and used by generateSp. generateSp turns
 * each occurrence of two ids inside a comment into a clickable span that reports to the listener
 * set through setOnCommenterAnswerListener. Exceptions in convert are printed, and the row is left
 * partly bound.
 */
package com.bj.zchj.app.dynamic.details.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.widget.textview.span.QMUITouchableSpan;
import com.bj.zchj.app.basic.widget.textview.utils.QMUIResHelper;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <p>评论列表适配器</p>
 *
 */

public class OccupationQCommentAdapter extends BaseQuickAdapter<CommentListEntity.RowsBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Null until a listener is set; every span click checks it before calling.
     */
    private onCommenterAnswerListener mOnCommenterAnswerListener;

    /**
     * 没有按下评论内容SpannableString
     */
    private int highlightTextNormalColor;
    /**
     * 按下评论内容SpannableString
     */
    private int highlightTextPressedColor;
    /**
     * 没有按下评论内容的点击背景
     */
    private int highlightBgNormalColor;

    /**
     * 按下评论内容的点击背景
     */
    private int highlightBgPressedColor;

    public OccupationQCommentAdapter(Context context, int layoutResId, List<CommentListEntity.RowsBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        // Colors are looked up once here instead of per bound row, because every span built in
        // generateSp reuses the same four values.
        highlightTextNormalColor = ContextCompat.getColor(mContext, R.color.basic_theme_text_color_439AFF);
        highlightTextPressedColor = ContextCompat.getColor(mContext, R.color.basic_F75177);
        highlightBgNormalColor = QMUIResHelper.getAttrColor(mContext, R.color.basic_transparent);
        highlightBgPressedColor = QMUIResHelper.getAttrColor(mContext, R.color.basic_grayBackground);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListEntity.RowsBean item) {

        try {
            // Html.fromHtml drops tags and decodes entities, so markup in the stored content never
            // shows as raw text; a null content throws and is caught below.
            String removeHtlmAllContent = Html.fromHtml(item.getContent()).toString();

            helper.setText(R.id.tv_user_name, item.getHideName())
                    .setText(R.id.tv_id, "【ID:" + item.getCode() + "】")
                    .setText(R.id.tv_content, removeHtlmAllContent);

            String likeCount = item.getLikeCount();
            // An empty likeCount resets both label and icon to the not-liked state in the else
            // branch. Otherwise "0" shows the label word instead of a number, and any other value
            // is shown as given.
            if (!StringUtils.isEmpty(likeCount)) {
                String isSelfLike = item.getIsSelfLike();
                if (likeCount.equals("0")) {
                    helper.setText(R.id.tv_fabulous_number, "点赞");
                } else {
                    helper.setText(R.id.tv_fabulous_number, likeCount);
                }

                // Only the exact string "1" counts as liked by the current user.
                if (!StringUtils.isEmpty(isSelfLike) && isSelfLike.equals("1")) {
                    helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_icon_fabuloused);
                } else {
                    helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
                }

            } else {
                helper.setText(R.id.tv_fabulous_number, "点赞");
                helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans content for every occurrence of replyUserId, then of commenterId, and covers each
     * match with a touchable span in the shared colors. For content "Tom replied Tom" with
     * commenterId "Tom", spans land on [0,3) and [12,15).
     */
    private SpannableString generateSp(final String userId, String replyUserId, String commenterId, String content, final String commentId) {
        SpannableString sp = new SpannableString(content);

        //选中的评论人的Id
        if (!StringUtils.isEmpty(replyUserId)) {
            // The non-empty check above is needed because an empty search string would make
            // indexOf return end on every pass, so the loop would never finish.
            int end = 0;
            int start;
            while ((start = content.indexOf(replyUserId, end)) > -1) {
                // Moving end past the match makes the next search start after it, so matches never
                // overlap and the loop terminates once indexOf returns -1.
                end = start + replyUserId.length();
                // 设置特殊文字高亮显示
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View view) {
                        // A reply-user span click only logs, and only when a listener is present.
                        if (mOnCommenterAnswerListener != null) {
                            LogUtils.i("点击了coverCommenterAnswer");
                        }
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        }

        if (!StringUtils.isEmpty(commenterId)) {
            int end = 0;
            int start;
            while ((start = content.indexOf(commenterId, end)) > -1) {
                end = start + commenterId.length();
                // 设置特殊文字高亮显示
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View view) {
                        LogUtils.i("点击了commenterAnswer");
                        // A commenter span click passes on the userId and commentId captured when
                        // the span was built, not the values at click time.
                        if (mOnCommenterAnswerListener != null) {
                            mOnCommenterAnswerListener.setOnCommentAnswerClick(userId, commentId);
                        }
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        }

        return sp;
    }

    /**
     * Callback pair for the two kinds of span; the implementer receives the ids captured in
     * generateSp.
     */
    public interface onCommenterAnswerListener {
        void setOnCoverCommentAnswerClick(String replyUserId, String commentId);

        void setOnCommentAnswerClick(String userId, String commentId);
    }

    /**
     * Replaces any earlier listener; passing null stops span clicks from reaching a callback.
     */
    public void setOnCommenterAnswerListener(onCommenterAnswerListener onCommenterAnswerListener) {
        mOnCommenterAnswerListener = onCommenterAnswerListener;
    }

}
