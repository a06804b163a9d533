/*
 * Binds each pending to-do row, a user awaiting review, to the message_item_todo_matter layout. It
 * shows a portrait with the default fallback, then the nickname, the company/position line and the
 * industry/career line. Each text line is hidden when its value is empty, so a row shows only the
 * fields it has.
 */
package com.bj.zchj.app.message.systom.adapter;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.message.TodoMatterEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TodoMatterAdapter extends BaseQuickAdapter<TodoMatterEntity.RowsBean, BaseViewHolder> {
    public TodoMatterAdapter(List data) {
        super(R.layout.message_item_todo_matter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodoMatterEntity.RowsBean item) {
        // Any exception during binding is caught and printed; views set before the failure keep
        // their new values and the rest keep whatever they held before.
        try {
            ImageLoader.getInstance().load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(helper.getView(R.id.civ_user_header_portrait));
            //用户姓名
            String userName = item.getNickName();
            //公司和职位
            String companyAndPosition = AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null);
            //行业和职业方向
            String industryAndPositions = AppUtils.showIndustryPositionsName(item.getBigIndustryName(), item.getCareerName(), null);
            // Each field gets an empty string when its value is empty and is hidden with setGone.
            // Setting both text and visibility stops a recycled row from showing the previous
            // item's value; for example, a null nickname gives blank, gone text.
            helper.setText(R.id.tv_user_name, StringUtils.isEmpty(userName) ? "" : userName)
                    .setGone(R.id.tv_user_name, StringUtils.isEmpty(userName))
                    .setText(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(companyAndPosition) ? "" : companyAndPosition)
                    .setGone(R.id.tv_user_company_name_and_position, StringUtils.isEmpty(companyAndPosition))
                    .setText(R.id.tv_industry_career_orientation, StringUtils.isEmpty(industryAndPositions) ? "" : industryAndPositions)
                    .setGone(R.id.tv_industry_career_orientation, StringUtils.isEmpty(industryAndPositions));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
