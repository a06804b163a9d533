/*
 * Top-level dynamic screen: a header with the user's avatar, visitor and influence counts and a
 * search box, above a TabLayout bound to a three-page ViewPager (circle list, friends feed, 职Q).
 * User info is reloaded from stored preferences whenever the fragment resumes or is shown again
 * after being hidden. Two EventBus handlers switch pages and ask the friends or 职Q page to reload,
 * or to insert one 职Q item. They reach those pages through the fragment fields the pager adapter
 * fills in when it instantiates each page. Header clicks route to search, the user's home page or
 * the visitor list.
 */
package com.bj.zchj.app.dynamic.tab.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.tab.CircleListFragment;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicListFragmentUI extends BaseFragment {

    private CircleImageView civ_user_head_portrait;
    private RelativeLayout rl_visitor_effect;
    private TextView tv_new_visitor;
    private TextView tv_new_effect;
    private CustomSearchView csv_search;
    private EditText et_search;

    private float mLastPositionOffsetSum;
    /**
     * Page titles, whose count is the adapter's page count; adding a title also needs matching
     * branches in getItem and instantiateItem.
     */
    String[] titles = {"圈子", "朋友圈", "职Q"};
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private CircleListFragment mCircleFragment;
    private GoodFriendsFragment mGoodFriendsFragment;
    private OccupationQFragment mOccupationQFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_list_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        RelativeLayout vStatusView = (RelativeLayout) $(R.id.rl_head_view);
        // A top padding of the status bar height keeps the header below the status bar.
        vStatusView.setPadding(0, WindowUtils.getStatusHeight(mContext), 0, 0);

        csv_search = (CustomSearchView) $(R.id.csv_search);
        et_search = csv_search.getSearch();
        civ_user_head_portrait = (CircleImageView) $(R.id.civ_user_head_portrait);
        rl_visitor_effect = (RelativeLayout) $(R.id.rl_visitor_effect);
        tv_new_visitor = (TextView) $(R.id.tv_new_visitor);
        tv_new_effect = (TextView) $(R.id.tv_new_effect);

        //ViewPager
        initViewPager();
    }

    private void initViewPager() {
        mTabLayout = (TabLayout) $(R.id.tab_layout);
        mViewPager = (ViewPager) $(R.id.viewpager);
        for (int i = 0; i < titles.length; i++) {
            // Each tab gets the custom layout and its title text; setupWithViewPager below then
            // rebuilds the tabs from the adapter's getPageTitle.
            TabLayout.Tab mTab = mTabLayout.newTab().setCustomView(R.layout.dynamic_ui_tablayout);
            mTabLayout.addTab(mTab);
            ((TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_custom_tab)).setText(titles[i]);
        }

        // The fragment fields are set when the pager instantiates each page, whether it is newly
        // created by getItem or restored by the FragmentManager after recreation.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions outside 0 to 2 return null, but getCount keeps the pager within that
                // range.
                if (position == 0) {
                    mCircleFragment = new CircleListFragment();
                    return mCircleFragment;
                } else if (position == 1) {
                    mGoodFriendsFragment = new GoodFriendsFragment();
                    return mGoodFriendsFragment;
                } else if (position == 2) {
                    mOccupationQFragment = new OccupationQFragment();
                    return mOccupationQFragment;
                }
                return null;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    mCircleFragment = (CircleListFragment) item;
                } else if (position == 1) {
                    mGoodFriendsFragment = (GoodFriendsFragment) item;
                } else if (position == 2) {
                    mOccupationQFragment = (OccupationQFragment) item;
                }
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Supplies the tab text used when setupWithViewPager fills the TabLayout.
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // ViewPager raises values below 1 to its default of 1, so neighbouring pages stay created.
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Installs the custom tab layout if the tab has none, then switches its label between the bold
     * and normal text styles.
     */
    public void changeTabTextView(TabLayout.Tab tab, boolean select) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.dynamic_ui_tablayout);
        }
        TextView mTabTextView = tab.getCustomView().findViewById(R.id.tv_custom_tab);
        if (select) {
            mTabTextView.setTextAppearance(mContext, R.style.dynamicTabLayoutBoldTextSize);
        } else {
            mTabTextView.setTextAppearance(mContext, R.style.dynamicTabLayoutNormalTextSize);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfoShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing a fragment through a transaction does not call onResume, so the
        // header is also refreshed here when it becomes visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userInfoShow();
        }
    }

    private void userInfoShow() {
        // The default portrait serves as both placeholder and error image, so a missing or failed
        // photo shows the same picture.
        ImageLoader.getInstance().load(PrefUtilsData.getUserPhotoBig()).placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(civ_user_head_portrait);

        tv_new_visitor.setText("新访客：" + PrefUtilsData.getUserNewVisitorCount());
        tv_new_effect.setText("影响力：" + PrefUtilsData.getUserEffect());
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        csv_search.setOnClickListener(this);
        et_search.setOnClickListener(this);
        civ_user_head_portrait.setOnClickListener(this);
        rl_visitor_effect.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The search box and its inner EditText both open the search entrance screen.
        if (id == R.id.csv_search || id == R.id.et_search) {
            ARouter.getInstance().build("/search/activity/searchEntrance").withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        } else if (id == R.id.civ_user_head_portrait) {
            AppUtils.jumpToHmoePage(PrefUtilsData.getUserId(), "1", "");
        } else if (id == R.id.rl_visitor_effect) {
            ARouter.getInstance().build("/mine/activity/MyAccessList").withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDyanmicList(Event.DyanmicListEvent event) {
        // A vpIndex of -1 means stay on the current page and refresh it. Passing a plain Object
        // there means page 2 reloads fully instead of inserting an item. For example, vpIndex 2
        // with a RowsBean switches to 职Q and inserts that row, while vpIndex -1 on page 1 reloads
        // the friends feed.
        if (event.vpIndex != -1) {
            mViewPager.setCurrentItem(event.vpIndex);
            refershDynamicData(event.vpIndex, event.object);
        } else {
            refershDynamicData(mViewPager.getCurrentItem(), new Object());
        }
    }

    private void refershDynamicData(int position, Object object) {
        // Page 0 has no refresh action. Page 1 always reloads; page 2 inserts a single RowsBean
        // when given one and otherwise reloads its list.
        if (position == 1) {
            mGoodFriendsFragment.getGoodFriendsDynamicData();
        } else if (position == 2) {
            if (object instanceof OccupationQEntity.RowsBean) {
                mOccupationQFragment.addItemNotifyData((OccupationQEntity.RowsBean) object);
            } else {
                mOccupationQFragment.getOccupationQData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodFriendsNum(Event.GoodFriendsNumEvent event) {
        // A count of zero is ignored; any other value switches to the friends page and reloads its
        // feed.
        if (event.goodFriendsNum != 0) {
            mViewPager.setCurrentItem(1);
            mGoodFriendsFragment.getGoodFriendsDynamicData();
        }
    }
}
