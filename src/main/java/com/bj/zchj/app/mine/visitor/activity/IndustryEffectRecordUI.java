/*
 * Shows the current user's industry influence: a header of profile figures above a paged list of
 * influence records, both loaded through IndustryEffectRecordPresenter. Pull-to-refresh resets
 * mPageNum to 1 and load-more increments it, then getEffectLog fetches mPageSize rows.
 * getEffectLogSuc finishes the refresh or load state and passes the rows to the adapter.
 * getUserSimpleInfo, started from onLoadData2Remote, fills the adapter header and enables the
 * ranking link. Scrolling fades in a second title bar and hides the first.
 */
package com.bj.zchj.app.mine.visitor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.entities.mine.IndustryEffectRecordEntity;
import com.bj.zchj.app.entities.mine.MineEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.visitor.adapter.IndustryEffectRecordAdapter;
import com.bj.zchj.app.mine.visitor.contract.IndustryEffectRecordContract;
import com.bj.zchj.app.mine.visitor.presenter.IndustryEffectRecordPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class IndustryEffectRecordUI extends BaseActivity<IndustryEffectRecordPresenter> implements IndustryEffectRecordContract.View{

    private RelativeLayout mRl_title_show, mRl_mine_title;
    private TextView tv_middle_title, tv_middle_title_hint;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private IndustryEffectRecordAdapter mIndustryEffectRecordAdapter;

    /**
     * Page index sent with each getEffectLog call. mPageSize also marks the end of data: a page
     * shorter than 20 rows stops load-more.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;

    /**
     * Null until getUserSimpleInfoSuc runs, and the ranking link does nothing while it is null.
     */
    private MineEntity mMineEntity;
    private List<IndustryEffectRecordEntity.RowsBean> mIndustryEffectRecordList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_industry_effect_record;
    }

    public static void jumpTo(Context context){
        Intent intent = new Intent(context, IndustryEffectRecordUI.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected void onInitView() {
        mRl_title_show = $(R.id.rl_title_show);
        // Both title bars get top padding equal to the status-bar height, because
        // getFitsSystemWindows returns false.
        mRl_title_show.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);

        mRl_mine_title = $(R.id.rl_mine_title);
        mRl_mine_title.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);

        tv_middle_title = $(R.id.tv_middle_title);
        tv_middle_title_hint = $(R.id.tv_middle_title_hint);

        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            getData();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum ++ ;
            getData();
        });

        /**
         * 刷新头布局背景色透明
         */
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.basic_transparent));
        // autoRefresh runs after the listeners are registered, so the first page is fetched
        // through the refresh listener with mPageNum 1.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        // mMineEntity is still null here; header data reaches the adapter later through
        // setDataHeader.
        mIndustryEffectRecordAdapter = new IndustryEffectRecordAdapter(this, mMineEntity, mIndustryEffectRecordList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mIndustryEffectRecordAdapter);

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();

        $(R.id.iv_close_page).setOnClickListener(this);
        $(R.id.iv_close_page_hint).setOnClickListener(this);
        $(R.id.tv_ranking_list).setOnClickListener(this);
        $(R.id.tv_ranking_list_hint).setOnClickListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private float mVerticalOffset = 0;
            private float mHeight = ResUtils.getDimen(R.dimen.basic_x88);

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward later items, so the offset goes negative as
                // the list moves up; setAlpha uses its absolute value.
                mVerticalOffset -= dy;

                setAlpha();
            }

            private void setAlpha() {
                // Alpha is the scrolled distance over mHeight, so scrolling half of mHeight gives
                // 0.5; it is not clamped here. Once alpha reaches 0.02 the top bar becomes
                // invisible and only the fading bar is left.
                float alpha = Math.abs(mVerticalOffset / mHeight);
                mRl_mine_title.setAlpha(alpha);
                mRl_title_show.setVisibility(alpha >= 0.02 ? View.INVISIBLE : View.VISIBLE);
            }

        });
    }


    @Override
    protected void onLoadData2Remote() {
        tv_middle_title.setText(PrefUtilsData.getUserNickName() + "行业影响力");
        tv_middle_title_hint.setText(PrefUtilsData.getUserNickName() + "行业影响力");

        //获取用户行业影响力
        mPresenter.getUserSimpleInfo();
    }



    private void getData(){
        //获取用户行业影响力记录
        mPresenter.getEffectLog(PrefUtilsData.getUserId(), mPageNum + "", mPageSize  + "");
    }

    @Override
    public void getUserSimpleInfoSuc(MineEntity iMineEntity) {
        mMineEntity = iMineEntity;

        //设置头部数据
        mIndustryEffectRecordAdapter.setDataHeader(iMineEntity);
    }


    @Override
    public void getEffectLogSuc(IndustryEffectRecordEntity industryEffectRecordEntity) {
        // The field holds only this latest page, and the size check below measures it.
        mIndustryEffectRecordList = industryEffectRecordEntity.getRows();

        // On refresh the adapter is cleared first, so the old rows are gone before the new page is
        // set.
        if (mRefreshLayout.getState() == RefreshState.Refreshing){
            mIndustryEffectRecordAdapter.clearData();
            mRefreshLayout.finishRefresh(2000);
        }
        if (mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore(2000);
        }

        // Rows are set only while the layout still reports an opening state after the finish calls
        // above. With 13 rows, 13 < 20 marks no more data and turns load-more off. A full page of
        // 20 calls finishLoadMore, so another page can be requested.
        if (mRefreshLayout.getState().isOpening){
            mIndustryEffectRecordAdapter.setDataNormal(mIndustryEffectRecordList);
            if (mIndustryEffectRecordList.size() < mPageSize){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.setEnableLoadMore(false);
            } else{
                mRefreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.iv_close_page || v.getId() == R.id.iv_close_page_hint){
            finish();
        } else if (v.getId() == R.id.tv_ranking_list || v.getId() == R.id.tv_ranking_list_hint){
            if (mMineEntity != null){
                //百分比数值
                double mPeersHigherPercent = StringUtils.isEmpty(mMineEntity.getPeersHigherPercent()) ?
                        0 : Double.parseDouble(mMineEntity.getPeersHigherPercent());
                RankingListUI.jumpTo(this, (int) mPeersHigherPercent + "");
            }
        }
    }
}
