/*
 * Fragment that lists the readers of a target user's column, page by page, using a
 * SmartRefreshLayout. Pull-to-refresh sets mPage to 1 and pull-up increments it. Both then call
 * onLoadData2Remote, which asks MyReadersPresenter for that page. The presenter answers through
 * getReadersListSuc, which replaces or extends mRowsBeanList. The adapter and the tap handler
 * share that list, and a tapped reader opens that user's home page.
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
import com.bj.zchj.app.dynamic.my.contract.MyReadersContract;
import com.bj.zchj.app.dynamic.my.presenter.MyReadersPresenter;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的读者列表
 */
public class MyReadersListUI extends BaseFragment<MyReadersPresenter> implements MyReadersContract.View, OnItemClickListener {

    /**
     * 参数
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page to request next. It starts at 1 and returns to 1 on each refresh.
     */
    private int mPage = 1;
    private RecyclerView mRecyclerView;
    private MySubscribeSpecialColumnArticleAdapter mAdapter;
    /**
     * Rows shown by the adapter. On a first page this field is repointed to the response's own
     * list, so it is reassigned, not only mutated.
     */
    private List<MySpecialColumnEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private BaseDefaultView mBaseDefaultView;
    private String mTargetId;

    public MyReadersListUI() {
    }

    /**
     * The id is stored in the arguments Bundle as well as the field. Android recreates fragments
     * through the no-argument constructor, and only the arguments survive that.
     */
    public MyReadersListUI(String targetId) {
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
        // After such a recreation the field is null, so the id is read back from the arguments.
        if (mTargetId == null) {
            mTargetId = getArguments().getString("targetId");
        }
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            onLoadData2Remote();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            onLoadData2Remote();
        });
        // Both listeners are registered before this call, so the refresh that autoRefresh starts
        // reaches them and loads page 1.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        mAdapter = new MySubscribeSpecialColumnArticleAdapter(R.layout.dynamic_item_my_subspe, mRowsBeanList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // The page number is sent as text, and the page size is fixed at 10.
        mPresenter.getReadersList(mTargetId, "" + mPage, "10");
    }

    /**
     * TODO  ========================== 接口回调 =========================
     */

    @Override
    public void getReadersListSuc(MySpecialColumnEntity mySpecialColumnEntity) {
        if (mySpecialColumnEntity == null) {
            return;
        }
        showNormalView();
        // getRows is used without a null check, so the entity must carry a list, which may be
        // empty.
        int newSize = mySpecialColumnEntity.getRows().size();
        if (newSize != 0) {
            // Page 1 replaces everything. For example, a refresh that returns 3 rows after 25 were
            // shown leaves exactly those 3.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = mySpecialColumnEntity.getRows();
            } else {
                // Later pages are appended in order. With 10 rows shown, a page-2 reply of 4 rows
                // gives 14.
                for (int i = 0; i < newSize; i++) {
                    mRowsBeanList.add(mySpecialColumnEntity.getRows().get(i));
                }
            }
            // The adapter gets the same list object, so its positions match the indexes of
            // mRowsBeanList, which onItemClick uses.
            mAdapter.setNewData(mRowsBeanList);
        } else if (mPage == 1) {
            showDataNullView();
            mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_readers_special_column));
        }
        // This runs for every non-null response, empty or not, and passes only this page's row
        // count.
        AppUtils.smartRefreshState(mRefreshLayout, newSize);
    }

    /**
     * 点击读者跳转到其个人主页
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mRowsBeanList directly, which holds because the adapter was given this
        // same list.
        AppUtils.jumpToHmoePage(mRowsBeanList.get(position).getUserId(), "", "");
    }
}
