/*
 * Adapter for the user's column articles: each bound row shows the title with its HTML removed,
 * the creation value and the like-count view.
 */
package com.bj.zchj.app.dynamic.my.adapter;

import android.text.Html;

import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnArticleEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MySpecialColumnArticleAdatper extends BaseQuickAdapter<MySpecialColumnArticleEntity.RowsBean, BaseViewHolder> {
    public MySpecialColumnArticleAdatper(int layoutResId, List<MySpecialColumnArticleEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySpecialColumnArticleEntity.RowsBean item) {
        String spanned = Html.fromHtml(item.getColumnTitle()).toString();
        // createOn is shown as received, without date formatting. The like-count view is set to an
        // empty string on every bind, so a recycled row never keeps another item's text.
        helper.setText(R.id.tv_special_column_title, spanned)
                .setText(R.id.tv_special_column_create_time, item.getCreateOn())
                .setText(R.id.tv_fabulous_number,"");
    }
}
