/*
 * Lists the circles the current user has joined, ten per page, with pull-to-refresh and load-more.
 * Both pull actions go through refreshListData to the presenter, whose success or error callback
 * replaces or extends mCircleList and settles the refresh layout. Tapping a circle opens
 * CircleDetailsUI with the row position and the tag "circleMyList". The fragment listens on
 * EventBus for follow events carrying that same tag, and uses the position in them to update that
 * row's follow count in place.
 */
package com.bj.zchj.app.dynamic.circle.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.adapter.CircleCategoryListAdapter;
import com.bj.zchj.app.dynamic.circle.contract.MyCircleListContract;
import com.bj.zchj.app.dynamic.circle.presenter.MyCircleListPresenter;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.entities.circle.CircleListEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的圈子
 */

public class MyCircleFragment extends BaseFragment<MyCircleListPresenter> implements MyCircleListContract.View,
        OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mCircleRecyclerView;
    private BaseDefaultView mBaseDefaultView;
    private CircleCategoryListAdapter mCircleListAdapter;
    /**
     * 1-based page number. Refresh resets it to 1, load-more increments it, and a failed later
     * page decrements it.
     */
    private int mPage = 1;
    /**
     * The adapter's data list. A first-page success replaces it with the response's rows and hands
     * that list back to the adapter, so click and event positions index what is displayed.
     */
    private ArrayList<CircleInfoEntity> mCircleList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_my_circle;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Sets up the views and listeners only. The first request is made in onLoadData2Remote.
        setMyCircleList();
    }

    private void setMyCircleList() {
        mBaseDefaultView = setShowView();
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mCircleRecyclerView = (RecyclerView) $(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mCircleRecyclerView.setLayoutManager(linearLayoutManager);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            refreshListData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            refreshListData();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);
        // The adapter is built on the same list object that the fragment later indexes by
        // position.
        mCircleListAdapter = new CircleCategoryListAdapter(R.layout.dynamic_item_cir_category_list, mCircleList);
        mCircleListAdapter.setOnItemClickListener(this);
        mCircleRecyclerView.setAdapter(mCircleListAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        refreshListData();
    }


    private void refreshListData() {
        mPresenter.getMyCircleList(mPage + "", "10");
    }

    @Override
    public void getMyCircleListSuc(CircleListEntity entity) {
        showNormalView();
        // A null response leaves the current rows and the refresh layout state unchanged.
        if (entity == null)
            return;
        int size = entity.getRows().size();
        if (size != 0) {
            if (mPage == 1) {
                mCircleList.clear();
                mCircleList = entity.getRows();
            } else {
                for (int i = 0; i < size; i++) {
                    mCircleList.add(entity.getRows().get(i));
                }
            }
            mCircleListAdapter.setNewData(mCircleList);
        }else if (mPage == 1) {
            showDataNullView();
            mBaseDefaultView.setNullDataText("暂无加入的圈子");
            mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
        }
        // The row count of this response is passed on, for example 0 for an empty last page.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }

    @Override
    public void getMyCircleListError(int code, String msg) {
        if (mPage > 1)
            mPage--;
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // The error view appears only when nothing has loaded yet, so a failed load-more keeps the
        // existing rows on screen.
        if (mCircleList.isEmpty())
            showDataErrView();
        else
            showNormalView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The "circleMyList" tag and the position passed here are what onFollowEvent matches on
        // later.
        CircleDetailsUI.jumpTo(mActivity, mCircleList.get(position).getCircleId(), position, PrefUtilsData.getUserId(), "circleMyList");
    }

    @Override
    protected boolean useEventBus() {
        // Enables the EventBus subscription below, which is handled on the main thread.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(Event.FollowEvent followEvent) {
        // Events for other lists are ignored. A position of -1 means there is no row to update, so
        // only the tagged events with a real row position change the count.
        if (followEvent.getWhichList().equals("circleMyList")) {
            int mPosition = followEvent.mPosition;
            if (followEvent.mPosition != -1) {
                CircleInfoEntity circleInfoEntity = mCircleList.get(mPosition);
                circleInfoEntity.setFollowCount(followEvent.getFollow());
                mCircleListAdapter.setData(mPosition, circleInfoEntity);
            }
        }
    }
}
