/*
 * Binds industry-feed rows into a multi-type list. convert sends each row, by its item type, to
 * one of three renderers: type 1 (source-tagged stories), type 2 (author-tagged column posts), or
 * types 4 and 5 (question-and-answer cards). Each renderer strips HTML from the title and greys it
 * once the row is marked clicked. Each then ends in showPictureView, which hides every picture
 * slot before choosing a single-image or three-image layout. Q&A cards build a SpannableString
 * with a tappable circle tag and a tappable abstract, and route taps through a hand-written touch
 * listener to the OnCircleListener set by the owner.
 */
package com.bj.zchj.app.dynamic.tab.adapter;

import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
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
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IndustryHeadlinesAdapter extends BaseMultiItemQuickAdapter<IndustryHeadlinesListEntity.RowsBean, BaseViewHolder> {
    /**
     * Span colours resolved once here and shared by every span generateSp creates: the circle
     * tag's normal and pressed text colours, one background used for both pressed states, and the
     * abstract's text colour for both states.
     */
    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    private int normalColor;

    public IndustryHeadlinesAdapter(List<IndustryHeadlinesListEntity.RowsBean> list) {
        super(list);
        highlightTextNormalColor = ResUtils.getColor(R.color.basic_theme_text_color_439AFF);
        highlightTextPressedColor = ResUtils.getColor(R.color.basic_F75177);
        highlightBgNormalColor = ResUtils.getColor(R.color.basic_transparent);
        normalColor = ResUtils.getColor(R.color.basic_666666);
        // Types 4 and 5 share one layout and one renderer; any other item type gets no layout here
        // and falls through convert without binding.
        try {
            addItemType(1, R.layout.dynamic_item_industry_stories_list);
            addItemType(2, R.layout.dynamic_item_sc_industry_stories_list);
            addItemType(4, R.layout.dynamic_item_circle_que_a_ans_list);
            addItemType(5, R.layout.dynamic_item_circle_que_a_ans_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryHeadlinesListEntity.RowsBean bean) {
        // Exceptions from a renderer are printed and swallowed, so a row that fails mid-binding
        // keeps whatever was set before the failure instead of propagating out of the adapter.
        try {
            int itemViewType = bean.getItemType();
            if (itemViewType == 1) {
                showIndustrystories(helper, bean);
            } else if (itemViewType == 2) {
                showSpecialColumn(helper, bean);
            } else if (itemViewType == 4 ||
                    itemViewType == 5) {
                showQueView(helper, bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示特别专栏
     */
    private void showSpecialColumn(BaseViewHolder helper, IndustryHeadlinesListEntity.RowsBean bean) {
        ImageLoader.getInstance().load(bean.getPhotoMiddle()).placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait).into(helper.getView(R.id.civ_user_head_portrait));
        // Html.fromHtml(...).toString() drops tags and resolves entities, leaving plain text;
        // isClicked() picks the read colour versus the unread colour.
        String content = Html.fromHtml(bean.getTitle()).toString();
        // Every counter is written to both a view and its _ghost twin; showPictureView later
        // decides which bottom bar is visible. An empty read count yields blank text, while
        // comment and like counts are always formatted and suffixed.
        helper.setText(R.id.etv_content, content)
                .setTextColor(R.id.etv_content, ResUtils.getColor(bean.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                .setText(R.id.tv_user_name, bean.getNickName())
                .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(bean.getCompanyName(), bean.getJobName(), null))
                .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(AppUtils.showCompanyAndPostionName(bean.getCompanyName(), bean.getJobName(), null)))
                .setText(R.id.tv_read_number, StringUtils.isEmpty(bean.getReadNum()) ? "" : StringUtils.formatBigNum(bean.getReadNum()) + "人阅读")
                .setText(R.id.tv_read_number_ghost, StringUtils.isEmpty(bean.getReadNum()) ? "" : StringUtils.formatBigNum(bean.getReadNum()) + "人阅读")
                .setText(R.id.tv_comment_number, StringUtils.formatBigNum(bean.getCommentCount()) + "评论")
                .setText(R.id.tv_comment_number_ghost, StringUtils.formatBigNum(bean.getCommentCount()) + "评论")
                .setText(R.id.tv_like_number, StringUtils.formatBigNum(bean.getLikeCount()) + "人喜欢")
                .setText(R.id.tv_like_number_ghost, StringUtils.formatBigNum(bean.getLikeCount()) + "人喜欢");
        // true lets showPictureView also switch the two bottom-control bars to match the picture
        // layout.
        showPictureView(helper, bean.getImages(), true);
    }

    /**
     * 显示产业情报
     */
    private void showIndustrystories(BaseViewHolder helper, IndustryHeadlinesListEntity.RowsBean bean) {
        // Same as the column renderer but shows the source name, with no avatar or author; the
        // source views are hidden when the name is empty.
        String content = Html.fromHtml(bean.getTitle()).toString();
        helper.setText(R.id.etv_content, content)
                .setTextColor(R.id.etv_content, ResUtils.getColor(bean.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                .setText(R.id.tv_come_from, bean.getSourceName())
                .setGone(R.id.tv_come_from, StringUtils.isEmpty(bean.getSourceName()))
                .setText(R.id.tv_come_from_ghost, bean.getSourceName())
                .setGone(R.id.tv_come_from_ghost, StringUtils.isEmpty(bean.getSourceName()))
                .setText(R.id.tv_read_number, StringUtils.isEmpty(bean.getReadNum()) ? "" : StringUtils.formatBigNum(bean.getReadNum()) + "人阅读")
                .setText(R.id.tv_read_number_ghost, StringUtils.isEmpty(bean.getReadNum()) ? "" : StringUtils.formatBigNum(bean.getReadNum()) + "人阅读")
                .setText(R.id.tv_comment_number, StringUtils.formatBigNum(bean.getCommentCount()) + "评论")
                .setText(R.id.tv_comment_number_ghost, StringUtils.formatBigNum(bean.getCommentCount()) + "评论")
                .setText(R.id.tv_like_number, StringUtils.formatBigNum(bean.getLikeCount()) + "人喜欢")
                .setText(R.id.tv_like_number_ghost, StringUtils.formatBigNum(bean.getLikeCount()) + "人喜欢");
        showPictureView(helper, bean.getImages(), true);
    }

    /**
     * 显示圈子问答AB类型
     */
    private void showQueView(BaseViewHolder helper, IndustryHeadlinesListEntity.RowsBean bean) {
        try {
            // Avatar falls back to the default head portrait both while loading and when loading
            // fails.
            ImageLoader.getInstance().load(bean.getPhotoMiddle()).placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait).into(helper.getView(R.id.civ_user_head_portrait));

            String content = Html.fromHtml(bean.getTitle()).toString();
            String abstractContent = Html.fromHtml(bean.getAbstract()).toString();
            // Picks the timestamp by comment count: "3" or an empty count shows publicTime, while
            // exactly "0" shows createOn; the answer and like counts are printed raw, not
            // formatted.
            String countStr = (StringUtils.isEmpty(bean.getCommentCount()) || !bean.getCommentCount().equals("0")) ?
                    bean.getCommentCount() + "回答" + "   " + bean.getLikeCount() + "赞" + "   " + DateUtil.getTimeJustShow(bean.getPublicTime())
                    : bean.getCommentCount() + "回答" + "   " + bean.getLikeCount() + "赞" + "   " + DateUtil.getTimeJustShow(bean.getCreateOn());

            helper.setText(R.id.tv_ans_title, content)
                    .setTextColor(R.id.tv_ans_title, ResUtils.getColor(bean.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                    .setText(R.id.tv_user_name, bean.getNickName())
                    .setText(R.id.tv_ans_like_count, countStr);

            // An empty abstract hides the abstract, author name and avatar together; otherwise all
            // three are made visible again, which matters because a recycled holder keeps the
            // previous row's visibility.
            if (StringUtils.isEmpty(abstractContent)) {
                helper.setGone(R.id.tv_content, true).
                        setGone(R.id.tv_user_name, true).
                        setGone(R.id.civ_user_head_portrait, true);
            } else {
                helper.setVisible(R.id.tv_content, true).
                        setVisible(R.id.tv_user_name, true).
                        setVisible(R.id.civ_user_head_portrait, true);
                QMUISpanTouchFixTextView tv_content = helper.getView(R.id.tv_content);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setMovementMethodDefault();
                tv_content.setNeedForceEventToParent(true);
                String circleStr = "";
                String fullStr = "";
                // Example: circle "Tech" and abstract "Hello" give circleStr "#Tech" and fullStr
                // "#Tech  Hello"; with no circle, circleStr stays empty and fullStr is just the
                // abstract.
                if (StringUtils.isEmpty(bean.getCircleName())) {
                    fullStr = fullStr + abstractContent;
                } else {
                    circleStr = "#" + bean.getCircleName();
                    fullStr = circleStr + "  " + abstractContent;
                }
                // Subtracts the header row so the listener receives an index into the data list
                // rather than an adapter position.
                int position = (hasHeaderLayout()) ? helper.getAdapterPosition() - 1 : helper.getAdapterPosition();
                tv_content.setText(generateSp(circleStr, abstractContent, fullStr, bean.getCircleId(), bean.getAnswerId(), position));
                // On ACTION_UP the touch point is mapped to a character offset and the first
                // ClickableSpan there is clicked. With no span at that offset it returns false so
                // the touch is not consumed; every other event, including non-spannable text,
                // returns true and is consumed.
                tv_content.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        TextView widget = (TextView) v;
                        CharSequence text = widget.getText();
                        if (text instanceof SpannableString) {
                            if (action == MotionEvent.ACTION_UP) {
                                int x = (int) event.getX();
                                int y = (int) event.getY();
                                // Converts view coordinates to layout coordinates by removing
                                // padding and adding scroll, so the offset lookup matches the
                                // laid-out text.
                                x -= widget.getTotalPaddingLeft();
                                y -= widget.getTotalPaddingTop();
                                x += widget.getScrollX();
                                y += widget.getScrollY();
                                Layout layout = widget.getLayout();
                                int line = layout.getLineForVertical(y);
                                int off = layout.getOffsetForHorizontal(line, x);
                                ClickableSpan[] span = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);
                                if (span.length == 0) {
                                    return false;
                                }
                                span[0].onClick(widget);
                            }
                        }
                        return true;
                    }
                });
            }
            showPictureView(helper, bean.getImages(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every occurrence of noHerlpCircle in content with a highlighted span that calls
     * onCircleOnClick(circleId, position). It then marks every occurrence of highlightCircleStr
     * with a plainly coloured span that calls onContentOnClick(answerId, position). For "#Tech
     * Hello" this gives a tag span over 0–5 and an abstract span over 7–12. Each search resumes
     * after the previous match, so matches of one string never overlap each other.
     */
    private SpannableString generateSp(String noHerlpCircle, String highlightCircleStr, String content, String circleId, String answerId, int position) {
        SpannableString sp = new SpannableString(content);
        // An empty tag string skips this loop, leaving only the abstract span.
        if (!StringUtils.isEmpty(noHerlpCircle)) {
            int start = 0;
            int idx = content.indexOf(noHerlpCircle, start);
            while (idx > -1) {
                start = idx + noHerlpCircle.length();
                sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor,
                        highlightBgNormalColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The listener field is read at click time, so a listener set after
                        // binding still receives clicks, and with none set a tap does nothing.
                        if (onCircleListener != null) {
                            onCircleListener.onCircleOnClick(circleId, position);
                        }
                    }
                }, idx, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                idx = content.indexOf(noHerlpCircle, start);
            }
        }
        if (!StringUtils.isEmpty(highlightCircleStr)) {
            int start = 0;
            int idx = content.indexOf(highlightCircleStr, start);
            while (idx > -1) {
                start = idx + highlightCircleStr.length();
                sp.setSpan(new QMUITouchableSpan(normalColor, normalColor, highlightBgNormalColor,
                        highlightBgNormalColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (onCircleListener != null) {
                            onCircleListener.onContentOnClick(answerId, position);
                        }
                    }
                }, idx, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                idx = content.indexOf(highlightCircleStr, start);
            }
        }
        return sp;
    }

    /**
     * Single receiver for both span callbacks; set by the owning screen.
     */
    private OnCircleListener onCircleListener;

    public void setOnCircleListener(OnCircleListener onCircleListener) {
        this.onCircleListener = onCircleListener;
    }

    /**
     * contentId carries the row's answer id; position is the data-list index computed in
     * showQueView.
     */
    public interface OnCircleListener {
        void onCircleOnClick(String circleId, int position);

        void onContentOnClick(String contentId, int position);
    }


    /**
     * 动态图片
     */
    private void showPictureView(BaseViewHolder helper, List<String> imgList, boolean isZxQue) {
        // A null list counts as zero images. With isZxQue true the results are: 0 images shows
        // ll_bottom_control; 1–2 shows the single picture plus ll_bottom_control_ghost; 3 or more
        // shows the three-picture row plus ll_bottom_control. With isZxQue false the bars are not
        // touched.
        int imgNum = 0;
        if (imgList != null) {
            imgNum = imgList.size();
        }

        if (isZxQue) {
            // Both bars start hidden so exactly one is shown again below, according to the image
            // count.
            helper.setGone(R.id.ll_bottom_control_ghost, true);
            helper.setGone(R.id.ll_bottom_control, true);

        }
        // Every picture view is reset to GONE first because holders are reused, and stale images
        // from an earlier row would otherwise stay visible.
        helper.setGone(R.id.ll_show_picture, true);
        RoundImageView rivPicOnly = helper.getView(R.id.riv_pic_only);
        rivPicOnly.setVisibility(View.GONE);
        RoundImageView rivPicOne = helper.getView(R.id.riv_pic_one);
        rivPicOne.setVisibility(View.GONE);
        RoundImageView rivPicTwo = helper.getView(R.id.riv_pic_two);
        rivPicTwo.setVisibility(View.GONE);
        RoundImageView rivPicThree = helper.getView(R.id.riv_pic_threes);
        rivPicThree.setVisibility(View.GONE);

        // With 1 or 2 images only the first is shown as a single picture; with 3 or more only the
        // first three are loaded.
        if (imgNum > 0) {
            if (imgNum < 3) {
                rivPicOnly.setVisibility(View.VISIBLE);
                if (isZxQue) {
                    // The ghost bar pairs with the single-picture layout, while the three-picture
                    // and no-picture layouts use ll_bottom_control.
                    helper.setVisible(R.id.ll_bottom_control_ghost, true);

                }
                ImageLoader.getInstance().load(imgList.get(0)).placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default).into(rivPicOnly);
            } else if (imgNum >= 3) {
                if (isZxQue) {
                    // The three-picture row is shown in both modes; only the bottom bar depends on
                    // isZxQue.
                    helper.setVisible(R.id.ll_show_picture, true);
                    helper.setVisible(R.id.ll_bottom_control, true);

                } else {
                    helper.setVisible(R.id.ll_show_picture, true);
                }
                rivPicOne.setVisibility(View.VISIBLE);
                rivPicTwo.setVisibility(View.VISIBLE);
                rivPicThree.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().load(imgList.get(0)).placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default).into(rivPicOne);
                ImageLoader.getInstance().load(imgList.get(1)).placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default).into(rivPicTwo);
                ImageLoader.getInstance().load(imgList.get(2)).placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default).into(rivPicThree);
            }
        } else {
            if (isZxQue) {
                helper.setVisible(R.id.ll_bottom_control, true);

            }
        }

    }
}
