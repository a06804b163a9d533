/*
 * Binds each school group of the friends data to a row with the school logo, name and friend
 * count.
 */
package com.bj.zchj.app.message.myfriend.adapter;

import androidx.annotation.Nullable;

import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.message.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @类名 MySchoolTypeAdapter
 * @用于 我的好友——学校类型
 */
public class MySchoolTypeAdapter extends BaseQuickAdapter<MyFriendsListEntity.SchoolListBean, BaseViewHolder> {
    public MySchoolTypeAdapter(int layoutResId, @Nullable List<MyFriendsListEntity.SchoolListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendsListEntity.SchoolListBean item) {
        // The school row reuses the company row's view ids (iv_company_logo, tv_company_name,
        // tv_company_num), so its layout must define those ids. The default school drawable is
        // used both while the logo loads and when loading fails.
        ImageLoader.getInstance().load(item.getLogoUrl()).error(R.drawable.basic_default_school).placeholder(R.drawable.basic_default_school).into(helper.getView(R.id.iv_company_logo));
        helper.setText(R.id.tv_company_name, item.getSchooleName())
                .setText(R.id.tv_company_num, item.getCount() + "");
    }
}
