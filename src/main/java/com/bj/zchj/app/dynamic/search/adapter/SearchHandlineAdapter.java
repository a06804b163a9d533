/*
 * Binds headline search results, one title per row, rendering any HTML markup in the title; a
 * failure is printed and leaves the row's previous text.
 */
package com.bj.zchj.app.dynamic.search.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchHandlineAdapter extends BaseQuickAdapter<SearchAllEntity.HeadListBean, BaseViewHolder> {

    public SearchHandlineAdapter(int layoutResId, @Nullable List<SearchAllEntity.HeadListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllEntity.HeadListBean item) {
        try {
            // Html.fromHtml turns tags in the title into styled text instead of showing them
            // literally.
            helper.setText(R.id.tv_content,  Html.fromHtml(item.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
