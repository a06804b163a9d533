/*
 * Binds one notice row per item for a RecyclerView through BaseQuickAdapter, which calls convert
 * for each position it shows. Each row gets the sender's avatar, the notice text and the related
 * feed text as plain strings (HTML removed), the name, a combined company/position line and a
 * formatted time.
 */
package com.bj.zchj.app.dynamic.my.adapter;

import android.text.Html;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.MyHistoryDynamicNoticeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyHistoryDynamicNoticeAdatper extends BaseQuickAdapter<MyHistoryDynamicNoticeEntity.RowsBean, BaseViewHolder> {


    public MyHistoryDynamicNoticeAdatper(int layoutResId, List<MyHistoryDynamicNoticeEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    /**
     * This runs on every bind, including rows the RecyclerView recycles, so every view in the row
     * is set again each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyHistoryDynamicNoticeEntity.RowsBean item) {
        //TODO 1.用户头像
        ImageLoader.getInstance()
                .load(item.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_head_portrait));
        //TODO 2.数据处理
        String spanned = Html.fromHtml(item.getNoticeContent()).toString();
        // Html.fromHtml parses tags and entities, and toString keeps only the text, so both
        // TextViews show plain text without styling.
        String spanned1 = Html.fromHtml(item.getFeedContent()).toString();

        //TODO 3.设置展示
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null))
                .setText(R.id.tv_content,spanned)
                .setText(R.id.tv_dynamic_content,spanned1)
                .setText(R.id.tv_create_time,DateUtil.getTimeJustShow(item.getCreateOn()));
    }
}
