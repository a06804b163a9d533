/*
 * Binds one visitor record per row into a fixed item layout through BaseQuickAdapter, which
 * inflates the rows and calls convert for each. convert loads the avatar, fills the nickname, the
 * company and position line, the industry and career line and a display time, then sets up the
 * friend button from the record's friend status code.
 */
package com.bj.zchj.app.mine.visitor.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.mine.MyAccessEntity;
import com.bj.zchj.app.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyAccessListAdapter extends BaseQuickAdapter<MyAccessEntity.RowsBean, BaseViewHolder> {

    /**
     * 构造函数
     *
     * @param data 访问记录列表
     */
    public MyAccessListAdapter(List<MyAccessEntity.RowsBean> data) {
        // Passes the item layout id and the list to the base class, which holds the list and
        // creates each row view from that layout.
        super(R.layout.mine_item_my_access, data);
    }

    /**
     * 绑定访问记录条目
     *
     * @param helper 条目holder
     * @param item   数据项
     */
    @Override
    protected void convert(BaseViewHolder helper, MyAccessEntity.RowsBean item) {
        //用户头像
        ImageLoader.getInstance().load(item.getPhotoMiddle()).placeholder(R.drawable.basic_user_head_portrait).
                error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_access_head_portrait));
        //用户昵称
        //公司职位
        helper.setText(R.id.tv_access_name, item.getNickName()).setText(R.id.tv_access_com_pos_name, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null))
                //职业行业
                .setText(R.id.access_int_car_name, AppUtils.showIndustryPositionsName(item.getIndustryName(), item.getCareerName(), null))
                //时间
                .setText(R.id.tv_time, DateUtil.getTimeJustShow(item.getCreateOn()));
        // The status string picks the button state: "0" or "-1" offers adding a friend and stays
        // clickable; "1" and "3" show the pending and applied states on a grey background with the
        // button disabled.
        if (item.getIsFriend().equals("0") || item.getIsFriend().equals("-1")) {
            helper.setVisible(R.id.tv_add_friends, true).setText(R.id.tv_add_friends, "加好友")
                    .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                    .setEnabled(R.id.tv_add_friends, true);
        } else if (item.getIsFriend().equals("1")) {
            helper.setVisible(R.id.tv_add_friends, true).setText(R.id.tv_add_friends, "待同意")
                    .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                    .setEnabled(R.id.tv_add_friends, false);
        } else if (item.getIsFriend().equals("2")) {
            // Status "2" hides the button with setGone, so the message text and theme background
            // set here stay invisible until the row is rebound with another status. A status
            // matching none of these codes leaves the button as the row's previous binding left
            // it.
            helper.setGone(R.id.tv_add_friends, true).setText(R.id.tv_add_friends, "发消息")
                    .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                    .setEnabled(R.id.tv_add_friends, true);
        } else if (item.getIsFriend().equals("3")) {
            helper.setVisible(R.id.tv_add_friends, true).setText(R.id.tv_add_friends, "已申请")
                    .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                    .setEnabled(R.id.tv_add_friends, false);
        }
    }
}
