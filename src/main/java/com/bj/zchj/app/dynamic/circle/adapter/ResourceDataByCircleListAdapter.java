/*
 * Binds each resource row of a circle's resource list into the
 * dynamic_item_resource_data_by_circle_list layout through BaseQuickAdapter, which calls convert
 * once per visible row. Each row shows an avatar, a formatted creation time, the title, the
 * abstract, the user name and a download count.
 */
package com.bj.zchj.app.dynamic.circle.adapter;

import android.text.TextUtils;

import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.ResourceDataByCircleEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ResourceDataByCircleListAdapter extends BaseQuickAdapter<ResourceDataByCircleEntity.RowsBean, BaseViewHolder> {

    public ResourceDataByCircleListAdapter(List<ResourceDataByCircleEntity.RowsBean> data) {
        super(R.layout.dynamic_item_resource_data_by_circle_list, data);
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceDataByCircleEntity.RowsBean item) {
        // The placeholder and the error fallback are both the default head portrait, so the avatar
        // slot shows it while loading and after a failed load.
        ImageLoader.getInstance()
                .load(item.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_head_portrait));


        // The creation time goes through DateUtil.format with the date-only pattern constant and
        // the full date-time pattern constant, and the result fills tv_time.
        String s1 = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, item.getCreateOn(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getAbstract())
                .setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_time, s1)
                .setText(R.id.tv_download_num, (!TextUtils.isEmpty("" + item.getDownloadCount())) ? "" + item.getDownloadCount() : "0");
    }
}
