/*
 * Shows the results for one query in seven tabs, one fragment per category, each built with the
 * same query string and paged by a ViewPager linked to a TabLayout. The query and the starting tab
 * are passed through static fields that jumpTo sets before starting the activity and onInitView
 * reads. The all-results fragment can switch tabs through the OnViewPagerSate callback.
 */
package com.bj.zchj.app.dynamic.search.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.search.fragment.SearchAllUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchAnswerUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchCircleUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchConnectionsUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchDynamicUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchHandlineUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchOccupationQUI;
import com.bj.zchj.app.dynamic.tab.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * des：App 搜索的结果页面
 */
public class SearchResultUI extends BaseActivity implements SearchAllUI.OnViewPagerListener {

    private TabLayout tl_tab_layout;
    private ViewPager viewpager;
    private FragmentAdapter mPagerAdapter;

    private static int mPosition;
    /**
     * Set by jumpTo before startActivity and read in onInitView; being static, each jumpTo call
     * overwrites them for every instance.
     */
    private static String mSearchContent;
    private int mPageNum = 1;// 加载更多的页码
    private ArrayList<String> mTabTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();


    /*****************************************************************
     *                                                               *
     *       Activity、View Object method                                         *
     *                                                               *
     *****************************************************************/

    public static void jumpTo(Context context,
                              String Content,
                              int position) {
        mSearchContent = Content;
        mPosition = position;
        Intent intent = new Intent(context, SearchResultUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_search_result;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("搜索的结果");

        tl_tab_layout = (TabLayout) $(R.id.tl_tab_layout);
        viewpager = (ViewPager) $(R.id.viewpager);

        // Titles go in at fixed indexes that must line up with the fragment order below.
        mTabTitleList.add(0, "全部");
        mTabTitleList.add(1, "人脉");
        mTabTitleList.add(2, "动态");
        mTabTitleList.add(3, "问答");
        mTabTitleList.add(4, "职Q");
        mTabTitleList.add(5, "头条");
        mTabTitleList.add(6, "圈子");

        SearchAllUI searchAllUI = new SearchAllUI(mSearchContent);
        searchAllUI.setOnViewPagerListener(this);

        mFragmentList.add(searchAllUI);// 全部
        mFragmentList.add(new SearchConnectionsUI(mSearchContent));// 人脉
        mFragmentList.add(new SearchDynamicUI(mSearchContent));// 动态
        mFragmentList.add(new SearchAnswerUI(mSearchContent));// 问答
        mFragmentList.add(new SearchOccupationQUI(mSearchContent));// 职Q
        mFragmentList.add(new SearchHandlineUI(mSearchContent));// 头条
        mFragmentList.add(new SearchCircleUI(mSearchContent));// 圈子

        // Only the current page is moved to the resumed state, and the offscreen limit keeps one
        // page on each side alive.
        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList, mTabTitleList);
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(mPagerAdapter);
        tl_tab_layout.setupWithViewPager(viewpager);

        // Page 0 is already the default, so only other positions switch; for example, 3 opens the
        // 问答 tab.
        if (mPosition != 0) {
            OnViewPagerSate(mPosition);
        }
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void OnViewPagerSate(int position) {
        // Called from onInitView and by the all-results fragment through its listener.
        viewpager.setCurrentItem(position);
    }
}
