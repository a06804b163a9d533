/*
 * Shows a paged list of the users who shared one feed item and lets the viewer open their home
 * pages or send them friend requests. getInstance puts the feed id, module type and user id into
 * the fragment's arguments, and onInitView reads them back and builds the refresh layout, list and
 * adapter. onLoadData2Remote asks the presenter for page 1, each load-more asks for the next page,
 * and getForwartListSuc either replaces the rows or appends to them. refreshShareListData can put
 * one new row at the top from outside, and getAddFriendSuc updates a row once a friend request
 * succeeds.
 */
package com.bj.zchj.app.dynamic.details.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.DynamicShareAdapter;
import com.bj.zchj.app.dynamic.details.contract.DynamicShareListContract;
import com.bj.zchj.app.dynamic.details.presenter.DynamicShareListPresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 分享列表
 */
public class ShareListUI extends BaseFragment<DynamicShareListPresenter> implements DynamicShareListContract.View, OnItemChildClickListener {

    private RecyclerView mRecyclerView;
    private DynamicShareAdapter mDynamicShareAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Copied from the arguments in onInitView and sent with every list request.
     */
    private String mUserFeedId, mModuleType, mUserId;
    /**
     * One-based page number: onLoadData2Remote resets it to 1 and each load-more adds 1 before the
     * request.
     */
    private int mPage = 1;
    /**
     * Rows behind the list; the click handlers look rows up in it by adapter position.
     */
    private List<DynamicShareEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    //刷新分享列表
    public synchronized void refreshShareListData(DynamicShareEntity.RowsBean rowsBean) {
        // A null row is ignored. Otherwise the loop checks every row for the same user id, without
        // stopping at the first match, and the row goes in at position 0 only when no match was
        // found.
        if (null != rowsBean) {
            showNormalView();
            boolean isExist = false;
            //遍历判断数据是否存在
            for (int i = 0; i < mRowsBeanList.size(); i++) {
                // The new row's user id is dereferenced, so it must not be null.
                if (rowsBean.getUserId().equals(mRowsBeanList.get(i).getUserId())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                mDynamicShareAdapter.addData(0, rowsBean);
            }
        }
    }

    /**
     * Holds a fragment only while getInstance runs; it is cleared again before the method returns.
     */
    private static ShareListUI mInstance;

    public static ShareListUI getInstance(String userFeedId, String moduleType, String userId) {
        // Both branches end with a newly created fragment in mInstance, because the else branch
        // clears it first, so every call returns a new object.
        if (mInstance == null) {
            synchronized (ShareListUI.class) {
                if (mInstance == null) {
                    mInstance = new ShareListUI();
                }
            }
        } else {
            mInstance = null;
            synchronized (ShareListUI.class) {
                if (mInstance == null) {
                    mInstance = new ShareListUI();
                }
            }
        }
        // The keys must match the ones read in onInitView, or those fields stay null.
        Bundle bundle = new Bundle();
        bundle.putString("userFeedId", userFeedId);
        bundle.putString("moduleType", moduleType);
        bundle.putString("userId", userId);
        mInstance.setArguments(bundle);
        ShareListUI instance = mInstance;
        // Clearing the static field keeps it from holding on to the returned fragment.
        mInstance = null;
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        // The layout must contain smart_refresh_layout and recycler_view, which onInitView looks
        // up.
        return R.layout.dynamic_ui_comment_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // getArguments is only set when the fragment comes from getInstance; without arguments
        // these calls throw.
        mUserFeedId = getArguments().getString("userFeedId");
        mModuleType = getArguments().getString("moduleType");
        mUserId = getArguments().getString("userId");

        setShowView();
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);
        // The page is raised before the request, so the success handler sees a page above 1 and
        // appends rather than replaces.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //上拉加载数据
            mPage = mPage + 1;
            getForwartList();
        });
        mRefreshLayout.setEnableRefresh(false); //是否启用下拉
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableOverScrollDrag(true); //启用越界拖动
        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器方向为垂直方向
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        //创建适配器并加载默认展示数据
        mDynamicShareAdapter = new DynamicShareAdapter(mContext, R.layout.dynamic_item_fabulous_list, mRowsBeanList);
        //添加点击子项下控件事件、设置事件
        mDynamicShareAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name,
                R.id.tv_user_company_name_and_position, R.id.tv_add_friends, R.id.tv_add_friends);
        // Clicks on the registered child views come back to onItemChildClick below.
        mDynamicShareAdapter.setOnItemChildClickListener(this);
        // 给RecyclerView设置适配器
        mRecyclerView.setAdapter(mDynamicShareAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // With the page back at 1, getForwartListSuc replaces the rows instead of appending to
        // them.
        mPage = 1;
        getForwartList();
    }

    private void getForwartList() {
        if (mPresenter != null) {
            // The page and a page size of 10 are sent as strings. The 10 must match the size check
            // in getForwartListSuc.
            mPresenter.getForwartList(mUserFeedId, mModuleType, mPage + "", "10");
        }
    }

    @Override
    public void getForwartListSuc(DynamicShareEntity entity) {
        showNormalView();
        // getRows must not be null; an empty list is treated as "no rows".
        int size = entity.getRows().size();
        if (size != 0) {
            // On page 1 the server's list takes the place of the old one. On later pages rows are
            // appended: a second page of 10 rows after a first page of 10 gives 20 rows.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = entity.getRows();
            } else {
                for (int i = 0; i < size; i++) {
                    mRowsBeanList.add(entity.getRows().get(i));
                }
            }
            // The current list is handed to the adapter and a full redraw follows.
            mDynamicShareAdapter.setNewData(mRowsBeanList);
            mDynamicShareAdapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the empty view, while an empty later page keeps the rows
            // already shown.
            if (mPage == 1) {
                showDataNullView();
            }
        }
        // Passes the row count, so the refresh layout can end load-more; a short page below marks
        // that there is no more data.
        AppUtils.smartRefreshState(mRefreshLayout, size);
        // A page shorter than the page size of 10 is the last one.
        if (size < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getAddFriendSuc(BaseResponseNoData entity, int position) {
        // position is the one passed to the add-friend request in onItemChildClick.
        if (null == mRowsBeanList) return;
        // The row is set to "3" and pushed to the adapter so the item redraws, and the toast tells
        // the user the request was submitted.
        mRowsBeanList.get(position).setIsFriend("3");
        mDynamicShareAdapter.setData(position, mRowsBeanList.get(position));
        ToastUtils.popUpToast("申请已提交，请等待对方同意");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Relies on mRowsBeanList holding the same rows, in the same order, as the adapter.
        DynamicShareEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name ||
                view.getId() == R.id.tv_user_company_name_and_position) {
            // Avatar, name and company/position all open the user's home page, with "1" and the
            // row's forward id.
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), "1", rowsBean.getForwartId());
        } else if (view.getId() == R.id.tv_add_friends) {
            String isFriend = rowsBean.getIsFriend();
            // isFriend must not be null. A friend request is only sent for "0" or "-1". A "2" with
            // the stored token equal to "31004" only shows a maintenance toast, and any other
            // state does nothing.
            if (isFriend.equals("0") || isFriend.equals("-1")) {
                mPresenter.getAddFriend(rowsBean.getUserId(), position);
            } else if (isFriend.equals("2") && !StringUtils.isEmpty(PrefUtilsData.getRongToken()) && PrefUtilsData.getRongToken().equals("31004")) {
                ToastUtils.popUpToast("消息维护中，请体谅！");
            }
        }
    }
}
