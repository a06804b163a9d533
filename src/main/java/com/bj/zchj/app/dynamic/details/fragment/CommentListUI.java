/*
 * Shows one feed post's comments as a paged list. getInstance packs the post id and module tag
 * into arguments, and onInitView reads them and wires the refresh layout, recycler and adapter.
 * onLoadData2Remote asks the presenter for page 1, and each load-more asks for the next page.
 * Presenter callbacks update mRowsBeanList and the adapter, while row taps open profiles, toggle
 * likes or open a reply dialog. Reply-dialog callbacks and event-bus like events write back into
 * the same list, and delete totals go out through the CommentListener set by
 * setDynamicDetailsListener.
 */
package com.bj.zchj.app.dynamic.details.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.DynamicCommentAdapter;
import com.bj.zchj.app.dynamic.details.contract.CommentListener;
import com.bj.zchj.app.dynamic.details.contract.DynamicCommentContract;
import com.bj.zchj.app.dynamic.details.contract.ReplyCommentListener;
import com.bj.zchj.app.dynamic.details.dialog.ReplyCommentDialogUI;
import com.bj.zchj.app.dynamic.details.presenter.DynamicCommentPresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.eventbus.FromIn;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * =====================
 * 动态详情，评论列表
 * =====================
 */
public class CommentListUI extends BaseFragment<DynamicCommentPresenter> implements DynamicCommentContract.View, OnItemChildClickListener, OnItemLongClickListener, ReplyCommentListener {

    /**
     * Holds the view returned by setShowView, used later to set the empty-page text.
     */
    private BaseDefaultView mBaseDefaultView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private DynamicCommentAdapter mDynamicCommentAdapter;

    /**
     * A static slot used only while getInstance builds a fragment; it is cleared before that call
     * returns, so it never serves as a shared instance.
     */
    private static CommentListUI mInstance;

    //数据源
    private List<CommentListEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    /**
     * Optional: every use checks it for null, so without it delete totals and reply updates are
     * simply not reported outward.
     */
    private CommentListener mDynamicCommentListener;

    public void setDynamicDetailsListener(CommentListener dynamicCommentListener) {
        mDynamicCommentListener = dynamicCommentListener;
    }

    /**
     * Each call yields a new fragment: whatever the static slot held is dropped, a fresh instance
     * gets a Bundle with the post id and module tag, and the slot is cleared before returning, so
     * two calls give two separate fragments.
     */
    public static CommentListUI getInstance(String userFeedId, String moduleType) {
        //双重锁
        if (mInstance == null) {
            synchronized (CommentListUI.class) {
                if (mInstance == null) {
                    mInstance = new CommentListUI();
                }
            }
        } else {
            mInstance = null;
            synchronized (CommentListUI.class) {
                if (mInstance == null) {
                    mInstance = new CommentListUI();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("userFeedId", userFeedId);//动态id
        bundle.putString("moduleType", moduleType);//模块标识
        mInstance.setArguments(bundle);
        CommentListUI instance = mInstance;
        mInstance = null;
        return instance;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created through
        // getInstance.
        mUserFeedId = getArguments().getString("userFeedId");//动态id
        mModuleType = getArguments().getString("moduleType");//模块标识

        // Clearing here means a rebuilt view never shows rows left from an earlier one.
        mRowsBeanList.clear();//每次进来先清空

        mBaseDefaultView = setShowView();
        //刷新
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // Each pull-up raises the page before asking, so getCommentDataListSuc appends; page 1 is
        // requested only by onLoadData2Remote.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getCommentDataList();
        });
        //禁用刷新
        mRefreshLayout.setEnableRefresh(false);
        //启用嵌套滚动
        mRefreshLayout.setEnableNestedScroll(true);

        //构建线性管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //构建适配器
        mDynamicCommentAdapter = new DynamicCommentAdapter(mContext, R.layout.dynamic_item_comment_list, mRowsBeanList);
        // Only views registered here reach onItemChildClick, and every id listed is handled there.
        mDynamicCommentAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.tv_user_company_name_and_position, R.id.ll_click_fabulous, R.id.rl_item_reply, R.id.tv_answer, R.id.rl_reply, R.id.tv_comment_total);


        // Both the cover button and the reply button of a nested answer open the answerer's home
        // page with type "1" and the comment id.
        mDynamicCommentAdapter.setOnCommenterAnswerListener(new DynamicCommentAdapter.onCommenterAnswerListener() {
            @Override
            public void setOnCoverCommentAnswerClick(String userId, String commentId) {
                //评论回答者            点击评论的回复 全覆盖按钮
                AppUtils.jumpToHmoePage(userId, "1", commentId);
            }


            @Override
            public void setOnCommentAnswerClick(String userId, String commentId) {
                // 评论的回复，回答者    点击回复 按钮
                AppUtils.jumpToHmoePage(userId, "1", commentId);
            }
        });

        mDynamicCommentAdapter.setOnItemChildClickListener(this);
        mDynamicCommentAdapter.setOnItemLongClickListener(this);
        mRecyclerView.setAdapter(mDynamicCommentAdapter);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_comment_list;
    }


    /**
     * 添加一条评论
     */
    public synchronized void addCommentListData(CommentListEntity.RowsBean rowsBean) {
        // New comments go to index 0 so the newest is on top; showNormalView first replaces a
        // possible empty page, which matters when this is the first comment.
        showNormalView();
        mDynamicCommentAdapter.addData(0, rowsBean);//添加评论成功之后，按正序添加到数据源，并且添加到集合第一条
    }

    @Override
    protected void onLoadData2Remote() {
        //首次加载数据
        mPage = 1;
        getCommentDataList();
    }

    private int mPage = 1;
    private int mPageSize = 20;
    private String mUserFeedId = "";
    private String mModuleType = "";


    /**
     * 获取评论数据列表
     */
    private void getCommentDataList() {
        // The second argument is always "1" and paging values are sent as strings; for example the
        // third load-more sends page "4" and size "20".
        mPresenter.getCommentDataList(mUserFeedId, "1", mPage + "", mPageSize + "");
    }

    /**
     * 获取评论数据列表请求成功
     */
    @Override
    public void getCommentDataListSuc(CommentListEntity obj) {
        // On page 1 the rows replace the list; later pages append. An empty page 1 shows the empty
        // page, while an empty later page leaves the rows as they are.
        int size = obj.getRows().size();
        showNormalView();
        if (size != 0) {//数据不为空的时候
            if (mPage == 1) {//第一页除了重新给值，还有清空
                mRowsBeanList.clear();
                // The field now points at the returned list, which is then given to the adapter as
                // its data.
                mRowsBeanList = obj.getRows();
            } else {//分页
                for (int i = 0; i < size; i++) {
                    mRowsBeanList.add(obj.getRows().get(i));
                }
            }
            mDynamicCommentAdapter.setNewData(mRowsBeanList);

        } else {//数据为空的时候
            if (mPage == 1) {//只有第一页为空时才显示 空页面
                showNullDataView();//空页面
            }
        }
        AppUtils.smartRefreshState(mRefreshLayout, size);
        // A page shorter than the page size of 20 is the last one.
        if (size < mPageSize) {
            // For example a page of 7 rows ends loading, while a full page of 20 keeps load-more
            // enabled even if nothing follows.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    /**
     * 设置空页面
     */
    private void showNullDataView() {
        showDataNullView();
        // Overrides the default empty-page text with the comment-specific string resource.
        mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_public_dynamic_comment));
    }


    //删除评论
    @Override
    public void DeleteCommentSuc(BaseResponseNoData obj, int position) {
        // The reported total counts the comment plus its answers: an answer count of "3" reports
        // 4, and an empty count reports 1.
        int answerCount = 0;
        if (mRowsBeanList != null && !StringUtils.isEmpty(mRowsBeanList.get(position).getCommentAnswer().getAnswerCount())) {
            answerCount = Integer.parseInt(mRowsBeanList.get(position).getCommentAnswer().getAnswerCount());
        }
        //删除评论成功之后，同样是相关评论的整体删除，所以就默认删除当前评论与该评论下的回答
        noticeDeleteCommentList(++answerCount);
        //从适配器集合中移除当前数据
        mDynamicCommentAdapter.remove(position);
        if (mDynamicCommentAdapter.getItemCount() == 0) {//集合为空时，且请求应用显示空页面
            showNullDataView();
        }
        ToastUtils.popUpToast("删除评论成功！");
    }


    /**
     * 点赞成功
     */
    @Override
    public void SupportSuc(BaseResponseNoData obj) {
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int id = view.getId();
        // The row is looked up by adapter position in mRowsBeanList, so that list must match the
        // adapter's data.
        CommentListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        //跳转评论者人主页
        if (id == R.id.civ_user_head_portrait || id == R.id.tv_user_name || id == R.id.tv_user_company_name_and_position) {
            // Avatar, name and company line all open the commenter's home page with type "16".
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), "16", rowsBean.getCommentId());
        }
        //   点赞
        if (id == R.id.ll_click_fabulous) {
            // The like is toggled locally without waiting for the server: flag "0" with count "5"
            // becomes "1" and "6" and Support is sent with "1"; flag "1" becomes "0" and "4" with
            // "-1". Any other flag sends nothing and leaves both values as they were.
            int likeCount = 0;
            String isExistSupport = rowsBean.getIsSelfLike();
            if (!StringUtils.isEmpty(rowsBean.getLikeCount())) {
                likeCount = Integer.parseInt(rowsBean.getLikeCount());
            }
            if (isExistSupport.equals("0")) {//0:未点赞
                likeCount++;
                mPresenter.Support(rowsBean.getCommentId(), "16", "1", rowsBean.getUserId(), mUserFeedId, mModuleType);
                isExistSupport = "1";
            } else if (isExistSupport.equals("1")) {//1：已点赞
                likeCount--;
                mPresenter.Support(rowsBean.getCommentId(), "16", "-1", rowsBean.getUserId(), mUserFeedId, mModuleType);
                isExistSupport = "0";
            }
            rowsBean.setIsSelfLike(isExistSupport);
            rowsBean.setLikeCount(likeCount + "");
            // The whole list is redrawn so the new flag and count show.
            mDynamicCommentAdapter.notifyDataSetChanged();
        }
        //  回复
        if (id == R.id.rl_item_reply || id == R.id.tv_answer || id == R.id.rl_reply || id == R.id.tv_comment_total) {
            //设置动态ID
            rowsBean.setUserFeedId(mUserFeedId);
            // The row now carries the post id into the dialog along with its position; the
            // ReplyCommentListener callbacks below take a row index p into mRowsBeanList.
            ReplyCommentDialogUI replyCommentDialogUI = ReplyCommentDialogUI.newInstance(position, rowsBean);
            replyCommentDialogUI.show(getActivity().getSupportFragmentManager(), "ReplyCommentDialogUI");
            replyCommentDialogUI.setReplyCommentListener(this);
        }
    }

    /**
     * 长按删除弹框
     */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        //判断是否是当前用户
        CommentListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        // Only the current user's own comments get the menu; for other rows false is returned, so
        // the long press is not consumed.
        if (rowsBean.getUserId().equals(PrefUtilsData.getUserId())) {
            PopupMenu menu = new PopupMenu(mContext, view);
            menu.getMenuInflater().inflate(R.menu.dynamic_comment_list, menu.getMenu());
            menu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.tv_delete) {
                    // Deleting waits for confirmation in a tip dialog; the position is passed
                    // along to the presenter, matching the position argument of DeleteCommentSuc.
                    DialogUtils.showTipsDialog(mContext, getResources().getString(R.string.basic_dialog_hint_name),
                            getResources().getString(R.string.basic_dialog_comment_delete), "取消", "删除", v -> {
                                //确定后
                                mPresenter.DeleteComment(rowsBean.getCommentId(), rowsBean.getCommentId(), "1", position);
                            }, false);
                    return true;
                }
                if (itemId == R.id.tv_copy) {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the comment text as plain text with no label.
                    ClipData clipData = ClipData.newPlainText(null, rowsBean.getContent());
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.popUpToast("内容已经复制");
                    return true;
                }
                // Menu items other than delete and copy are not handled.
                return false;
            });
            menu.show();
            return true;

        }

        return false;
    }

    /**
     * 点赞操作更新，接收过来  收藏、点赞，主评论、子评论的列表传值
     *
     * @param fabulousEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent fabulousEvent) {
        // Only events tagged FromIn.COMMENT_LIST apply here; position -1 means no row to update.
        if (fabulousEvent.getWhichList().equals(FromIn.COMMENT_LIST)) {
            LogUtils.i("onFabulousEvent", "下标：" + fabulousEvent.getPosition(), "自己点赞" + fabulousEvent.getIsSelfLike(), "点赞数" + fabulousEvent.getLikeCount());
            // The event's position indexes mRowsBeanList; the row takes the event's flag and count
            // and only that row is redrawn.
            if (fabulousEvent.mPosition != -1) {
                CommentListEntity.RowsBean rowsBean = mRowsBeanList.get(fabulousEvent.mPosition);
                rowsBean.setIsSelfLike(fabulousEvent.getIsSelfLike());
                rowsBean.setLikeCount(fabulousEvent.getLikeCount());
                mDynamicCommentAdapter.setData(fabulousEvent.mPosition, rowsBean);
            }
        }
    }


    @Override
    public void onUpdateAnswerCommentValue(int p, CommentListEntity.RowsBean rowsBean) {
        // Replaces row p with the dialog's updated row, then tells the listener with 1 and null.
        mRowsBeanList.set(p, rowsBean);
        mDynamicCommentAdapter.setData(p, rowsBean);
        if (mDynamicCommentListener != null) {
            mDynamicCommentListener.onUpdateCommentValue(1, null);
        }
    }


    /**
     * 通知删除评论条数总计
     *
     * @param answerCount
     */
    private void noticeDeleteCommentList(int answerCount) {
        if (mDynamicCommentListener != null) {
            mDynamicCommentListener.onDeleteCommentList(answerCount);
        }
    }


    /**
     * @param p
     */
    @Override
    public void onDeleteAnswerCommentList(int p, int answerCount) {
        //通知删除评论条数总计
        noticeDeleteCommentList(answerCount);
        // A p of -1 skips the row update; otherwise the row's answer count drops by one, e.g. "3"
        // becomes "2", and an empty count becomes "-1".
        if (p != -1) {
            int commentAnswerCount = 0;
            String answerCountStr = mRowsBeanList.get(p).getCommentAnswer().getAnswerCount();
            if (!StringUtils.isEmpty(answerCountStr)) {
                commentAnswerCount = Integer.parseInt(answerCountStr);
            }
            mRowsBeanList.get(p).getCommentAnswer().setAnswerCount(--commentAnswerCount + "");

            mDynamicCommentAdapter.setData(p, mRowsBeanList.get(p));
        }
    }
}
