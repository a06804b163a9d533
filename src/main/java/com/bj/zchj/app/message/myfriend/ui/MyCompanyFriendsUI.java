/*
 * Screen listing the user's friends grouped by company, ten rows per page, with pull-to-refresh
 * and load-more. Refreshing restarts at page 1, and loading more increments mPageNum before the
 * company rows are requested from MyFriendsPersenter. A successful page replaces or extends
 * companyListBeanList, which is then handed to the adapter. A failure decrements the page again.
 * mPageNum has to match the page last requested, because both callbacks decide on it. Tapping a
 * row opens that company's friend detail list.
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
import com.bj.zchj.app.message.myfriend.adapter.MyCompanyTypeAdapter;
import com.bj.zchj.app.message.myfriend.contract.MyFriendsContract;
import com.bj.zchj.app.message.myfriend.persenter.MyFriendsPersenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Company
 */

public class MyCompanyFriendsUI extends BaseActivity<MyFriendsPersenter> implements MyFriendsContract.View, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseDefaultView mBaseDefaultView;
    private MyCompanyTypeAdapter myCompanyTypeAdapter;

    private int mPageNum = 1;
    /**
     * All rows shown so far. On page one it is swapped for the server's list, on later pages for
     * an extended copy, and each version is passed to the adapter through setNewData.
     */
    private List<MyFriendsListEntity.CompanyListBean> companyListBeanList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_my_company_friends;
    }

    /**
     * Jump To
     */
    public static void jumpTo(Context mainActivity) {
        Intent intent = new Intent(mainActivity, MyCompanyFriendsUI.class);

        mainActivity.startActivity(intent);
    }

    @Override
    protected void onInitView() {

        mBaseDefaultView = setShowView();
        setDefaultTitle("公司");

        mRefreshLayout = $(R.id.smart_refresh_layout);
        // Reuses the first-load path, so a refresh always begins again at page one.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onLoadData2Remote());
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before requesting and restored on failure.
            mPageNum += 1;

            mPresenter.getCompanyFriendList(mPageNum);
        });

        mRecyclerView = $(R.id.recycler_view);
        // Unlike the area and career screens, company rows use their own item layout.
        myCompanyTypeAdapter = new MyCompanyTypeAdapter(R.layout.message_item_company_type, companyListBeanList);
        myCompanyTypeAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        mRecyclerView.setAdapter(myCompanyTypeAdapter);

    }

    @Override
    protected void onLoadData2Remote() {
        mPageNum = 1;

        mPresenter.getCompanyFriendList(mPageNum);
    }

    @Override
    public void getFriendListSuc(MyFriendsListEntity myFriendsListEntity) {

    }

    @Override
    public void getCompanyFriendListSuc(CompanyListEntity myFriendsListEntity) {

        showNormalView();

        // An empty response shows the empty state only on page one. On later pages the list stays
        // as it was.
        if (myFriendsListEntity.getRows().size() != 0) {

            if (mPageNum == 1) {
                companyListBeanList.clear();
                // Page one uses the returned list itself. The clear above first empties the list
                // the adapter was holding.
                companyListBeanList = myFriendsListEntity.getRows();
            } else {
                // Appending goes into a new ArrayList, so the list in the response is not changed.
                // For example, 20 rows after two pages plus 3 more gives 23.
                companyListBeanList = new ArrayList<>(companyListBeanList);
                for (int i = 0; i < myFriendsListEntity.getRows().size(); i++) {
                    companyListBeanList.add(myFriendsListEntity.getRows().get(i));
                }
            }

            myCompanyTypeAdapter.setNewData(companyListBeanList);

        } else {
            if (mPageNum == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_company_friends));
            }
        }

        // 10 is the same page size the presenter sends as PageSize.
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    @Override
    public void getSchoolFriendListSuc(SchoolListEntity myFriendsListEntity) {

    }

    @Override
    public void getAreaFriendListSuc(AreaListEntity myFriendsListEntity) {

    }

    @Override
    public void getCareerFriendListSuc(CareerListEntity myFriendsListEntity) {

    }

    @Override
    public void getListErr(int code, String msgError) {
        // mPageNum never goes below 1. A failed load-more of page 4 falls back to 3, and a failed
        // refresh stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // Loaded rows are kept on screen, and the error view appears only when the list is empty.
        if (companyListBeanList.isEmpty()) {
            showDataErrView();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // "2" is the company type code. The detail presenter sends it as DataType and fills
        // CompanyId from the row, passing the company name as well.
        TypeFriendsDetailsListUI.jumpTo(this, "2", companyListBeanList.get(position).getCompanyId(), companyListBeanList.get(position).getCompanyName());

    }
}
