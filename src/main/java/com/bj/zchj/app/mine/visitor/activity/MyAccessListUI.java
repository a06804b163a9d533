/*
 * Lists recent visitors to the current user's profile with pull-to-refresh paging. A header shows
 * influence and today's visitor figures read from preferences. The refresh and load-more listeners
 * set mPageNum and call getAccessRecord, and getAccessRecordSuc merges the returned rows into
 * mMyAccessList for the adapter. Tapping a row's add-friend button sends a friend request, and
 * getAddFriendSuc marks that row as pending. Tapping the header opens IndustryEffectRecordUI.
 */
package com.bj.zchj.app.mine.visitor.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.MyAccessEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.visitor.adapter.MyAccessListAdapter;
import com.bj.zchj.app.mine.visitor.contract.MyAccessListContract;
import com.bj.zchj.app.mine.visitor.presenter.MyAccessListPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/activity/MyAccessList")
public class MyAccessListUI extends BaseActivity<MyAccessListPresenter> implements MyAccessListContract.View, OnItemChildClickListener, OnItemClickListener {


    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private List<MyAccessEntity.RowsBean> mMyAccessList = new ArrayList<>();
    private MyAccessListAdapter mMyAccessListAdapter;

    /**
     * Page index for getAccessRecord: 1 replaces the list, and any higher page appends to it.
     */
    private int mPageNum = 1;

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_visitor;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("最近访客");
        setShowView();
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

        // The listeners are registered first, so autoRefresh fetches page 1 through the refresh
        // listener.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        mMyAccessListAdapter = new MyAccessListAdapter(mMyAccessList);
        // Only taps on tv_add_friends reach onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        mMyAccessListAdapter.addChildClickViewIds(R.id.tv_add_friends);
        mMyAccessListAdapter.setOnItemChildClickListener(this);
        mMyAccessListAdapter.setOnItemClickListener(this);


        // initHeadView adds its header to the adapter, so it must run after the adapter is built.
        initHeadView();
        mRecyclerView.setAdapter(mMyAccessListAdapter);
    }

    private void initHeadView() {
        View headView = View.inflate(this, R.layout.mine_header_my_access, null);

        RelativeLayout ll_goto_industry_effect = headView.findViewById(R.id.ll_goto_industry_effect);

        TextView tv_industry_effect_num = headView.findViewById(R.id.tv_industry_effect_num);
        TextView tv_visitor_effect_num = headView.findViewById(R.id.tv_visitor_effect_num);

        // These header texts are set once from preferences when the screen is built;
        // getAccessRecordSuc does not update them.
        tv_industry_effect_num.setText("行业影响力 " + PrefUtilsData.getUserEffect());
        String todayHint = "今日" + PrefUtilsData.getUserNewVisitorCount() + "个访客，影响力+" +
                PrefUtilsData.getNewAddEffect();
        tv_visitor_effect_num.setText(todayHint);

        ll_goto_industry_effect.setOnClickListener(v -> {
            // Navigation happens only when ClickUtils.isClick() returns true.
            if (ClickUtils.isClick()){
                IndustryEffectRecordUI.jumpTo(MyAccessListUI.this);
            }
        });

        mMyAccessListAdapter.addHeaderView(headView);
    }

    @Override
    protected void onLoadData2Remote() {
        // Only the loading view is shown here. The request comes from the refresh listener, and
        // getAccessRecordSuc switches back to the normal view.
        showLoadingView();
    }

    private void getData(){
        //获取最近访客
        mPresenter.getAccessRecord(
                PrefUtilsData.getUserId(),
                "2",
                mPageNum + "",
                "10");
    }


    @Override
    public void getAccessRecordSuc(MyAccessEntity myAccessEntity) {
        showNormalView();

        // An empty page leaves the list and the adapter untouched, but the row count is still
        // passed to smartRefreshState.
        int rowsSize = myAccessEntity.getRows().size();
        if (rowsSize != 0){
            if (mPageNum == 1){
                mMyAccessList.clear();
                // Page 1 clears the old list and then points mMyAccessList at the response's own
                // row list, so later pages append to that list.
                mMyAccessList = myAccessEntity.getRows();
            } else {
                // Later pages are appended one row at a time: 10 rows on page 2 grow the list from
                // 10 to 20.
                for (int i = 0; i < rowsSize; i++) {
                    mMyAccessList.add(myAccessEntity.getRows().get(i));
                }
            }
            mMyAccessListAdapter.setNewData(mMyAccessList);
            mMyAccessListAdapter.notifyDataSetChanged();
        }
        AppUtils.smartRefreshState(mRefreshLayout, rowsSize);
    }

    @Override
    public void getAddFriendSuc(BaseResponseNoData baseResponseNoData, int position) {
        //标记为等待对方同意，并刷新该条目
        mMyAccessList.get(position).setIsFriend("3");
        // setData replaces the row at position, so only that item is redrawn with the new status.
        mMyAccessListAdapter.setData(position, mMyAccessList.get(position));
        ToastUtils.popUpToast("申请已提交，请等待对方同意");
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        //申请好友
        if (mMyAccessList.get(position).getIsFriend().equals("2")){
            // For a row whose isFriend is "2", the only action is this toast, shown when the
            // stored Rong token equals "31004".
            if (!StringUtils.isEmpty(PrefUtilsData.getRongToken()) && PrefUtilsData.getRongToken().equals("31004")){
                ToastUtils.popUpToast("消息维护中，请体谅！");
                return;
            }
        } else {
            // For any other status, the visitor's id and the row position go to the presenter, and
            // getAddFriendSuc receives the same position back.
            mPresenter.getAddFriend(mMyAccessList.get(position).getAccessUserId(), position);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // A row tap only checks the same token value and shows the toast; otherwise nothing
        // happens.
        if (!StringUtils.isEmpty(PrefUtilsData.getRongToken()) && PrefUtilsData.getRongToken().equals("31004")){
            ToastUtils.popUpToast("消息维护中，请体谅！");
            return;
        }
    }


}
