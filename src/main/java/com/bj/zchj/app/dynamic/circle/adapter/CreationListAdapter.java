/*
 * Binds a ranked list of users, where each row shows an avatar, a name, job and company, post and
 * like counts, a rank marker and a friend button. The rank comes from the holder's adapter
 * position: positions 1 to 3 get their own images, and any other position shows the number as
 * text. The friend button's text, color, background and enabled state follow the row's isFriend
 * code. It is hidden for the user whose id matches PrefUtilsData.getUserId.
 */
package com.bj.zchj.app.dynamic.circle.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.circle.CreationlistEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 新的创建者列表适配器
 */
public class CreationListAdapter extends BaseQuickAdapter<CreationlistEntity.RowsBean, BaseViewHolder> {
    /**
     * Every row uses the single creation-list layout; the raw List is read as rows of
     * CreationlistEntity.RowsBean.
     */
    public CreationListAdapter(List data) {
        super(R.layout.dynamic_item_creation_list, data);
    }

    /**
     * Only delegates to the base count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, CreationlistEntity.RowsBean item) {
        //显示头像
        ImageLoader.getInstance().load(item.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(holder.getView(R.id.iv_current_user_header_portrait));
        // Combined company and job text; an empty result hides its view.
        String positionAndCompany = AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null);
        String dynamics = item.getFeedCount();
        String zan = item.getLikeCount();
        // Counts read e.g. "12条动态 3个赞". The line is hidden only when both counts are empty, so it
        // stays shown when just one of them is empty.
        holder.setText(R.id.tv_current_user_name, item.getNickName())
                .setText(R.id.tv_dynamic_commend, dynamics + "条动态" + " " + zan + "个赞")
                .setGone(R.id.tv_dynamic_commend, StringUtils.isEmpty(dynamics) && StringUtils.isEmpty(zan))
                .setText(R.id.tv_current_user_proportion, positionAndCompany)
                .setGone(R.id.tv_current_user_proportion, StringUtils.isEmpty(positionAndCompany));

        //设置排名显示图
        if (holder.getAdapterPosition() == 1) {
            // The rank uses the adapter position as is, so header rows are counted. Positions 1, 2
            // and 3 each load their own rank image and hide the number text.
            ImageLoader.getInstance()
                    .load(R.drawable.dynamic_icon_creation_one)
                    .into(holder.getView(R.id.iv_current_user_ranking_num));
            holder.setVisible(R.id.iv_current_user_ranking_num, true)
                    .setGone(R.id.tv_current_user_ranking_num, true);
        } else if (holder.getAdapterPosition() == 2) {
            ImageLoader.getInstance()
                    .load(R.drawable.dynamic_icon_creation_two)
                    .into(holder.getView(R.id.iv_current_user_ranking_num));
            holder.setVisible(R.id.iv_current_user_ranking_num, true)
                    .setGone(R.id.tv_current_user_ranking_num, true);
        } else if (holder.getAdapterPosition() == 3) {
            ImageLoader.getInstance()
                    .load(R.drawable.dynamic_icon_creation_three)
                    .into(holder.getView(R.id.iv_current_user_ranking_num));
            holder.setVisible(R.id.iv_current_user_ranking_num, true)
                    .setGone(R.id.tv_current_user_ranking_num, true);
        } else {
            // Other positions hide the image and show the position as text, e.g. position 7 shows
            // "7".
            holder.setGone(R.id.iv_current_user_ranking_num, true)
                    .setVisible(R.id.tv_current_user_ranking_num, true)
                    .setText(R.id.tv_current_user_ranking_num, "" + holder.getAdapterPosition());
        }
        //判断是否是朋友,并设置状态
        if (item.getUserId().equals(PrefUtilsData.getUserId())) {//如果是本人就隐藏添加好友按钮
            // A row whose user id equals the stored id is the current user and gets no friend
            // button. A null user id or isFriend throws here, and convert does not catch it.
            holder.setGone(R.id.tv_add_friends, true);   //隐藏
        } else {
            // Codes "0" and "-1" show an enabled 加好友 button, while "1" and "3" show disabled gray
            // labels. "2" hides the button but still sets 发消息 on it. Any other code leaves the
            // button as the recycled holder last set it.
            if (item.getIsFriend().equals("0") || item.getIsFriend().equals("-1")) {//不是好友状态
                //显示添加好友按钮
                holder.setVisible(R.id.tv_add_friends, true)
                        .setText(R.id.tv_add_friends, "加好友")
                        .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_FFFFFF))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, true);
            } else if (item.getIsFriend().equals("1")) {//未同意
                //显示待同意
                holder.setVisible(R.id.tv_add_friends, true)
                        .setText(R.id.tv_add_friends, "待同意")
                        .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_theme_text_color_6E7686))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, false);
            } else if (item.getIsFriend().equals("2")) {//好友状态
                //设置发消息并隐藏按钮
                holder.setGone(R.id.tv_add_friends, true)
                        .setText(R.id.tv_add_friends, "发消息")
                        .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_FFFFFF))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, true);
            } else if (item.getIsFriend().equals("3")) {//已申请或待处理
                //显示已申请
                holder.setVisible(R.id.tv_add_friends, true)
                        .setText(R.id.tv_add_friends, "已申请")
                        .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_theme_text_color_6E7686))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, false);
            }
        }
    }
}
