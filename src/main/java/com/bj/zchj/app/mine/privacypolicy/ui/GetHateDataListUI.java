/*
 * Shows a paged list of users whose posts are hidden, with pull-to-refresh, load-more and per-row
 * actions. Refresh and first load reset mPage to 1, and load-more advances it. The presenter's
 * list callback either replaces or appends rows in mRowsBeanList, which the adapter is built on.
 * Tapping a row's avatar, name or company line opens that user's home page. Tapping the cancel
 * view asks the presenter to delete the hide entry, and the success callback removes the row by
 * position.
 */
package com.bj.zchj.app.mine.privacypolicy.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.GetHateDateListEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.privacypolicy.adapter.GetHateDataAdapter;
import com.bj.zchj.app.mine.privacypolicy.contract.GetHateDataListContract;
import com.bj.zchj.app.mine.privacypolicy.presenter.GetHateDataListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GetHateDataListUI extends BaseActivity<GetHateDataListPresenter> implements GetHateDataListContract.View, OnItemChildClickListener {
    private BaseDefaultView mBaseDefaultView;
    private RecyclerView mRecyclerView;
    private GetHateDataAdapter mGetHateDataAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list handed to the adapter; a first-page response replaces this reference with the
     * response's own list.
     */
    private List<GetHateDateListEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    /**
     * One-based number of the last requested page.
     */
    private int mPage = 1;

    public static void jumpTo(Context mContext) {
        mContext.startActivity(new Intent(mContext, GetHateDataListUI.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_gethate_data_list;
    }

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        setDefaultTitle("不看他的动态");

        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRefreshLayout.setOnRefreshListener(v1 -> onLoadData2Remote());
        mRefreshLayout.setOnLoadMoreListener(v12 -> {
            // The page is advanced before the request and the error callback steps it back. So a
            // failed load of page 3 leaves mPage at 2, and the next pull asks for page 3 again.
            ++mPage;
            mPresenter.GetHateDataList(mPage);
        });
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRecyclerView = $(R.id.recycler_view);
        mGetHateDataAdapter = new GetHateDataAdapter(R.layout.mine_item_get_hate_data, mRowsBeanList);
        // Only these four child views raise the item-child callback handled below.
        mGetHateDataAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.tv_user_company_name_and_position, R.id.tv_cancel_get_hate);
        mGetHateDataAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        mRecyclerView.setAdapter(mGetHateDataAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        mPage = 1;
        mPresenter.GetHateDataList(mPage);
    }

    @Override
    public void GetHateDataListSuc(GetHateDateListEntity entity) {
        showNormalView();
        int size = entity.getRows().size();
        // An empty page shows the empty-state view only when it is the first page; an empty later
        // page leaves the list as it is.
        if (size == 0) {
            if (mPage == 1) {

                showDataNullView();
                mBaseDefaultView.setNullDataText("暂无屏蔽的人");
                mBaseDefaultView.setNullDataButton(getResources().getString(R.string.basic_public_again_loading));
            }
        } else {
            if (mPage == 1) {
                mRowsBeanList.clear();
                // Replacing the reference means later pages append to the list that came with this
                // response.
                mRowsBeanList = entity.getRows();
            } else {
                for (int i = 0; i < size; i++) {
                    mRowsBeanList.add(entity.getRows().get(i));
                }
            }
            mGetHateDataAdapter.setNewData(mRowsBeanList);
        }
        // The returned row count is passed so the helper can settle the refresh and load-more
        // state.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }

    @Override
    public void GetHateDataListErr(int state, String message) {
        if (mPage > 1) {
            mPage--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // The full-screen error view appears only when no rows are shown; otherwise the existing
        // list stays visible.
        if (mRowsBeanList.isEmpty()) {
            showDataErrView();
        }
    }

    @Override
    public void DeleteHateSuc(BaseResponseNoData baseResponseNoData, int position) {
        // Removal uses the adapter position passed back through the presenter.
        mGetHateDataAdapter.remove(position);
        ToastUtils.popUpToast("已成功取消屏蔽");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {
            AppUtils.jumpToHmoePage(mRowsBeanList.get(position).getUserId(), "", "");
        } else if (view.getId() == R.id.tv_cancel_get_hate) {
            mPresenter.DeleteHate(mRowsBeanList.get(position).getHateId(), position);
        }
    }
}
