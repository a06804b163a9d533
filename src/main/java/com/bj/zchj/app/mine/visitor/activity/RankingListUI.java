/*
 * Shows the industry-influence ranking for the user's small-industry and career ids. A header
 * shows the current user's photo, name, peer percentage and score. The percentage comes from the
 * static field that jumpTo sets before the activity starts. Each refresh requests a fixed count of
 * 100. getEffectRankListSuc copies the rows into mRowsBeanList, sets the header score when the
 * user's own id appears, and passes the list to the adapter.
 */
package com.bj.zchj.app.mine.visitor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.entities.mine.RankingListEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.visitor.adapter.RankingListAdapter;
import com.bj.zchj.app.mine.visitor.contract.RankingListContract;
import com.bj.zchj.app.mine.visitor.presenter.RankingListPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankingListUI extends BaseActivity<RankingListPresenter> implements RankingListContract.View{

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RankingListAdapter mRankingListAdapter;

    private ImageView iv_current_user_ranking_num, iv_current_user_header_portrait;
    private TextView tv_current_user_ranking_num, tv_current_user_name, tv_current_user_proportion, tv_current_user_ranking_value;


    private int mPageNum = 1;

    /**
     * Static, so jumpTo must run before each launch, and initHeadView shows whatever the last
     * jumpTo call stored; "87" is shown as 高于87%的同行.
     */
    private static String mPeerHigherPercen;

    public static void jumpTo(Context context, String peerHigherPercen){
        Intent intent = new Intent(context, RankingListUI.class);
        mPeerHigherPercen = peerHigherPercen;
        context.startActivity(intent);
    }

    /**
     * Nothing is loaded here; the first fetch comes from autoRefresh in onInitView.
     */
    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_ranking_list;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("排行榜");

        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // mRowsBeanList is a field initialised at construction, so it already exists here even
        // though it is declared further down.
        if (mRowsBeanList != null) {
            mRowsBeanList.clear();
        }

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            getData();
        });

        // This listener leaves mPageNum unchanged, and load-more is switched off below, so every
        // fetch runs with mPageNum 1.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData();
        });

        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        // The adapter is built over mRowsBeanList itself; later responses refill this same list
        // and pass it back through setNewData.
        mRankingListAdapter = new RankingListAdapter(mRowsBeanList);

        initHeadView();
        mRecyclerView.setAdapter(mRankingListAdapter);
    }


    private void initHeadView() {

        View headView = View.inflate(this, R.layout.mine_item_ranking_list_header, null);

        iv_current_user_ranking_num = headView.findViewById(R.id.iv_current_user_ranking_num);
        tv_current_user_ranking_num = headView.findViewById(R.id.tv_current_user_ranking_num);

        iv_current_user_header_portrait = headView.findViewById(R.id.iv_current_user_header_portrait);
        tv_current_user_name = headView.findViewById(R.id.tv_current_user_name);
        tv_current_user_proportion = headView.findViewById(R.id.tv_current_user_proportion);
        tv_current_user_ranking_value = headView.findViewById(R.id.tv_current_user_ranking_value);

        mRankingListAdapter.addHeaderView(headView);

        ImageLoader.getInstance()
                .load(PrefUtilsData.getUserPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(iv_current_user_header_portrait);
        tv_current_user_name.setText(PrefUtilsData.getUserNickName());
        // Set once, when the header is built, from the static percent.
        tv_current_user_proportion.setText("高于" + mPeerHigherPercen + "%的同行");
    }

    private void getData(){
        //无论拉取多少页数据都是总数100， 所以不乘pageNum*pageSize
        //获取行业影响力排行榜
        mPresenter.getEffectRankList(
                PrefUtilsData.getUserSmallIndustryId(),
                PrefUtilsData.getUserCareerId(),
                "100");
    }

    private List<RankingListEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    @Override
    public void getEffectRankListSuc(RankingListEntity rankingListEntity) {

        int rowsSize = rankingListEntity.getRows().size();
        // An empty response shows the empty view when mPageNum is 1 and leaves the current list as
        // it is.
        if (rowsSize == 0){
            if (mPageNum == 1){
                showDataNullView();
            }
        } else {
            if (mPageNum == 1){
                // The list is cleared and refilled in place, so it stays the same object the
                // adapter was built with.
                mRowsBeanList.clear();
                List<RankingListEntity.RowsBean> rowsBeanList = rankingListEntity.getRows();

                for (int i = 0; i < rowsSize; i++) {
                    mRowsBeanList.add(rowsBeanList.get(i));
                    // The row whose user id matches the stored id supplies the score shown in the
                    // header. If the user is not among the rows, the header score is left as it
                    // was.
                    if (!StringUtils.isEmpty(rowsBeanList.get(i).getUserId()) && rowsBeanList.get(i).getUserId().equals(PrefUtilsData.getUserId())){
                        tv_current_user_ranking_value.setText(rowsBeanList.get(i).getStatisticsValue());
                    }
                }
            }

            mRankingListAdapter.setNewData(mRowsBeanList);
            mRankingListAdapter.notifyDataSetChanged();
        }


        //注意：固定加载100条数据，不支持上拉加载
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

}
