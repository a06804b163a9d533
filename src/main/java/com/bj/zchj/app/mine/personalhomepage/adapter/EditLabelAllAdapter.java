/*
 * Binds one user from UserFlagDataEntity rows into a row, the same way EditLabelAdapter does for
 * its own user type. It sets the avatar, the nickname, and a company-and-position line that is
 * hidden when both names are empty.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EditLabelAllAdapter extends BaseQuickAdapter<UserFlagDataEntity.RowsBean.SupperUserListBean, BaseViewHolder> {
    public EditLabelAllAdapter(int layoutResId, List<UserFlagDataEntity.RowsBean.SupperUserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFlagDataEntity.RowsBean.SupperUserListBean supperUserListBean) {

        // Both the placeholder and the error image use the default head portrait.
        ImageLoader.getInstance().load(supperUserListBean.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_head_portrait));
        helper.setText(R.id.tv_user_name, supperUserListBean.getNickName());

        // Set visible again in the else branch, because a recycled row may have been hidden by an
        // earlier user.
        if (StringUtils.isEmpty(supperUserListBean.getCompanyName()) && StringUtils.isEmpty(supperUserListBean.getJobName())) {
            helper.setGone(R.id.tv_user_company_name_and_position, true);
        } else {
            helper.setVisible(R.id.tv_user_company_name_and_position, true);
            helper.setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(supperUserListBean.getCompanyName(), supperUserListBean.getJobName(), null));
        }
    }
}
