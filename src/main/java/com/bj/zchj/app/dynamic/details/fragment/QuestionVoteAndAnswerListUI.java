/*
 * Shows the paged answers to one vote, with likes and sharing on each answer, and opening the
 * answer's feed detail page on tap. getInstance stores the vote id and user id, onInitView reads
 * them and builds the adapter, and onLoadData2Remote and load-more ask the presenter for pages of
 * 10 that getQuestionAnswerDataListSuc either replaces or appends into mRowsBeanList. The detail
 * page is opened with the tag "voteAnswerList" and the row position, and EventBus like and comment
 * events carrying that tag and position update the matching row. The model type "7" is fixed in
 * the like and home-page calls.
 */
package com.bj.zchj.app.dynamic.details.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.QuestionVoteAndAnswerAdapter;
import com.bj.zchj.app.dynamic.details.contract.QuestionVoteAndAnswerListContract;
import com.bj.zchj.app.dynamic.details.presenter.QuestionVoteAndAnswerListPresenter;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionVoteAndAnswerListUI extends BaseFragment<QuestionVoteAndAnswerListPresenter> implements QuestionVoteAndAnswerListContract.View, OnItemChildClickListener, OnItemClickListener {

    private BaseDefaultView mBaseDefaultView;
    private QuestionVoteAndAnswerAdapter mQuestionVoteAndAnswerAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Both come from the arguments in onInitView; only mVoteId is used for the page request.
     */
    private String mVoteId, mUserId;
    private int mPage = 1;
    /**
     * Backs the adapter; row positions from clicks and events index this list.
     */
    private List<QuestionVoteAndAnswerListEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    private static QuestionVoteAndAnswerListUI mInstance;

    /**
     * Callers share one instance while no screen shows it. Each call overwrites its voteId and
     * userId arguments with a fresh bundle.
     */
    public static QuestionVoteAndAnswerListUI getInstance(String voteId, String userId) {
        // mInstance is cleared before returning, so every call builds a new fragment; the lock
        // only guards that creation.
        if (mInstance == null) {
            synchronized (QuestionVoteAndAnswerListUI.class) {
                if (mInstance == null) {
                    mInstance = new QuestionVoteAndAnswerListUI();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("voteId", voteId);
        bundle.putString("userId", userId);
        mInstance.setArguments(bundle);
        QuestionVoteAndAnswerListUI instance = mInstance;
        mInstance = null;
        return instance;
    }

    /**
     * Inserts a new answer at the top and leaves the empty view; it needs onInitView to have built
     * the adapter.
     */
    public synchronized void addQuestionVoteAndAnswerListData(QuestionVoteAndAnswerListEntity.RowsBean listData) {
        showNormalView();
        mQuestionVoteAndAnswerAdapter.addData(0, listData);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_comment_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Arguments are read here rather than in an override of getArgument, so they must be set
        // before the view is created.
        mVoteId = getArguments().getString("voteId");
        mUserId = getArguments().getString("userId");
        mRowsBeanList.clear();
        mBaseDefaultView = setShowView();
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        // The page goes up before the request so the response is appended.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage += 1;
            getCommentDataList();
        });
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableNestedScroll(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mQuestionVoteAndAnswerAdapter = new QuestionVoteAndAnswerAdapter(mContext, R.layout.dynamic_item_question_and_answer_list, mRowsBeanList);
        // Only these four views reach onItemChildClick.
        mQuestionVoteAndAnswerAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.ll_click_fabulous, R.id.ll_click_share);
        mQuestionVoteAndAnswerAdapter.setOnItemChildClickListener(this);
        mQuestionVoteAndAnswerAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mQuestionVoteAndAnswerAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // Resets to page 1 so the first response replaces the list; no loading view is shown
        // first.
        mPage = 1;
        getCommentDataList();
    }

    private void getCommentDataList() {
        // The vote id, page and page size are sent as strings, and the size "10" matches the
        // last-page check in the success callback.
        mPresenter.getQuestionAnswerDataList(mVoteId, mPage + "", "10");
    }

    @Override
    public void getQuestionAnswerDataListSuc(QuestionVoteAndAnswerListEntity questionVoteAndAnswerListEntity) {
        showNormalView();
        int i = questionVoteAndAnswerListEntity.getRows().size();
        if (i != 0) {
            // The first page adopts the response's list, which is then given to the adapter.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = questionVoteAndAnswerListEntity.getRows();
            } else {
                // Later pages are appended, e.g. 10 rows plus 7 gives 17, and that short page also
                // ends load-more.
                for (int index = 0; index < questionVoteAndAnswerListEntity.getRows().size(); index++) {
                    mRowsBeanList.add(questionVoteAndAnswerListEntity.getRows().get(index));
                }
            }
            mQuestionVoteAndAnswerAdapter.setNewData(mRowsBeanList);
            mQuestionVoteAndAnswerAdapter.notifyDataSetChanged();
        } else {
            // Only an empty first page shows the "no answers" view.
            if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_public_dynamic_answer));
            }
        }
        AppUtils.smartRefreshState(mRefreshLayout, i);
        // A page shorter than the page size of 10 is the last one.
        if (i < 10) {
            // A full page of 10 keeps load-more on, so one more request may come back empty.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void SupportSuc(BaseResponseNoData supportEntity) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        QuestionVoteAndAnswerListEntity.RowsBean rowsBean = mRowsBeanList.get(i);
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {
            // Opens the answerer's page with model type "7" and the answer id.
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), "7", rowsBean.getVoteAnswerId());
        }
        //点赞
        if (view.getId() == R.id.ll_click_fabulous) {
            // The like is applied to the row at once and sent with the answer id, "7", the
            // direction and the feed id. Example: "3" liked with isSelfLike "0" becomes "4" and
            // "1"; any other isSelfLike value changes nothing.
            int like = 0;
            String isSelfLike = rowsBean.getIsSelfLike();
            if (!StringUtils.isEmpty(rowsBean.getLikeCount())) {
                like = Integer.parseInt(rowsBean.getLikeCount());
            }
            if (isSelfLike.equals("0")) {
                like += 1;
                mPresenter.Support(rowsBean.getVoteAnswerId(), "7", "1", rowsBean.getUserId(), rowsBean.getUserFeedId());
                isSelfLike = "1";
            } else if (isSelfLike.equals("1")) {
                like -= 1;
                mPresenter.Support(rowsBean.getVoteAnswerId(), "7", "-1", rowsBean.getUserId(), rowsBean.getUserFeedId());
                isSelfLike = "0";
            }
            rowsBean.setIsSelfLike(isSelfLike);
            rowsBean.setLikeCount(like + "");
            mQuestionVoteAndAnswerAdapter.notifyDataSetChanged();
        }
        if (view.getId() == R.id.ll_click_share) {
            onShareClick(rowsBean);
        }
    }

    /**
     * The share dialog is built once and reused for later shares.
     */
    private ShareDialog mShareDialog;
    /**
     * Updated on every share, so the dialog's onShareDynamic, built with the first share, always
     * uses the row shared last.
     */
    private QuestionVoteAndAnswerListEntity.RowsBean mShareRowsBean;

    private void onShareClick(QuestionVoteAndAnswerListEntity.RowsBean rowsBean) {
        String photoMiddle = rowsBean.getPhotoMiddle(); //用户头像
        String content = rowsBean.getContent();          //动态内容
        String userName = rowsBean.getNickName();        //用户昵称
        String userId = rowsBean.getUserId();            //用户id
        mShareRowsBean = rowsBean;
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(getActivity()) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    // Re-sharing as a dynamic passes the row's feed id, user id, avatar, nickname
                    // and content.
                    LaunchShareDynamicUI.jumpTo(QuestionVoteAndAnswerListUI.this.mContext, 1, mShareRowsBean.getUserFeedId(), 1, mShareRowsBean.getUserId(), mShareRowsBean.getPhotoMiddle(), mShareRowsBean.getNickName(), mShareRowsBean.getContent(), "");
                }
            };
        }
        String shareHint = "分享一条" + userName + "的投票回答动态";
        // MessageFormat fills the pattern's placeholders in order with the user id, 1 and the feed
        // id.
        String url = MessageFormat.format(HttpUtils.BASE_DYNAMIC_URL, userId, 1, rowsBean.getUserFeedId());
        mShareDialog.show(url, photoMiddle, shareHint, content);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuestionVoteAndAnswerListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        // Rows without a feed id have no detail page, so a tap on them does nothing.
        if (StringUtils.isEmpty(rowsBean.getUserFeedId())) {
            return;
        }
        // The list tag and position go to the detail page so its events can be matched back to
        // this row.
        DynamicDetailsUI.jumpTo(mContext, rowsBean.getUserFeedId(), position, "voteAnswerList");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent event) {
        // Events from other lists share the type and are skipped by their tag.
        if (event.getWhichList().equals("voteAnswerList")) {
            LogUtils.i("onFabulousEvent", "下标：" + event.getPosition(), "自己点赞" + event.getIsSelfLike(), "点赞数" + event.getLikeCount());
            int position = event.mPosition;
            // A position of -1 means there is no row to update; any other value indexes
            // mRowsBeanList as it was when the detail page was opened.
            if (position != -1) {
                QuestionVoteAndAnswerListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setIsSelfLike(event.getIsSelfLike());
                rowsBean.setLikeCount(event.getLikeCount());
                mQuestionVoteAndAnswerAdapter.setData(position, rowsBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent event) {
        if (event.getWhichList().equals("voteAnswerList")) {
            LogUtils.i("onCommentEvent", "下标：" + event.getPosition(), "点赞数" + event.getCommentCount());
            int position = event.mPosition;
            // Same tag and position rule as the like event, here copying only the comment count.
            if (event.mPosition != -1) {
                QuestionVoteAndAnswerListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setCommentCount(event.getCommentCount());
                mQuestionVoteAndAnswerAdapter.setData(position, rowsBean);
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
