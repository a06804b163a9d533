/*
 * Industry-question list with two pages, expert recommendations and Q&A recommendations, shown in
 * a ViewPager linked to a tab strip. A help text button in the title bar opens a popup whose items
 * come from a string array. Choosing the first item shows a dialog listing the requirements for
 * becoming an expert. Tapping the search view shows a placeholder toast.
 */
package com.bj.zchj.app.workplace.industryasked.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BaseFragmentPagerAdapter;
import com.bj.zchj.app.basic.util.Utils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.popupwindow.ShowAtLocationPopupWindow;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.workplace.R;
import com.bj.zchj.app.workplace.industryasked.fragment.ExpertsRecommendListFragment;
import com.bj.zchj.app.workplace.industryasked.fragment.QuestionAndAnswerListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 业问列表
 */
public class IndustryAskedListActivity extends BaseActivity {
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private BaseFragmentPagerAdapter mIndustryAskedListAdapter;
    private TextView mTvHelp;
    private ShowAtLocationPopupWindow mShowAtLocationPopupWindow;

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, IndustryAskedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.workplace_industry_asked;
    }

    @Override
    protected void onInitView() {
        // The returned help button is kept so onClick can recognise its clicks by reference.
        mTvHelp = setDefaultTitle("业问").addRightTextButton("帮助", this);
        mTabLayout = (TabLayout) $(R.id.tl_tab_layout);
        mViewPager = (ViewPager) $(R.id.vp_view_page);
        // addTabs runs before initFragments fills mFragmentList, so its loop finds an empty list
        // and adds no tabs.
        addTabs();
        Utils.reflex(mTabLayout);
        initFragments();
    }
    private void addTabs() {
        for (int i = 0; i < mFragmentList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mFragmentList.get(i).toString().trim()));
        }
    }
    private void initFragments() {
        Fragment fragmentRecommon = new ExpertsRecommendListFragment();
        Fragment fragmentSubscribe = new QuestionAndAnswerListFragment();
        mFragmentList.add(fragmentRecommon);
        mFragmentList.add(fragmentSubscribe);

        mTitleList.add("行家推荐");
        mTitleList.add("问答推荐");

        // Titles and fragments are paired by index, so both lists must stay in the same order and
        // have the same length.
        mIndustryAskedListAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(mIndustryAskedListAdapter);
        // Links the tab strip to the pager only after the adapter already has both pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }
    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.include_search_view).setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Two separate checks: the search view is matched by id, the help button by object
        // identity.
        if (v.getId() == R.id.include_search_view) {
            ToastUtils.popUpToast("搜索页面");
        }
        if (v.equals(mTvHelp)) {
            initPopupWindow();
        }
    }

    /**
     * Builds a new popup on every help tap, anchored to the help button, with the string array as
     * its items.
     */
    private void initPopupWindow() {
        mShowAtLocationPopupWindow = new ShowAtLocationPopupWindow.Builder(this)
                .ReferenceWidget(mTvHelp)
                .DataList(getResources().getStringArray(R.array.workplace_industry_asked))
                .show();
        mShowAtLocationPopupWindow.setOnPopupWindowClickListener(new ShowAtLocationPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void OnItemClick(String item) {

                onItemClick(item);
            }
        });
    }

    public void onItemClick( String item){

        // The chosen text is compared with array entries, so the order of the string array decides
        // which branch runs.
        String[] array = getResources().getStringArray(R.array.workplace_industry_asked);
        if (item.equals(array[0])) {
            // Shows the expert requirements with cancel and confirm buttons; the confirm listener
            // takes no action.
            DialogUtils

                    .showTipsDialog(IndustryAskedListActivity.this, "行家要求", "1.在动态回答不少于5个问答，且回答点赞数累计不低于80个赞； 2.完成实名认证。 3.完成实名认证和证书认证的，可以直接申请行家。", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    },true);
        } else if (item.equals(array[1])) {
        }
        // The popup reference is dropped after a pick; the next help tap builds a fresh popup
        // anyway.
        mShowAtLocationPopupWindow = null;
    }


}
