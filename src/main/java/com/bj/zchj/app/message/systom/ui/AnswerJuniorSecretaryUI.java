/*
 * Lists the question invitations in pages of ten: a pull or the first automatic refresh loads page
 * 1 and replaces the list, and a load-more loads the next page and appends it. The presenter
 * answers through getUserQuestionDataListSuc, which updates the adapter, shows the empty view for
 * an empty first page and ends the refresh state; a tapped row opens its question by UserQuesId.
 */
package com.bj.zchj.app.message.systom.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.entities.message.AnswerJuniorSecretaryEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.systom.adapter.AnswerJuniorSecretaryAdapter;
import com.bj.zchj.app.message.systom.contract.AnswerJuniorSecretaryContract;
import com.bj.zchj.app.message.systom.persenter.AnswerJuniorSecretaryPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答小秘书: the question invitations sent to the user, paged like TodoMatterUI; a row opens its
 * question.
 */
public class AnswerJuniorSecretaryUI extends BaseActivity<AnswerJuniorSecretaryPresenter> implements AnswerJuniorSecretaryContract.View, OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AnswerJuniorSecretaryAdapter mAnswerJuniorSecretaryAdapter;
    private List<AnswerJuniorSecretaryEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    /**
     * 1-based page index; page 1 means a fresh list, any higher page appends.
     */
    private int mPageNum = 1;
    private BaseDefaultView mBaseDefaultView;

    @Override
    public int setLayoutResource() {
        // Reuses the to-do screen's layout, so it must keep the smart_refresh_layout and
        // recycler_view ids read below.
        return R.layout.message_ui_todo_matter;
    }

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        setDefaultTitle("问答小秘书");
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before the request, so the response is taken as page 1 and replaces the list.
            mPageNum = 1;
            getUserQuestionDataList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so it asks for the page after the last one shown.
            mPageNum++;
            getUserQuestionDataList();
        });
        // autoRefresh runs the refresh listener set above, so the first page loads the same way a
        // pull does.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        mAnswerJuniorSecretaryAdapter = new AnswerJuniorSecretaryAdapter(mRowsBeanList);
        mAnswerJuniorSecretaryAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAnswerJuniorSecretaryAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // Only shows the loading view; the request itself starts from autoRefresh in onInitView.
        showLoadingView();
    }

    //获取问答邀请
    private void getUserQuestionDataList() {
        // Page and size go as text; e.g. after a refresh and three load-mores this sends "4" and
        // "10".
        mPresenter.getUserQuestionDataList(mPageNum + "", "10");
    }

    @Override
    public void getUserQuestionDataListSuc(AnswerJuniorSecretaryEntity entity) {
        showNormalView();
        // Expects rows to be set; size is also the count handed to smartRefreshState below.
        int size = entity.getRows().size();
        if (size != 0) {
            if (mPageNum == 1) {
                // The first page takes the response's own list, so later pages are appended to
                // that list.
                mRowsBeanList = entity.getRows();
            } else {
                mRowsBeanList.addAll(entity.getRows());
            }
            // The adapter gets the same list that onItemClick indexes, so positions match rows.
            mAnswerJuniorSecretaryAdapter.setNewData(mRowsBeanList);
        } else if (mPageNum == 1) {
            showDataNullView();
            mBaseDefaultView.setNullDataText(getResources().getString(R.string.message_not_data_question_invitation));
        }
        // Runs for every response, empty or not, with this page's row count rather than the total.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mRowsBeanList, the list last handed to the adapter.
        QuestionDetailsUI.jumpTo(this, mRowsBeanList.get(position).getUserQuesId());
    }
}
