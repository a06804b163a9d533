/*
 * Screen listing the user's friends grouped by industry, ten rows per page, with pull-to-refresh
 * and load-more. Refresh sets mPageNum back to 1, and load-more bumps it before requesting career
 * rows from MyFriendsPersenter. On success the rows either replace careerListBeanList or are
 * appended to a copy of it, and the result goes to the adapter. On error the page number is rolled
 * back. mPageNum must match the page last requested, because the success and error callbacks both
 * branch on it. Tapping a row opens the detail list for that industry.
 */
package com.bj.zchj.app.message.myfriend.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.entities.message.AreaListEntity;
import com.bj.zchj.app.entities.message.CareerListEntity;
import com.bj.zchj.app.entities.message.CompanyListEntity;
import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.entities.message.SchoolListEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.myfriend.adapter.MyCareerTypeAdapter;
import com.bj.zchj.app.message.myfriend.contract.MyFriendsContract;
import com.bj.zchj.app.message.myfriend.persenter.MyFriendsPersenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * career
 */

public class MyCareerFriendsUI extends BaseActivity<MyFriendsPersenter> implements MyFriendsContract.View, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseDefaultView mBaseDefaultView;
    private MyCareerTypeAdapter myCareerTypeAdapter;

    private int mPageNum = 1;
    /**
     * Holds every row loaded so far. It becomes the server's own list on page one and a copied,
     * extended list afterwards, and each version reaches the adapter via setNewData.
     */
    private List<MyFriendsListEntity.CareerListBean> careerListBeanList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_my_company_friends;
    }

    /**
     * Jump To
     */
    public static void jumpTo(Context mainActivity) {
        Intent intent = new Intent(mainActivity, MyCareerFriendsUI.class);

        mainActivity.startActivity(intent);
    }

    @Override
    protected void onInitView() {

        mBaseDefaultView = setShowView();
        setDefaultTitle("行业方向");

        mRefreshLayout = $(R.id.smart_refresh_layout);
        // Refresh goes through onLoadData2Remote, so it shares the page reset with the first load.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onLoadData2Remote());
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request and decremented again if it fails.
            mPageNum += 1;

            mPresenter.getCareerFriendList(mPageNum);
        });

        mRecyclerView = $(R.id.recycler_view);
        myCareerTypeAdapter = new MyCareerTypeAdapter(R.layout.message_item_friend_type, careerListBeanList);
        myCareerTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        mRecyclerView.setAdapter(myCareerTypeAdapter);

    }

    @Override
    protected void onLoadData2Remote() {
        mPageNum = 1;

        mPresenter.getCareerFriendList(mPageNum);
    }

    @Override
    public void getFriendListSuc(MyFriendsListEntity myFriendsListEntity) {

    }

    @Override
    public void getCompanyFriendListSuc(CompanyListEntity myFriendsListEntity) {

    }

    @Override
    public void getSchoolFriendListSuc(SchoolListEntity myFriendsListEntity) {

    }

    @Override
    public void getAreaFriendListSuc(AreaListEntity myFriendsListEntity) {

    }

    @Override
    public void getCareerFriendListSuc(CareerListEntity myFriendsListEntity) {
        showNormalView();

        // With no rows, only page one switches to the empty state. An empty later page keeps the
        // current list on screen.
        if (myFriendsListEntity.getRows().size() != 0) {

            if (mPageNum == 1) {
                careerListBeanList.clear();
                // Page one takes over the returned list. The earlier clear empties the list the
                // adapter held before this swap.
                careerListBeanList = myFriendsListEntity.getRows();
            } else {
                // Copying first keeps the returned page list untouched while rows are appended.
                // For example, 10 loaded rows plus 6 new ones gives 16.
                careerListBeanList = new ArrayList<>(careerListBeanList);
                for (int i = 0; i < myFriendsListEntity.getRows().size(); i++) {
                    careerListBeanList.add(myFriendsListEntity.getRows().get(i));
                }
            }

            myCareerTypeAdapter.setNewData(careerListBeanList);

        } else {
            if (mPageNum == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_career_friends));
            }
        }

        // Passes the same 10 rows per page that the presenter requests.
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    @Override
    public void getListErr(int code, String msgError) {
        // The floor is 1. A failed refresh stays on page 1, and a failed load-more of page 2 drops
        // back to 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // The error view is used only when nothing has loaded, so earlier pages remain visible
        // after a failed load-more.
        if (careerListBeanList.isEmpty()) {
            showDataErrView();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // "5" is the career type code. The detail presenter sends it as DataType and puts the
        // row's BigIndustryId into CareerId, with the career name passed alongside.
        TypeFriendsDetailsListUI.jumpTo(this, "5", careerListBeanList.get(position).getBigIndustryId(), careerListBeanList.get(position).getCareerName());

    }
}
