/*
 * Binds one question search result per row: avatar, nickname, company/position, time, title, and a
 * footer of like, comment and share counts. Each count is shown with its suffix only when it is
 * non-empty and not "0". The footer container is hidden when all three counts end up hidden. Any
 * exception during binding is printed and stops the rest of that row's binding, so later views
 * keep whatever they last showed.
 */
package com.bj.zchj.app.dynamic.search.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchAnswerAdapter  extends BaseQuickAdapter<SearchAllEntity.QuestionListBean, BaseViewHolder> {


    public SearchAnswerAdapter(int layoutResId, @Nullable List<SearchAllEntity.QuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllEntity.QuestionListBean item) {
        try {

            ImageLoader.getInstance().load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into((ImageView) helper.getView(R.id.civ_user_head_portrait));

            // Html.fromHtml renders any markup in the nickname and question title instead of
            // showing tags. tv_like_count gets the raw count here, and the code below either
            // replaces it with the suffixed text or hides it.
            helper.setText(R.id.tv_user_name, Html.fromHtml(item.getNickName()))
                    .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null))
                    .setText(R.id.tv_address_career_time, DateUtil.getTimeJustShow(item.getCreateOn()))
                    .setText(R.id.tv_content, Html.fromHtml(item.getQuesTitle()))

                    .setText(R.id.tv_like_count, item.getLikeCount());

            TextView tv_like_count = (TextView) helper.getView(R.id.tv_like_count);
            String likeCount = item.getLikeCount();
            // Empty and "0" both hide the view. For example, "12" shows "12 点赞" and "0" hides the
            // view.
            if (!StringUtils.isEmpty(likeCount)){
                if (!likeCount.equals("0")) {
                    tv_like_count.setVisibility(View.VISIBLE);
                    tv_like_count.setText(likeCount + " 点赞");
                } else {
                    tv_like_count.setVisibility(View.GONE);
                }
            }else{
                tv_like_count.setVisibility(View.GONE);
            }


            TextView tv_comment_count = (TextView) helper.getView(R.id.tv_comment_count);
            String commentCount = item.getCommentCount();
            if (!StringUtils.isEmpty(commentCount)){
                if (!commentCount.equals("0")) {
                    tv_comment_count.setVisibility(View.VISIBLE);
                    // Only the comment count goes through StringUtils.formatBigNum; the like and
                    // share counts are shown as given.
                    tv_comment_count.setText(StringUtils.formatBigNum(commentCount) + " 评论");
                } else {
                    tv_comment_count.setVisibility(View.GONE);
                }
            }else{
                tv_comment_count.setVisibility(View.GONE);
            }


            TextView tv_forward_count = (TextView) helper.getView(R.id.tv_forward_count);
            String forwartCount = item.getForwartCount();
            if (!StringUtils.isEmpty(forwartCount)){
                if (!forwartCount.equals("0")) {
                    tv_forward_count.setVisibility(View.VISIBLE);
                    tv_forward_count.setText(forwartCount + " 分享");
                } else {
                    tv_forward_count.setVisibility(View.GONE);
                }
            }else{
                tv_forward_count.setVisibility(View.GONE);
            }


            // Reads back the visibility just set above, so these checks must stay after the three
            // count blocks.
            if (tv_like_count.getVisibility()==View.GONE&&
                    tv_comment_count.getVisibility()==View.GONE&&
                    tv_forward_count.getVisibility()==View.GONE){
                helper.setGone(R.id.ll_control_view, true);
            }else{
                helper.setVisible(R.id.ll_control_view, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
