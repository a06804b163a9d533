/*
 * Binds one row of the list of users who liked something: avatar, name, and a combined company and
 * position line that is hidden when empty. It also sets an add-friend button whose text, colour,
 * background and enabled state follow the row's isFriend code. On the current user's own row the
 * button is hidden. Exceptions are caught and printed, leaving the row partly bound.
 */
package com.bj.zchj.app.dynamic.details.adapter;

import android.content.Context;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DynamicFabulousAdapter extends BaseQuickAdapter<DynamicFabulousListEntity.RowsBean, BaseViewHolder> {
    /**
     * Used to resolve the text colours for the friend button.
     */
    private Context mContext;

    public DynamicFabulousAdapter(Context mContext, int layoutResId, List<DynamicFabulousListEntity.RowsBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicFabulousListEntity.RowsBean item) {
        try {
            //头像
            ImageLoader.getInstance().load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(helper.getView(R.id.civ_user_head_portrait));
            // The combined text decides both what is shown and whether the line is hidden.
            String companyAndPostion = AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null);
            // "0" and "-1" give an enabled add-friend button; "1" and "3" give a disabled grey
            // one; "2" hides the button while still setting its text. For any other code the
            // button is not touched, so a recycled row keeps the previous item's state.
            helper.setText(R.id.tv_user_name, item.getNickName())
                    .setText(R.id.tv_user_company_name_and_position, companyAndPostion)
                    .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(companyAndPostion));
            //好友的按钮状态
            // 0、-1 加好友 1 待同意 2 发消息 3 已申请
            if (item.getUserId().equals(PrefUtilsData.getUserId())) {
                //自己
                helper.setGone(R.id.tv_add_friends, true);
            } else if (item.getIsFriend().equals("0") || item.getIsFriend().equals("-1")) {
                //加好友
                helper.setVisible(R.id.tv_add_friends, true).setText(R.id.tv_add_friends, "加好友")
                        .setTextColor(R.id.tv_add_friends, mContext.getResources().getColor(R.color.basic_FFFFFF))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, true);
            } else if (item.getIsFriend().equals("1")) {
                //待同意
                helper.setVisible(R.id.tv_add_friends, true).setText(R.id.tv_add_friends, "待同意")
                        .setTextColor(R.id.tv_add_friends, mContext.getResources().getColor(R.color.basic_theme_text_color_6E7686))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, false);
            } else if (item.getIsFriend().equals("2")) {
                //发消息
                helper.setGone(R.id.tv_add_friends, true).setText(R.id.tv_add_friends, "发消息")
                        .setTextColor(R.id.tv_add_friends, mContext.getResources().getColor(R.color.basic_FFFFFF))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, true);
            } else if (item.getIsFriend().equals("3")) {
                //已申请
                helper.setVisible(R.id.tv_add_friends, true).setText(R.id.tv_add_friends, "已申请")
                        .setTextColor(R.id.tv_add_friends, mContext.getResources().getColor(R.color.basic_theme_text_color_6E7686))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, false);
            }
        } catch (Exception e) {
            // A null user id or isFriend throws NullPointerException, which is printed here; the
            // button then keeps its earlier state.
            e.printStackTrace();
        }

    }
}
