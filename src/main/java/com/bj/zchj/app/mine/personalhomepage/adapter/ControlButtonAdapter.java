/*
 * Serves a fixed list of prebuilt Views as ViewPager pages. Each View is its own page key, so
 * isViewFromObject compares by identity. instantiateItem adds the page View to the container and
 * destroyItem removes it.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ControlButtonAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> mPersonalMoreList;

    public ControlButtonAdapter(Context mContext, List<View> mPersonalMoreList) {
        this.mContext = mContext;
        this.mPersonalMoreList = mPersonalMoreList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is the page count.
        return mPersonalMoreList.size();
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * 初始化一个条目
     *
     * @param container: ViewPager
     * @param position:  要创建页面的索引
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //把view对象添加到container中
        container.addView(mPersonalMoreList.get(position));
        //把view对象返回给框架
        return mPersonalMoreList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the View here lets instantiateItem add the same View again later, since a View
        // can have only one parent.
        container.removeView((View) object);
    }
}
