/*
 * Binds each career group of the friends data to a row with the career name and its friend count;
 * the layout must contain tv_friend_type_name and tv_friend_type_num.
 */
package com.bj.zchj.app.message.myfriend.adapter;

import androidx.annotation.Nullable;

import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.message.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @类名 MyCareerTypeAdapter
 * @用于 我的好友——类型
 */
public class MyCareerTypeAdapter extends BaseQuickAdapter<MyFriendsListEntity.CareerListBean, BaseViewHolder> {
    public MyCareerTypeAdapter(int layoutResId, @Nullable List<MyFriendsListEntity.CareerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendsListEntity.CareerListBean item) {
        // Concatenating the count with an empty string turns it into text before it is set on the
        // view.
        helper.setText(R.id.tv_friend_type_name, item.getCareerName())
                .setText(R.id.tv_friend_type_num, item.getCount() + "");
    }
}
