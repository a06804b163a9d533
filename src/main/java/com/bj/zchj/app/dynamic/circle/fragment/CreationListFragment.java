/*
 * Shows one circle's creation rows as a paged list, with pull-to-refresh, load-more and a header
 * link that opens CreativeTalentUI. Refresh resets mPage to 1 and load-more increments it. Both go
 * through getData, which asks the presenter for ten rows. The presenter reports back through
 * getCreationListSuc or getCreationListError, and those either replace or extend mRowsBeanList.
 * Tapping a row's user area opens that user's home page, and its add-friend button sends a request
 * whose success flips the row's isFriend state.
 */
package com.bj.zchj.app.dynamic.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.adapter.CreationListAdapter;
import com.bj.zchj.app.dynamic.circle.contract.CreationListContract;
import com.bj.zchj.app.dynamic.circle.presenter.CreationListPresenter;
import com.bj.zchj.app.dynamic.circle.ui.CreativeTalentUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CreationlistEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 创意头条-列表
 */

public class CreationListFragment extends BaseFragment<CreationListPresenter> implements CreationListContract.View, OnItemChildClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * 1-based page number sent to the presenter. Refresh resets it to 1, load-more increments it,
     * and a failed later page decrements it again.
     */
    private int mPage = 1;
    /**
     * The list the adapter displays. A first-page success swaps in the response's own list and
     * passes it to the adapter again, so onItemChildClick and getAddFriendSuc index the same list
     * the adapter shows.
     */
    private List<CreationlistEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private CreationListAdapter mCreationListAdapter;
    private BaseDefaultView mBaseDefaultView;
    private String mCircleId = "";
    /**
     * Chooses the request in getData: 0 asks for the monthly list, and any other value asks for
     * the general list.
     */
    private int mPosition = 0;

    /**
     * Stores the circle id and tab position as arguments, which onInitView reads back. The
     * fragment needs these arguments to be set before it is shown.
     */
    public static CreationListFragment getInstance(String circleId, int position) {
        CreationListFragment creationListFragment = new CreationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CircleId", circleId);
        bundle.putInt("Position", position);
        creationListFragment.setArguments(bundle);
        return creationListFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_creation_list_fr;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        Bundle bundle = getArguments();
        mCircleId = bundle.getString("CircleId");
        mPosition = bundle.getInt("Position");
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getData();
        });
        // autoRefresh fires the refresh listener above, so the first page is requested with mPage
        // reset to 1.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mContext, 0
                , R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        mCreationListAdapter = new CreationListAdapter(mRowsBeanList);
        // Only these child ids produce onItemChildClick callbacks. A new clickable view in the row
        // layout must be added here too.
        mCreationListAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.tv_user_company_name_and_position, R.id.tv_add_friends);
        mCreationListAdapter.setOnItemChildClickListener(this);
        // Must come after the adapter is built on the line before, because initHeadView adds its
        // header to mCreationListAdapter.
        initHeadView();
        mRecyclerView.setAdapter(mCreationListAdapter);
    }

    private void initHeadView() {
        View headView = View.inflate(mContext, R.layout.dynamic_ui_creation_list_fr_head, null);
        headView.findViewById(R.id.tv_talent).setOnClickListener(this);
        mCreationListAdapter.addHeaderView(headView);

    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        getData();
    }


    private void getData() {
        if (mPosition == 0) {
            // The page number and page size are sent as strings, for example mPage 2 becomes "2"
            // with a size of "10".
            mPresenter.getMonthCreationList(mCircleId, mPage + "", "10");
        } else {
            mPresenter.getCreationList(mCircleId, mPage + "", "10");
        }

    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        // Reached through the listener that initHeadView sets on the header's talent link.
        if (id == R.id.tv_talent) {
            startActivity(new Intent(mContext, CreativeTalentUI.class));
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mRowsBeanList directly, so that list must stay the one the adapter
        // holds.
        CreationlistEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {//头像、名称、公司职位 跳转主页
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), "1", "");
        } else if (view.getId() == R.id.tv_add_friends) {//加好友
            String isFriend = rowsBean.getIsFriend();
            // "0" and "-1" both trigger a friend request. The row position goes with it so
            // getAddFriendSuc can update the same row.
            if (isFriend.equals("0") || isFriend.equals("-1")) {//添加好友
                mPresenter.getAddFriend(rowsBean.getUserId(), position);
            } else if (isFriend.equals("2")) {
                // For state "2", only a toast is shown, and only when the stored token equals this
                // exact value. Otherwise the tap does nothing.
                if (!StringUtils.isEmpty(PrefUtilsData.getRongToken()) && PrefUtilsData.getRongToken().equals("31004")) {
                    ToastUtils.popUpToast("消息维护中，请体谅！");
                }
            }
        }
    }

    @Override
    public void getCreationListSuc(CreationlistEntity entity) {
        showNormalView();
        int size = entity.getRows().size();
        if (size != 0) {
            // Page 1 replaces the rows, and later pages append in response order. An empty later
            // page leaves the list as it is.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = entity.getRows();
            } else {
                for (int i = 0; i < size; i++) {
                    mRowsBeanList.add(entity.getRows().get(i));
                }
            }
            mCreationListAdapter.setNewData(mRowsBeanList);
        } else if (mPage == 1) {
            showDataNullView();
        }
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    @Override
    public void getCreationListError(int code, String msg) {
        showNormalView();
        // Rolls back the load-more increment so the same page is requested again. For example, if
        // page 3 fails, mPage returns to 2 and the next load-more asks for 3.
        if (mPage > 1) {
            mPage--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void getAddFriendSuc(BaseResponseNoData data, int pos) {
        if (mRowsBeanList == null)
            return;
        // "3" replaces the friend state after a successful request, and setData redraws only that
        // row.
        mRowsBeanList.get(pos).setIsFriend("3");
        mCreationListAdapter.setData(pos, mRowsBeanList.get(pos));
        ToastUtils.popUpToast("申请已提交，请等待对方同意");
    }

}
