/*
 * Shows a user's column screen: a header with avatar, name and company/position, and a tab bar
 * over a pager of three fragments (column articles, subscriptions, readers), each built with
 * targetId. onInitView finds the views, builds the fragment and title lists in matching order and
 * wires the pager to the tabs. onLoadData2Remote asks the presenter for column statistics, and the
 * presenter's callback getColumnStatisticsSuc fills the header from the first returned row.
 * targetId and nickName are read in onInitView, so they must already be set when it runs.
 */
package com.bj.zchj.app.dynamic.my.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.my.contract.MySpecialColumnContract;
import com.bj.zchj.app.dynamic.my.fragment.MyReadersListUI;
import com.bj.zchj.app.dynamic.my.fragment.MySpecialColumnArticleListUI;
import com.bj.zchj.app.dynamic.my.fragment.MySubscribeSpecialColumnArticleListUI;
import com.bj.zchj.app.dynamic.my.presenter.MySpecialCoumnPresenter;
import com.bj.zchj.app.dynamic.tab.adapter.FragmentAdapter;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path under which this screen is registered and opened.
 */
@Route(path = "/dynamic/fragment/MySpecialColumnUI")
public class MySpecialColumnUI extends BaseActivity<MySpecialCoumnPresenter> implements MySpecialColumnContract.View {

    /**
     * Id of the user whose column is shown. It is passed to all three fragments and to the
     * statistics request, and decides whether the tabs say "我" or the nickname.
     */
    public String targetId;

    /**
     * Used in the title and in the tab labels of another user's column; a null value would appear
     * as the text "null".
     */
    public String nickName;

    /* 头部用户信息*/
    private ImageView iv_user_header_portrait_background;
    private CircleImageView civ_user_header_portrait;
    private TextView tv_user_name;
    private TextView tv_user_company_name_and_position;


    private TabLayout tl_tab_layout; //tab栏
    private ViewPager viewpager;

    private FragmentAdapter mPagerAdapter;
    /**
     * Parallel to mFragmentList: the title at index i labels the fragment at index i.
     */
    private ArrayList<String> mTabTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_my_special_column;
    }

    @Override
    protected void onInitView() {
        // Title is nickName plus "的专栏", whether or not the column is the current user's own.
        setDefaultTitle(nickName + "的专栏");

        iv_user_header_portrait_background = $(R.id.iv_user_header_portrait_background);
        civ_user_header_portrait = $(R.id.civ_user_header_portrait);
        tv_user_name = $(R.id.tv_user_name);
        tv_user_company_name_and_position = $(R.id.tv_user_company_name_and_position);

        tl_tab_layout = $(R.id.tl_tab_layout);
        viewpager = $(R.id.viewpager);

        // The order of these adds must match the title indexes 0–2 below, or tabs will be
        // mislabelled.
        mFragmentList.add(new MySpecialColumnArticleListUI(targetId));
        mFragmentList.add(new MySubscribeSpecialColumnArticleListUI(targetId));
        mFragmentList.add(new MyReadersListUI(targetId));

        // Another user's column shows their nickname; one's own shows "我"
        String showName = "我";
        // An empty targetId counts as one's own column. For example, a targetId of "42" with a
        // stored user id of "7" uses nickName, while "7" with "7" keeps "我".
        if (!StringUtils.isEmpty(targetId) && !PrefUtilsData.getUserId().equals(targetId)) {
            showName = nickName;
        }

        mTabTitleList.add(0, "专栏文章");
        mTabTitleList.add(1, showName + "的订阅");
        mTabTitleList.add(2, showName + "的读者");

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment is moved to the
        // resumed state; the others stay started.
        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mFragmentList, mTabTitleList);

        // Keeps one page on each side of the current one alive, so with three tabs a jump from the
        // first to the last may rebuild the first page's view.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(mPagerAdapter);
        tl_tab_layout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onLoadData2Remote() {
        // The reply is delivered through getColumnStatisticsSuc.
        mPresenter.getColumnStatistics(targetId);
    }


    @Override
    public void getColumnStatisticsSuc(MySpecialColumnEntity entity) {
        try {

            // Only row 0 is read. If the rows are empty or null, the exception is caught below and
            // the header keeps its layout defaults.
            ImageLoader.getInstance().load(entity.getRows().get(0).getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait)
                    .into(civ_user_header_portrait);

            tv_user_name.setText(entity.getRows().get(0).getNickName());
            tv_user_company_name_and_position.setText(AppUtils.showCompanyAndPostionName(entity.getRows().get(0).getCompanyName()
                    , entity.getRows().get(0).getJobName(), null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
