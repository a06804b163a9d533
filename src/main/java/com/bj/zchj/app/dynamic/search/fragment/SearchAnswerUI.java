/*
 * Shows the question-and-answer results of a search as a vertical list that grows one page at a
 * time. The search text comes from the constructor, or from the "content" argument when the
 * fragment is rebuilt. refreshContent swaps in new text and starts again at page 1. Each load-more
 * raises mPageNum and asks SearchAnswerPresenter for that page. getSearchAnswerSuc then replaces
 * or extends mQuestionListBean and pushes it into the adapter, and click handlers read that list
 * by position.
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
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.search.adapter.SearchAnswerAdapter;
import com.bj.zchj.app.dynamic.search.contract.SearchAnswerContract;
import com.bj.zchj.app.dynamic.search.presenter.SearchAnswerPresenter;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchAnswerUI extends BaseFragment<SearchAnswerPresenter> implements SearchAnswerContract.View, OnItemChildClickListener, OnItemClickListener {

    /**
     * Page to request next; 1 means the reply replaces the rows, and any higher value means the
     * reply is appended.
     */
    private int mPageNum = 1;
    private String mContent;

    public SearchAnswerUI() {
    }

    /**
     * Stores the query in the field and also in the arguments Bundle, because Android rebuilds
     * fragments through the empty constructor and only the Bundle survives; onInitView reads it
     * back when mContent is null.
     */
    public SearchAnswerUI(String content) {
        mPageNum = 1;
        mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }

    /**
     * Restarts the search for new text from page 1, showing the loading view first through
     * onLoadData2Remote.
     */
    public void refreshContent(String s) {
        mPageNum = 1;
        mContent = s;
        onLoadData2Remote();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_search_answer;
    }

    private BaseDefaultView mBaseDefaultView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private SearchAnswerAdapter mSearchAnswerAdapter;

    /**
     * Backing list for the rows; once the first page arrives it refers to the list held by the
     * reply, and later pages are appended to that list.
     */
    private List<SearchAllEntity.QuestionListBean> mQuestionListBean = new ArrayList<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        if (mContent == null) {
            mContent = getArguments().getString("content");
        }
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);

        // Load-more is the only gesture, since pull-to-refresh is turned off below; a new query
        // comes in only through refreshContent or retry.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            getSearchAnswer();
        });

        //关闭刷新
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableNestedScroll(true);//启用嵌套滚动
        //越界拖动回弹
        mRefreshLayout.setEnableOverScrollDrag(true);

        //问答列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSearchAnswerAdapter = new SearchAnswerAdapter(R.layout.dynamic_item_search_answer, mQuestionListBean);
        // Only these three child views are reported to onItemChildClick, and each of them leads to
        // the author's home page.
        mSearchAnswerAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_company_name_and_position, R.id.tv_user_name);
        mSearchAnswerAdapter.setOnItemChildClickListener(this);
        mSearchAnswerAdapter.setOnItemClickListener(this);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mActivity);
        mLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager2);

        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        mRecyclerView.setAdapter(mSearchAnswerAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        getSearchAnswer();
    }

    private void getSearchAnswer() {
        // Sends the user id, the query, the fixed type value "5", the page number as text (page 3
        // becomes "3") and "10"; the sibling search fragments send "2", "4" or "10" in the type
        // slot.
        mPresenter.getSearchAnswer(PrefUtilsData.getUserId(), mContent, "5", "" + mPageNum, "10");
    }

    @Override
    public void onTryAgainData() {
        super.onTryAgainData();
        // Retry starts over at page 1 with the current query.
        mPageNum = 1;
        getSearchAnswer();
    }

    @Override
    public void getSearchAnswerSuc(SearchAllEntity entity) {
        showNormalView();
        int num = entity.getQuestionList().size();
        if (num != 0) {
            // Page 1 clears the old rows and takes the reply's list as the backing list; for
            // example, with 10 rows shown and page 2 returning 4, the loop below makes 14.
            if (mPageNum == 1) {
                mQuestionListBean.clear();
                mQuestionListBean = entity.getQuestionList();
            } else {
                for (int i = 0; i < num; i++) {
                    mQuestionListBean.add(entity.getQuestionList().get(i));
                }
            }
            mSearchAnswerAdapter.replaceData(mQuestionListBean);
        } else {
            // An empty first page shows the empty view with a retry button; an empty later page
            // leaves the rows as they are.
            if (mPageNum == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText("暂无相关问答");
                mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
            }
        }
        // Runs in both branches with the count received, so an empty page (0) also reaches the
        // refresh layout.
        AppUtils.smartRefreshState(mRefreshLayout, num);
    }

    //item子布局事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.civ_user_head_portrait
                || view.getId() == R.id.tv_user_name
                || view.getId() == R.id.tv_user_company_name_and_position) {
            // position indexes mQuestionListBean, which must hold the same rows in the same order
            // as the adapter.
            AppUtils.jumpToHmoePage(mQuestionListBean.get(position).getUserId(), "", "");
        }
    }


    //item事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the question details for the tapped row's question id.
        QuestionDetailsUI.jumpTo(mContext, mQuestionListBean.get(position).getUserQuesId());
    }

}
