/*
 * Lists the resources of one circle, ten per page, and opens ResourceDetailsUI for the tapped row.
 * Refresh sets mPage to 1 and load-more increments it. Both call getContentList, which passes the
 * page, size and circle id to the presenter. The success callback replaces the rows on page 1 and
 * appends them on later pages. The error callback rolls the page back so the same page can be
 * requested again.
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
import com.bj.zchj.app.dynamic.circle.adapter.ResourceDataByCircleListAdapter;
import com.bj.zchj.app.dynamic.circle.contract.ResourceDataByCircleListContract;
import com.bj.zchj.app.dynamic.circle.presenter.ResourceDataByCircleListPresenter;
import com.bj.zchj.app.dynamic.circle.ui.ResourceDetailsUI;
import com.bj.zchj.app.entities.dynamic.ResourceDataByCircleEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源数据列表
 */

public class ResourceDataByCircleListFragment extends BaseFragment<ResourceDataByCircleListPresenter>
        implements ResourceDataByCircleListContract.View, OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * 1-based page number shared by the refresh and load-more listeners and by both callbacks.
     */
    private int mPage = 1;
    /**
     * The rows shown by the adapter and indexed by onItemClick. A first-page success replaces this
     * list with the response's list.
     */
    private List<ResourceDataByCircleEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private ResourceDataByCircleListAdapter mResourceDataByCircleListAdapter;
    /**
     * Read from the arguments that getInstance sets. It stays null if the fragment is created
     * without them.
     */
    private String mCircleId;
    private BaseDefaultView mBaseDefaultView;

    public static ResourceDataByCircleListFragment getInstance(String circleId) {
        ResourceDataByCircleListFragment resourceDataByCircleFragment = new ResourceDataByCircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CircleId", circleId);
        resourceDataByCircleFragment.setArguments(bundle);
        return resourceDataByCircleFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_circle_dynamic;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        Bundle bundle = getArguments();
        // getArguments returns null if the fragment was not created through getInstance, and then
        // this line throws.
        mCircleId = bundle.getString("CircleId");
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getContentList();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getContentList();
        });

        // Neither this setup nor anything else in the fragment calls autoRefresh. The first fetch
        // comes from onLoadData2Remote.
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mResourceDataByCircleListAdapter = new ResourceDataByCircleListAdapter(mRowsBeanList);
        mResourceDataByCircleListAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mResourceDataByCircleListAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        getContentList();
    }

    private void getContentList() {
        // The argument order here is page, size, then circle id, which differs from the other list
        // screens.
        mPresenter.getResourceDataByCircle(mPage + "", "10", mCircleId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResourceDetailsUI.jumpTo(mActivity, mRowsBeanList.get(position).getResourceId());
    }

    @Override
    public void getResourceDataByCircleErr(int code, String msg) {
        showNormalView();
        // For example, if page 4 fails, mPage returns to 3, and the next load-more asks for page 4
        // again.
        if (mPage > 1) mPage--;
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void getResourceDataByCircleSuc(ResourceDataByCircleEntity entity) {
        showNormalView();
        // A null response leaves the rows and the refresh layout unchanged. The view has already
        // been switched back to normal by then.
        if (entity == null) return;
        // A null rows list throws a NullPointerException, which is caught and printed. The rows
        // and the refresh layout are then left as they were.
        try {
            int size = entity.getRows().size();
            if (size != 0) {
                if (mPage == 1) {
                    mRowsBeanList.clear();
                    mRowsBeanList = entity.getRows();
                } else {
                    for (int i = 0; i < size; i++) {
                        mRowsBeanList.add(entity.getRows().get(i));
                    }
                }
                // replaceData gives the adapter the list that was just replaced or appended to.
                mResourceDataByCircleListAdapter.replaceData(mRowsBeanList);
            } else if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(mContext.getResources().getString(R.string.dynamic_not_data_resource));
                mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
                // An empty first page finishes load-more and then marks it as having no more data.
                // That blocks further load-more until a refresh.
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // The size is passed here even after the empty-page handling above, for example 0 when
            // nothing came back.
            AppUtils.smartRefreshState(mRefreshLayout, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
