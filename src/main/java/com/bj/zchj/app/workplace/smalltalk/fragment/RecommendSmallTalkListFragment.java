/*
 * List page created once for each tab of the small-talk pager. onInitView looks up a tab strip and
 * a pager in the inflated layout, then calls initFragments.
 */
package com.bj.zchj.app.workplace.smalltalk.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.workplace.R;

/**
 * 推荐小讲列表
 */
public class RecommendSmallTalkListFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutResource() {
        // This is the same layout id that AllSmallTalkActivity uses, so the ids looked up in
        // onInitView are found in that layout.
        return R.layout.workplace_all_small_talk;
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mTabLayout = (TabLayout) $(R.id.tl_tab_layout);
        mViewPager = (ViewPager) $(R.id.vp_view_page);
        initFragments();
    }

    private void initFragments() {

    }
}
