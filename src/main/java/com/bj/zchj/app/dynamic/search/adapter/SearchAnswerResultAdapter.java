/*
 * Binds question search results in two row layouts chosen by each item's type. Type 0 is a
 * question card with avatar, title, answer/like/time line, content and up to three pictures. Type
 * 1 is an "ask others" prompt built from the question title. convert dispatches on the type;
 * showQueView fills the card and hands the non-empty image URLs to showPictureView, which first
 * hides every picture slot and then shows one or three of them. Exceptions are printed and end
 * binding for that row.
 */
package com.bj.zchj.app.dynamic.search.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchAnswerResultAdapter extends BaseMultiItemQuickAdapter<SearchAllEntity.QuestionListBean, BaseViewHolder> {

    public SearchAnswerResultAdapter(List<SearchAllEntity.QuestionListBean> data) {
        super(data);
        // Item type 0 maps to the question card layout and type 1 to the ask-others prompt.
        // getItemType on each item must return one of these for a layout to exist.
        addItemType(0, R.layout.dynamic_item_circle_que_a_ans_list);
        addItemType(1, R.layout.dynamic_item_go_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllEntity.QuestionListBean item) {
        try {
            // Types other than 0 and 1 fall through the switch and bind nothing.
            int viewType = item.getItemType();
            switch (viewType) {
                case 0:
                    showQueView(helper, item);
                    break;
                case 1:
                    showGoQuestion(helper, item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //向网友提问
    private void showGoQuestion(BaseViewHolder helper, SearchAllEntity.QuestionListBean item) {

        // With an empty title the prompt is plain dark text; otherwise the title is inserted in
        // blue between dark quote text.
        Spanned sp = null;

        if (TextUtils.isEmpty(item.getQuesTitle())) {
            sp = Html.fromHtml("<font color='#141E32'>向网友提问~</font>");
        } else {
            sp = Html.fromHtml("<font color='#141E32'>对“</font>" +
                    "<font color='#439AFF'>" + item.getQuesTitle() + "</font>" +
                    "<font color='#141E32'>”向网友提问~</font");
        }

        helper.setText(R.id.tv_question_content, sp);
    }


    private void showQueView(BaseViewHolder helper, SearchAllEntity.QuestionListBean item) {


        try {

            ImageLoader.getInstance().load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into((ImageView) helper.getView(R.id.civ_user_head_portrait));


            // Empty title or content is replaced with "", so Html.fromHtml below always gets a
            // string.
            String quesTitle = StringUtils.isEmpty(item.getQuesTitle()) ? "" : item.getQuesTitle();
            String quesContent = StringUtils.isEmpty(item.getQuesContent()) ? "" : item.getQuesContent();
            String likeCount = "";
            // A comment count of "0" shows createOn, and any other count shows quesCreateOn. For
            // example, "0" with createOn X gives "0回答   5赞   " followed by the formatted X.
            if (!StringUtils.isEmpty(item.getCommentCount()) && item.getCommentCount().equals("0")) {
                likeCount = item.getCommentCount() + "回答   " + item.getLikeCount() + "赞   " + DateUtil.getTimeJustShow(item.getCreateOn());
            } else {
                likeCount = item.getCommentCount() + "回答   " + item.getLikeCount() + "赞   " + DateUtil.getTimeJustShow(item.getQuesCreateOn());
            }
            // Rows already clicked get the lighter grey title colour; unclicked rows get the dark
            // one.
            helper.setText(R.id.tv_ans_title, Html.fromHtml(quesTitle))
                    .setTextColor(R.id.tv_ans_title, ResUtils.getColor(item.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                    .setText(R.id.tv_user_name, item.getNickName())
                    .setText(R.id.tv_ans_like_count, likeCount)
                    .setText(R.id.tv_content, Html.fromHtml(quesContent));

            // A row with no content hides the content, the nickname and the avatar together. Each
            // branch sets all three so a recycled row does not keep the other state.
            if (StringUtils.isEmpty(quesContent)) {
                helper.setGone(R.id.tv_content, true)
                        .setGone(R.id.tv_user_name, true)
                        .setGone(R.id.civ_user_head_portrait, true);
            } else {
                helper.setVisible(R.id.tv_content, true);
                helper.setVisible(R.id.tv_user_name, true)
                        .setVisible(R.id.civ_user_head_portrait, true);
            }

            // Collects the non-empty image URLs in order 1, 2, 3, so the list holds 0 to 3
            // entries.
            List<String> imgUrlList = new ArrayList<>();
            if (!StringUtils.isEmpty(item.getImageUrl1())) {
                imgUrlList.add(item.getImageUrl1());
            }
            if (!StringUtils.isEmpty(item.getImageUrl2())) {
                imgUrlList.add(item.getImageUrl2());
            }
            if (!StringUtils.isEmpty(item.getImageUrl3())) {
                imgUrlList.add(item.getImageUrl3());
            }
            showPictureView(helper, imgUrlList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slots are reset to gone first because rows are recycled. One or two URLs show only the first
     * image in riv_pic_only. Three URLs show all three small slots and ll_show_picture. Zero URLs
     * leave everything hidden.
     */
    private void showPictureView(BaseViewHolder helper, List<String> list) {
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        // ll_show_picture is made visible again only in the three-image branch.
        helper.setGone(R.id.ll_show_picture, true);

        RoundImageView riv_pic_only = (RoundImageView) helper.getView(R.id.riv_pic_only);
        riv_pic_only.setVisibility(View.GONE);

        RoundImageView riv_pic_one = (RoundImageView) helper.getView(R.id.riv_pic_one);
        riv_pic_one.setVisibility(View.GONE);

        RoundImageView riv_pic_two = (RoundImageView) helper.getView(R.id.riv_pic_two);
        riv_pic_two.setVisibility(View.GONE);

        RoundImageView riv_pic_three = (RoundImageView) helper.getView(R.id.riv_pic_threes);
        riv_pic_three.setVisibility(View.GONE);

        if (size > 0) {

            if (size < 3) {
                riv_pic_only.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(list.get(0))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(riv_pic_only);

            } else if (size >= 3) {

                // Here the list has exactly three entries, since showQueView adds at most three,
                // so indexes 0–2 are in range.
                helper.setVisible(R.id.ll_show_picture, true);

                riv_pic_one.setVisibility(View.VISIBLE);
                riv_pic_two.setVisibility(View.VISIBLE);
                riv_pic_three.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().load(list.get(0))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(riv_pic_one);

                ImageLoader.getInstance().load(list.get(1))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(riv_pic_two);

                ImageLoader.getInstance().load(list.get(2))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(riv_pic_three);
            }
        }
    }
}
