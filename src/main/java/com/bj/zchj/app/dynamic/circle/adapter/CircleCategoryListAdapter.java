/*
 * Binds circle summaries (logo, name, introduction, activity counts) to list rows, and supports
 * paging through load-more.
 */
package com.bj.zchj.app.dynamic.circle.adapter;

import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class CircleCategoryListAdapter extends BaseQuickAdapter<CircleInfoEntity, BaseViewHolder> implements LoadMoreModule {
    public CircleCategoryListAdapter(int layoutResId, ArrayList<CircleInfoEntity> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, CircleInfoEntity item) {
        RoundImageView logo = holder.getView(R.id.iv_cir_logo);
        // Missing and failed images both fall back to the same default icon.
        ImageLoader.getInstance().load(item.getImage())
                .placeholder(R.drawable.basic_icon_default)
                .error(R.drawable.basic_icon_default)
                .into(logo);
        holder.setText(R.id.tv_cir_name, item.getName());
        holder.setText(R.id.tv_cir_introduce, item.getIntroduce());
        holder.setText(R.id.tv_cir_counts, showCounts(item.getFeedCount(),item.getFollowCount()));

    }

    /**
     * Builds the count line from two optional strings, each run through addDivider with "," and
     * group size 3. When both are present they are joined by two spaces with the discussion label
     * after the first and the follower label after the second. When only one is present, only its
     * part appears. When both are empty the result is "", so the row shows blank text.
     */
    private String showCounts(String feedCount,String followCount) {
        String fc = "";
        if (!StringUtils.isEmpty(feedCount)&&!StringUtils.isEmpty(followCount)) {
            fc=StringUtils.addDivider(feedCount,",",3)+"讨论"+"  "+StringUtils.addDivider(followCount,",",3)+"人已关注";
        }else if (!StringUtils.isEmpty(feedCount)&&StringUtils.isEmpty(followCount)){
            fc=StringUtils.addDivider(feedCount,",",3)+"讨论";
        }else if (StringUtils.isEmpty(feedCount)&&!StringUtils.isEmpty(followCount)){
            fc=StringUtils.addDivider(followCount,",",3)+"人已关注";
        }
        return fc;
    }

    /**
     * Returns a load-more module bound to this adapter, which the LoadMoreModule interface
     * requires.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
