/*
 * Shows people who match a search text as a paged list and lets the user send a friend request
 * from a row. Paging follows the sibling search fragments: refreshContent or retry starts from
 * page 1, and load-more asks SearchConnectonsPresenter for the next page. getSearchConnectionsSuc
 * then replaces or extends mUserListBean. A friend request carries the row position through the
 * presenter, and getAddFriendSuc uses it to mark that row as pending.
 */
package com.bj.zchj.app.dynamic.search.fragment;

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
import com.bj.zchj.app.dynamic.search.adapter.SearchConnectionsAdapter;
import com.bj.zchj.app.dynamic.search.contract.SearchConnectionsContract;
import com.bj.zchj.app.dynamic.search.presenter.SearchConnectonsPresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchConnectionsUI extends BaseFragment<SearchConnectonsPresenter> implements SearchConnectionsContract.View, OnItemChildClickListener {

    private int mPageNum = 1;
    private String mContent;

    public SearchConnectionsUI() {
    }

    /**
     * Keeps the query in the arguments Bundle as well, which a fragment rebuilt through the empty
     * constructor reads back in onInitView.
     */
    public SearchConnectionsUI(String content) {
        mPageNum = 1;
        mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }

    /**
     * Restarts at page 1 for a new query and shows the loading view.
     */
    public void refreshContent(String s) {
        mPageNum = 1;
        mContent = s;
        onLoadData2Remote();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_search_friends;
    }

    private BaseDefaultView mBaseDefaultView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private SearchConnectionsAdapter mSearchConnectionsAdapter;

    /**
     * After page 1 this refers to the reply's user list, and later pages are added to it; click
     * handlers index it by adapter position.
     */
    private List<SearchAllEntity.UserListBean> mUserListBean = new ArrayList<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        if (mContent == null) {
            mContent = getArguments().getString("content");
        }
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);

        // Load-more is the only gesture here, since pull-to-refresh is disabled just below.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            getSearchFriends();
        });

        //关闭刷新
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableNestedScroll(true);//启用嵌套滚动
        //越界拖动回弹
        mRefreshLayout.setEnableOverScrollDrag(true);

        //人脉列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSearchConnectionsAdapter = new SearchConnectionsAdapter(R.layout.dynamic_item_search_connections, mUserListBean);
        // tv_add_friends is registered alongside the profile views, so the friend button also
        // reaches onItemChildClick.
        mSearchConnectionsAdapter.addChildClickViewIds(R.id.civ_user_head_portrait,
                R.id.tv_user_company_name_and_position,
                R.id.tv_user_name,
                R.id.tv_add_friends);
        mSearchConnectionsAdapter.setOnItemChildClickListener(this);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mActivity);
        mLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager2);

        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        mRecyclerView.setAdapter(mSearchConnectionsAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        getSearchFriends();
    }

    private void getSearchFriends() {
        // Sends the fixed type value "2", with the page number as text.
        mPresenter.getSearchConnections(PrefUtilsData.getUserId(), mContent, "2", "" + mPageNum, "10");
    }

    @Override
    public void onTryAgainData() {
        super.onTryAgainData();
        // Retry drops back to page 1 and reloads with the current query.
        mPageNum = 1;
        getSearchFriends();
    }

    @Override
    public void getSearchConnectionsSuc(SearchAllEntity entity) {
        showNormalView();
        int num = entity.getUserList().size();
        if (num != 0) {
            // Page 1 replaces the rows; for example, a second page of 10 after 10 rows gives 20.
            if (mPageNum == 1) {
                mUserListBean.clear();
                mUserListBean = entity.getUserList();
            } else {
                for (int i = 0; i < num; i++) {
                    mUserListBean.add(entity.getUserList().get(i));
                }
            }
            mSearchConnectionsAdapter.replaceData(mUserListBean);
        } else {
            // An empty first page shows the empty view, with its text taken from resources; an
            // empty later page changes nothing on screen.
            if (mPageNum == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(mContext.getResources().getString(R.string.dynamic_not_data_connections));
                mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
            }
        }
        // The count, 0 included, is passed on for the refresh layout on every success.
        AppUtils.smartRefreshState(mRefreshLayout, num);
    }

    /**
     * Runs after a friend request succeeds. position is the one given to getAddFriend, so it must
     * still index the same user. That user's state becomes "1" (pending) and the row is redrawn.
     */
    @Override
    public void getAddFriendSuc(BaseResponseNoData entity, int position) {
        //申请成功直接变成 申请中
        mUserListBean.get(position).setIsFriend("1");
        mSearchConnectionsAdapter.setData(position, mUserListBean.get(position));
        ToastUtils.popUpToast("申请已提交，请等待对方同意");
    }


    //item子布局事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.civ_user_head_portrait
                || view.getId() == R.id.tv_user_name
                || view.getId() == R.id.tv_user_company_name_and_position) {
            AppUtils.jumpToHmoePage(mUserListBean.get(position).getUserId(), "", "");
        } else if (view.getId() == R.id.tv_add_friends) {
            /*
             isFriend 1：申请中  2：已经是好友  0、-1：加好友
            */
            String isFriend = mUserListBean.get(position).getIsFriend();

            // Only the states "0" and "-1" send a request; "1" (pending) does nothing.
            if (isFriend.equals("0") || isFriend.equals("-1")) {
                mPresenter.getAddFriend(mUserListBean.get(position).getUserId(), position);
            } else if (isFriend.equals("2")) {
                // For an existing friend ("2") the only reaction is a toast, shown when the stored
                // token is non-empty and equals a fixed code; otherwise the tap does nothing.
                if (!StringUtils.isEmpty(PrefUtilsData.getRongToken()) && PrefUtilsData.getRongToken().equals
                        ("31004")) {
                    ToastUtils.popUpToast("消息维护中，请体谅！");
                }
            }
        }
    }
}
