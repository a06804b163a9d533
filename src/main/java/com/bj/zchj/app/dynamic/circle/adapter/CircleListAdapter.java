/*
 * Binds a feed of mixed rows to views. convert reads each row's item type and sends types 1 and 2
 * to the article-style binders and types 4 and 5 to the question binder. All three binders end in
 * showPictureView, which lays out zero, one or three images. Question rows build a SpannableString
 * whose circle-name and abstract ranges are touchable spans, and a touch listener turns an
 * ACTION_UP into a text offset and fires the span found there. Span clicks go to the listener set
 * through setOnCircleListener, carrying the circle id or answer id and the row's data index. The
 * four colors are read once in the constructor and shared by every span.
 */
package com.bj.zchj.app.dynamic.circle.adapter;

import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.basic.widget.textview.span.QMUITouchableSpan;
import com.bj.zchj.app.basic.widget.textview.spantouchfix.QMUISpanTouchFixTextView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.tab.adapter.IndustryHeadlinesAdapter;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.utils.MLog;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 产业关注内容列表适配器
 */
public class CircleListAdapter extends BaseMultiItemQuickAdapter<CircleContentEntity.RowsBean, BaseViewHolder> {

    /**
     * Receives circle-name and abstract clicks from question rows; it may stay null, and span
     * clicks then do nothing.
     */
    private IndustryHeadlinesAdapter.OnCircleListener onCircleListener;

    /**
     * Circle-name span text color when idle; the pressed color below replaces it while the span is
     * touched, and the transparent color serves as both span background states.
     */
    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    /**
     * Text color of the abstract span, used for both the idle and pressed states so the abstract
     * keeps one look when tapped.
     */
    private int normalColor;

    public CircleListAdapter(List<CircleContentEntity.RowsBean> data) {
        super(data);
        // A failure here is only printed; the color fields then keep 0, and item types after the
        // failing call stay unregistered.
        try {
            //高亮文本正常颜色
            this.highlightTextNormalColor = ResUtils.getColor(R.color.basic_theme_text_color_439AFF);
            //高亮文本按下颜色
            this.highlightTextPressedColor = ResUtils.getColor(R.color.basic_F75177);
            //高亮文本背景正常颜色
            this.highlightBgNormalColor = ResUtils.getColor(R.color.basic_transparent);
            //正常文本颜色
            this.normalColor = ResUtils.getColor(R.color.basic_666666);

            // Each item type maps to one layout, and the binders in convert rely on view ids from
            // these layouts; types 4 and 5 share the question layout.
            addItemType(1, R.layout.dynamic_item_industry_stories_list);
            addItemType(2, R.layout.dynamic_item_sc_industry_stories_list);
            addItemType(4, R.layout.dynamic_item_circle_que_a_ans_list);
            addItemType(5, R.layout.dynamic_item_circle_que_a_ans_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleContentEntity.RowsBean item) {
        try {
            // Only types 1, 2, 4 and 5 are bound; a row of any other type keeps whatever the
            // recycled holder last showed. A binding exception is printed and can leave the row
            // half bound.
            int itemViewType = item.getItemType();
            if (itemViewType == 1) {
                this.showIndustrystories(holder, item);
            } else if (itemViewType == 2) {
                this.showSpecialColumn(holder, item);
            } else if (itemViewType == 4 || itemViewType == 5) {
                this.showQueView(holder, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 专栏
     *
     * @param holder
     * @param item
     */
    private void showSpecialColumn(BaseViewHolder holder, CircleContentEntity.RowsBean item) {
        // The middle-size photo loads into the avatar, and the default portrait shows while
        // loading and on failure.
        ImageLoader.getInstance().load(item.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(holder.getView(R.id.civ_user_head_portrait));
        //内容
        String title = Html.fromHtml(item.getTitle()).toString();
        // Html.fromHtml turns the title's markup into plain text before it is set.
        holder.setText(R.id.etv_content, title);
        // Rows already clicked use the muted 6E7686 color and others use 141E32. The
        // company-and-job text is computed twice, once to set it and once to hide the view when
        // empty. An empty read count gives empty text rather than a bare 人阅读. Each count is
        // written to both its view and its ghost twin, and showPictureView later shows one of the
        // two bottom rows.
        holder.setTextColor(R.id.etv_content, ResUtils.getColor(item.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                //用户名称
                .setText(R.id.tv_user_name, item.getNickName())
                // 企业名称和职位
                .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null))
                .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null)))
                //阅读数
                .setText(R.id.tv_read_number, StringUtils.isEmpty(item.getReadNum()) ? "" : StringUtils.formatBigNum(item.getReadNum()) + "人阅读")
                .setText(R.id.tv_read_number_ghost, !StringUtils.isEmpty(item.getReadNum()) ? StringUtils.formatBigNum(item.getReadNum()) + "人阅读" : "")
                //评论数
                .setText(R.id.tv_comment_number, StringUtils.formatBigNum(item.getCommentCount()) + "评论")
                .setText(R.id.tv_comment_number_ghost, StringUtils.formatBigNum(item.getCommentCount()) + "评论")
                //点赞数
                .setText(R.id.tv_like_number, StringUtils.formatBigNum(item.getLikeCount()) + "人喜欢")
                .setText(R.id.tv_like_number_ghost, StringUtils.formatBigNum(item.getLikeCount()) + "人喜欢");
        //设置图片
        showPictureView(holder, item.getImages(), true);
    }

    /**
     * 产业关注显示
     *
     * @param holder
     * @param item
     */
    private void showIndustrystories(BaseViewHolder holder, CircleContentEntity.RowsBean item) {
        //内容
        String title = Html.fromHtml(item.getTitle()).toString();
        // Plain-text title, as in the column row.
        holder.setText(R.id.etv_content, title);
        // Same binding as the column row, but with a source name in place of the author. The
        // source views and their ghosts are hidden when the name is empty, since a recycled row
        // could otherwise keep an old one.
        holder.setTextColor(R.id.etv_content, ResUtils.getColor(item.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                //来自于哪里
                .setText(R.id.tv_come_from, item.getSourceName())
                .setGone(R.id.tv_come_from, StringUtils.isEmpty(item.getSourceName()))
                //来自于哪里(占位)
                .setText(R.id.tv_come_from_ghost, item.getSourceName())
                .setGone(R.id.tv_come_from_ghost, StringUtils.isEmpty(item.getSourceName()))
                //阅读数
                .setText(R.id.tv_read_number, StringUtils.isEmpty(item.getReadNum()) ? "" : StringUtils.formatBigNum(item.getReadNum()) + "人阅读")
                .setText(R.id.tv_read_number_ghost, !StringUtils.isEmpty(item.getReadNum()) ? StringUtils.formatBigNum(item.getReadNum()) + "人阅读" : "")
                //评论数
                .setText(R.id.tv_comment_number, StringUtils.formatBigNum(item.getCommentCount()) + "评论")
                .setText(R.id.tv_comment_number_ghost, StringUtils.formatBigNum(item.getCommentCount()) + "评论")
                //点赞数
                .setText(R.id.tv_like_number, StringUtils.formatBigNum(item.getLikeCount()) + "人喜欢")
                .setText(R.id.tv_like_number_ghost, StringUtils.formatBigNum(item.getLikeCount()) + "人喜欢");
        //设置图片
        showPictureView(holder, item.getImages(), true);
    }

    /**
     * 问答
     *
     * @param holder
     * @param item
     */
    private void showQueView(BaseViewHolder holder, CircleContentEntity.RowsBean item) {
        // An exception anywhere below stops the rest of this row's binding, including the
        // pictures, and is only printed.
        try {
            ImageLoader.getInstance().load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(holder.getView(R.id.civ_user_head_portrait));

            //问答标题
            String title = Html.fromHtml(item.getTitle()).toString();
            //问答内容
            String abstractString = Html.fromHtml(item.getAbstract()).toString();
            // Builds the stats line. When the comment count is exactly "0", the time comes from
            // getCreateOn and follows the like count with no spacing, e.g. "0回答   3赞" then the
            // time. Otherwise three spaces come before the time, which is taken from
            // getPublicTime.
            StringBuilder text = new StringBuilder();
            if (!StringUtils.isEmpty(item.getCommentCount()) && item.getCommentCount().equals("0")) {
                //回答个数 点赞个数 时间
                text.append(item.getCommentCount() + "回答").append("   ")
                        .append(item.getLikeCount() + "赞").append(DateUtil.getTimeJustShow(item.getCreateOn()));
            } else {
                //回答个数 点赞个数 时间
                text.append(item.getCommentCount() + "回答").append("   ")
                        .append(item.getLikeCount() + "赞").append("   ")
                        .append(DateUtil.getTimeJustShow(item.getPublicTime()));
            }
            //问答标题文本显示
            holder.setText(R.id.tv_ans_title, title)
                    .setTextColor(R.id.tv_ans_title, ResUtils.getColor(item.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                    //设置用户名称
                    .setText(R.id.tv_user_name, item.getNickName())
                    //设置 回答个数 点赞个数 时间
                    .setText(R.id.tv_ans_like_count, text.toString());

            // Holders are recycled, so both branches set the visibility of content, name and
            // avatar explicitly; an empty abstract hides all three and skips the span setup.
            if (StringUtils.isEmpty(abstractString)) {
                //隐藏内容
                holder.setGone(R.id.tv_content, true)
                        //隐藏用户名称
                        .setGone(R.id.tv_user_name, true)
                        //隐藏头像
                        .setGone(R.id.civ_user_head_portrait, true);
            } else {
                //显示内容
                holder.setVisible(R.id.tv_content, true)
                        //显示用户名称
                        .setVisible(R.id.tv_user_name, true)
                        //显示头像
                        .setVisible(R.id.civ_user_head_portrait, true);
                // The layout's tv_content is taken as a QMUISpanTouchFixTextView; a different view
                // class there makes this assignment fail at runtime.
                QMUISpanTouchFixTextView tvTitle = holder.getView(R.id.tv_content);
                //防止 tvTitle 点击冲突
                tvTitle.setMovementMethodDefault();
                tvTitle.setNeedForceEventToParent(true);    //解决TextView设置clickableSpan后会拦截事件问题
                //内容前显示圈子名称
                String circleName = "";
                String showText;
                // Without a circle name, circleName stays empty, so generateSp adds no circle
                // span. With one, e.g. circle "AI" and abstract "hi", the text becomes "#AI  hi".
                if (StringUtils.isEmpty(item.getCircleName())) {
                    showText = "" + abstractString;
                } else {
                    circleName = "#" + item.getCircleName();
                    showText = circleName + "  " + abstractString;
                }
                //所占位置
                int position = hasHeaderLayout() ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
                // position is the row's index in the data list. With a header the adapter position
                // is one ahead, so adapter position 3 gives index 2. The value is captured now and
                // handed to the listener on click.
                tvTitle.setText(generateSp(circleName, abstractString, showText, item.getCircleId(), item.getAnswerId(), position));
                //防止 tvContent 点击和整个item点击冲突
                tvTitle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Every event on spanned text is consumed except an ACTION_UP that lands
                        // on no ClickableSpan. That one returns false so the touch can fall
                        // through to the row's own click.
                        int action = event.getAction();
                        TextView widget = (TextView) v;
                        CharSequence text = widget.getText();
                        if (text instanceof SpannableString) {
                            if (action == MotionEvent.ACTION_UP) {
                                // Moves the touch point into layout coordinates by removing
                                // padding and adding scroll, e.g. a tap at x=50 with 16 total left
                                // padding and no scroll probes x=34.
                                int x = (int) event.getX();
                                int y = (int) event.getY();
                                x -= widget.getTotalPaddingLeft();
                                y -= widget.getTotalPaddingTop();
                                x += widget.getScrollX();
                                y += widget.getScrollY();
                                Layout layout = widget.getLayout();
                                // The line under y and the character offset under x on that line
                                // give the offset; getSpans(off, off) then returns the spans
                                // covering it.
                                int line = layout.getLineForVertical(y);
                                int off = layout.getOffsetForHorizontal(line, x);
                                SpannableString spannable = (SpannableString) text;
                                ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
                                if (spans.length == 0)        //如果没有找到则不拦截事件
                                {
                                    return false;
                                } else {
                                    // Only the first span found is fired.
                                    spans[0].onClick(widget);
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        }
                        // Text that is not a SpannableString also consumes every event.
                        return true;
                    }
                });
            }
            //设置图片
            showPictureView(holder, item.getImages(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text with touchable spans over every occurrence of circleName, drawn in link
     * colors and reporting circleId, and of content, drawn in the normal color and reporting id.
     * Each search restarts at the end of the last match, so spans never overlap. The isEmpty
     * guards matter because an empty string matches at every index and the loop would never
     * advance. Example: "#AI  hi" gets a circle span over 0–3 and a content span over 5–7.
     */
    private SpannableString generateSp(String circleName, String content, String text, String circleId, String id, int position) {
        MLog.w("圈子列表设置字体：", "circleName:" + circleName + " content:" + content + " text:" + text
                + " circleId:" + circleId + " id:" + id + " position" + position);
        SpannableString sp = new SpannableString(text);
        if (!StringUtils.isEmpty(circleName)) {
            int start = 0;
            while (text.indexOf(circleName, start) > -1) {
                start = text.indexOf(circleName, start);
                int end = start + circleName.length();
                // Each span captures circleId and position from this call, but it reads the
                // listener field only at click time, so a listener set after binding still gets
                // the click.
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgNormalColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (onCircleListener != null) {
                            onCircleListener.onCircleOnClick(circleId, position);
                        }
                    }
                }, start, end, 17 /* Spanned.SPAN_INCLUSIVE_EXCLUSIVE */);
                // Moving start past the match keeps the same occurrence from being found again.
                start = end;
            }
        }
        if (!StringUtils.isEmpty(content)) {
            int start = 0;
            while (text.indexOf(content, start) > -1) {
                start = text.indexOf(content, start);
                int end = start + content.length();
                // Abstract spans report the answer id rather than the circle id.
                sp.setSpan(new QMUITouchableSpan(normalColor, normalColor, highlightBgNormalColor, highlightBgNormalColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (onCircleListener != null) {
                            onCircleListener.onContentOnClick(id, position);
                        }
                    }
                }, start, end, 17 /* Spanned.SPAN_INCLUSIVE_EXCLUSIVE */);
                start = end;
            }
        }
        return sp;
    }

    /**
     * Replaces any earlier listener; passing null makes span clicks do nothing.
     */
    public void setOnCircleListener(IndustryHeadlinesAdapter.OnCircleListener onCircleListener) {
        this.onCircleListener = onCircleListener;
    }

    /**
     * 显示图片
     *
     * @param holder
     * @param images
     * @param isIndustryStories 是否是产业内容
     */
    private void showPictureView(BaseViewHolder holder, List<String> images, boolean isIndustryStories) {
        // A null image list counts as zero images.
        int imagSize = 0;
        if (images != null) {
            imagSize = images.size();
        }
        //底部取消点赞评论
        if (isIndustryStories) {
            holder.setGone(R.id.ll_bottom_control_ghost, true);
            holder.setGone(R.id.ll_bottom_control, true);
        }
        //显示图片
        holder.setGone(R.id.ll_show_picture, true);
        RoundImageView rivPicOnly = (RoundImageView) holder.getView(R.id.riv_pic_only);
        rivPicOnly.setVisibility(View.GONE);
        RoundImageView rivPicOne = (RoundImageView) holder.getView(R.id.riv_pic_one);
        rivPicOne.setVisibility(View.GONE);
        RoundImageView rivPicTwo = (RoundImageView) holder.getView(R.id.riv_pic_two);
        rivPicTwo.setVisibility(View.GONE);
        RoundImageView rivPicThree = (RoundImageView) holder.getView(R.id.riv_pic_threes);
        rivPicThree.setVisibility(View.GONE);
        // One or two images show only the first, in the single view, so a second image is not
        // shown. Three or more fill the three-view row with the first three and ignore the rest.
        if (imagSize > 0) {
            if (imagSize < 3) {
                rivPicOnly.setVisibility(View.VISIBLE);
                if (isIndustryStories) {
                    holder.setVisible(R.id.ll_bottom_control_ghost, true);
                }
                ImageLoader.getInstance().load(images.get(0))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(rivPicOnly);
            } else {
                if (imagSize >= 3) {
                    holder.setVisible(R.id.ll_show_picture, true);
                    if (isIndustryStories) {
                        holder.setVisible(R.id.ll_bottom_control, true);
                    }
                    rivPicOne.setVisibility(View.VISIBLE);
                    rivPicTwo.setVisibility(View.VISIBLE);
                    rivPicThree.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(images.get(0))
                            .placeholder(R.drawable.basic_icon_default)
                            .error(R.drawable.basic_icon_default)
                            .into(rivPicOne);
                    ImageLoader.getInstance().load(images.get(1))
                            .placeholder(R.drawable.basic_icon_default)
                            .error(R.drawable.basic_icon_default)
                            .into(rivPicTwo);
                    ImageLoader.getInstance().load(images.get(2))
                            .placeholder(R.drawable.basic_icon_default)
                            .error(R.drawable.basic_icon_default)
                            .into(rivPicThree);
                }
            }
        } else {
            if (isIndustryStories) {
                holder.setVisible(R.id.ll_bottom_control, true);
            }
        }
    }

    /**
     * Declares the two callbacks a circle row can report, one for the circle name and one for the
     * content, each with an id and a position.
     */
    public interface OnCircleListener {
        //圈子点击
        void onCircleOnClick(String id, int position);

        //内容点击
        void onContentOnClick(String id, int position);
    }

}
