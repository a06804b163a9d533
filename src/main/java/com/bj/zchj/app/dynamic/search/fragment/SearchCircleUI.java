/*
 * Lists circles that match a search text, paged through SearchCirclePresenter, with
 * pull-to-refresh (back to page 1) and load-more (next page). getSearchCircleSuc replaces or
 * extends mCircleList and hands it to CircleCategoryListAdapter. getSearchCircleError undoes the
 * page step and chooses between the error view and the current rows. Tapping a circle opens its
 * details with the row position and the tag "circleSearchList". A FollowEvent coming back over the
 * event bus with that tag and position updates that row's follow count.
 */
package com.bj.zchj.app.dynamic.search.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.adapter.CircleCategoryListAdapter;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.search.contract.SearchCircleContract;
import com.bj.zchj.app.dynamic.search.presenter.SearchCirclePresenter;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 搜索圈子
 */
public class SearchCircleUI extends BaseFragment<SearchCirclePresenter> implements SearchCircleContract.View,
        OnItemClickListener {

    /**
     * Page to request next; a new query or a pull-to-refresh resets it to 1.
     */
    private int mPage = 1;

    private String mContent;

    public SearchCircleUI() {
    }

    /**
     * Puts the query into the arguments Bundle as well, so a fragment rebuilt through the empty
     * constructor still finds it in onInitView.
     */
    public SearchCircleUI(String content) {
        mPage = 1;
        mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }


    public void refreshContent(String s) {
        mPage = 1;
        mContent = s;
        onLoadData2Remote();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_my_circle;
    }

    private BaseDefaultView mBaseDefaultView;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        if (mContent == null) {
            mContent = getArguments().getString("content");
        }
        setCircleList();
    }

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mCircleRecyclerView;
    /**
     * Rows behind the adapter: the reply's list replaces it on page 1 and later pages are
     * appended. Clicks and follow events read it by position.
     */
    private ArrayList<CircleInfoEntity> mCircleList = new ArrayList<>();

    private CircleCategoryListAdapter mCircleListAdapter;

    /**
     * 设置搜索圈子刷新列表
     */
    private void setCircleList() {
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mCircleRecyclerView = (RecyclerView) $(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mCircleRecyclerView.setLayoutManager(mLayoutManager);

        // Pull-to-refresh asks for page 1 again with the same query, without showing the loading
        // view.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            refreshListData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            refreshListData();
        });

        //越界拖动回弹
        mRefreshLayout.setEnableOverScrollDrag(true);

        mCircleListAdapter = new CircleCategoryListAdapter(R.layout.dynamic_item_cir_category_list, mCircleList);
        mCircleListAdapter.setOnItemClickListener(this);
        mCircleRecyclerView.setAdapter(mCircleListAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        refreshListData();
    }

    private void refreshListData() {
        // The third argument is fixed at "10" here, where the other search fragments send "5", "4"
        // or "2".
        mPresenter.getSearchCircle(PrefUtilsData.getUserId(), mContent, "10", "" + mPage, "10");
    }

    @Override
    public void getSearchCircleSuc(SearchAllEntity entity) {
        showNormalView();
        // A null reply only restores the normal view, and the refresh layout state is left as it
        // is.
        if (entity == null) {
            return;
        }
        int num = entity.getCircleList().size();
        if (num != 0) {
            // Page 1 discards the old rows and later pages append; for example, 20 rows plus a
            // page of 10 gives 30.
            if (mPage == 1) {
                mCircleList.clear();
                mCircleList = entity.getCircleList();
            } else {
                for (int i = 0; i < num; i++) {
                    mCircleList.add(entity.getCircleList().get(i));
                }
            }
            mCircleListAdapter.replaceData(mCircleList);
        } else {
            // Only an empty first page shows the empty view; an empty later page keeps the rows.
            if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText("暂无相关圈子");
                mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
            }
        }
        AppUtils.smartRefreshState(mRefreshLayout, num);
    }

    @Override
    public void getSearchCircleError(int code, String errMsg) {
        // Steps back from the page that failed so the next load-more asks for it again; page 1
        // stays 1.
        if (mPage > 1)
            mPage--;
        // Both are stopped with failure because the failed request may have come from a refresh or
        // from a load-more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // The error view appears only when nothing is shown yet; otherwise the existing rows stay
        // visible.
        if (mCircleList.isEmpty())
            showDataErrView();
        else
            showNormalView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row position and the tag "circleSearchList" so follow changes made on the
        // details screen come back to this row through onFollowEvent.
        CircleDetailsUI.jumpTo(mActivity, mCircleList.get(position).getCircleId(), position, PrefUtilsData.getUserId(), "circleSearchList");
    }

    @Override
    protected boolean useEventBus() {
        // Turns on event-bus registration in the base fragment so that onFollowEvent receives
        // events.
        return true;
    }

    /**
     * 关注圈子量变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(Event.FollowEvent followEvent) {
        // Events for other lists carry another tag and are ignored; a position of -1 carries no
        // row to update.
        if (followEvent.getWhichList().equals("circleSearchList")) {
            int mPosition = followEvent.mPosition;
            if (mPosition != -1) {
                // Updates the entity in place and redraws only that row, so the position must
                // still point at the circle that was opened.
                CircleInfoEntity mCircleDetail = mCircleList.get(mPosition);
                mCircleDetail.setFollowCount(followEvent.getFollow());
                mCircleListAdapter.setData(mPosition, mCircleDetail);
            }
        }
    }
}
