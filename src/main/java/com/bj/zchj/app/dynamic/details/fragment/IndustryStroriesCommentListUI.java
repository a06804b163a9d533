/*
 * Shows a paged list of comments on one piece of content, identified by a content id and a model
 * type, and keeps the list in step with likes, deletions and replies. getInstance stores the two
 * arguments, getArgument reads them back, onInitView builds the list view and adapter, and
 * onLoadData2Remote and load-more then ask the presenter for pages of 10, whose success callbacks
 * fill or trim mRowsBeanList. Tapping a row likes it, opens a user's page or opens a reply dialog,
 * and a long press on the user's own comment offers delete or copy. Changes in comment counts go
 * to the CommentListener set by the host.
 */
package com.bj.zchj.app.dynamic.details.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.DynamicCommentAdapter;
import com.bj.zchj.app.dynamic.details.contract.CommentListener;
import com.bj.zchj.app.dynamic.details.contract.IndustryStroriesCommentListContract;
import com.bj.zchj.app.dynamic.details.contract.ReplyCommentListener;
import com.bj.zchj.app.dynamic.details.dialog.ReplyCommentDialogUI;
import com.bj.zchj.app.dynamic.details.presenter.IndustryStroriesCommentListPresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IndustryStroriesCommentListUI extends BaseFragment<IndustryStroriesCommentListPresenter> implements IndustryStroriesCommentListContract.View, ReplyCommentListener, OnItemChildClickListener, OnItemLongClickListener {

    private BaseDefaultView mBaseDefaultView;
    private DynamicCommentAdapter mDynamicCommentAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set from the "contentId" argument in getArgument and sent with every page request.
     */
    private String mContentId;
    /**
     * mModelType is sent as a string with page, like, delete and home-page calls; mPage is the
     * 1-based page the next response belongs to.
     */
    private int mModelType, mPage = 1;
    private List<CommentListEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    /**
     * Optional; every notification checks it for null, so a host that never sets it just gets no
     * count updates.
     */
    private CommentListener mCommentListener;

    public void setIndustryStroriesCommentListener(CommentListener mCommentListener) {
        this.mCommentListener = mCommentListener;
    }

    private static IndustryStroriesCommentListUI mInstance;

    /**
     * Callers share one instance while no screen shows it. Each call replaces its arguments with a fresh bundle,
     * so mContentId and mModelType follow whichever call came last once getArgument runs.
     */
    public static IndustryStroriesCommentListUI getInstance(String contentId, int modelType) {
        // mInstance is cleared before the method returns, so each call builds a new fragment; the
        // double-checked lock only guards that creation.
        if (mInstance == null) {
            synchronized (IndustryStroriesCommentListUI.class) {
                if (mInstance == null) {
                    mInstance = new IndustryStroriesCommentListUI();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("contentId", contentId);
        bundle.putInt("modelType", modelType);
        // The keys "contentId" and "modelType" must match the ones getArgument reads.
        mInstance.setArguments(bundle);
        IndustryStroriesCommentListUI instance = mInstance;
        mInstance = null;
        return instance;
    }

    /**
     * Puts a newly posted comment at the top and leaves the empty view; the adapter only exists
     * after onInitView has run.
     */
    public synchronized void addCommentListData(CommentListEntity.RowsBean listData) {
        showNormalView();
        mDynamicCommentAdapter.addData(0, listData);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_comment_list;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        // Drops rows from any earlier view so the new adapter starts empty.
        mRowsBeanList.clear();
        // The page number goes up before the request, so getCommentDataListSuc sees a page above 1
        // and appends instead of replacing.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage += 1;
            getCommentDataList();
        });
        // Pull-to-refresh is off; only load-more at the bottom fetches, and the first page comes
        // from onLoadData2Remote.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableOverScrollDrag(true); //开启越界拖动
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mDynamicCommentAdapter = new DynamicCommentAdapter(mContext, R.layout.dynamic_item_comment_list, mRowsBeanList);
        // Only views registered here reach onItemChildClick, so a new clickable view in the row
        // layout must be added to this list.
        mDynamicCommentAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.tv_user_company_name_and_position, R.id.ll_click_fabulous, R.id.rl_item_reply,
                R.id.tv_answer, R.id.rl_reply, R.id.tv_comment_total);
        //点击评论评论的接口
        mDynamicCommentAdapter.setOnCommenterAnswerListener(new DynamicCommentAdapter.onCommenterAnswerListener() {
            @Override
            public void setOnCoverCommentAnswerClick(String userId, String commentId) {
                // Both callbacks open the same user page, passing the model type as a string plus
                // the comment id.
                AppUtils.jumpToHmoePage(userId, mModelType + "", commentId);
            }

            @Override
            public void setOnCommentAnswerClick(String userId, String commentId) {
                AppUtils.jumpToHmoePage(userId, mModelType + "", commentId);
            }
        });
        mDynamicCommentAdapter.setOnItemChildClickListener(this);
        mDynamicCommentAdapter.setOnItemLongClickListener(this);
        mRecyclerView.setAdapter(mDynamicCommentAdapter);
    }

    @Override
    protected void getArgument() {
        super.getArgument();
        // Reads back the bundle that getInstance set; a fragment built without it has no arguments
        // to read.
        mContentId = getArguments().getString("contentId");
        mModelType = getArguments().getInt("modelType");
    }

    @Override
    protected void onLoadData2Remote() {
        // Shows the loading view and resets to page 1, so the response replaces the list instead
        // of appending to it.
        showLoadingView();
        mPage = 1;
        getCommentDataList();
    }

    private void getCommentDataList() {
        if (mPresenter != null) {
            // Page number and page size go as strings; the size "10" must match the check in
            // getCommentDataListSuc.
            mPresenter.getCommentDataList(mContentId, mModelType + "", mPage + "", "10");
        }
    }

    @Override
    public void getCommentDataListSuc(CommentListEntity commentListEntity) {
        showNormalView();
        // Row count of this page; it decides replace, append or empty view, and whether more pages
        // remain.
        int i = commentListEntity.getRows().size();
        if (i != 0) {
            // On the first page, the old rows are cleared and the response's own list becomes
            // mRowsBeanList, which the adapter is then given.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = commentListEntity.getRows();
            } else {
                // Later pages are appended to the current list, e.g. 10 rows held plus a second
                // page of 10 gives 20.
                for (int index = 0; index < i; index++) {
                    mRowsBeanList.add(commentListEntity.getRows().get(index));
                }
            }
            mDynamicCommentAdapter.setNewData(mRowsBeanList);
        } else {
            if (mPage == 1) {
                // An empty first page shows the "no comments" view; an empty later page keeps the
                // rows already shown.
                showNullDataView();
            }
        }
        AppUtils.smartRefreshState(mRefreshLayout, i);
        // A page shorter than the page size of 10 is the last one.
        if (i < 10) {
            // With 10 rows exactly, load-more stays on and one more request may return an empty
            // page.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void showNullDataView() {
        showDataNullView();
        mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_public_dynamic_comment));
    }

    /**
     * Forwards how many comments left the count, counting a top-level comment together with its
     * answers.
     */
    private void noticeDeleteCommentList(int value) {
        if (mCommentListener != null) {
            mCommentListener.onDeleteCommentList(value);
        }
    }

    @Override
    public void DeleteCommentSuc(BaseResponseNoData supportEntity, int position, int deleteCommentCount) {
        // read the answer count before the item is removed from the shared list
        int value = 0;
        String answerSdf = mRowsBeanList.get(position).getCommentAnswer().getAnswerCount();
        if (!StringUtils.isEmpty(answerSdf)) {
            // An answer count of "3" gives value 3, and the listener is told 4: the comment plus
            // its three answers. An empty count sends 1.
            value = Integer.parseInt(mRowsBeanList.get(position).getCommentAnswer().getAnswerCount());
        }
        mDynamicCommentAdapter.remove(position);
        // Removing the last row switches to the same empty view as an empty first page.
        if (mDynamicCommentAdapter.getItemCount() == 0) {
            showNullDataView();
        }
        noticeDeleteCommentList(value + 1);
        ToastUtils.popUpToast("删除评论成功！");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        int id = view.getId();
        // The position from the adapter indexes mRowsBeanList directly, which holds only while the
        // two hold the same rows in the same order.
        CommentListEntity.RowsBean rowsBean = mRowsBeanList.get(i);
        if (id == R.id.civ_user_head_portrait || id == R.id.tv_user_name || id == R.id.tv_user_company_name_and_position) {
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), mModelType + "", rowsBean.getCommentId());
        }
        //点赞
        if (id == R.id.ll_click_fabulous) {
            // The row is updated right away and the request sent at the same time; SupportSuc does
            // nothing more. Example: like count "5" with isSelfLike "0" becomes "6" and "1", and
            // the presenter gets "1".
            int like = 0;
            String isSelfLike = rowsBean.getIsSelfLike();
            if (!StringUtils.isEmpty(rowsBean.getLikeCount())) {
                like = Integer.parseInt(rowsBean.getLikeCount());
            }
            // An empty like count counts as 0. isSelfLike is neither "0" nor "1" makes no request
            // and leaves the count as it was.
            if (isSelfLike.equals("0")) {
                like += 1;
                mPresenter.Support(rowsBean.getCommentId(), mModelType + "", "1", rowsBean.getUserId());
                isSelfLike = "1";
            } else if (isSelfLike.equals("1")) {
                like -= 1;
                mPresenter.Support(rowsBean.getCommentId(), mModelType + "", "-1", rowsBean.getUserId());
                isSelfLike = "0";
            }
            rowsBean.setIsSelfLike(isSelfLike);
            rowsBean.setLikeCount(like + "");
            mDynamicCommentAdapter.notifyDataSetChanged();
        }
        if (id == R.id.rl_item_reply || id == R.id.tv_answer || id == R.id.rl_reply || id == R.id.tv_comment_total) {
            // The dialog gets the row position and row, and this fragment as listener, so its
            // replies come back through onUpdateAnswerCommentValue and onDeleteAnswerCommentList
            // with that position.
            ReplyCommentDialogUI listContentBottomSheetDialog = ReplyCommentDialogUI.newInstance(i, rowsBean);
            listContentBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "ReplyCommentDialogUI");
            listContentBottomSheetDialog.setReplyCommentListener(this);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        CommentListEntity.RowsBean rowsBeanList = mRowsBeanList.get(position);
        // Only the signed-in user's own comments get the menu; returning false for other rows
        // leaves the long press unhandled.
        if (rowsBeanList.getUserId().equals(PrefUtilsData.getUserId())) {
            PopupMenu popupMenu = new PopupMenu(mContext, view);
            popupMenu.getMenuInflater().inflate(R.menu.dynamic_comment_list, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.tv_delete) {
                    int value = 0;
                    // Here value is the answer count plus one, e.g. "2" gives 3, while an empty
                    // count leaves 0; the value comes back later as the deleteCommentCount of
                    // DeleteCommentSuc.
                    String answerSdf = rowsBeanList.getCommentAnswer().getAnswerCount();
                    if (!StringUtils.isEmpty(answerSdf)) {
                        value = Integer.parseInt(rowsBeanList.getCommentAnswer().getAnswerCount()) + 1;
                    }
                    int finalValue = value;
                    // The delete request is sent only when the user confirms in the dialog, with
                    // the comment id in both id arguments and the row position used later to
                    // remove the row.
                    DialogUtils.showTipsDialog(mContext, getResources().getString(R.string.basic_dialog_hint_name), getResources().getString(R.string.basic_dialog_comment_delete), "取消", "删除", view1 -> mPresenter.DeleteComment(rowsBeanList.getCommentId(), rowsBeanList.getCommentId(), mModelType + "", position, finalValue), false);
                    return true;
                } else if (item.getItemId() == R.id.tv_copy) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the comment text as plain text with no label.
                    ClipData mClipData = ClipData.newPlainText(null, rowsBeanList.getContent());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.popUpToast("内容已经复制");
                    return true;
                }
                // Any other menu item is left unhandled.
                return false;
            });
            popupMenu.show();
            return true;
        }
        return false;
    }

    @Override
    public void onUpdateAnswerCommentValue(int clickItemPosition, CommentListEntity.RowsBean rowsBean) {
        // Replaces the row in both the list and the adapter, then tells the host that one comment
        // was added.
        mRowsBeanList.set(clickItemPosition, rowsBean);
        mDynamicCommentAdapter.setData(clickItemPosition, rowsBean);
        if (mCommentListener != null) {
            mCommentListener.onUpdateCommentValue(1, null);
        }
    }

    @Override
    public void onDeleteAnswerCommentList(int clickItemPosition, int deleteAnswerCommentCount) {
        // The host hears about the deleted answers first; a position of -1 means there is no row
        // here to update.
        noticeDeleteCommentList(deleteAnswerCommentCount);
        if (clickItemPosition != -1) {
            int CommentCountvalue = 0;
            // The row's answer count drops by one, e.g. "4" becomes "3"; an empty count becomes
            // "-1".
            String countvalue = mRowsBeanList.get(clickItemPosition).getCommentAnswer().getAnswerCount();
            if (!StringUtils.isEmpty(countvalue)) {
                CommentCountvalue = Integer.parseInt(countvalue);
            }
            mRowsBeanList.get(clickItemPosition).getCommentAnswer().setAnswerCount((CommentCountvalue - 1) + "");
            mDynamicCommentAdapter.setData(clickItemPosition, mRowsBeanList.get(clickItemPosition));
        }
    }

    @Override
    public void SupportSuc(BaseResponseNoData supportEntity) {

    }

}
