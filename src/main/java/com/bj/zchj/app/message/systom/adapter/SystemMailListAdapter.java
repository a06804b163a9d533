/*
 * Renders each row of the system contact list with a portrait, a nickname and a company/position
 * line. The portrait uses the default head image while loading and on error. The company/position
 * line is built by AppUtils.showCompanyAndPostionName from the company and job names.
 */
package com.bj.zchj.app.message.systom.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.message.SystemMailListEntity;
import com.bj.zchj.app.message.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SystemMailListAdapter extends BaseQuickAdapter<SystemMailListEntity.RowsBean, BaseViewHolder> {
    public SystemMailListAdapter(int layoutResId, List<SystemMailListEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMailListEntity.RowsBean item) {
        ImageLoader.getInstance().load(item.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_header_portrait));
        // The state text is set to an empty string on every bind, so a recycled view holder never
        // keeps the previous row's state text.
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null))
                .setText(R.id.tv_user_state, "");
    }

}
