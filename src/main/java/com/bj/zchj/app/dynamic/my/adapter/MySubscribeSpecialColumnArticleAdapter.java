/*
 * Shows one person per row from MySpecialColumnEntity rows: their avatar, nickname and a combined
 * company/position line. Both the readers list and the subscribed-columns list use this adapter.
 */
package com.bj.zchj.app.dynamic.my.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MySubscribeSpecialColumnArticleAdapter extends BaseQuickAdapter<MySpecialColumnEntity.RowsBean, BaseViewHolder> {

    public MySubscribeSpecialColumnArticleAdapter(int layoutResId, List<MySpecialColumnEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySpecialColumnEntity.RowsBean item) {
        // The same default head drawable is used while the image loads and when it fails, so the
        // avatar view always holds an image.
        ImageLoader.getInstance()
                .load(item.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_head_portrait));

        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null));
    }
}
