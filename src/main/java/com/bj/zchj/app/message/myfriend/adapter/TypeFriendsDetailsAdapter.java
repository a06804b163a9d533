/*
 * Binds each friend row of a friend-type detail list, showing avatar, nickname and a
 * company-and-position line.
 */
package com.bj.zchj.app.message.myfriend.adapter;

import androidx.annotation.Nullable;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.message.TypeFriendsDetailsListEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @类名 TypeFriendsDetailsAdapter
 * @用于 好友列表
 */
public class TypeFriendsDetailsAdapter extends BaseQuickAdapter<TypeFriendsDetailsListEntity.RowsBean, BaseViewHolder> {

    public TypeFriendsDetailsAdapter(int layoutResId, @Nullable List<TypeFriendsDetailsListEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeFriendsDetailsListEntity.RowsBean item) {
        // The default head-portrait drawable covers both the loading state and a failed or
        // unusable photo URL.
        ImageLoader.getInstance().load(item.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_header_portrait));


        // AppUtils.showCompanyAndPostionName is called twice with the same company name, job name
        // and null third argument. The first result is set as the text, and the second decides
        // whether the line is hidden. When it returns an empty string, setGone hides the line so
        // no blank space is left under the name.
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null))
                .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null)));
    }
}
