/*
 * Shows one connections-explore list, picked by the type given to the constructor, and lets the
 * user open a profile or send a friend request from each row. The constructor stores type and name
 * in the arguments, and onInitView reads them back. Page 1 is requested on every resume and on
 * pull-to-refresh, and load-more asks for the next page. The presenter's callbacks merge each page
 * into mRowsBeanList, which is the list the adapter shows, and mark a row as applied once its
 * friend request is accepted.
 */
package com.bj.zchj.app.message.connections.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.message.ConnectionsExploreListEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.connections.adapter.ConnectionsExploreAdapter;
import com.bj.zchj.app.message.connections.contract.ConnectionsExploreListContract;
import com.bj.zchj.app.message.connections.presenter.ConnectionsExploreListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脉探索列表
 */
public class ConnectionsExploreListUI extends BaseFragment<ConnectionsExploreListPresenter> implements ConnectionsExploreListContract.View, OnItemChildClickListener {
    /**
     * mType picks which list the server returns. mPage is the last page requested, starting at 1.
     */
    private int mType, mPage;
    private String mName;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseDefaultView mBaseDefaultView;

    private ConnectionsExploreAdapter mConnectionsExploreAdapter;
    private List<ConnectionsExploreListEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    /**
     * Android recreates fragments through a public no-argument constructor and restores the
     * arguments bundle, so type and name survive recreation.
     */
    public ConnectionsExploreListUI() {
    }

    public ConnectionsExploreListUI(int type, String name) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("name", name);
        setArguments(args);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.message_fm_connections_explore_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Reads the values the two-argument constructor stored.
        mType = getArguments().getInt("type");
        mName = getArguments().getString("name");
        mBaseDefaultView = setShowView();
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            mPresenter.getConnectionExploreList("" + mType, "" + mPage, "10");
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is increased before the request goes out; a failed request rolls it back.
            mPage++;
            mPresenter.getConnectionExploreList("" + mType, "" + mPage, "10");
        });
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        mConnectionsExploreAdapter = new ConnectionsExploreAdapter(R.layout.message_item_connections_explore, mRowsBeanList);
        // Only these child views reach onItemChildClick.
        mConnectionsExploreAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.tv_user_company_name_and_position, R.id.tv_add_friends);
        mConnectionsExploreAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mActivity, 0, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        mRecyclerView.setAdapter(mConnectionsExploreAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // Only the loading view is shown here; the request itself is sent from onResume.
        showLoadingView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this page reloads from page 1, which replaces the list shown.
        mPage = 1;
        mPresenter.getConnectionExploreList("" + mType, "" + mPage, "10");
    }

    @Override
    public void getConnectionExploreListSuc(ConnectionsExploreListEntity entity) {
        showNormalView();
        int rows = entity.getRows().size();
        if (rows != 0) {
            // On page 1 the old rows are cleared and the reference is then pointed at the
            // response's own list, which is handed to the adapter below. Later pages are appended:
            // 10 rows on page 2 after 10 on page 1 make 20.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = entity.getRows();
            } else {
                for (int i = 0; i < rows; i++) {
                    mRowsBeanList.add(entity.getRows().get(i));
                }
            }
            mConnectionsExploreAdapter.setNewData(mRowsBeanList);
        } else {
            // An empty first page shows the empty view, with mName as its text and a retry label.
            // An empty later page leaves the list as it is.
            if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(mName);
                mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
            }
        }
        AppUtils.smartRefreshState(mRefreshLayout, rows);
    }

    @Override
    public void getConnectionExploreListErr(int code, String msg) {
        showNormalView();
        // Undoes the increment from load-more, for example 3 back to 2. Page 1 stays 1.
        if (mPage > 1) {
            mPage--;
        }
        // Both finish calls are made, so whichever indicator is running stops with a failure
        // state.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void getAddFriendSuc(BaseResponseNoData entity, int position) {
        if (mRowsBeanList == null) return;
        ConnectionsExploreListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        // Code "3" makes the adapter show the disabled "已申请" button for this row.
        rowsBean.setIsFriend("3");
        mConnectionsExploreAdapter.setData(position, mRowsBeanList.get(position));
        ToastUtils.popUpToast("申请已提交，请等待对方同意");
    }

    @Override
    public void getAddFriendErr(int code, String msg, int position) {
        // Error code 40001 is handled the same way as success.
        if (code == 40001) {
            ConnectionsExploreListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
            rowsBean.setIsFriend("3");
            mConnectionsExploreAdapter.setData(position, mRowsBeanList.get(position));
            ToastUtils.popUpToast("申请已提交，请等待对方同意");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The avatar, name and company line all open the user's home page.
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {//跳转用户主页
            AppUtils.jumpToHmoePage(mRowsBeanList.get(position).getUserId(), "", "");
        } else if (view.getId() == R.id.tv_add_friends) {// 加好友
            // The position is passed through so the callbacks can update this row.
            mPresenter.getAddFriend(mRowsBeanList.get(position).getUserId(), position);
        }
    }
}
