/*
 * Binds circle categories to list rows and marks the selected one with darker text and a coloured
 * indicator. Selection is read from each item's isSelected flag, so the caller sets that flag and
 * refreshes the rows.
 */
package com.bj.zchj.app.dynamic.circle.adapter;

import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.circle.CircleCategoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CircleCategoryAdapter extends BaseQuickAdapter<CircleCategoryEntity.RowsBean, BaseViewHolder> {
    public CircleCategoryAdapter(int layoutResId,  List<CircleCategoryEntity.RowsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, CircleCategoryEntity.RowsBean item) {
        holder.setText(R.id.tv_category,item.getName());
        if (item.isSelected()){
            holder.setTextColor(R.id.tv_category, ResUtils.getColor(R.color.basic_theme_text_color_141E32));
            holder.setBackgroundColor(R.id.iv_category, ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
        }else {
            holder.setTextColor(R.id.tv_category, ResUtils.getColor(R.color.basic_theme_text_color_6E7686));
            // Unselected rows colour the indicator transparent, so its view still keeps its place
            // in the layout.
            holder.setBackgroundColor(R.id.iv_category, ResUtils.getColor(R.color.basic_transparent));
        }
    }
}
