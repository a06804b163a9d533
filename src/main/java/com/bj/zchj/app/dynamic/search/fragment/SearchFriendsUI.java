/*
 * Fragment that runs a friend search for the stored user id and a search text through its
 * presenter, one page at a time. The text comes from the content constructor or, when the fragment
 * is rebuilt without it, from the "content" argument. onLoadData2Remote shows the loading view and
 * requests the current page, while load-more raises the page number and requests again.
 */
package com.bj.zchj.app.dynamic.search.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.search.contract.SearchFriendsContract;
import com.bj.zchj.app.dynamic.search.presenter.SearchFriendsPresenter;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @Describe: 搜索
 */
public class SearchFriendsUI extends BaseFragment<SearchFriendsPresenter>
        implements SearchFriendsContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private BaseDefaultView mBaseDefaultView;
    private RecyclerView mRecyclerView;
    /**
     * One-based page number, sent to the presenter as a string such as "2"; only the load-more
     * listener changes it.
     */
    private int mPageNum = 1;
    private String mContent;

    public SearchFriendsUI() {
    }

    public SearchFriendsUI( String content) {
        mPageNum = 1;
        mContent = content;
        // The text is also stored in the arguments, so a fragment recreated through the
        // no-argument constructor, which leaves mContent null, can read it back in onInitView.
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }

    //--------------------------------------------------------------------------------------------

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_search_friends;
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
            // The page is raised before the request, so the first load-more after page 1 asks for
            // page 2.
            this.mPageNum++;
            getSearchFriends();
        });
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        getSearchFriends();
    }


    //--------------------------------------------------------------------------------------------
    //------------------------------------------
    // 获取数据

    private void getSearchFriends() {
        // 搜索
        mPresenter.getSearchFriends(PrefUtilsData.getUserId(),  mContent, "0", mPageNum + "", "10");
    }

    @Override
    public void getSearchFriendsSuc(SearchAllEntity baseEntity) {
    }
}
