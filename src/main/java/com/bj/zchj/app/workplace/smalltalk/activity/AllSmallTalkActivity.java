/*
 * Shows a tabbed pager of small-talk lists. onInitView looks up the tab strip and the pager, then
 * initFragments builds one list fragment per tab title and joins them through
 * BaseFragmentPagerAdapter. The title list and the fragment list are filled in parallel, so entry
 * i of one belongs with entry i of the other.
 */
package com.bj.zchj.app.workplace.smalltalk.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BaseFragmentPagerAdapter;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.workplace.R;
import com.bj.zchj.app.workplace.smalltalk.fragment.RecommendSmallTalkListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部小讲
 */
public class AllSmallTalkActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Tab titles, kept the same length as mFragmentList and in the same order; initFragments is
     * the only method that appends to either list.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        return R.layout.workplace_all_small_talk;
    }

    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    protected void onInitView() {
        mTabLayout = (TabLayout) $(R.id.tl_tab_layout);
        mViewPager = (ViewPager) $(R.id.vp_view_page);
        // Must come after both lookups, because initFragments sets the adapter on mViewPager and
        // links mTabLayout to it.
        initFragments();
    }

    private void initFragments() {
        mTitleList.add("推荐");
        mTitleList.add("会计实操");
        mTitleList.add("财务管理");
        mTitleList.add("财务管理");
        mTitleList.add("考试");
        mTitleList.add("职场");

        // One fragment per title keeps the lists the same length; the six titles above give six
        // pages.
        for (int i = 0; i < mTitleList.size(); i++) {
            RecommendSmallTalkListFragment fragment = new RecommendSmallTalkListFragment();
            mFragmentList.add(fragment);
        }

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Linked after setAdapter, so the pager already holds its pages when the tab strip is
        // attached.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
