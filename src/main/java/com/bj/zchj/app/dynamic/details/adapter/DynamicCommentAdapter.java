/*
 * Binds one comment row: avatar, name, company and position, plain-text content, like count and
 * icon, and a reply button shown only on other users' comments. When a comment has replies, it
 * also shows a reply preview of the form "name:content", where the name is a touchable span.
 * generateSp builds that span with the four highlight colours read in the constructor. Tapping the
 * name calls the listener's setOnCommentAnswerClick with the reply's user id and the comment id.
 * Any exception in convert is caught and printed, so a bad row is left partly bound instead of
 * crashing the list.
 */
package com.bj.zchj.app.dynamic.details.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.textview.span.QMUITouchableSpan;
import com.bj.zchj.app.basic.widget.textview.spantouchfix.QMUISpanTouchFixTextView;
import com.bj.zchj.app.basic.widget.textview.utils.QMUIResHelper;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DynamicCommentAdapter extends BaseQuickAdapter<CommentListEntity.RowsBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Null until setOnCommenterAnswerListener is called; the span click handlers check it at click
     * time, so it may be set after rows are bound.
     */
    private onCommenterAnswerListener mOnCommenterAnswerListener;

    /**
     * Normal and pressed colours for span text and background, resolved once here and shared by
     * every span that generateSp creates.
     */
    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    private int highlightBgPressedColor;

    public DynamicCommentAdapter(Context mContext, int layoutResId, List<CommentListEntity.RowsBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        highlightTextNormalColor = ContextCompat.getColor(mContext, R.color.basic_theme_text_color_439AFF);
        highlightTextPressedColor = ContextCompat.getColor(mContext, R.color.basic_F75177);
        highlightBgNormalColor = QMUIResHelper.getAttrColor(mContext, R.color.basic_transparent);
        highlightBgPressedColor = QMUIResHelper.getAttrColor(mContext, R.color.basic_grayBackground);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListEntity.RowsBean item) {
        try {
            //头像
            ImageLoader.getInstance().load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(helper.getView(R.id.civ_user_head_portrait));
            // Html.fromHtml drops the markup, so "<b>hi</b>" is shown as "hi".
            String text = Html.fromHtml(item.getContent()).toString();
            helper.setText(R.id.tv_user_name, item.getNickName()).
                    setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null)).
                    setText(R.id.tv_content, text);
            // A null or empty count shows the "点赞" label with the unliked icon; "0" also shows the
            // label; any other value is shown as the number.
            String likeCount = item.getLikeCount();
            //点赞布局
            if (!StringUtils.isEmpty(likeCount)) {
                String likeState = item.getIsSelfLike();
                //点赞数量
                if (likeCount.equals("0")) {
                    helper.setText(R.id.tv_fabulous_number, "点赞");
                } else {
                    helper.setText(R.id.tv_fabulous_number, likeCount);
                }
                //点赞状态
                if (!StringUtils.isEmpty(likeState) && likeState.equals("1")) {
                    helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_icon_fabuloused);
                } else {
                    helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
                }
            } else {
                helper.setText(R.id.tv_fabulous_number, "点赞");
                helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
            }
            //回复
            if (!item.getUserId().equals(PrefUtilsData.getUserId())) {
                // Rows are recycled, so each branch sets the visibility explicitly. A null user id
                // throws here, and the catch below leaves the rest of the row unbound.
                helper.setVisible(R.id.tv_answer, true);
            } else {
                helper.setGone(R.id.tv_answer, true);
            }
            //回复内容
            if (item.getCommentAnswer() != null && !StringUtils.isEmpty(item.getCommentAnswer().getAnswerCount())) {
                // The reply block is shown here and hidden for an item without a reply.
                helper.setVisible(R.id.rl_reply, true);
                QMUISpanTouchFixTextView textView = helper.getView(R.id.touch_fix_tv_comment_answer_reply);
                // 移动到span才可点击，否则无效
                // 文本必须要设置QMUITouchableSpan，否则ScrollView部分区域不好点击
                textView.setMovementMethodDefault();
                //此在ScrollView中必须要开启，使用BetterMovementMethod强制触发父控件的点击
                textView.setNeedForceEventToParent(true);
                // byName is passed as "", so only answerName is highlighted. For answer name "Li"
                // and content "ok" the text is "Li:ok" with a span over 0..2; if "Li" occurs again
                // in the content, that occurrence is spanned too.
                textView.setText(generateSp(item.getCommentAnswer().getUserId(), "",
                        item.getCommentAnswer().getAnswerName(), item.getCommentAnswer().getAnswerName() + ":" + item.getCommentAnswer().getContent(), item.getCommentId()));
                if (!StringUtils.isEmpty(item.getCommentAnswer().getAnswerCount())) {
                    // Integer.parseInt throws on non-numeric text; the exception is caught at the
                    // end of convert.
                    int answerCount = Integer.parseInt(item.getCommentAnswer().getAnswerCount());
                    // Two or more replies show a link such as "查看3条回复>"; one reply hides it,
                    // because the preview already shows that reply.
                    if (answerCount >= 2) {
                        helper.setText(R.id.tv_comment_total, "查看" + answerCount + "条回复>").setVisible(R.id.tv_comment_total, true);
                    } else {
                        helper.setGone(R.id.tv_comment_total, true);
                    }
                }
            } else {
                // Hidden explicitly so that a recycled row does not keep the previous item's reply
                // block.
                helper.setGone(R.id.rl_reply, true);
            }
        } catch (Exception e) {
            // Errors are only printed; the row keeps whatever was bound before the failure.
            e.printStackTrace();
        }

    }


    /**
     * Marks each non-overlapping occurrence of a name, scanned left to right, as a
     * QMUITouchableSpan. The empty-string checks matter: indexOf("", start) returns start, and
     * with a prefix length of zero start would never advance, so the loop would not end.
     */
    private SpannableString generateSp(String byId, String byName, String answerName, String answerContent, String commentId) {
        SpannableString sp = new SpannableString(answerContent);
        if (!StringUtils.isEmpty(byName)) {
            String prefix = byName;
            int start = 0;
            int index;
            while ((index = answerContent.indexOf(prefix, start)) > -1) {
                // Jumping past the whole match prevents overlapping spans: in "aaa" with prefix
                // "aa" only 0..2 is marked.
                start = index + prefix.length();
                sp.setSpan(new QMUITouchableSpan(
                                highlightTextNormalColor,
                                highlightTextPressedColor,
                                highlightBgNormalColor,
                                highlightBgPressedColor) {
                            @Override
                            public void onSpanClick(View widget) {
                                // Spans for byName only write a log line, and only when a listener
                                // is set.
                                if (mOnCommenterAnswerListener != null) {
                                    LogUtils.i("点击了coverCommenterAnswer");
                                }
                            }
                        }, index, index + prefix.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (!StringUtils.isEmpty(answerName)) {
            String prefix = answerName;
            int start = 0;
            int index;
            while ((index = answerContent.indexOf(prefix, start)) > -1) {
                start = index + prefix.length();
                sp.setSpan(new QMUITouchableSpan(
                                highlightTextNormalColor,
                                highlightTextPressedColor,
                                highlightBgNormalColor,
                                highlightBgPressedColor) {
                            @Override
                            public void onSpanClick(View widget) {
                                LogUtils.i("点击了commenterAnswer");
                                if (mOnCommenterAnswerListener != null) {
                                    // Passes the byId and commentId captured when the span was
                                    // built, so each span reports its own reply.
                                    mOnCommenterAnswerListener.setOnCommentAnswerClick(byId, commentId);
                                }
                            }
                        }, index, index + prefix.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }

        return sp;

    }


    /**
     * 评论人的回复监听
     */
    public interface onCommenterAnswerListener {
        //覆盖评论人
        void setOnCoverCommentAnswerClick(String replyId, String commentId);

        //评论人
        void setOnCommentAnswerClick(String userId, String commentId);

    }

    /**
     * 评论人的回复监听
     */
    public void setOnCommenterAnswerListener(onCommenterAnswerListener mOnCommenterAnswerListener) {
        // Replaces any earlier listener; spans that already exist see the new one, because they
        // read the field when clicked.
        this.mOnCommenterAnswerListener = mOnCommenterAnswerListener;
    }


}
