/*
 * Hosts the question-and-answer section: a search bar placed below the status bar and a three-tab
 * pager. Each page is an AskAndAnswerFragment for state "1", "2" or "3", titled by the matching
 * entry of the titles array. Tapping the search box or its text field opens the answer search with
 * an empty query.
 */
package com.bj.zchj.app.dynamic.tab.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.search.ui.SearchAnswerResultUI;
import com.google.android.material.tabs.TabLayout;

/**
 * desc   :  问答一级 fragment
 */
public class AskAndAnswerTypeFragment extends BaseFragment
{

    private CustomSearchView csv_search;
    private EditText et_search;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutResource()
    {
        return R.layout.dynamic_ask_and_answer_type;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState)
    {
        LinearLayout linearLayout = (LinearLayout) $(R.id.v_status_view);
        // Copies the current layout params and sets a top margin equal to the status bar height
        // plus the basic_x20 dimension. It then wraps them as RelativeLayout params, so the view's
        // parent must be a RelativeLayout.
        ViewGroup.MarginLayoutParams MarginLayoutParams = new ViewGroup.MarginLayoutParams(linearLayout.getLayoutParams());
        MarginLayoutParams.setMargins(0, (int) (WindowUtils.getStatusHeight(mContext) + getResources().getDimension(R.dimen.basic_x20)), 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MarginLayoutParams);
        linearLayout.setLayoutParams(layoutParams);

        csv_search = (CustomSearchView) $(R.id.csv_search);
        csv_search.setOnClickListener(this);
        et_search = csv_search.getSearch();
        initViewPager();
    }

    @Override
    protected void onLoadData2Remote()
    {

    }
    /**
     * 初始化viewpager
     */
    private void initViewPager()
    {
        //TabLayout - 标签
        TabLayout tabLayout = (TabLayout) $(R.id.tab_layout);

        mViewPager = (ViewPager) $(R.id.vp_view_page);

        // The argument 1 is FragmentPagerAdapter's resume-only-current-fragment behaviour, so only
        // the visible tab is resumed.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), 1)
        {
            @Override
            public Fragment getItem(int position)
            {
                // getCount returns 3, so the pager only asks for positions 0 to 2 and the null
                // return is never reached.
                if (0 == position) {
                    return AskAndAnswerFragment.newInstance("1");
                }else if (1 == position) {
                    return AskAndAnswerFragment.newInstance("2");
                }else if (2 == position) {
                    return AskAndAnswerFragment.newInstance("3");
                }
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                // Titles are indexed over the same 0 to 2 range as the pages, in the same order.
                String[] titles = {"推荐", "最新", "待回答" };
                return titles[position];
            }

            @Override
            public int getCount()
            {
                return 3;
            }
        };
        mViewPager.setAdapter(pagerAdapter);

        //该viewPager实际缓存的个数
        mViewPager.setOffscreenPageLimit(0);
        //绑定 TabLayout 和 viewpager
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onInitListener()
    {
        super.onInitListener();
        // et_search is assigned in onInitView, so it must already be set when this runs.
        et_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int vId)
    {
        super.onClick(v);
        if (vId == R.id.csv_search || vId == R.id.et_search) {
            SearchAnswerResultUI.jumpTo(mActivity,"");
        }
    }

}
