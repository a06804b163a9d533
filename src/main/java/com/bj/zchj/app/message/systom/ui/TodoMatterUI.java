/*
 * Shows a paged list of pending items that the user can agree to or refuse, fetched through the
 * presenter 10 rows per page. Pull-to-refresh resets the page to 1 and load-more advances it, and
 * both go through getPendingAuditFriendList. The success callback replaces or extends
 * mRowsBeanList and hands it to the adapter, and the error callback rolls the page back. Agree and
 * refuse taps call the presenter's getAuditFriend, and its success reloads from page 1. The click
 * handler reads rows by adapter position from mRowsBeanList, so that field must always be the list
 * the adapter currently shows.
 */
package com.bj.zchj.app.message.systom.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.message.TodoMatterEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.systom.adapter.TodoMatterAdapter;
import com.bj.zchj.app.message.systom.contract.TodoMatterContract;
import com.bj.zchj.app.message.systom.persenter.TodoMatterPresenter;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public  class  TodoMatterUI extends BaseActivity<TodoMatterPresenter> implements TodoMatterContract.View, OnItemChildClickListener {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TodoMatterAdapter todoMatterAdapter;
    /**
     * Backing list for the adapter; success callbacks reassign it rather than only mutating it,
     * and onItemChildClick indexes into it by position.
     */
    private List<TodoMatterEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    /**
     * 1-based page sent to the presenter: set to 1 on refresh and after an audit, incremented on
     * load-more, decremented on a failed later page.
     */
    private int mPageNum = 1;
    private BaseDefaultView mBaseDefaultView;


    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, TodoMatterUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_todo_matter;
    }


    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        setDefaultTitle("待处理事项");
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        // A refresh always restarts at page 1, so the success callback treats the response as a
        // full replacement.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            getPendingAuditFriendList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            getPendingAuditFriendList();
        });
        // The first load happens here, because autoRefresh fires the refresh listener;
        // onLoadData2Remote only shows the loading view.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        todoMatterAdapter = new TodoMatterAdapter(mRowsBeanList);
        // Only these three child views reach onItemChildClick, which branches on exactly these
        // ids.
        todoMatterAdapter.addChildClickViewIds(R.id.iv_agree_quest,R.id.iv_refuse_quest,R.id.civ_user_header_portrait);
        todoMatterAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(todoMatterAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
    }


    //获取待处理的事项
    private void getPendingAuditFriendList() {
        // The page number is sent as a string, and "10" is the page size that each load-more step
        // advances by.
        mPresenter.getPendingAuditFriendList("0", "0", mPageNum + "", "10");
    }

    @Override
    public void getPendingAuditFriendListSuc(TodoMatterEntity todoMatterEntity) {
        showNormalView();
        int size = todoMatterEntity.getRows().size();
        if (size != 0) {
            if (mPageNum == 1) {
                mRowsBeanList.clear();
                // For page 1 the response's own rows list becomes the backing list.
                mRowsBeanList = todoMatterEntity.getRows();
            } else {
                // Copies into a fresh ArrayList before appending, so the response list adopted on
                // page 1 is not grown in place; for example, 10 held rows plus a 10-row page 2
                // gives a new 20-row list.
                mRowsBeanList = new ArrayList<>(mRowsBeanList);
                for (int i = 0; i < todoMatterEntity.getRows().size(); i++) {
                    mRowsBeanList.add(todoMatterEntity.getRows().get(i));
                }
            }
            todoMatterAdapter.setNewData(mRowsBeanList);
        } else {
            // An empty later page leaves the shown rows unchanged; only an empty first page
            // switches to the empty-data view.
            if(mPageNum==1){
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_public_message));
            }
        }
        // Receives the row count of this page, including 0, after either branch.
        AppUtils.smartRefreshState(mRefreshLayout, size);

    }

    @Override
    public void getPendingAuditFriendListErr(int code, String message) {
        showNormalView();
        // Undoes the load-more increment so the next attempt asks for the same page; page 1 is
        // never lowered to 0.
        if (mPageNum > 1) {
            mPageNum--;
        }
        // Both are finished as failed because the request may have come from either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void getAuditFriendSuc(BaseResponseNoData baseResponseNoData, String toDoId, String loginUserId) {
        if(loginUserId.equals("2")){
            StringUtils.isEmpty(toDoId);
        }
        // After an audit the list reloads from the first page, so the handled item's new state
        // comes from the server.
        mPageNum = 1;
        getPendingAuditFriendList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId()==R.id.civ_user_header_portrait){
            // Tapping the portrait opens that user's home page by userId.
            AppUtils.jumpToHmoePage(mRowsBeanList.get(position).getUserId(),"","");
        }else if(view.getId()==R.id.iv_agree_quest){
            mPresenter.getAuditFriend(mRowsBeanList.get(position).getToDoId(), mRowsBeanList.get(position).getUserId(),"2");
        }else if(view.getId()==R.id.iv_refuse_quest){
            mPresenter.getAuditFriend(mRowsBeanList.get(position).getToDoId(), mRowsBeanList.get(position).getUserId(),"-1");
        }

    }
}
