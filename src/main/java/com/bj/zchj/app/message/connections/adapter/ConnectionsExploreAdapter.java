/*
 * Binds one row of the connections-explore list: the avatar (with a fallback image), the name, a
 * combined company/position line, and an add-friend button whose text, style and enabled state
 * follow the row's isFriend code. The button is hidden on the signed-in user's own row. Any
 * exception while binding is printed, and whatever was not yet set on that row stays unset.
 */
package com.bj.zchj.app.message.connections.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.entities.message.ConnectionsExploreListEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 人脉探索列表适配器
 */
public class ConnectionsExploreAdapter extends BaseQuickAdapter<ConnectionsExploreListEntity.RowsBean, BaseViewHolder> {

    public ConnectionsExploreAdapter(int layoutResId, List<ConnectionsExploreListEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConnectionsExploreListEntity.RowsBean item) {
        try {
            ImageLoader.getInstance().load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_head_portrait));
            // The third argument is passed as null. When the combined text is empty the line is
            // hidden with setGone rather than left blank, so it takes no space.
            String companyAndPosition = AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null);
            helper.setText(R.id.tv_user_name, item.getNickName())
                    .setText(R.id.tv_user_company_name_and_position, companyAndPosition)
                    .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(companyAndPosition));
            // A null user id makes equals throw, and that ends up in the catch below.
            if (item.getUserId().equals(PrefUtilsData.getUserId())) { // 是否是自己，是的话则隐藏按钮
                helper.setGone(R.id.tv_add_friends, true);
            } else {
                // Codes "0" and "-1" both give the enabled add-friend button. A code outside "-1"
                // to "3" changes nothing on the button.
                if (item.getIsFriend().equals("0") || item.getIsFriend().equals("-1")) { // 可加好友
                    helper.setVisible(R.id.tv_add_friends, true)
                            .setText(R.id.tv_add_friends, "加好友")
                            .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                            .setEnabled(R.id.tv_add_friends, true);
                } else if (item.getIsFriend().equals("1")) { // 待同意
                    // Pending: grey style and disabled, so the request cannot be sent again from
                    // this row.
                    helper.setVisible(R.id.tv_add_friends, true)
                            .setText(R.id.tv_add_friends, "待同意")
                            .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_theme_text_color_6E7686))
                            .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                            .setEnabled(R.id.tv_add_friends, false);
                } else if (item.getIsFriend().equals("2")) { // 发消息，按钮隐藏
                    // The view is gone, so the label and style set after it have no visible effect
                    // while it stays hidden.
                    helper.setGone(R.id.tv_add_friends, true)
                            .setText(R.id.tv_add_friends, "发消息")
                            .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_FFFFFF))
                            .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                            .setEnabled(R.id.tv_add_friends, true);
                } else if (item.getIsFriend().equals("3")) { // 已申请
                    // The list fragment writes "3" into the row after a friend request goes
                    // through, so the row switches to this disabled state at once.
                    helper.setVisible(R.id.tv_add_friends, true)
                            .setText(R.id.tv_add_friends, "已申请")
                            .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                            .setEnabled(R.id.tv_add_friends, false);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
