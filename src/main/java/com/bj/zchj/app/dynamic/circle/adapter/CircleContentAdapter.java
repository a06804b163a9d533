/*
 * Binds a list of mixed feed rows, registering one layout per item type (1, 2, 4 and 5, with 4 and
 * 5 sharing a layout) through the multi-item quick adapter. On each bind, convert reads the row's
 * item type and dispatches to one of three binders. Each binder fills text, colours and visibility
 * on the holder and then calls showPictureView. That final call chooses how many pictures to show
 * from the image list and, for the two layouts that carry both a normal and a ghost bottom bar,
 * which bar is shown. Binding failures are caught and printed instead of propagating.
 */
package com.bj.zchj.app.dynamic.circle.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 微头条、专栏、问答 adapter
 */
public class CircleContentAdapter extends BaseMultiItemQuickAdapter<CircleContentEntity.RowsBean, BaseViewHolder> {

    private Context mContext;

    public CircleContentAdapter(List<CircleContentEntity.RowsBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        // The keys registered here must match what RowsBean.getItemType returns and the cases in
        // convert; type 3 is not registered here and has no case below.
        addItemType(1, R.layout.dynamic_item_industry_stories_list);//微头条
        addItemType(2, R.layout.dynamic_item_sc_industry_stories_list);//专栏
        addItemType(4, R.layout.dynamic_item_circle_que_a_ans_list);//真问
        // Both question and answer rows inflate the same layout, which is why convert sends types
        // 4 and 5 to the single showQueView binder.
        addItemType(5, R.layout.dynamic_item_circle_que_a_ans_list);//真答
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleContentEntity.RowsBean item) {
        int type = 0;
        // Any exception thrown while binding is printed and swallowed, so the row keeps whatever
        // views were already set before the failure, plus any state left from its previous use.
        try {
            type = item.getItemType();

            switch (type) {
                case 1://微头条
                    showIndustrystories(helper, item);
                    break;
                case 2://专栏
                    showSpecialColumn(helper, item);
                    break;
                case 4://真问
                case 5://真答
                    showQueView(helper, item);
                    break;
                // An unmatched type binds nothing, so a recycled holder would keep the content of
                // its earlier row.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 专栏
     *
     * @param helper holder
     * @param bean   数据
     */
    private void showSpecialColumn(BaseViewHolder helper, CircleContentEntity.RowsBean bean) {
        // The avatar shows the default head portrait both while loading and if loading fails.
        ImageLoader.getInstance().load(bean.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_head_portrait));

        // Html.fromHtml(...).toString() drops markup so only plain text shows, e.g. "<b>Hi</b>"
        // becomes "Hi".
        String etvTitle = Html.fromHtml(bean.getTitle()).toString();
        // Every count is written to both a normal view and its _ghost twin because showPictureView
        // later decides which bottom bar is visible, so both must hold the same text. An empty
        // read count yields "" rather than a bare suffix; comment and like counts are formatted
        // without an empty check. The company line is hidden when the combined company/position
        // text is empty.
        helper.setText(R.id.etv_content, etvTitle)//标题
                .setTextColor(R.id.etv_content, ResUtils.getColor(bean.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                .setText(R.id.tv_user_name, bean.getNickName())
                .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(bean.getCompanyName(), bean.getJobName(), null))//公司、职位
                .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(AppUtils.showCompanyAndPostionName(bean.getCompanyName(), bean.getJobName(), null)))
                .setText(R.id.tv_read_number, StringUtils.isEmpty(bean.getReadNum()) ? "" : StringUtils.formatBigNum(bean.getReadNum()) + "人阅读")
                .setText(R.id.tv_read_number_ghost, !StringUtils.isEmpty(bean.getReadNum()) ? StringUtils.formatBigNum(bean.getReadNum()) + "人阅读" : "")
                .setText(R.id.tv_comment_number, StringUtils.formatBigNum(bean.getCommentCount()) + "评论")
                .setText(R.id.tv_comment_number_ghost, StringUtils.formatBigNum(bean.getCommentCount()) + "评论")
                .setText(R.id.tv_like_number, StringUtils.formatBigNum(bean.getLikeCount()) + "人喜欢")
                .setText(R.id.tv_like_number_ghost, StringUtils.formatBigNum(bean.getLikeCount()) + "人喜欢");

        // ghostBottom is true because this layout has both bottom bars and relies on
        // showPictureView to pick one.
        showPictureView(helper, bean.getImages(), true);

    }

    /**
     * 微头条
     *
     * @param helper holder
     * @param bean   数据
     */
    private void showIndustrystories(BaseViewHolder helper, CircleContentEntity.RowsBean bean) {
        // Same title handling as showSpecialColumn, but this layout has no avatar and shows a
        // source name instead of author details.
        String etvTitle = Html.fromHtml(bean.getTitle()).toString();
        // The source label and its ghost twin are hidden together when the source name is empty,
        // so whichever bottom bar is shown stays consistent.
        helper.setText(R.id.etv_content, etvTitle)//标题
                .setTextColor(R.id.etv_content, ResUtils.getColor(bean.isClicked() ? R.color.basic_theme_text_color_6E7686 : R.color.basic_theme_text_color_141E32))
                .setText(R.id.tv_come_from, bean.getSourceName())//来源
                .setGone(R.id.tv_come_from, StringUtils.isEmpty(bean.getSourceName()))
                .setText(R.id.tv_come_from_ghost, bean.getSourceName())
                .setGone(R.id.tv_come_from_ghost, StringUtils.isEmpty(bean.getSourceName()))
                .setText(R.id.tv_read_number, StringUtils.isEmpty(bean.getReadNum()) ? "" : StringUtils.formatBigNum(bean.getReadNum()) + "人阅读")
                .setText(R.id.tv_read_number_ghost, !StringUtils.isEmpty(bean.getReadNum()) ? StringUtils.formatBigNum(bean.getReadNum()) + "人阅读" : "")
                .setText(R.id.tv_comment_number, StringUtils.formatBigNum(bean.getCommentCount()) + "评论")
                .setText(R.id.tv_comment_number_ghost, StringUtils.formatBigNum(bean.getCommentCount()) + "评论")
                .setText(R.id.tv_like_number, StringUtils.formatBigNum(bean.getLikeCount()) + "人喜欢")
                .setText(R.id.tv_like_number_ghost, StringUtils.formatBigNum(bean.getLikeCount()) + "人喜欢");
        // Picture count decides the bottom bar here too: one or two images show the ghost bar,
        // otherwise the normal one.
        showPictureView(helper, bean.getImages(), true);
    }

    /**
     * 真问、真答
     *
     * @param helper holder
     * @param bean   数据
     */
    private void showQueView(BaseViewHolder helper, CircleContentEntity.RowsBean bean) {
        // This inner catch means a failure here is printed without reaching convert's catch; views
        // set before the failure keep their values.
        try {
            ImageLoader.getInstance().load(bean.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_head_portrait));

            String titleReal = Html.fromHtml(bean.getTitle()).toString();
            // abstractReal stays "" when the row has no abstract, and that empty value later hides
            // the content, name and avatar.
            String abstractReal = "";
            String queLeft = "";
            if (!StringUtils.isEmpty(bean.getAbstract())) {
                abstractReal = Html.fromHtml(bean.getAbstract()).toString();
            }

            // The time comes from getCreateOn only when the comment count is exactly "0"; any
            // other value, including an empty one, uses getPublicTime. Example: comment count "0"
            // and like count "3" give "0回答   3赞   " followed by the formatted create time.
            if (!StringUtils.isEmpty(bean.getCommentCount()) && bean.getCommentCount().equals("0")) {//未被评论
                queLeft = bean.getCommentCount() + "回答" + "   " + bean.getLikeCount() + "赞" + "   " + DateUtil.getTimeJustShow(bean.getCreateOn());
            } else {
                queLeft = bean.getCommentCount() + "回答" + "   " + bean.getLikeCount() + "赞" + "   " + DateUtil.getTimeJustShow(bean.getPublicTime());
            }
            helper.setText(R.id.tv_ans_title, titleReal)//标题
                    .setTextColor(R.id.tv_ans_title, ResUtils.getColor(bean.isClicked() ? R.color.basic_theme_text_color_6E7686 :
                            R.color.basic_theme_text_color_141E32))
                    .setText(R.id.tv_user_name, bean.getNickName())//姓名
                    .setText(R.id.tv_ans_like_count, queLeft)//回答数、点赞数、时间
                    .setText(R.id.tv_content, abstractReal);

            //内容为空处理
            if (StringUtils.isEmpty(abstractReal)) {
                // A row with no abstract collapses to its title and stats line, with no author
                // shown.
                helper.setGone(R.id.tv_content, true)
                        .setGone(R.id.tv_user_name, true)
                        .setGone(R.id.civ_user_head_portrait, true);
            } else {
                // Views are explicitly made visible again because a recycled holder may still have
                // them gone from an earlier row without an abstract.
                helper.setVisible(R.id.tv_content, true);
                helper.setVisible(R.id.tv_user_name, true).
                        setVisible(R.id.civ_user_head_portrait, true);
            }
            // ghostBottom is false, so neither bottom bar is touched here; only the picture views
            // are reset and shown.
            showPictureView(helper, bean.getImages(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制图片显示
     *
     * @param ghostBottom 是否同时控制底部栏
     */
    private void showPictureView(BaseViewHolder helper, List<String> images, boolean ghostBottom) {
        // Every picture and bottom-bar view is first reset to hidden, because recycled holders
        // keep the state of the row they showed before. Only the branch matching the current image
        // count turns views back on. One or two images show the first as the single picture and the
        // ghost bottom bar. Three or more images show the first three pictures and the normal bottom
        // bar. No images show only the normal bottom bar. No image count leaves both bottom bars
        // hidden when ghostBottom is true.
        int picNum = 0;
        // A null list and an empty list both leave picNum at 0 and take the no-picture branch.
        if (images != null && !images.isEmpty()) {
            picNum = images.size();
        }
        // Bottom bars are hidden only for layouts that own them; the question layout passes false
        // and keeps its bars as they are.
        if (ghostBottom) {
            helper.setGone(R.id.ll_bottom_control_ghost, true);
            helper.setGone(R.id.ll_bottom_control, true);
        }

        helper.setGone(R.id.ll_show_picture, true);

        RoundImageView rivPicOnly = helper.getView(R.id.riv_pic_only);
        rivPicOnly.setVisibility(View.GONE);

        RoundImageView rivPicOne = helper.getView(R.id.riv_pic_one);
        rivPicOne.setVisibility(View.GONE);

        RoundImageView rivPicTwo = helper.getView(R.id.riv_pic_two);
        rivPicTwo.setVisibility(View.GONE);

        RoundImageView rivPicThrees = helper.getView(R.id.riv_pic_threes);
        rivPicThrees.setVisibility(View.GONE);

        if (picNum > 0) {
            // With one or two images only images.get(0) is loaded, e.g. a two-image row never
            // shows its second picture.
            if (picNum < 3) {//单图
                rivPicOnly.setVisibility(View.VISIBLE);
                if (ghostBottom)
                    helper.setVisible(R.id.ll_bottom_control_ghost, true);
                //加载单张照片
                ImageLoader.getInstance()
                        .load(images.get(0))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(rivPicOnly);
            } else if (picNum >= 3) {//三图
                helper.setVisible(R.id.ll_show_picture, true);//显示控制是否显示图片父view
                if (ghostBottom)
                    helper.setVisible(R.id.ll_bottom_control, true);
                //加载多张照片
                rivPicOne.setVisibility(View.VISIBLE);
                rivPicTwo.setVisibility(View.VISIBLE);
                rivPicThrees.setVisibility(View.VISIBLE);
                // Only indices 0 to 2 are loaded, so a row with five images shows its first three.
                ImageLoader.getInstance()
                        .load(images.get(0))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(rivPicOne);

                ImageLoader.getInstance()
                        .load(images.get(1))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(rivPicTwo);

                ImageLoader.getInstance()
                        .load(images.get(2))
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default)
                        .into(rivPicThrees);

            }
        } else {//没有图片
            // With no pictures the normal bottom bar is shown and the ghost bar stays hidden from
            // the reset above.
            if (ghostBottom)
                helper.setVisible(R.id.ll_bottom_control, true);
        }
    }

}
