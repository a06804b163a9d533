/*
 * Fragment that lists Q document search results in a vertical RecyclerView and pages through them
 * with load-more. Each request sends the stored user id, the search text, the type string "6", the
 * current page and "10" to the presenter. getSearchOccupationQSuc merges the response into
 * mCareerListBean and redraws the adapter from it. The page counter is raised by load-more and set
 * back to 1 by refreshContent and onTryAgainData, so the same success handler either starts a
 * fresh list or extends the current one. A row tap opens the detail screen by the row's id.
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
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.ui.OccupationQDetailsUI;
import com.bj.zchj.app.dynamic.search.adapter.SearchOccupationQAdapter;
import com.bj.zchj.app.dynamic.search.contract.SearchOccupationQContract;
import com.bj.zchj.app.dynamic.search.presenter.SearchOccupationQPresenter;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: Q文档
 */
public class SearchOccupationQUI extends BaseFragment<SearchOccupationQPresenter>
        implements SearchOccupationQContract.View, OnItemClickListener {

    private SearchOccupationQAdapter mSearchOccupationQAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private BaseDefaultView mBaseDefaultView;
    private RecyclerView mRecyclerView;
    private int mPageNum = 1;
    /**
     * Shared by the adapter and onItemClick. Page 1 swaps in the response's list, and later pages
     * add their rows at the end.
     */
    private List<SearchAllEntity.CareerListBean> mCareerListBean = new ArrayList<>();
    private String mContent;

    public SearchOccupationQUI() {
    }

    /**
     * Besides setting the field, this writes the text under "content" so onInitView can recover it
     * when the fragment is recreated with the no-argument constructor.
     */
    public SearchOccupationQUI(String content) {
        mPageNum = 1;
        mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }

    /**
     * Reuses the fragment for a new query. The page goes back to 1 first, so the coming result
     * replaces the old rows rather than being appended to them.
     */
    public void refreshContent(String content) {
        mPageNum = 1;
        mContent = content;
        onLoadData2Remote();
    }

    //--------------------------------------------------------------------------------------------

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_search_answer;
    }

    //--------------------------------------------------------------------------------------------

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        if (mContent == null) {
            mContent = getArguments().getString("content");
        }
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incrementing before the call makes the request ask for the next page, e.g. page 3
            // after pages 1 and 2 have loaded.
            this.mPageNum++;
            getSearchOccupationQ();
        });
        // Only load-more is active here, so returning to the first page happens through
        // refreshContent or onTryAgainData, not through a pull gesture.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mSearchOccupationQAdapter = new SearchOccupationQAdapter(R.layout.dynamic_item_search_occupation_q, mCareerListBean);
        // Registers the avatar, the company and position text, and the name views of each row for
        // the adapter's child-click events.
        mSearchOccupationQAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_company_name_and_position, R.id.tv_user_name);
        mSearchOccupationQAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearManager = new LinearLayoutManager(mActivity);
        linearManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mActivity, 0, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        mRecyclerView.setAdapter(mSearchOccupationQAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        getSearchOccupationQ();
    }


    //--------------------------------------------------------------------------------------------
    //------------------------------------------
    // 获取数据

    private void getSearchOccupationQ() {
        // 搜索
        mPresenter.getSearchOccupationQ(PrefUtilsData.getUserId(), mContent, "6", mPageNum + "", "10");
    }


    @Override
    public void onTryAgainData() {
        super.onTryAgainData();
        // Going back to page 1 makes the retried result fill the list from scratch.
        this.mPageNum = 1;
        getSearchOccupationQ();
    }

    @Override
    public void getSearchOccupationQSuc(SearchAllEntity searchSingleEntity) {
        showNormalView();
        // 更新 RecyclerView item
        int dataSize = searchSingleEntity.getCareerList().size();
        // Example: page 1 returning 10 items sets the list to those 10; page 2 returning 3 makes
        // 13. An empty page 1 shows the empty view with the resource message and a retry button,
        // while an empty later page leaves the list untouched.
        if (dataSize != 0) {
            if (mPageNum == 1) {
                mCareerListBean.clear();
                mCareerListBean = searchSingleEntity.getCareerList();
            } else {
                // 代表加载更多
                for (int i = 0; i < dataSize; i++) {
                    mCareerListBean.add(searchSingleEntity.getCareerList().get(i));
                }
            }
            // The adapter gets the field's current list, which on page 1 is a new list object, so
            // it has to be passed again every time (replaceData redraws for the same list too).
            mSearchOccupationQAdapter.replaceData(mCareerListBean);
        } else {
            if (mPageNum == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(mContext.getResources().getString(R.string.dynamic_not_data_occupation_q));
                mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
            }
        }

        // Runs for every response, including one with 0 items, so the refresh layout always
        // receives the size of the latest page.
        AppUtils.smartRefreshState(mRefreshLayout, dataSize);
    }

    //--------------------------------------------------------------------------------------------
    //------------------------------------------
    // 点击事件


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position maps into mCareerListBean, the list most recently given to the adapter, so
        // the id taken here belongs to the tapped row.
        OccupationQDetailsUI.jumpTo(mContext, mCareerListBean.get(position).getUserCareerQId(), -1, "");
    }

}
