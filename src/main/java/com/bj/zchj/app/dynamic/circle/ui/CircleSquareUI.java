/*
 * Hosts the circle square as a two-tab pager: the category list and the circles the user follows.
 * getFitsSystemWindows returns false, so content draws behind the status bar, and the back button
 * and tab bar are pushed down by its height. The back button finishes the screen, and no remote
 * load happens here.
 */
package com.bj.zchj.app.dynamic.circle.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.fragment.CategoryListFragment;
import com.bj.zchj.app.dynamic.circle.fragment.MyCircleFragment;
import com.google.android.material.tabs.TabLayout;

public class CircleSquareUI extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private ViewPager mViewPager;

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_circle_square;
    }

    @Override
    protected void onInitView() {
        ImageView iv_left_back = (ImageView) $(R.id.iv_left_back);
        iv_left_back.setOnClickListener(this);
        // Copies the back button's size into margin params, adds a top margin equal to the status
        // bar height, then wraps the result as RelativeLayout params. This requires the button's
        // parent to be a RelativeLayout.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(iv_left_back.getLayoutParams());
        layoutParams.setMargins(0, WindowUtils.getStatusHeight(getContext()), 0, 0);
        iv_left_back.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));

        TabLayout  mTabLayout = (TabLayout) $(R.id.tab_layout);
        // A top padding of the status bar height keeps the tabs below it; the call also sets the
        // other three paddings to 0.
        mTabLayout.setPadding(0,WindowUtils.getStatusHeight(getContext()),0,0);
        mTabLayout.setOnTabSelectedListener(this);
        String[] mTitles = new String[]{"圈子广场","我关注的"};
        mViewPager = (ViewPager) $(R.id.vp_view_page);

        FragmentPagerAdapter mFragmentStatePagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Builds a new fragment on each call. Position 0 is the category list; any other
                // position is the followed-circle list.
                if(position == 0){
                    return new CategoryListFragment();
                }
                return new MyCircleFragment();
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
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if(id == R.id.iv_left_back){
            finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
