/*
 * Binds each share record to a list row. ImageLoader loads the avatar, using the default head
 * portrait as placeholder and error image, and then the name, the company/position line and an
 * add-friend button are filled in. The button's look comes first from comparing the row's user id
 * with the logged-in id from PrefUtilsData, then from the isFriend code. Any exception during
 * binding, including a null user id or isFriend, is printed, and the rest of that row is left as
 * it was.
 */
package com.bj.zchj.app.dynamic.details.adapter;

import android.content.Context;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <p>动态分享适配器</p>
 *
 */

public class DynamicShareAdapter extends BaseQuickAdapter<DynamicShareEntity.RowsBean, BaseViewHolder> {
    /**
     * Kept so convert can resolve color resources for the friend button.
     */
    private Context mContext;

    public DynamicShareAdapter(Context context, int layoutResId, List<DynamicShareEntity.RowsBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicShareEntity.RowsBean item) {
        try {
            ImageLoader.getInstance()
                    .load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_head_portrait));

            // The company/position text comes from the same AppUtils call made twice; when the
            // result is empty the line is hidden rather than shown blank.
            helper.setText(R.id.tv_user_name, item.getNickName())
                    .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null))
                    .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null)));
            // The user's own share never offers a friend action, so the button is hidden before
            // isFriend is looked at.
            if (item.getUserId().equals(PrefUtilsData.getUserId())) {
                helper.setGone(R.id.tv_add_friends, true);
            } else {
                // "0" and "-1" both mean a friend request is possible: the button is shown, themed
                // and clickable.
                if (item.getIsFriend().equals("0") || item.getIsFriend().equals("-1")) {
                    helper.setVisible(R.id.tv_add_friends, true)
                            .setText(R.id.tv_add_friends, "加好友")
                            .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                            .setEnabled(R.id.tv_add_friends, true);
                } else if (item.getIsFriend().equals("1")) {
                    // "1" is a request waiting for approval, so the button stays visible but grey
                    // and disabled.
                    helper.setVisible(R.id.tv_add_friends, true)
                            .setText(R.id.tv_add_friends, "待同意")
                            .setTextColor(R.id.tv_add_friends, mContext.getResources().getColor(R.color.basic_theme_text_color_6E7686))
                            .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                            .setEnabled(R.id.tv_add_friends, false);
                } else if (item.getIsFriend().equals("2")) {
                    // "2" hides the button; its message text and style are still applied to the
                    // hidden view.
                    helper.setGone(R.id.tv_add_friends, true)
                            .setText(R.id.tv_add_friends, "发消息")
                            .setTextColor(R.id.tv_add_friends, mContext.getResources().getColor(R.color.basic_FFFFFF))
                            .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                            .setEnabled(R.id.tv_add_friends, true);
                } else if (item.getIsFriend().equals("3")) {
                    // "3" shows the button disabled as already applied. Any other isFriend value
                    // leaves the button untouched.
                    helper.setVisible(R.id.tv_add_friends, true)
                            .setText(R.id.tv_add_friends, "已申请")
                            .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                            .setEnabled(R.id.tv_add_friends, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
