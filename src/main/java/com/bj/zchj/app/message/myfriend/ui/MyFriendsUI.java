/*
 * Shows friends grouped five ways: by friend type, company, school, area and industry, each in its
 * own nested list. onInitView builds the refresh layout and the five adapters. onLoadData2Remote,
 * also fired by pull-to-refresh, asks the presenter for page 1. getFriendListSuc then hands each
 * section's list to its adapter, hides the header of an empty section, and shows that section's
 * "more" link once it has three or more rows. Tapping a row opens TypeFriendsDetailsListUI with a
 * section code, an id and a title. Tapping a "more" link opens that section's own paged screen.
 */
package com.bj.zchj.app.message.myfriend.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.NestRecyclerView;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.entities.message.AreaListEntity;
import com.bj.zchj.app.entities.message.CareerListEntity;
import com.bj.zchj.app.entities.message.CompanyListEntity;
import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.entities.message.SchoolListEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.myfriend.adapter.MyAreaTypeAdapter;
import com.bj.zchj.app.message.myfriend.adapter.MyCareerTypeAdapter;
import com.bj.zchj.app.message.myfriend.adapter.MyCompanyTypeAdapter;
import com.bj.zchj.app.message.myfriend.adapter.MyFriendsTypeAdapter;
import com.bj.zchj.app.message.myfriend.adapter.MySchoolTypeAdapter;
import com.bj.zchj.app.message.myfriend.contract.MyFriendsContract;
import com.bj.zchj.app.message.myfriend.persenter.MyFriendsPersenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友主页面
 */
public class MyFriendsUI extends BaseActivity<MyFriendsPersenter> implements MyFriendsContract.View, OnItemClickListener  {

    /**
     * Pull-to-refresh reloads the whole screen through onLoadData2Remote; load-more is switched
     * off in onInitView.
     */
    private SmartRefreshLayout mRefreshLayout;


    /**
     * One nested list per section, each bound to its own adapter in initRecycleView.
     */
    private NestRecyclerView nrv_friends_type, nrv_company, nrv_school, nrv_area, nrv_career;
    /**
     * These "more" links start in whatever state the layout gives them. getFriendListSuc only ever
     * makes them visible, and onClick opens the matching full-list screen.
     */
    private TextView tv_company_more, tv_school_more, tv_area_more, tv_career_more;
    /**
     * Section headers; getFriendListSuc hides a header when its section comes back null or empty.
     */
    private TextView tv_friends_type, tv_company, tv_school, tv_area, tv_career;

    /**
     * These list fields are replaced, not filled, by getFriendListSuc; onItemClick reads section
     * rows from the clicked adapter itself, so positions line up with what is shown.
     */
    private List<MyFriendsListEntity.FriendTypeListBean> friendTypeListBeanList = new ArrayList<>();
    private List<MyFriendsListEntity.CompanyListBean> companyListBeanList = new ArrayList<>();
    private List<MyFriendsListEntity.SchoolListBean> schoolListBeanList = new ArrayList<>();
    private List<MyFriendsListEntity.AreaListBean> areaListBeanList = new ArrayList<>();
    private List<MyFriendsListEntity.CareerListBean> careerListBeanList = new ArrayList<>();


    /**
     * onItemClick tells the sections apart by comparing the clicked adapter with these references.
     * Each field must therefore be the same instance that was set on its list.
     */
    private MyFriendsTypeAdapter myFriendsTypeAdapter;
    private MyCompanyTypeAdapter myCompanyTypeAdapter;
    private MySchoolTypeAdapter mySchoolTypeAdapter;
    private MyAreaTypeAdapter myAreaTypeAdapter;
    private  MyCareerTypeAdapter myCareerTypeAdapter;

    /**
     * Starts the screen with no extras, because every section is fetched by the screen itself.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MyFriendsUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_my_friends;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("我的好友");
        mRefreshLayout = $(R.id.smart_refresh_layout);
        //支持下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onLoadData2Remote());
        //支持上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadData2Remote());
        //启用越界拖动
        mRefreshLayout.setEnableOverScrollDrag(true);
        // With load-more disabled, the load-more listener above does not fire, so only a pull
        // reloads the data.
        mRefreshLayout.setEnableLoadMore(false);
        initRecycleView();
    }

    private void initRecycleView() {

        tv_friends_type = $(R.id.tv_friends_type);
        tv_company = $(R.id.tv_company);
        tv_school = $(R.id.tv_school);
        tv_area = $(R.id.tv_area);
        tv_career = $(R.id.tv_career);

        tv_company_more = $(R.id.tv_company_more);
        tv_school_more = $(R.id.tv_school_more);
        tv_area_more = $(R.id.tv_area_more);
        tv_career_more = $(R.id.tv_career_more);

        //好友类型
        nrv_friends_type = $(R.id.nrv_friends_type);
        // The adapter starts with the empty field list; real rows arrive later through setNewData.
        myFriendsTypeAdapter = new MyFriendsTypeAdapter(R.layout.message_item_friend_type, friendTypeListBeanList);
        // All five adapters report clicks to this one activity, and onItemClick routes them by
        // adapter identity.
        myFriendsTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nrv_friends_type.setLayoutManager(layoutManager);
        nrv_friends_type.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_listview_divider_line_margin_15));
        nrv_friends_type.setAdapter(myFriendsTypeAdapter);
        // Keeps the nested list from taking focus.
        nrv_friends_type.setFocusable(false);

        //公司类型
        nrv_company = $(R.id.nrv_company);
        myCompanyTypeAdapter = new MyCompanyTypeAdapter(R.layout.message_item_company_type, companyListBeanList);
        myCompanyTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        nrv_company.setLayoutManager(layoutManager2);
        nrv_company.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_listview_divider_line_margin_15));
        nrv_company.setAdapter(myCompanyTypeAdapter);
        nrv_company.setFocusable(false);

        //学校
        nrv_school = $(R.id.nrv_school);
        // Schools reuse the company row layout, since both rows come from similar id/name beans.
        mySchoolTypeAdapter = new MySchoolTypeAdapter(R.layout.message_item_company_type, schoolListBeanList);
        mySchoolTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        nrv_school.setLayoutManager(layoutManager3);
        nrv_school.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_listview_divider_line_margin_15));
        nrv_school.setAdapter(mySchoolTypeAdapter);
        nrv_school.setFocusable(false);

        //地区
        nrv_area = $(R.id.nrv_area);
        // Areas, like industries below, reuse the friend-type row layout.
        myAreaTypeAdapter = new MyAreaTypeAdapter(R.layout.message_item_friend_type, areaListBeanList);
        myAreaTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this);
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        nrv_area.setLayoutManager(layoutManager4);
        nrv_area.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_listview_divider_line_margin_15));
        nrv_area.setAdapter(myAreaTypeAdapter);
        nrv_area.setFocusable(false);

        //行业
        nrv_career = $(R.id.nrv_career);
        myCareerTypeAdapter = new MyCareerTypeAdapter(R.layout.message_item_friend_type, careerListBeanList);

        myCareerTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this);
        layoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        nrv_career.setLayoutManager(layoutManager5);
        nrv_career.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_listview_divider_line_margin_15));
        nrv_career.setAdapter(myCareerTypeAdapter);
        nrv_career.setFocusable(false);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // These clicks go through the BaseActivity click handling and reach the onClick(View, int)
        // override below.
        tv_company_more.setOnClickListener(this);
        tv_school_more.setOnClickListener(this);
        tv_area_more.setOnClickListener(this);
        tv_career_more.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // Always page 1; this summary screen does no paging of its own.
        mPresenter.getFriendList(1);
    }

//--------------------我的好友----------------

    @Override
    public void getFriendListSuc(MyFriendsListEntity entity) {
        //好友类型
        friendTypeListBeanList = entity.getFriendTypeList();
        // Friend types are passed straight to the adapter with no empty check, and their header is
        // never hidden.
        myFriendsTypeAdapter.setNewData(friendTypeListBeanList);

        //公司
        companyListBeanList = entity.getCompanyList();
        // When the list is null or empty, only the header is hidden; the adapter is not updated in
        // this branch.
        if (companyListBeanList == null || companyListBeanList.size() == 0) {
            tv_company.setVisibility(View.GONE);
        } else {
            tv_company.setVisibility(View.VISIBLE);
            myCompanyTypeAdapter.setNewData(companyListBeanList);
            // Example: 3 or more companies make the link visible; with 2 it is left as it was.
            if (companyListBeanList.size() >= 3) {
                tv_company_more.setVisibility(View.VISIBLE);
            }
        }

        //学校
        schoolListBeanList = entity.getSchoolList();
        if (schoolListBeanList == null || schoolListBeanList.size() == 0) {
            tv_school.setVisibility(View.GONE);
        } else {
            tv_school.setVisibility(View.VISIBLE);
            mySchoolTypeAdapter.setNewData(schoolListBeanList);
            if (schoolListBeanList.size() >= 3) {
                tv_school_more.setVisibility(View.VISIBLE);
            }
        }

        //地区
        areaListBeanList = entity.getAreaList();
        if (areaListBeanList == null || areaListBeanList.size() == 0) {
            tv_area.setVisibility(View.GONE);
        } else {
            tv_area.setVisibility(View.VISIBLE);
            myAreaTypeAdapter.setNewData(areaListBeanList);
            if (areaListBeanList.size() >= 3) {
                tv_area_more.setVisibility(View.VISIBLE);
            }
        }

        //行业
        careerListBeanList = entity.getCareerList();
        if (careerListBeanList == null || careerListBeanList.size() == 0) {
            tv_career.setVisibility(View.GONE);
        } else {
            tv_career.setVisibility(View.VISIBLE);
            myCareerTypeAdapter.setNewData(careerListBeanList);
            if (careerListBeanList.size() >= 3) {
                tv_career_more.setVisibility(View.VISIBLE);
            }
        }
        // Passes the refresh layout and 10 to the shared AppUtils helper once all five sections
        // are set.
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }


    /**
     * This screen only requests getFriendList, so the per-section callbacks of
     * MyFriendsContract.View stay empty here.
     */
    @Override
    public void getCompanyFriendListSuc(CompanyListEntity entity) {

    }

    @Override
    public void getSchoolFriendListSuc(SchoolListEntity entity) {

    }

    @Override
    public void getAreaFriendListSuc(AreaListEntity entity) {

    }

    @Override
    public void getCareerFriendListSuc(CareerListEntity entity) {

    }

    @Override
    public void getListErr(int code, String msgError) {
        // Only the pull-to-refresh spinner is closed with a failed result; the rows already shown
        // stay.
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each branch below fills these three values, which are then passed unchanged to the
        // details screen.
        String dataType = "";
        String id = "";
        String name = "";
        // Reference comparison against the fields is what picks the section, so adapter order does
        // not matter.
        if (adapter == myFriendsTypeAdapter) {
            dataType = "1";
            // Concatenation turns the friend type into text. For example, type 3 becomes "3" and
            // takes the title 相识好友; a value outside 1 to 4 leaves the title empty.
            String friendType = "" + friendTypeListBeanList.get(position).getFriendType();
            id = friendType;
            if (friendType.equals("1")) {
                name = "智财好友";
            } else if (friendType.equals("2")) {
                name = "初识好友";
            } else if (friendType.equals("3")) {
                name = "相识好友";
            } else if (friendType.equals("4")) {
                name = "熟识好友";
            }
        } else if (adapter == myCompanyTypeAdapter) {
            dataType = "2";
            // Company, school, area and industry rows are read from the clicked adapter, so the
            // position always matches the row on screen.
            id = ((MyFriendsListEntity.CompanyListBean) adapter.getItem(position)).getCompanyId();
            name = ((MyFriendsListEntity.CompanyListBean) adapter.getItem(position)).getCompanyName();
        } else if (adapter == mySchoolTypeAdapter) {
            dataType = "3";
            id = ((MyFriendsListEntity.SchoolListBean) adapter.getItem(position)).getSchoolId();
            name = ((MyFriendsListEntity.SchoolListBean) adapter.getItem(position)).getSchooleName();
        } else if (adapter == myAreaTypeAdapter) {
            dataType = "4";
            id = ((MyFriendsListEntity.AreaListBean) adapter.getItem(position)).getProvinceId();
            name = ((MyFriendsListEntity.AreaListBean) adapter.getItem(position)).getAreaName();
        }else if (adapter==myCareerTypeAdapter){
            dataType = "5";
            id = ((MyFriendsListEntity.CareerListBean) adapter.getItem(position)).getBigIndustryId();
            name = ((MyFriendsListEntity.CareerListBean) adapter.getItem(position)).getCareerName();
        }
        // Section codes are "1" type, "2" company, "3" school, "4" area and "5" industry; the
        // details screen sends the code together with the id to its presenter.
        TypeFriendsDetailsListUI.jumpTo(this, dataType, id, name);
    }

    @Override
    public void onClick(View view, int id) {
        // The base handler runs first, then the id picks which "more" screen to open.
        super.onClick(view, id);
        if (id == R.id.tv_company_more) {
            MyCompanyFriendsUI.jumpTo(this);
        } else if (id == R.id.tv_school_more) {
            MySchoolFriendsUI.jumpTo(this);
        } else if (id == R.id.tv_area_more) {
            MyAreaFriendsUI.jumpTo(this);
        } else if (id == R.id.tv_career_more) {
            MyCareerFriendsUI.jumpTo(this);
        }
    }
}
