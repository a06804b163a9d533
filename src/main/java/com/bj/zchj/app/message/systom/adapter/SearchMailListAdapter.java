/*
 * Fills each search-result row with a contact's portrait, name and mobile number from a
 * MyContactsEntity. A missing or failed portrait falls back to the default head image. The caller
 * supplies the row layout, which is expected to hold the icon, name and phone view ids used in
 * convert.
 */
package com.bj.zchj.app.message.systom.adapter;

import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.message.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchMailListAdapter extends BaseQuickAdapter<MyContactsEntity, BaseViewHolder> {

    public SearchMailListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContactsEntity item) {
        ImageLoader.getInstance().load(item.getUserPortrait())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.iv_user_item_icon));
        helper.setText(R.id.tv_user_item_name, item.getName())
                .setText(R.id.tv_user_item_phone_number, item.getMobile());

    }
}
