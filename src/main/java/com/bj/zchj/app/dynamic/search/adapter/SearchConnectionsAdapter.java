/*
 * Binds one user search result per row: avatar, nickname, company/position, and an action button
 * whose text, colours, enabled state and visibility follow the isFriend code. The current user's
 * own row never shows the button. Codes "0" and "-1" give an enabled add-friend button, "1" and
 * "3" a disabled grey one, and "2" hides the button. Exceptions are printed and end binding for
 * that row.
 */
package com.bj.zchj.app.dynamic.search.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchConnectionsAdapter extends BaseQuickAdapter<SearchAllEntity.UserListBean, BaseViewHolder> {

    public SearchConnectionsAdapter(int layoutResId, @Nullable List<SearchAllEntity.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllEntity.UserListBean item) {
        try {

            ImageLoader.getInstance().load(item.getPhotoImg())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into((ImageView) helper.getView(R.id.civ_user_head_portrait));

            // When this string is empty, the position line is hidden by the setGone call below.
            String companyAndJobName = AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null);
            helper.setText(R.id.tv_user_name, Html.fromHtml(item.getNickName()))
                    .setText(R.id.tv_user_company_name_and_position, Html.fromHtml(companyAndJobName))
                    .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(companyAndJobName));


            // Compared against the stored current user id first, so one's own row hides the button
            // whatever isFriend says. A null userId throws and is caught below.
            if (item.getUserId().equals(PrefUtilsData.getUserId())) {

                helper.setGone(R.id.tv_add_friends, true);

            } else if (item.getIsFriend().equals("0")                 //0未申请
                    || item.getIsFriend().equals("-1")) {    //-1未申请
                helper .setVisible(R.id.tv_add_friends, true)
                        .setText(R.id.tv_add_friends, "加好友")
                        .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_FFFFFF))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, true);
            } else if (item.getIsFriend().equals("1")) {    //1申请待审批
                helper.setVisible(R.id.tv_add_friends, true)
                        .setText(R.id.tv_add_friends, "待同意")
                        .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_theme_text_color_6E7686))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, false);

            } else if (item.getIsFriend().equals("2")) {     //2审批成功
                // Friends get no button: it is hidden, and the "发消息" text and enabled styling are
                // only applied to the hidden view.
                helper.setGone(R.id.tv_add_friends, true)
                        .setText(R.id.tv_add_friends, "发消息")
                        .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_FFFFFF))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_theme_click_white_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, true);
            } else if (item.getIsFriend().equals("3")) {
                // Code "3" shows a disabled grey "已申请" button. Any code outside the listed values
                // leaves the button as the recycled row had it.
                helper.setVisible(R.id.tv_add_friends, true)
                        .setText(R.id.tv_add_friends, "已申请")
                        .setTextColor(R.id.tv_add_friends, ResUtils.getColor(R.color.basic_theme_text_color_6E7686))
                        .setBackgroundResource(R.id.tv_add_friends, R.drawable.basic_ripple_a5abb7_click_btn_radius_3)
                        .setEnabled(R.id.tv_add_friends, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
