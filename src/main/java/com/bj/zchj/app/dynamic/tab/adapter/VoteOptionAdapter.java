/*
 * Adapter for vote-option strings whose convert binds nothing, so each row shows its inflated
 * layout unchanged.
 */
package com.bj.zchj.app.dynamic.tab.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VoteOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> mList;

    public VoteOptionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor plus header rows, so later changes to that
        // same list change the count.
        return mList.size() + getHeaderLayoutCount();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
    }

}
