/*
 * Screen that shows connection-explore lists as six swipeable pages under a tab bar, with a search
 * box and a scan button in the title bar. onInitView creates one ConnectionsExploreListUI fragment
 * for each entry of mTablist, passing each fragment its index and a string resource picked by that
 * index. It hands the fragments and their tab labels to a FragmentAdapter on the ViewPager, and
 * the TabLayout then follows the pager. Tapping the search box or its text field opens the search
 * entrance route through ARouter, and the scan button opens ScanCaptureUI.
 */
package com.bj.zchj.app.message.connections.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.connections.adapter.FragmentAdapter;
import com.bj.zchj.app.message.connections.fragment.ConnectionsExploreListUI;
import com.bj.zchj.app.message.zxing.ScanCaptureUI;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 ConnectionsExploreUI
 * @用于 人脉探索
 */
public class ConnectionsExploreUI extends BaseActivity {

    private CustomSearchView csv_search; // 搜索
    private EditText et_search;
    private TabLayout tl_tab_layout;    //tab
    private ViewPager viewpager;
    /**
     * Tab labels, filled in the same order as mFragmentList, so label i belongs to fragment i.
     */
    private ArrayList<String> mTabTitleList = new ArrayList<>();   //所有集合
    private FragmentAdapter mPagerAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Fixed tab labels; the length of this array sets how many tabs and fragments are created.
     */
    private String[] mTablist = {"推荐", "关注", "同行", "同城", "校友", "同事"};

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, ConnectionsExploreUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_conexp;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("人脉探索")
                .addRightImgButton(R.drawable.message_icon_scan, view -> {
                    ScanCaptureUI.jumpTo(ConnectionsExploreUI.this);
                });

        csv_search = (CustomSearchView) $(R.id.csv_search);
        et_search = csv_search.getSearch();
        // Both the outer search view and its inner text field get this screen as listener, and
        // onClick accepts either id.
        et_search.setOnClickListener(this);
        csv_search.setOnClickListener(this);

        tl_tab_layout = (TabLayout) $(R.id.tl_tab_layout);
        viewpager = (ViewPager) $(R.id.viewpager);

        for (int i = 0; i < mTablist.length; i++) {
            // The label on tab i comes from mTablist, while the title passed to fragment i is the
            // resource string chosen below; for example, i = 0 gives the tab "推荐" and the
            // recommend resource as the fragment title.
            String title = "";
            if (i == 0) {
                title = getResources().getString(R.string.basic_public_message_recommend);
            } else if (i == 1) {
                title = getResources().getString(R.string.basic_public_message_follow);
            } else if (i == 2) {
                title = getResources().getString(R.string.basic_public_message_peer_industry);
            } else if (i == 3) {
                title = getResources().getString(R.string.basic_public_message_colleague);
            } else if (i == 4) {
                title = getResources().getString(R.string.basic_public_message_alumnus);
            } else if (i == 5) {
                title = getResources().getString(R.string.basic_public_message_colleague);
            }

            mTabTitleList.add(mTablist[i]);
            mFragmentList.add(new ConnectionsExploreListUI(i, title));
        }

        //这是放列表，就是你需要创建居多个Fragment，你需要装进去
        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList, mTabTitleList);
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(mPagerAdapter);

        tl_tab_layout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        // Either id opens the search entrance route with the down-in and down-out animations;
        // super.onClick has already run for every id.
        if (id == R.id.csv_search || id == R.id.et_search) {
            ARouter.getInstance()
                    .build("/search/activity/searchEntrance")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .navigation();
        }
    }
}
