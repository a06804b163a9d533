/*
 * Fragment that lists a user's column articles in pages of 10, loaded through
 * MySpecialColumnArticlePresenter.getColumnDataList for the id in mTargetId. Pull-to-refresh
 * resets mPage to 1 and pull-up increments it, and each then calls onLoadData2Remote. The
 * presenter replies through getColumnDataListSuc, which rebuilds or extends mRowsBeanList and
 * hands it to the adapter. A tapped row opens SpecialColumnDetailsUI with that article's user
 * column id, read from the same list.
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
import com.bj.zchj.app.dynamic.details.ui.SpecialColumnDetailsUI;
import com.bj.zchj.app.dynamic.my.adapter.MySpecialColumnArticleAdatper;
import com.bj.zchj.app.dynamic.my.contract.MySpecialColumnArticaleContract;
import com.bj.zchj.app.dynamic.my.presenter.MySpecialColumnArticlePresenter;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnArticleEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的专栏文章列表
 */
public class MySpecialColumnArticleListUI extends BaseFragment<MySpecialColumnArticlePresenter> implements MySpecialColumnArticaleContract.View, OnItemClickListener {

    /**
     * 参数
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page to request next. Load-more raises it and refresh sets it back to 1.
     */
    private int mPage = 1;
    private RecyclerView mRecyclerView;
    private MySpecialColumnArticleAdatper mMySpecialColumnArticleAdapter;
    /**
     * Shared by the adapter and the tap handler. It is replaced by the response's list whenever
     * page 1 arrives.
     */
    private List<MySpecialColumnArticleEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private BaseDefaultView mBaseDefaultView;
    /**
     * Id of the user whose articles are listed. It is sent as the first argument of
     * getColumnDataList.
     */
    private String mTargetId;

    public MySpecialColumnArticleListUI() {
    }

    /**
     * The id also goes into the arguments Bundle, because a fragment the system recreates comes
     * back through the empty constructor with only its arguments.
     */
    public MySpecialColumnArticleListUI(String targetId) {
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
        // The field is set only when the one-argument constructor ran, so a recreated fragment
        // recovers the id from the arguments here.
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
        // Both listeners are already in place, so the refresh this triggers loads the first page.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        // The adapter starts with the empty list, and rows arrive later through setNewData.
        mMySpecialColumnArticleAdapter = new MySpecialColumnArticleAdatper(R.layout.dynamic_item_special_column_article, mRowsBeanList);
        mMySpecialColumnArticleAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mMySpecialColumnArticleAdapter);
    }

    /**
     * This always asks for 10 rows of page mPage, with the page number sent as a String.
     */
    @Override
    protected void onLoadData2Remote() {
        //获取我的专栏文章列表
        mPresenter.getColumnDataList(mTargetId, "" + mPage, "10");
    }

    /**
     * TODO  ========================== 接口回调 =========================
     */
    @Override
    public void getColumnDataListSuc(MySpecialColumnArticleEntity mySpecialColumnArticleEntity) {
        // A null entity is ignored, and nothing shown is changed.
        if (mySpecialColumnArticleEntity == null) {
            return;
        }
        showNormalView();
        int newSize = mySpecialColumnArticleEntity.getRows().size();

        if (newSize != 0) {
            // On page 1 the list becomes the response's rows. For example, refreshing after 30
            // rows were loaded leaves only the new first page.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = mySpecialColumnArticleEntity.getRows();
            } else {
                // For later pages each new row is appended in order. Twenty rows loaded plus a
                // page-3 reply of 7 gives 27.
                for (int i = 0; i < newSize; i++) {
                    mRowsBeanList.add(mySpecialColumnArticleEntity.getRows().get(i));
                }
            }
            // Passing mRowsBeanList itself keeps adapter positions equal to list indexes, which
            // the tap handler relies on when it reads getUserColumnId.
            mMySpecialColumnArticleAdapter.setNewData(mRowsBeanList);
        } else if (mPage == 1) {
            // Only an empty first page switches to the no-columns placeholder. An empty later page
            // keeps what is already listed.
            showDataNullView();
            mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_special_column));
        }
        // This is called for each non-null reply with the size of that page alone, not the running
        // total.
        AppUtils.smartRefreshState(mRefreshLayout, newSize);
    }

    /**
     * 我的专栏文章
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到专栏详情界面
        SpecialColumnDetailsUI.jumpTo(mContext, mRowsBeanList.get(position).getUserColumnId());
    }
}
