/*
 * Binds question rows that carry a list of answers. Each row shows the question title, the answer
 * and like counts, and the first answer's author, avatar and content. Rows without answers reset
 * the answer fields instead. The content is stripped of HTML and passed to
 * AppUtils.toggleEllipsize together with the stored context.
 */
package com.bj.zchj.app.dynamic.circle.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 圈子问答和回答列表适配器
 */
public class CircleQuestionAndAnswerAdapter extends BaseQuickAdapter<GoodFriendsEntity.RowsBean, BaseViewHolder> {

    /**
     * Set once in the constructor and passed to AppUtils.toggleEllipsize when content is bound.
     */
    private Context mContext;

    public CircleQuestionAndAnswerAdapter(Context mContext, int layoutResId, List<GoodFriendsEntity.RowsBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodFriendsEntity.RowsBean item) {
        // A binding error is only printed and can leave the row half bound.
        try {
            // The row shows only the first answer; with no answer yet, the question and counts
            // are bound and the answer fields are cleared.
            if (item.getAnswer() == null || item.getAnswer().isEmpty()) {
                // The default portrait is set from a resource so a recycled row cannot keep an
                // earlier answerer's photo; the counts read e.g. "4回答   10赞".
                holder.setImageResource(R.id.civ_user_head_portrait, R.drawable.basic_user_head_portrait)
                        .setText(R.id.tv_ans_title, item.getQuesTitle())
                        .setText(R.id.tv_user_name, "")
                        .setText(R.id.tv_ans_like_count, item.getAnswerCount() + "回答" + "   " + item.getLikeCount() + "赞")
                        .setText(R.id.tv_content, "");
                return;
            }
            // Only the first answer is shown; any later answers are ignored.
            ImageLoader.getInstance().load(item.getAnswer().get(0).getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(holder.getView(R.id.civ_user_head_portrait));
            //问答标题文本显示
            holder.setText(R.id.tv_ans_title, item.getQuesTitle())
                    //设置用户名称
                    .setText(R.id.tv_user_name, item.getAnswer().get(0).getNickName())
                    //设置 回答个数 点赞数
                    .setText(R.id.tv_ans_like_count, item.getAnswerCount() + "回答" + "   " + item.getLikeCount() + "赞");
            // Html.fromHtml strips the answer's markup to plain text.
            String content = Html.fromHtml(item.getAnswer().get(0).getContent()).toString();
            // The plain content, 8, the label 全文 and the link color go to toggleEllipsize, which
            // fills tv_content.
            AppUtils.toggleEllipsize(mContext, (TextView) holder.getView(R.id.tv_content), 8, content, "全文", R.color.basic_theme_text_color_439AFF, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
