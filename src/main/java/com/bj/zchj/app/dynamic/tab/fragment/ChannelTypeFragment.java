/*
 * Builds a scrollable row of channel tabs and a matching ViewPager of IndustryHeadlinesFragment
 * pages, one per Channel. The channel list arrives in one of two ways: from the presenter after
 * onLoadData2Remote, through getMyNavigationListSuc, or from a Channel-type event. The event path
 * first sends the new list to the presenter and tears down the old tabs and pages. In both cases
 * getTabel creates the tab TextViews and then calls getFragment to build the pages, so tab i and
 * page i always belong to the same channel. Tab clicks and page swipes both go through change,
 * which recolours the tabs and keeps each Channel's select flag in step with the visible page.
 */
package com.bj.zchj.app.dynamic.tab.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.channel.ui.ChannelUI;
import com.bj.zchj.app.dynamic.tab.adapter.TypeTabFragmentAdapter;
import com.bj.zchj.app.dynamic.tab.contract.ChannelTypeContract;
import com.bj.zchj.app.dynamic.tab.presenter.ChannelTypePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.Channel;
import com.bj.zchj.app.entities.eventbus.Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行业资讯的头条类别
 */
public class ChannelTypeFragment extends BaseFragment<ChannelTypePresenter> implements ChannelTypeContract.View{
    /**
     * Channel names in list order, handed to the pager adapter as page titles, so index i labels
     * page i.
     */
    private ArrayList<String> tabel;//标签数据
    private List<Channel> mTabList;
    private List<Fragment> fList;//fragment数据集合
    /**
     * Starts at 1, so if no channel reports isSelect() the pager opens on the second page. With
     * only one channel, or after a rebuild with fewer channels, getTabel falls back to the first page.
     */
    private int curSelectTab = 1;
    /**
     * Tab TextViews in the same order as mTabList; change and restoreTabs index both lists with
     * the same value.
     */
    private List<TextView> tvList;
    /**
     * Holds only the most recently created tab, which is why the click handlers read from tvList
     * instead.
     */
    private TextView tv;
    private HorizontalScrollView sv;
    private LinearLayout ly;
    private ViewPager vp;
    private LinearLayout ll_edit_tab;
    private CustomSearchView csv_search;
    private EditText et_search;
    private int mStatusHeight = 0;
    private TypeTabFragmentAdapter mFragmentAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_industry_headlines_type;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mStatusHeight = WindowUtils.getStatusHeight(getContext());//获取沉浸式状态栏高度
        LinearLayout vStatusView = (LinearLayout) $(R.id.v_status_view);
        // Copies the current params so width and height are kept, then adds a top margin equal to
        // the status bar height so the content starts below it.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(vStatusView.getLayoutParams());
        layoutParams.setMargins(0, mStatusHeight, 0, 0); //第一个参数相当于marginLeft，第二个相当于marginTop,第三个相当于marginRight
        vStatusView.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));

        csv_search = $(R.id.csv_search);
        csv_search.setOnClickListener(this);
        et_search= csv_search.getSearch();
        et_search.setOnClickListener(this);

        sv = (HorizontalScrollView) $(R.id.sv);
        ll_edit_tab = (LinearLayout) $(R.id.ll_edit_tab);
        vp = (ViewPager) $(R.id.vp);
        ly = (LinearLayout) $(R.id.ly);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        et_search.setOnClickListener(this);
        ll_edit_tab.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        mPresenter.getMyNavigationList();
    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v);
        // The search box and its inner EditText both open the search entrance screen.
        if (id == R.id.csv_search || id == R.id.et_search) {
            ARouter.getInstance().build("/search/activity/searchEntrance").withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        } else if (id == R.id.ll_edit_tab) {
            // Passes the channel list with its current select flags, so the channel editor can
            // tell which tab is showing.
            ChannelUI.jumpTo(mActivity, mTabList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelType(Event.ChannelType event) {
        // A null or empty event list is ignored, leaving the current tabs and pages untouched.
        if (event.list == null || event.list.size() == 0) {
            return;
        }
        mTabList = event.list;
        mPresenter.updateNav(mTabList);
        // Old labels, tab views and adapter pages are cleared before rebuilding; otherwise the new
        // tabs would be appended after the old ones.
        tabel.clear();
        tvList.clear();;//标签中存有TextView的集合
        ly.removeAllViews();;//标签
        mFragmentAdapter.clear(vp);
        getTabel(mTabList);
    }

    @Override
    public void getMyNavigationListSuc(List<Channel> channels) {
        this.mTabList = channels;
        getTabel(channels);
    }

    //创建标签栏目
    public void getTabel(List<Channel> channels) {
        if (channels == null) {
            return;
        }
        tabel = new ArrayList<>();
        tvList= new ArrayList<>();
        // 设置左右的值
        int textWidth = (int) mActivity.getResources().getDimension(R.dimen.basic_x20);
        // When several channels report isSelect(), the last one wins: flags on indices 2 and 4
        // give curSelectTab 4. If none is flagged, the previous value is kept.
        for (int i = 0; i < channels.size(); i++) {
            tabel.add(channels.get(i).getName());
            if (channels.get(i).isSelect()) {
                 curSelectTab = i;
            }
        }
        // Clamps a stale index: a previous selection of 5 with a new list of 3 channels falls back
        // to page 0.
        if (curSelectTab >= channels.size()) {
            curSelectTab = 0;
        }
        if (tabel != null) {
            for (int i = 0; i < tabel.size(); i++) {
                tv = new TextView(mContext);
                tv.setText(tabel.get(i));
                tv.setHeight((int) (mActivity.getResources().getDimension(R.dimen.basic_x80)));
                tv.setTextSize(16);
                tv.setGravity(Gravity.CENTER);
                // basic_x20 is used as equal left and right padding around each label.
                tv.setPadding(textWidth, 0, textWidth, 0);
                tv.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_141E32));
                ly.addView(tv);
                tvList.add(tv);
                int finalI = i;
                // finalI captures the loop index so each tab selects its own page. When the page
                // actually changes, setCurrentItem also fires onPageSelected, which repeats the
                // highlight and scrolls the tab into view.
                tv.setOnClickListener(v -> {
                    change(tvList.get(finalI),finalI);
                    vp.setCurrentItem(finalI);//设置ViewPager的当前界面
                });

            }
            getFragment(channels);
        }
    }

    public void getFragment(List<Channel> channels){
        fList = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            fList.add(IndustryHeadlinesFragment.newInstance(channels.get(i).getNavId(), channels.get(i).getName()));
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT leaves only the visible page's fragment resumed,
        // with its neighbours held at STARTED.
        mFragmentAdapter = new TypeTabFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fList, tabel);
        vp.setAdapter(mFragmentAdapter);
        // ViewPager raises limits below 1 to its default of 1, so one page on each side is still
        // kept.
        vp.setOffscreenPageLimit(0);

        // Set before the listener is added, so this initial jump never reaches onPageSelected.
        vp.setCurrentItem(curSelectTab);//设置ViewPager的当前界面
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                change(tvList.get(position), position);
                sv.requestChildFocus(tvList.get(position), tvList.get(position));//滑动到Tab位置
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Highlights the starting tab directly, because the page listener was not yet attached
        // when the current item was set.
        change(tvList.get(curSelectTab), curSelectTab);
    }

    /**
     * Clears every tab first so only one tab stays highlighted, then marks the chosen Channel as
     * selected; index must be valid for both tvList and mTabList.
     */
    private void change(TextView tv, int index) {
        restoreTabs();
        tv.setCompoundDrawablePadding(16);
        tv.setTextColor(ResUtils.getColor(R.color.basic_F75177));
        mTabList.get(index).setSelect(true);
    }

    private void restoreTabs() {
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_141E32));
            tvList.get(i).setCompoundDrawables(null, null, null, null);
            // Reading mTabList by the tvList index assumes both lists have the same length. That
            // holds because the tabs are built from that same channel list.
            Channel channel = mTabList.get(i);
            if (channel.isSelect()) {
                channel.setSelect(false);
            }
        }
    }

    @Override
    public void updateNavSuc(BaseResponseNoData resp) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
