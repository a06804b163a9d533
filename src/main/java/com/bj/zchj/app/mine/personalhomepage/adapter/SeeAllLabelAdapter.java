/*
 * Binds each user label row in a BaseQuickAdapter list, taking the row layout and data through the
 * constructor.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SeeAllLabelAdapter extends BaseQuickAdapter<UserFlagDataEntity.RowsBean, BaseViewHolder> {
    public SeeAllLabelAdapter(int layoutResId, List<UserFlagDataEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserFlagDataEntity.RowsBean rowsBean) {
        // An accepted label shows its acceptance count followed by " 认可" (a count of 4 gives "4
        // 认可") and the basic_icon_fabuloused image. Otherwise the text is just "认可" and the image
        // is basic_click_fabulous.
        holder.setText(R.id.tv_label_name,rowsBean.getFlagName())
                .setText(R.id.tv_accept_number,rowsBean.isAccept()? rowsBean.getAcceptTimes()+" 认可" : "认可")
                .setBackgroundResource(R.id.iv_accept,rowsBean.isAccept() ? R.drawable.basic_icon_fabuloused : R.drawable.basic_click_fabulous);
    }
}
