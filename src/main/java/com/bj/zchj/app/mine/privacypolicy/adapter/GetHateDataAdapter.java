/*
 * Binds one hidden-user row per list item. The avatar loads from the row's middle photo, with the
 * default head drawable as both placeholder and error image. Then it sets the nickname and a
 * combined company/position line.
 */
package com.bj.zchj.app.mine.privacypolicy.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.mine.GetHateDateListEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GetHateDataAdapter extends BaseQuickAdapter<GetHateDateListEntity.RowsBean, BaseViewHolder> {

    public GetHateDataAdapter(int layoutResId, List<GetHateDateListEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHateDateListEntity.RowsBean item) {
        // Any exception while binding is printed and swallowed, so a bad row keeps whatever views
        // were already set instead of crashing the list.
        try {
            ImageLoader.getInstance()
                    .load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_head_portrait));
            String companyNameAndPositionName = AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null);
            helper.setText(R.id.tv_user_name, item.getNickName())
                    .setText(R.id.tv_user_company_name_and_position, companyNameAndPositionName)
                    .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(companyNameAndPositionName));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
