/*
 * Shows a pull-to-refresh list of recommended experts inside a fragment. onInitView wires the
 * refresh layout, a vertical layout manager, a divider and the adapter, fills the list with five
 * entries, and routes row taps to the question-details screen and price taps to the ask-a-question
 * screen. Refresh and load-more each end their animation after a two-second delay, and the list
 * contents stay the same.
 */
package com.bj.zchj.app.workplace.industryasked.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.workplace.R;
import com.bj.zchj.app.workplace.industryasked.activity.IndustryAskDetailsActivity;
import com.bj.zchj.app.workplace.industryasked.activity.RaiseQuestionsActivity;
import com.bj.zchj.app.workplace.industryasked.adapter.ExpertsRecommendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ExpertsRecommendListFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<String> mExpertsRecommendList = new ArrayList<>();
    private ExpertsRecommendAdapter mExpertsRecommendAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.workplace_expert_recommend_list;
    }

    @Override
    protected void onInitView(Bundle bundle) {

        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh animation after 2 * 1000 = 2000 ms; the list is not changed.
                mRefreshLayout.finishRefresh(2 * 1000);
            }
        });
        // The load-more slot is given an OnRefreshLoadMoreListener, so Java requires an onRefresh
        // body too; only onLoadMore acts here, and pull-to-refresh goes to the listener set just
        // above.
        mRefreshLayout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(2 * 1000);
            }
        });
        // Both are triggered as soon as the view is set up, so opening the screen shows the
        // refresh and load-more animations, each closed after its 2000 ms delay.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.autoLoadMore();
        mRefreshLayout.setEnableLoadMore(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(mContext, 0, R.drawable.basic_layerlist_listview_divider_line_margin_15));

        // Five entries give five rows; the adapter does not display their values.
        mExpertsRecommendList.add("1");
        mExpertsRecommendList.add("2");
        mExpertsRecommendList.add("3");
        mExpertsRecommendList.add("4");
        mExpertsRecommendList.add("5");

        mExpertsRecommendAdapter = new ExpertsRecommendAdapter(mContext, mExpertsRecommendList);
        mRecyclerView.setAdapter(mExpertsRecommendAdapter);

        // Set within onInitView, before the user can tap, which the adapter needs because its
        // click handlers call this listener without a null check; the position argument is not
        // used by either handler.
        mExpertsRecommendAdapter.setOnClickListener(new ExpertsRecommendAdapter.OnClickListener() {
            @Override
            public void onItem(View v, int position) {
                IndustryAskDetailsActivity.jumpTo(mContext);
            }

            @Override
            public void onAsk(View v, int position) {
                RaiseQuestionsActivity.jumpTo(mContext);
            }


        });
    }

    @Override
    protected void onLoadData2Remote() {

    }
}
