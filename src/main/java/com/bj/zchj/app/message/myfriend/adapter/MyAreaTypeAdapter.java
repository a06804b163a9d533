/*
 * Binds each area group of the friends data to a row showing the area name and how many friends
 * fall in it; the layout passed in must contain tv_friend_type_name and tv_friend_type_num.
 */
package com.bj.zchj.app.message.myfriend.adapter;

import androidx.annotation.Nullable;

import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.message.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @类名 MyAreaTypeAdapter
 * @用于 我的好友——类型
 */
public class MyAreaTypeAdapter extends BaseQuickAdapter<MyFriendsListEntity.AreaListBean, BaseViewHolder> {
    public MyAreaTypeAdapter(int layoutResId, @Nullable List<MyFriendsListEntity.AreaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendsListEntity.AreaListBean item) {
        // The count is concatenated with an empty string so that it is set as text rather than
        // handed to setText as a number.
        helper.setText(R.id.tv_friend_type_name, item.getAreaName())
                .setText(R.id.tv_friend_type_num, item.getCount() + "");
    }
}
