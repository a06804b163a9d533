/*
 * Binds one user entry from a label's user list into a row: avatar, nickname, and a combined
 * company-and-position line. The line is hidden when both company and job names are empty.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EditLabelAdapter extends BaseQuickAdapter<PersonalHomePageEntity.FlagListBean.SupperUserListBean, BaseViewHolder> {
    public EditLabelAdapter(int layoutResId, List<PersonalHomePageEntity.FlagListBean.SupperUserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalHomePageEntity.FlagListBean.SupperUserListBean supperUserListBean) {

        // The default head-portrait drawable is shown while loading and also when the load fails.
        ImageLoader.getInstance().load(supperUserListBean.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_head_portrait));
        helper.setText(R.id.tv_user_name, supperUserListBean.getNickName());

        // Hidden only when both names are empty. If either one is present,
        // AppUtils.showCompanyAndPostionName builds the text, with null as its third argument.
        if (StringUtils.isEmpty(supperUserListBean.getCompanyName()) && StringUtils.isEmpty(supperUserListBean.getJobName())) {
            helper.setGone(R.id.tv_user_company_name_and_position, true);
        } else {
            helper.setVisible(R.id.tv_user_company_name_and_position, true);
            helper.setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(supperUserListBean.getCompanyName(), supperUserListBean.getJobName(), null));
        }
    }
}
