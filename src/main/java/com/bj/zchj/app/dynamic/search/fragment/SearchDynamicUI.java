/*
 * Shows feed posts that match a search text as a paged list; tapping a row opens the post or its
 * author's home page. The query comes from the constructor or the "content" argument, and
 * refreshContent can replace it and restart at page 1. Each load-more requests the next page from
 * SearchDynamicPresenter. getSearchDynamicSuc replaces mFeedListBean on page 1 or appends to it
 * later, then refills the adapter. Click handlers read that list by position.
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
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.search.adapter.SearchDynamicAdapter;
import com.bj.zchj.app.dynamic.search.contract.SearchDynamicContract;
import com.bj.zchj.app.dynamic.search.presenter.SearchDynamicPresenter;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchDynamicUI extends BaseFragment<SearchDynamicPresenter> implements SearchDynamicContract.View, OnItemChildClickListener, OnItemClickListener {

    /**
     * Next page to request; 1 means the reply replaces the rows.
     */
    private int mPageNum = 1;
    private String mContent;

    public SearchDynamicUI() {
    }

    /**
     * Puts the query into the arguments Bundle so a fragment rebuilt through the empty constructor
     * still has it in onInitView.
     */
    public SearchDynamicUI(String content) {
        mPageNum = 1;
        mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }


    public void refreshContent(String s) {
        mPageNum = 1;
        mContent = s;
        onLoadData2Remote();

    }

    @Override
    protected int getLayoutResource() {
        // Shares its layout with the connections search; only smart_refresh_layout and
        // recycler_view are looked up from it.
        return R.layout.dynamic_ui_search_friends;
    }

    private BaseDefaultView mBaseDefaultView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private SearchDynamicAdapter mSearchDynamicAdapter;

    /**
     * Backing rows: after page 1 it refers to the reply's feed list, which later pages extend, and
     * it must keep the adapter's order for clicks.
     */
    private List<SearchAllEntity.FeedListBean> mFeedListBean = new ArrayList<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        if (mContent == null) {
            mContent = getArguments().getString("content");
        }
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);

        // Load-more is the only gesture; pull-to-refresh is switched off below.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            getSearchDynamic();
        });

        //关闭刷新
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableNestedScroll(true);//启用嵌套滚动
        //越界拖动回弹
        mRefreshLayout.setEnableOverScrollDrag(true);

        //动态列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSearchDynamicAdapter = new SearchDynamicAdapter(R.layout.dynamic_item_search_dynamic, mFeedListBean);
        // Only these three child views report to onItemChildClick; a tap elsewhere in the row goes
        // to onItemClick.
        mSearchDynamicAdapter.addChildClickViewIds(R.id.tv_user_name, R.id.civ_user_head_portrait, R.id.tv_user_company_name_and_position);
        mSearchDynamicAdapter.setOnItemChildClickListener(this);
        mSearchDynamicAdapter.setOnItemClickListener(this);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mActivity);
        mLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager2);

        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        mRecyclerView.setAdapter(mSearchDynamicAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        getSearchDynamic();
    }

    private void getSearchDynamic() {
        // The fixed type value "4" sets this request apart from the other search fragments; the
        // page number is sent as text.
        mPresenter.getSearchDynamic(PrefUtilsData.getUserId(), mContent, "4", "" + mPageNum, "10");
    }

    @Override
    public void onTryAgainData() {
        super.onTryAgainData();
        // Retry starts again from page 1 with the current query.
        mPageNum = 1;
        getSearchDynamic();
    }

    @Override
    public void getSearchDynamicSuc(SearchAllEntity entity) {
        showNormalView();
        int num = entity.getFeedList().size();
        if (num != 0) {
            // Page 1 swaps in the reply's list and later pages append; for example, 10 rows plus a
            // page of 7 gives 17.
            if (mPageNum == 1) {
                mFeedListBean.clear();
                mFeedListBean = entity.getFeedList();
            } else {
                for (int i = 0; i < num; i++) {
                    mFeedListBean.add(entity.getFeedList().get(i));
                }
            }
            // replaceData copies the list in and redraws, also for the same list (page 2 on).
            mSearchDynamicAdapter.replaceData(mFeedListBean);
        } else {
            // Only an empty first page shows the empty view; an empty later page keeps the current
            // rows.
            if (mPageNum == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText("暂无相关动态");
                mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
            }
        }
        // Called in both branches, so the refresh layout also gets the count when it is 0.
        AppUtils.smartRefreshState(mRefreshLayout, num);
    }

    //item子布局事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.civ_user_head_portrait
                || view.getId() == R.id.tv_user_name
                || view.getId() == R.id.tv_user_company_name_and_position) {
            // The profile views open the author's home page using the row's user id.
            AppUtils.jumpToHmoePage(mFeedListBean.get(position).getUserId(), "", "");
        }
    }


    //item事件：进入动态详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the post by its feed id, with -1 and an empty string as the remaining arguments.
        DynamicDetailsUI.jumpTo(mContext, mFeedListBean.get(position).getUserFeedId(), -1, "");
    }

}
