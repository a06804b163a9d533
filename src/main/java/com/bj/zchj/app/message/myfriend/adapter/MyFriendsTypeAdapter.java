/*
 * Binds each friend-type group of the friends data to a row with the type name and its friend
 * count; the layout must contain tv_friend_type_name and tv_friend_type_num.
 */
package com.bj.zchj.app.message.myfriend.adapter;

import androidx.annotation.Nullable;

import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.message.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @类名 MyFriendsTypeAdapter
 * @用于 我的好友——类型
 */
public class MyFriendsTypeAdapter extends BaseQuickAdapter<MyFriendsListEntity.FriendTypeListBean, BaseViewHolder> {

    public MyFriendsTypeAdapter(int layoutResId, @Nullable List<MyFriendsListEntity.FriendTypeListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendsListEntity.FriendTypeListBean item) {
        // Concatenating the count with an empty string makes it text, so setText shows the number
        // itself.
        helper.setText(R.id.tv_friend_type_name, item.getFriendTypeName())
                .setText(R.id.tv_friend_type_num, item.getCount() + "");
    }
}
