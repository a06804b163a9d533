/*
 * Fragment that lists the columns a user subscribes to, 10 per page, through
 * MySubscribeSpecialColumnArticlePresenter.getSubscribeAllList. Refresh and load-more change mPage
 * and call onLoadData2Remote. The reply arrives in getSubscribeAllListSuc, which replaces or
 * extends mRowsBeanList and hands it to the adapter. Each row shows the column author's avatar and
 * job line, and a tap opens that row's user home page through AppUtils.jumpToHmoePage.
 */
package com.bj.zchj.app.dynamic.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.my.adapter.MySubscribeSpecialColumnArticleAdapter;
import com.bj.zchj.app.dynamic.my.contract.MySubscribeSpecialSpecialColumnArticaleContract;
import com.bj.zchj.app.dynamic.my.presenter.MySubscribeSpecialColumnArticlePresenter;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部我的订阅列表
 */
public class MySubscribeSpecialColumnArticleListUI extends BaseFragment<MySubscribeSpecialColumnArticlePresenter> implements MySubscribeSpecialSpecialColumnArticaleContract.View, OnItemClickListener {

    /**
     * 参数
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page to request next. Refresh resets it to 1 and load-more adds one.
     */
    private int mPage = 1;
    private RecyclerView mRecyclerView;
    private MySubscribeSpecialColumnArticleAdapter mAdapter;
    /**
     * Backing list for the adapter, read by index when a row is tapped. A first-page reply swaps
     * in the response's own list.
     */
    private List<MySpecialColumnEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private BaseDefaultView mBaseDefaultView;
    /**
     * Id of the user whose subscriptions are listed. It is the first argument of
     * getSubscribeAllList.
     */
    private String mTargetId;

    public MySubscribeSpecialColumnArticleListUI() {
    }

    /**
     * The id is written into the arguments as well, so it is still available when Android rebuilds
     * the fragment with the empty constructor.
     */
    public MySubscribeSpecialColumnArticleListUI(String targetId) {
        mTargetId = targetId;
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_special_column_article_list;
    }

    /**
     * TODO  ========================== Override Method =========================
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        // Only a fragment built through the one-argument constructor has the field set, so
        // otherwise the id is taken from the arguments.
        if (mTargetId == null) {
            mTargetId = getArguments().getString("targetId");
        }
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);
        // A refresh always reloads from the first page. For example, after pages 1 to 3 the next
        // request is page 1 again.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            onLoadData2Remote();
        });
        // Load-more asks for the page after the last one requested.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            onLoadData2Remote();
        });
        // This runs after both listeners are set, so the refresh it starts triggers the first
        // load.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        // Uses the person-row adapter with the dynamic_item_my_subspe layout, the same pairing the
        // readers list uses.
        mAdapter = new MySubscribeSpecialColumnArticleAdapter(R.layout.dynamic_item_my_subspe, mRowsBeanList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Requests page mPage with a fixed page size of 10.
     */
    @Override
    protected void onLoadData2Remote() {
        //全部我的订阅列表
        mPresenter.getSubscribeAllList(mTargetId, "" + mPage, "10");
    }

    /**
     * TODO  ========================== 接口回调 =========================
     */


    @Override
    public void getSubscribeAllListSuc(MySpecialColumnEntity mySpecialColumnEntity) {
        // A null reply returns at once and leaves the list and views as they were.
        if (mySpecialColumnEntity == null) {
            return;
        }
        showNormalView();
        // newSize counts only this reply's rows and decides both the branch below and the refresh
        // state.
        int newSize = mySpecialColumnEntity.getRows().size();
        if (newSize != 0) {
            // The first page replaces the list. Any earlier rows are dropped and the reply's list
            // becomes the backing list.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = mySpecialColumnEntity.getRows();
            } else {
                // A later page is appended. With 10 rows shown, a page-2 reply of 10 gives 20
                // rows.
                for (int i = 0; i < newSize; i++) {
                    mRowsBeanList.add(mySpecialColumnEntity.getRows().get(i));
                }
            }
            // The adapter always gets the current mRowsBeanList object, so a tapped position
            // matches the same index in the list.
            mAdapter.setNewData(mRowsBeanList);
        } else if (mPage == 1) {
            showDataNullView();
            mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_subscribe_special_column));
        }
        // This runs for every non-null reply, including empty pages.
        AppUtils.smartRefreshState(mRefreshLayout, newSize);
    }

    /**
     * 我订阅的专栏
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到用户个人主页
        AppUtils.jumpToHmoePage(mRowsBeanList.get(position).getUserId(), "", "");
    }
}
