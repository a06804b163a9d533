/*
 * Binds each career entry from a search result into one list row: it loads the avatar, fills the
 * name, ID code, display time and content, then shows or hides three counter labels and their
 * enclosing action row based on the count strings. All binding for a row runs inside one try
 * block, so an exception skips the remaining steps for that row and is only printed.
 */
package com.bj.zchj.app.dynamic.search.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchOccupationQAdapter extends BaseQuickAdapter<SearchAllEntity.CareerListBean, BaseViewHolder> {


    /**
     * The layout passed here must contain every view id that convert looks up.
     */
    public SearchOccupationQAdapter(int layoutResId, List<SearchAllEntity.CareerListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchAllEntity.CareerListBean item) {
        try {
            // The same default drawable serves as the placeholder while loading and as the
            // fallback when loading fails.
            ImageLoader.getInstance().load(item.getHideNameUrl())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_head_portrait));
            // Name and content are parsed as HTML, so markup in the search text renders as styled
            // text instead of raw tags; the code is wrapped, e.g. code 123 becomes 【ID:123】.
            helper.setText(R.id.tv_user_name, Html.fromHtml(item.getHideName()))
                    .setText(R.id.tv_code, "【ID:" + item.getCode() + "】")
                    .setText(R.id.tv_address_career_time, DateUtil.getTimeJustShow(item.getCreateOn()))
                    .setText(R.id.tv_content, Html.fromHtml(item.getContent()));
            TextView tv_like_count = helper.getView(R.id.tv_like_count);
            String likeCount = item.getLikeCount();
            // A counter label is shown only when its string is non-empty and not exactly "0"; "5"
            // shows "5 点赞", while "" or "0" hides it, and the comment and share counters follow
            // the same rule.
            if (!StringUtils.isEmpty(likeCount)) {
                if (!likeCount.equals("0")) {
                    tv_like_count.setVisibility(View.VISIBLE);
                    tv_like_count.setText(likeCount + " 点赞");
                } else {
                    tv_like_count.setVisibility(View.GONE);
                }
            } else {
                tv_like_count.setVisibility(View.GONE);
            }
            TextView tv_comment_count = helper.getView(R.id.tv_comment_count);
            String commentCount = item.getCommentCount();
            if (!StringUtils.isEmpty(commentCount)) {
                if (!commentCount.equals("0")) {
                    tv_comment_count.setVisibility(View.VISIBLE);
                    // Unlike the like and share counters, the comment count passes through
                    // StringUtils.formatBigNum before display.
                    tv_comment_count.setText(StringUtils.formatBigNum((commentCount)) + " " + "评论");
                } else {
                    tv_comment_count.setVisibility(View.GONE);
                }
            } else {
                tv_comment_count.setVisibility(View.GONE);
            }
            TextView tv_forward_count = helper.getView(R.id.tv_forward_count);
            String forwartCount = item.getForwartCount();
            if (!StringUtils.isEmpty(forwartCount)) {
                if (!forwartCount.equals("0")) {
                    tv_forward_count.setVisibility(View.VISIBLE);
                    tv_forward_count.setText(forwartCount + " 分享");
                } else {
                    tv_forward_count.setVisibility(View.GONE);
                }
            } else {
                tv_forward_count.setVisibility(View.GONE);
            }
            // The whole action row is hidden only when all three counts equal "0" exactly; a mix
            // such as "0", "3", "0" keeps it visible.
            if (likeCount.equals("0") && commentCount.equals("0") && forwartCount.equals("0")) {
                helper.setGone(R.id.ll_control_view, true);
            } else {
                helper.setVisible(R.id.ll_control_view, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
