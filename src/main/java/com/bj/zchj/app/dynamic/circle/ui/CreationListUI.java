/*
 * Shows a circle's creation ranking as two tabs, monthly and overall. Each tab is a
 * CreationListFragment for the circle id read from the Intent, which jumpTo puts in.
 */
package com.bj.zchj.app.dynamic.circle.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.fragment.CreationListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 *  描述：我的创作上榜排名
 */
public class CreationListUI extends BaseActivity {

    private ViewPager mViewPager;
    private String mCircleId;

    /**
     * 上榜排名
     * @param mContext
     * @param circleId
     */
    public static void jumpTo(Context mContext,String circleId) {
        Intent intent = new Intent(mContext, CreationListUI.class);
        intent.putExtra("circleId",circleId);
        mContext.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_creation_list;
    }

    @Override
    protected void onInitView() {
        // getExtras() is non-null only when the Intent carries extras, so the screen must be
        // started through jumpTo or another Intent with a circleId extra.
        mCircleId = getIntent().getExtras().getString("circleId");
        setDefaultTitle("创作排行榜").setIsShowBottomLine(false);

        String[] mTitles = new String[]{"月榜","总榜"};
        TabLayout mTabLayout = (TabLayout) $(R.id.tab_layout);
        mViewPager = (ViewPager) $(R.id.vp_view_page);

        FragmentPagerAdapter mFragmentStatePagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The tab index is passed as the ranking type: 0 for 月榜 and 1 for 总榜, in the order
                // of mTitles.
                return CreationListFragment.getInstance(mCircleId,position);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(mFragmentStatePagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onLoadData2Remote() {
    }
}
