/*
 * Shows a paged list of real-name dynamic notices, either unread or history depending on isRead.
 * onLoadData2Remote and the refresh and load-more listeners set mPage and ask the presenter for 10
 * rows at a time. getFeedNoticeListSuc either replaces or extends mRowsBeanList and hands it to
 * the adapter. Item clicks read rows from that same list by position, so the list must stay in
 * step with what the adapter shows.
 */
package com.bj.zchj.app.dynamic.my.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.my.adapter.MyHistoryDynamicNoticeAdatper;
import com.bj.zchj.app.dynamic.my.contract.MyHistoryDynamicNoticeListContract;
import com.bj.zchj.app.dynamic.my.presenter.MyHistoryDynamicNoticeListPresenter;
import com.bj.zchj.app.entities.dynamic.MyHistoryDynamicNoticeEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/dynamic/fragment/MyHistoryList")
public class MyHistoryDynamicNoticeUI extends BaseActivity<MyHistoryDynamicNoticeListPresenter> implements MyHistoryDynamicNoticeListContract.View,
        OnItemChildClickListener, OnItemClickListener {
    /**
     * Filled from the route's "isRead" extra. It is sent unchanged to the presenter and also picks
     * the title.
     */
    public String isRead = "";
    private BaseDefaultView mBaseDefaultView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * 1-based page index. Refresh and first load reset it to 1, and load-more increments it before
     * requesting.
     */
    private int mPage = 1;
    private MyHistoryDynamicNoticeAdatper mMyHistoryDynamicNoticeAdatper;
    /**
     * The adapter's data. On page 1 this reference is replaced by the result's own row list.
     */
    private List<MyHistoryDynamicNoticeEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    /**
     * Adds no isRead extra, so isRead is not "0" and the history title is shown.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MyHistoryDynamicNoticeUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_my_history_dynamic_notice;
    }

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        // "0" lists unread notices, anything else the history
        if ("0".equals(isRead)) {
            setDefaultTitle("实名动态通知");
        } else {
            setDefaultTitle("实名动态历史通知");
        }
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);
        // Refresh restarts at page 1, so the success handler replaces the list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getFeedNoticeListData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage = mPage + 1;
            getFeedNoticeListData();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(MyHistoryDynamicNoticeUI.this, 0,
                R.drawable.basic_layerlist_listview_divider_line_margin_15));
        mMyHistoryDynamicNoticeAdatper = new MyHistoryDynamicNoticeAdatper(R.layout.dynamic_item_my_history_dynamic_notice,
                mRowsBeanList);
        mMyHistoryDynamicNoticeAdatper.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name,
                R.id.tv_user_company_name_and_position, R.id.tv_add_friends);
        mMyHistoryDynamicNoticeAdatper.setOnItemChildClickListener(this);
        mMyHistoryDynamicNoticeAdatper.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mMyHistoryDynamicNoticeAdatper);
    }

    @Override
    protected void onLoadData2Remote() {
        // The loading view stays up until getFeedNoticeListSuc calls showNormalView.
        showLoadingView();
        mPage = 1;
        getFeedNoticeListData();
    }

    private void getFeedNoticeListData() {
        // Page and page size go to the presenter as strings, for example page 3 becomes "3" with
        // size "10".
        mPresenter.getFeedNoticeList(PrefUtilsData.getUserId(), isRead, mPage + "", "10");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name
                || view.getId() == R.id.tv_user_company_name_and_position) {
            // Position indexes mRowsBeanList, which matches the adapter because every non-empty
            // result is passed through setNewData.
            AppUtils.jumpToHmoePage(mRowsBeanList.get(position).getUserId(), "", "");
        }
    }

    @Override
    public void getFeedNoticeListSuc(MyHistoryDynamicNoticeEntity result) {
        showNormalView();
        // rowsLength decides both whether to update the list and, at the end, what
        // smartRefreshState receives.
        int rowsLength = result.getRows().size();
        if (rowsLength != 0) {
            // Example: a refresh returning 10 rows replaces the list with those 10, and a
            // following page 2 of 4 rows appends them, giving 14.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = result.getRows();
            } else {
                for (int i = 0; i < rowsLength; i++) {
                    mRowsBeanList.add(result.getRows().get(i));
                }
            }
            mMyHistoryDynamicNoticeAdatper.setNewData(mRowsBeanList);
        } else {
            // An empty later page changes nothing. Only an empty page 1 switches to the no-data
            // view, and that view's button text offers reloading.
            if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(ResUtils.getString(R.string.dynamic_not_data_notices));
                mBaseDefaultView.setNullDataButton(ResUtils.getString(R.string.basic_public_again_loading));
            }
        }
        // Runs for empty and non-empty pages alike, so the refresh layout always receives this
        // page's row count.
        AppUtils.smartRefreshState(mRefreshLayout, rowsLength);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the details for the clicked row's feed id, passing -1 and "dynamicList" as fixed
        // arguments.
        DynamicDetailsUI.jumpTo(MyHistoryDynamicNoticeUI.this,
                mRowsBeanList.get(position).getUserFeedId(), -1, "dynamicList");
    }
}
