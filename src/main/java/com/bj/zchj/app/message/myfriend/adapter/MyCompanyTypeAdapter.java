/*
 * Binds each company group of the friends data to a row showing the company logo, the company name
 * and the number of friends there; the layout must contain iv_company_logo, tv_company_name and
 * tv_company_num.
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
 * @类名 MyCompanyTypeAdapter
 * @用于 我的好友——公司类型
 */
public class MyCompanyTypeAdapter extends BaseQuickAdapter<MyFriendsListEntity.CompanyListBean, BaseViewHolder> {
    public MyCompanyTypeAdapter(int layoutResId, @Nullable List<MyFriendsListEntity.CompanyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendsListEntity.CompanyListBean item) {
        // The default enterprise drawable serves both as placeholder while loading and as fallback
        // when the logo URL fails, so the logo slot is never left blank.
        ImageLoader.getInstance().load(item.getLogoUrl()).error(R.drawable.basic_default_enterprise).placeholder(R.drawable.basic_default_enterprise).into(helper.getView(R.id.iv_company_logo));
        helper.setText(R.id.tv_company_name, item.getCompanyName())
                .setText(R.id.tv_company_num, item.getCount() + "");
    }
}
