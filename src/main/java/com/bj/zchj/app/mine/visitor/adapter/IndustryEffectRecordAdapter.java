/*
 * Shows a user's influence record as a list with a profile header at position 0, one dated group
 * per record group in between, and a footer after the last group. The caller builds the adapter
 * with a header entity and a mutable group list, then pushes pages through setDataNormal, which
 * appends to that list, while clearData empties it before a refresh. Each dated group is expanded
 * by getChildView into one inflated row per entry. The size of the last page pushed decides
 * whether the list counts as finished, which shows the footer and hides the last divider.
 */
package com.bj.zchj.app.mine.visitor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ImageLoader.Transformation.BlurTransformation;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.entities.mine.IndustryEffectRecordEntity;
import com.bj.zchj.app.entities.mine.MineEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;

import java.util.List;

public class IndustryEffectRecordAdapter extends RecyclerView.Adapter<IndustryEffectRecordAdapter.IndustryEffectRecordHolder> {

    //size of the last loaded page
    private int listSize = 0;
    //头部、条目和底部类型
    private static final int IS_HEADER = 0;
    private static final int IS_NORMAL = 1;
    private static final int IS_FOOTER = 2;

    private Context mContext;

    /**
     * 用户首部信息数据
     */
    private MineEntity mMineEntity;

    /**
     * 分组信息
     */

    private List<IndustryEffectRecordEntity.RowsBean> mRowsBeanList;

    public IndustryEffectRecordAdapter(Context context, MineEntity data, List<IndustryEffectRecordEntity.RowsBean> rowsBeanList) {
        //set context
        mContext = context;
        //set header data
        mMineEntity = data;
        //set content data
        mRowsBeanList = rowsBeanList;
    }

    /**
     * Only position 0 is redrawn, because the header is the single item that reads the entity.
     */
    public void setDataHeader(MineEntity data) {
        mMineEntity = data;
        notifyItemChanged(0);
    }

    /**
     * clears the grouped records so the page can be refreshed without being closed
     */
    public void clearData() {
        // Sends no notification; the following setDataNormal call ends with notifyDataSetChanged,
        // which redraws the emptied and refilled list in one pass. The list is the same object the
        // constructor received, so the caller's reference is emptied too.
        if (mRowsBeanList != null)
            mRowsBeanList.clear();
    }

    public void setDataNormal(List<IndustryEffectRecordEntity.RowsBean> listBeans) {
        // Stores the size of this page, not the total. A page shorter than 20 marks the end: pages
        // of 20 and then 7 leave listSize at 7, so the footer shows and the last divider hides.
        listSize = listBeans.size();
        // Appends after the existing groups, so a refresh needs clearData first or the old groups
        // stay in front of the new ones.
        mRowsBeanList.addAll(listBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IndustryEffectRecordHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each holder keeps its type so onBindViewHolder can branch on it without calling
        // getItemViewType again.
        if (viewType == IS_HEADER) {
            // Inflated with no parent, so the view is not attached here; RecyclerView attaches it
            // when the holder is laid out.
            View header = View.inflate(viewGroup.getContext(), R.layout.mine_header_ind_eff_record, null);
            return new IndustryEffectRecordHolder(header, IS_HEADER);
        } else if (viewType == IS_NORMAL) {
            View view = View.inflate(viewGroup.getContext(), R.layout.mine_item_date_industry_effect_record, null);
            return new IndustryEffectRecordHolder(view, IS_NORMAL);
        } else if (viewType == IS_FOOTER) {
            View footer = View.inflate(viewGroup.getContext(), R.layout.basic_footer_view, null);
            return new IndustryEffectRecordHolder(footer, IS_FOOTER);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull IndustryEffectRecordHolder holder, final int position) {
        if (holder.viewType == IS_HEADER) {
            if (mMineEntity != null) {
                //设置用户头像
                ImageLoader.getInstance().load(PrefUtilsData.getUserPhotoBig()).placeholder(R.drawable.basic_user_head_portrait).
                        error(R.drawable.basic_user_head_portrait).into(holder.civ_user_header_portrait);
                //设置毛玻璃高斯模糊图片
                ImageLoader.getInstance().load(mMineEntity.getPhotoImg()).transform(new BlurTransformation(mContext, 24))
                        .placeholder(R.color.basic_5A6787).error(R.color.basic_5A6787)
                        .resize(WindowUtils.getScreenWidth(mContext), (int) mContext.getResources().getDimension(R.dimen.basic_x400))
                        .centerCrop().into(holder.iv_background);
                //设置用户姓名
                holder.tv_user_name.setText(mMineEntity.getNickName());
                //设置公司名称
                AppUtils.showCompanyAndPostionName(mMineEntity.getCompanyName(), mMineEntity.getPositionName()
                        , holder.tv_user_company_name_and_position);
                // Stays 0 when no percentage is given. Otherwise the parsed value is truncated,
                // not rounded, by the int cast below, so "85.7" shows as 85%.
                double peersHigherPercent = 0;
                if (!StringUtils.isEmpty(mMineEntity.getPeersHigherPercent())) {
                    peersHigherPercent = Double.parseDouble(mMineEntity.getPeersHigherPercent());
                }
                // Builds one rich-text line from font-tagged fragments, with the labels in white
                // and the influence score from preferences and the percentage in yellow; the tab
                // characters space the parts apart.
                holder.tv_effect_compare.setText(Html.fromHtml("<font color='#FFFFFF'>影响力\t</font>" + "<font color='#FFDC04'>" +
                        PrefUtilsData.getUserEffect() + "</font>" + "\t\t\t<font color='#FFFFFF'>高于\t</font>" + "<font color='#FFDC04'>" +
                        (int) peersHigherPercent + "%</font>" + "\t<font color = '#FFFFFF'>的同行</font>"));

                holder.ll_effect_strategy.setOnClickListener(v -> {
                    //TODO 影响力攻略
                });
            }
        } else if (holder.viewType == IS_NORMAL) {
            if (mRowsBeanList.size() != 0) {
                // Subtracting 1 turns the adapter position into a list index because the header
                // holds position 0, so position 1 reads group 0.
                holder.tv_data_time.setText(mRowsBeanList.get(position - 1).getDateTime());
                getChildView(holder.ll_item_content, mRowsBeanList.get(position - 1).getData());
                // The divider under the final group is hidden only when the last page was short,
                // meaning no more groups follow. While pages are full, every divider stays visible
                // because a next page would continue below it.
                if (listSize < 20) {
                    if(position - 1 == mRowsBeanList.size() - 1){
                        holder.view_line.setVisibility(View.INVISIBLE);
                    } else {
                        holder.view_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.view_line.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder.viewType == IS_FOOTER) {
            // Shows the end-of-list footer only after a short page; after a full page of 20 it is
            // removed from layout with GONE.
            if (listSize < 20) {
                holder.rl_foot.setVisibility(View.VISIBLE);
            } else {
                holder.rl_foot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部增为了item项所以要重写这个函数
     */
    @Override
    public int getItemViewType(int position) {
        // With n groups the header is 0, the groups are 1 to n and the footer is n + 1. With an
        // empty list, position 1 is already the footer and no position is normal.
        if (position == 0) {
            return IS_HEADER;
        }
        if (position == mRowsBeanList.size() + 1) {
            return IS_FOOTER;
        }
        return IS_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Adds two slots for header and footer, so an empty but non-null list still shows both,
        // while a null list shows nothing.
        return mRowsBeanList == null ? 0 : (mRowsBeanList.size() + 2);
    }

    /**
     * Fills a date group with one row per effect record
     *
     * @param rankingItem container of the rows
     */
    private void getChildView(LinearLayout rankingItem, List<IndustryEffectRecordEntity.RowsBean.DataBean> mDataBeanList) {
        // Removes the rows a recycled holder kept from its previous group; without this, a reused
        // holder would stack the rows of both groups.
        rankingItem.removeAllViews();
        for (int i = 0; i < mDataBeanList.size(); i++) {
            View viewItem = View.inflate(mContext, R.layout.mine_item_industry_effect_record, null);
            TextView tvRuleName = viewItem.findViewById(R.id.tv_rule_name);
            TextView tvEffectValue = viewItem.findViewById(R.id.tv_effect_value);
            //设置规则类型名称
            tvRuleName.setText(mDataBeanList.get(i).getRuleName());
            //设置影响力值
            tvEffectValue.setText("+" + mDataBeanList.get(i).getEffectValue());

            rankingItem.addView(viewItem);
        }
    }

    public static class IndustryEffectRecordHolder extends RecyclerView.ViewHolder {
        //view type to select view type for different layout
        public int viewType;
        //前景背景图片
        public ImageView iv_background;
        //用户头像
        public CircleImageView civ_user_header_portrait;
        //用户姓名
        public TextView tv_user_name;
        //用户公司职位
        public TextView tv_user_company_name_and_position;
        //影响力对比
        public TextView tv_effect_compare;
        //影响力攻略跳转按钮
        public LinearLayout ll_effect_strategy;
        //日期时间
        public TextView tv_data_time;
        //item内容
        public LinearLayout ll_item_content;

        //横线
        public View view_line;

        //底部
        public RelativeLayout rl_foot;

        public IndustryEffectRecordHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Stored so binding can tell which of the looked-up views exist for this holder.
            this.viewType = viewType;
            // Every lookup runs for every type. Ids missing from the inflated layout leave their
            // field null, and onBindViewHolder only touches the fields of the holder's own type.
            iv_background = itemView.findViewById(R.id.iv_background);
            civ_user_header_portrait = itemView.findViewById(R.id.civ_user_header_portrait);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_user_company_name_and_position = itemView.findViewById(R.id.tv_user_company_name_and_position);
            tv_effect_compare = itemView.findViewById(R.id.tv_effect_compare);
            ll_effect_strategy = itemView.findViewById(R.id.ll_effect_strategy);
            //Item区域
            tv_data_time = itemView.findViewById(R.id.tv_data_time);
            ll_item_content = itemView.findViewById(R.id.ll_item_content);
            view_line = itemView.findViewById(R.id.view_line);
            rl_foot = itemView.findViewById(R.id.rl_foot);
        }
    }
}
