/*
 * Binds each suggestion string into a row's tv_count view, parsing it as HTML so embedded markup
 * renders as styled text; any exception while binding is printed rather than thrown.
 */
package com.bj.zchj.app.dynamic.search.adapter;

import android.text.Html;

import com.bj.zchj.app.dynamic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SuggestSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SuggestSearchAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        try {
            helper.setText(R.id.tv_count, Html.fromHtml(item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
