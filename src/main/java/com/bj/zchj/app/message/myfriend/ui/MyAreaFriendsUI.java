/*
 * Screen listing the user's friends grouped by work area, ten rows per page, with pull-to-refresh
 * and load-more. Refresh resets mPageNum to 1, and load-more advances it before asking
 * MyFriendsPersenter for area rows. The success callback replaces or extends areaListBeanList and
 * pushes it to the adapter, while the error callback rolls the page back. Both callbacks read
 * mPageNum to decide what to do, so it must match the page last requested. Tapping a row opens the
 * detail list for that province.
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
import com.bj.zchj.app.message.myfriend.adapter.MyAreaTypeAdapter;
import com.bj.zchj.app.message.myfriend.contract.MyFriendsContract;
import com.bj.zchj.app.message.myfriend.persenter.MyFriendsPersenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * area
 */

public class MyAreaFriendsUI extends BaseActivity<MyFriendsPersenter> implements MyFriendsContract.View, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseDefaultView mBaseDefaultView;
    private MyAreaTypeAdapter myAreaTypeAdapter;

    private int mPageNum = 1;
    /**
     * Replaced by the server's row list on page one and by a grown copy on later pages. The
     * adapter receives each new reference through setNewData.
     */
    private List<MyFriendsListEntity.AreaListBean> areaListBeanList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_my_company_friends;
    }

    /**
     * Jump To
     */
    public static void jumpTo(Context mainActivity) {
        Intent intent = new Intent(mainActivity, MyAreaFriendsUI.class);

        mainActivity.startActivity(intent);
    }

    @Override
    protected void onInitView() {

        mBaseDefaultView = setShowView();
        setDefaultTitle("工作所在地");

        mRefreshLayout = $(R.id.smart_refresh_layout);
        // Pull-to-refresh reuses the initial load, so both start again from page one.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onLoadData2Remote());
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; a failed request rolls it back.
            mPageNum += 1;
            mPresenter.getAreaFriendList(mPageNum);
        });

        mRecyclerView = $(R.id.recycler_view);
        myAreaTypeAdapter = new MyAreaTypeAdapter(R.layout.message_item_friend_type, areaListBeanList);
        myAreaTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        mRecyclerView.setAdapter(myAreaTypeAdapter);

    }

    @Override
    protected void onLoadData2Remote() {
        mPageNum = 1;

        mPresenter.getAreaFriendList(mPageNum);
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
        showNormalView();

        // An empty page matters only on page one, where it shows the empty state. An empty later
        // page leaves the list as it was.
        if (myFriendsListEntity.getRows().size() != 0) {

            if (mPageNum == 1) {
                areaListBeanList.clear();
                // Page one adopts the server's list object directly. The clear above empties the
                // previous list before the reference is swapped.
                areaListBeanList = myFriendsListEntity.getRows();
            } else {
                // Later pages copy into a fresh ArrayList before appending, so the returned list
                // is not modified. For example, 10 rows on page one plus 4 on page two gives 14.
                areaListBeanList = new ArrayList<>(areaListBeanList);
                for (int i = 0; i < myFriendsListEntity.getRows().size(); i++) {
                    areaListBeanList.add(myFriendsListEntity.getRows().get(i));
                }
            }

            myAreaTypeAdapter.setNewData(areaListBeanList);

        } else {
            if (mPageNum == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_area_friends));
            }
        }

        // 10 matches the PageSize the presenter sends.
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    @Override
    public void getCareerFriendListSuc(CareerListEntity myFriendsListEntity) {

    }

    @Override
    public void getListErr(int code, String msgError) {
        // Page one is never decremented. A failed refresh leaves mPageNum at 1, while a failed
        // load-more of page 3 returns it to 2.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // Rows already shown stay visible, and the error view appears only over an empty list.
        if (areaListBeanList.isEmpty()) {
            showDataErrView();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // "4" is the area type code, which the detail presenter sends as DataType and pairs with
        // ProvinceId. The row's area name goes with it.
        TypeFriendsDetailsListUI.jumpTo(this, "4", areaListBeanList.get(position).getProvinceId(), areaListBeanList.get(position).getAreaName());

    }
}
