/*
 * Shows a bottom sheet listing the replies to one comment, with that comment drawn as a list
 * header, and lets the user page through replies, post a reply, like or unlike the comment or a
 * reply, and copy or delete their own replies. The sheet is built in onCreateDialog, which
 * restores the comment from arguments when needed, creates a loading dialog, inflates the layout,
 * wires the list and then fetches page 1. Paged results flow through getReplyCommentData into
 * getReplyCommentSuc, which share mPage, mPageSize and mRowsBeanList with the load-more listener.
 * Posting, deleting and liking each send a request through mDynamicApiService and update the list
 * or header locally. Posting and deleting report back through ReplyCommentListener, and liking the
 * head comment also posts an EventBus event.
 */
package com.bj.zchj.app.dynamic.details.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.dialog.InputCommentDialog;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.ReplyCommentAdapter;
import com.bj.zchj.app.dynamic.details.contract.ReplyCommentListener;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.ReplyCommentListEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.eventbus.FromIn;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:回复评论列表dialog
 */

public class ReplyCommentDialogUI extends BottomSheetDialogFragment implements View.OnClickListener, BaseModel,
        OnItemChildClickListener, OnItemLongClickListener {

    private static final String TAG = ReplyCommentDialogUI.class.getSimpleName();
    private ImageView  iv_close_page;//关闭页面
    private TextView  tv_title_name;//标题
    private RecyclerView mRecyclerView;
    private View mEmptyView;

    private TextView tv_send_text;//文本输入框
    private TextView tv_send_message;//发布

    private View mView;
    private Context mContext;
    private Activity mActivity;

    /**
     * Behavior of the bottom sheet container, taken from the parent of mView once the content view
     * has been set; the sheet callback is attached to it.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * The bottom sheet returned from onCreateDialog, kept so the close button and the hidden-state
     * callback can cancel it; mDialog below is a separate modal loading indicator.
     */
    private BottomSheetDialog dialog;
    private Dialog mDialog;

    private ReplyCommentAdapter mReplyCommentAdapter;
    /**
     * Backing rows for the adapter; page 1 replaces this reference with the response rows, and
     * later pages append to it, so the load-more check compares its size against whole pages.
     */
    private List<ReplyCommentListEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    //显示第一条评论
    private ImageView iv_fabulous;//评论显示赞的icon
    private TextView tv_fabulous_number;//点赞数量

    private InputCommentDialog mInputCommentDialog;

    private ReplyCommentListener mReplyCommentListener;

    private CommentListEntity.RowsBean mCommentBean;
    /**
     * Index of the comment in the caller's list; it is passed back unchanged to the listener and
     * in like events, and -1 suppresses the like event.
     */
    private int mPosition;

    /**
     * Page to request next, starting at 1; it goes up by one only when load-more fires on a full
     * list and is stepped back when such a request fails.
     */
    private int mPage = 1;
    private int mPageSize = 20;

    /**
     * Optional; each callback site checks it for null, so the dialog works without a listener but
     * the caller then hears nothing of new or deleted replies.
     */
    public void setReplyCommentListener(ReplyCommentListener replyCommentListener) {
        mReplyCommentListener = replyCommentListener;
    }

    /**
     * The position and bean belong to this dialog; they are also kept in its arguments, from which
     * a dialog the system recreates reads them back.
     */
    public static ReplyCommentDialogUI newInstance(int position ,CommentListEntity.RowsBean bean) {
        ReplyCommentDialogUI fragment = new ReplyCommentDialogUI();
        fragment.mPosition = position;
        fragment.mCommentBean = bean;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("commentBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both the activity window and the dialog window are set to adjust nothing, so a soft
        // keyboard opened from this sheet neither resizes nor pans either of them.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    @SuppressLint("RestrictedApi")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
        // mCommentBean is null only when the fragment was recreated rather than built by
        // newInstance, so the position and bean are read back from the arguments; everything below
        // assumes a non-null bean.
        if (mCommentBean == null) {
            mPosition = getArguments().getInt("position");
            mCommentBean = (CommentListEntity.RowsBean) getArguments().getSerializable("commentBean");
        }
        // Must come before initView, which shows the loading dialog before starting the first
        // fetch.
        initDialog();

        mView = View.inflate(mContext, R.layout.dynamic_ui_reply_list, null);
        dialog.setContentView(mView);

        //查找dialog
        try {
            // After setContentView the inflated view sits inside the sheet container; clearing
            // that container's background lets the layout's own background and corners show. Any
            // failure is only printed.
            ViewGroup parent = (ViewGroup) mView.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // The sheet is sized to 97 percent of the screen height and truncated to int, e.g. a 2000
        // px tall display gives 1940 px; the same value is both the view height and the peek
        // height so the sheet opens at full size.
        int peekHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.97);
        //设置弹窗高度
        params.height = peekHeight;
        mView.setLayoutParams(params);

        mBehavior = BottomSheetBehavior.from((View) mView.getParent());
        mBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        mBehavior.setPeekHeight(peekHeight);

        initView();

        return dialog;
    }

    private void initDialog() {
        mDialog = new Dialog(getContext(), R.style.basic_refresh_dialog);
        mDialog.setContentView(R.layout.basic_base_loading);
        mDialog.setCanceledOnTouchOutside(false);
    }

    //BottomSheetBehavior滑动监听
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior
            .BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state acts; the other states just log.
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    Log.e(TAG , "关闭时dialog高度:" + mBehavior.getPeekHeight());
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    /**
                     * 用户拖拽
                     */
                    Log.e(TAG , "用户拖拽dialog" + mBehavior.getPeekHeight());
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    /**
                     * 展开状态
                     */
                    Log.e(TAG ,"dialog展开的状态");
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    /**
                     * 隐藏状态
                     */
                    Log.e(TAG ,"dialog隐藏的状态");
                    // Dragging the sheet fully down hides it, and cancelling here closes the
                    // dialog instead of leaving an invisible sheet behind.
                    dialog.cancel();
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    /**
                     * 设置高度后，设定一个稳定的状态
                     */
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    private void initView() {
        iv_close_page = mView.findViewById(R.id.iv_close_page);
        iv_close_page.setOnClickListener(this);

        tv_title_name = mView.findViewById(R.id.tv_title_name);
        tv_title_name.setText("回复");

        mRecyclerView = mView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mReplyCommentAdapter = new ReplyCommentAdapter(mContext, R.layout.dynamic_item_reply_comment, mRowsBeanList);
        // These ids route clicks to onItemChildClick; a child view not listed here gets no
        // handling from this class.
        mReplyCommentAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id
                .tv_user_company_name_and_position, R.id.ll_click_fabulous , R.id.rl_item_reply);
        mReplyCommentAdapter.setOnItemChildClickListener(this);
        mReplyCommentAdapter.setOnItemLongClickListener(this);

        // Fetches the next page only when the list holds exactly mPage full pages, e.g. 40 rows on
        // page 2 with size 20 requests page 3, while 37 rows requests nothing.
        mReplyCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (mRowsBeanList.size() == mPageSize* mPage) {
                mPage += 1;
                getReplyCommentData();
            }
        });
        mRecyclerView.setAdapter(mReplyCommentAdapter);

        tv_send_text = mView.findViewById(R.id.tv_send_text);
        tv_send_text.setOnClickListener(this);
        tv_send_message = mView.findViewById(R.id.tv_send_message);
        tv_send_message.setText("回复");
        tv_send_message.setOnClickListener(this);

        initHeadView();
        // The loading dialog shown here is dismissed by either callback of the first page request.
        mDialog.show();
        getReplyCommentData();
    }

    /**
     * Builds the header from mCommentBean and adds it to the adapter, so the head comment appears
     * above the replies and survives page reloads that replace only the data rows.
     */
    private void initHeadView() {
        final View headView = View.inflate(mContext, R.layout.dynamic_item_reply_comment_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        CircleImageView civ_user_head_portrait = (CircleImageView) headView.findViewById(R.id.civ_user_head_portrait);
        TextView tv_user_name = (TextView) headView.findViewById(R.id.tv_user_name);
        TextView tv_user_company_name_and_position = (TextView) headView.findViewById(R.id
                .tv_user_company_name_and_position);
        // iv_fabulous and tv_fabulous_number are kept as fields because onClick updates them when
        // the head comment is liked or unliked.
        iv_fabulous = (ImageView) headView.findViewById(R.id.iv_fabulous);
        tv_fabulous_number = (TextView) headView.findViewById(R.id.tv_fabulous_number);
        tv_fabulous_number.setOnClickListener(this);
        TextView tv_content = (TextView) headView.findViewById(R.id.tv_content);

        ImageLoader.getInstance().load(mCommentBean.getPhotoMiddle()).placeholder(R.drawable
                .basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(civ_user_head_portrait);
        tv_user_name.setText(mCommentBean.getNickName());
        tv_user_company_name_and_position.setText(AppUtils.showCompanyAndPostionName(mCommentBean.getCompanyName(),
                mCommentBean.getJobName(), null));
        // Only the exact value "1" counts as liked; an empty, null or any other value shows the
        // unliked icon.
        if (!StringUtils.isEmpty(mCommentBean.getIsSelfLike()) && mCommentBean.getIsSelfLike().equals("1")) {
            iv_fabulous.setImageResource(R.drawable.basic_icon_fabuloused);
        } else {
            iv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
        }
        // A missing count or a count of 0 both show the text label instead of a number; a present
        // count must parse as an int.
        if (!StringUtils.isEmpty(mCommentBean.getLikeCount())){
            int fabulousNumber = Integer.parseInt(mCommentBean.getLikeCount());
            if (fabulousNumber == 0) {
                tv_fabulous_number.setText("点赞");
            } else {
                tv_fabulous_number.setText(fabulousNumber + "");
            }
        } else {
            tv_fabulous_number.setText("点赞");
        }

        tv_content.setText(mCommentBean.getContent());

        mReplyCommentAdapter.addHeaderView(headView);
    }

    /**
     * 获取回复评论列表
     */
    private void getReplyCommentData() {
        Map<String, Object> map = new HashMap<>();
        // CommentId identifies the head comment; PageNum and PageSize are sent as strings built
        // from the paging fields.
        map.put("CommentId", mCommentBean.getCommentId());
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", mPage + "");
        map.put("PageSize", mPageSize + "");
        mDynamicApiService.GetCommentAnswerDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform())
                .subscribe(new BaseObserver<ReplyCommentListEntity>() {
                    @Override
                    public void onSuccess(final ReplyCommentListEntity mReplyCommentListEntity) {
                        // The loading dialog is dismissed on both outcomes, including after a
                        // load-more request that never showed it.
                        mDialog.dismiss();
                        getReplyCommentSuc(mReplyCommentListEntity);
                    }

                    @Override
                    public void onFailure(final int code, final String errorMsg) {
                        mDialog.dismiss();
                        LogUtils.i(code + errorMsg);
                        // A failed load-more steps the page back so the next load-more asks for
                        // the same page again and marks the load as failed; a failed page 1 leaves
                        // the list and page as they are.
                        if (mPage > 1) {
                            mPage--;
                            mReplyCommentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 获取回复评论列表成功
     * @param mReplyCommentListEntity
     */
    private void getReplyCommentSuc(ReplyCommentListEntity mReplyCommentListEntity) {
        // Row count of this page alone, which decides both how the rows are merged and whether
        // more pages are offered.
        int commentSize = mReplyCommentListEntity.getRows().size();
        final BaseLoadMoreModule loadMoreModule = mReplyCommentAdapter.getLoadMoreModule();
        // Ends the pending load-more state first, so the module is ready again before load-more is
        // enabled or disabled below.
        loadMoreModule.loadMoreComplete();

        if (commentSize != 0) {
            // Page 1 takes the response rows as the new list, while later pages copy each row onto
            // the end of the current list in order.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = mReplyCommentListEntity.getRows();
            } else {
                for (int i = 0; i < mReplyCommentListEntity.getRows().size(); i++) {
                    mRowsBeanList.add(mReplyCommentListEntity.getRows().get(i));
                }
            }
            // The adapter is handed the list reference held now, which after page 1 is the
            // response's own list.
            mReplyCommentAdapter.setNewData(mRowsBeanList);
            // A page with fewer rows than the page size turns load-more off, since no further
            // page can follow it.
            if (commentSize < mPageSize) {
                loadMoreModule.setEnableLoadMore(false);
            } else {
                loadMoreModule.setEnableLoadMore(true);
            }
        } else {
            // An empty first page shows the empty view, while an empty later page only stops
            // further load-more.
            if (mPage == 1) {
                showNullDataView();
            } else {
                loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            }
        }
    }

    /**
     * Inflates the empty view once and reuses it, clears the adapter rows, and keeps the header
     * shown together with the empty view so the head comment stays visible.
     */
    private void showNullDataView() {
        if (mEmptyView == null){
            mEmptyView = View.inflate(mContext, R.layout.basic_base_no_data_view, null);
        }
        mReplyCommentAdapter.getData().clear();
        mReplyCommentAdapter.setHeaderWithEmptyEnable(true);
        mReplyCommentAdapter.setEmptyView(mEmptyView);
        mReplyCommentAdapter.notifyDataSetChanged();
    }

    /**
     * 发表评论
     * @param messageContent
     */
    private void publishComment(final String messageContent) {

        mDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("CommentId",mCommentBean.getCommentId());
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("BeAnsweredId",mCommentBean.getUserId());
        map.put("HideName","");
        map.put("HideNameUrl","");
        map.put("Content", messageContent);
        map.put("UserFeedId", mCommentBean.getUserFeedId());
        mDynamicApiService.AddCommentAnswer(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform())
                .subscribe(new BaseObserver<ReplyCommentListEntity.RowsBean>() {
                    @Override
                    public void onSuccess(final ReplyCommentListEntity.RowsBean answerEntity) {

                        mDialog.dismiss();
                        // The returned reply is inserted at the top of the list instead of
                        // refetching, so newest replies come first without resetting paging.
                        mReplyCommentAdapter.addData(0 ,answerEntity);

                        // The new total is one plus the parsed existing answer count, e.g. "4"
                        // becomes "5", and an empty count gives 1.
                        int commentCount = 1;
                        if (!StringUtils.isEmpty(mCommentBean.getCommentAnswer().getAnswerCount())) {
                            commentCount += Integer.parseInt(mCommentBean.getCommentAnswer().getAnswerCount());
                        }

                        // The head comment's answer summary is overwritten with the new count and
                        // the fields of the reply just posted, then handed to the listener with
                        // mPosition so the caller can refresh its row.
                        CommentListEntity.RowsBean.CommentAnswerBean commentAnswerBean = mCommentBean
                                .getCommentAnswer();
                        commentAnswerBean.setAnswerCount(commentCount + "");
                        commentAnswerBean.setAnswerName(answerEntity.getBeAnswerUserName());
                        commentAnswerBean.setCommentId(answerEntity.getCommentId());
                        commentAnswerBean.setContent(answerEntity.getContent());
                        commentAnswerBean.setUserId(answerEntity.getAnswerId());
                        mCommentBean.setCommentAnswer(commentAnswerBean);
                        if (mReplyCommentListener != null) {
                            mReplyCommentListener.onUpdateAnswerCommentValue(mPosition ,mCommentBean);
                        }
                    }

                    @Override
                    public void onFailure(final int code, final String errorMsg) {

                        mDialog.dismiss();
                        LogUtils.i(code + errorMsg);
                    }
                });

    }

    /**
     * 删除回复的评论
     * @param answerId
     */
    private void DeleteComment(final String answerId, final String commentId, final String commentType, final int
            position) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("CommentId", answerId);
        map.put("FkValue", commentId);
        map.put("ModuleType", commentType);
        mDynamicApiService.DeleteComment(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform())
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(final BaseResponseNoData data) {
                        DeleteCommentSuc(position);
                    }

                    @Override
                    public void onFailure(final int code, final String errorMsg) {
                        LogUtils.i(code + errorMsg);
                    }
                });
    }

    /**
     * 删除回复的评论成功
     * @param position
     */
    private void DeleteCommentSuc(final int position) {
        // Removes the row at the adapter position captured at long-press time, then tells the
        // listener that one reply was removed from the comment at mPosition.
        mReplyCommentAdapter.remove(position);
        if (mReplyCommentListener != null) {
            mReplyCommentListener.onDeleteAnswerCommentList(mPosition ,1);
        }
        // When the item count falls to zero the empty view replaces the list.
        if (mReplyCommentAdapter.getItemCount() == 0){
            showNullDataView();
        }
        ToastUtils.popUpToast("删除评论成功！");
    }


    /**
     * 按钮点击监听
     * @param v
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.iv_close_page) {
            dialog.cancel();
        } else if (v.getId() == R.id.tv_send_text) {
            // The input dialog is created once and reused; its text changes are mirrored into
            // tv_send_text, which is where the send action reads from.
            if (mInputCommentDialog == null) {
                mInputCommentDialog = new InputCommentDialog(getContext());
                mInputCommentDialog.setOnSendMessageListener(new InputCommentDialog.OnSendMessageListener() {
                    @Override
                    public void onSendMessage(final String message) {
                        // Sending from the input dialog goes through the same click path as the
                        // send button, so the empty-text check and the reset below apply to both.
                        tv_send_message.callOnClick();
                    }

                    @Override
                    public void onChangeText(final String text) {
                        tv_send_text.setText(text);
                    }
                });
            }
            mInputCommentDialog.show();
        } else if (v.getId() == R.id.tv_send_message) {
            // Text is trimmed before the check and before sending, so input of only spaces is
            // refused with a toast.
            if (StringUtils.isEmpty(tv_send_text.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入回复内容");
                return;
            }
            publishComment(tv_send_text.getText().toString().trim());
            // The field is cleared as soon as the request is started, not after it succeeds.
            tv_send_text.setText(null);
            tv_send_text.setHint("我来说几句...");
        }else if (v.getId() == R.id.tv_fabulous_number) {
            // Liking the head comment: "0" becomes liked with the count up by one and a "1"
            // request, "1" becomes unliked with the count down by one and a "-1" request; a null
            // state sends nothing and keeps the count.
            int fabulousNumber = 0;
            if (!StringUtils.isEmpty(mCommentBean.getLikeCount())){
                fabulousNumber = Integer.parseInt(mCommentBean.getLikeCount());
            }
            String clickSupport = mCommentBean.getIsSelfLike();
            if (clickSupport != null) {
                if (clickSupport.equals("0")) {
                    fabulousNumber++;
                    getSupport(mCommentBean.getCommentId(), "16", "1", mCommentBean.getUserId());
                    clickSupport = "1";
                } else if (clickSupport.equals("1")) {
                    fabulousNumber--;
                    getSupport(mCommentBean.getCommentId(), "16", "-1", mCommentBean.getUserId());
                    clickSupport = "0";
                }
            }
            // A count that reaches zero or lower shows the text label instead of a number,
            // matching how the header is first drawn.
            if (fabulousNumber <= 0) {
                tv_fabulous_number.setText("点赞");
            } else {
                tv_fabulous_number.setText(fabulousNumber + "");
            }
            // The event is posted before the bean is updated, so it carries the like state from
            // before this tap together with the new count.
            if (mPosition != -1) {
                EventBus.getDefault().post(new Event.FabulousEvent(mPosition, mCommentBean.getIsSelfLike(),
                        fabulousNumber + "", FromIn.COMMENT_LIST));
            }
            // The local state and count change right away, whatever the request outcome turns out
            // to be.
            mCommentBean.setIsSelfLike(clickSupport);
            mCommentBean.setLikeCount(fabulousNumber + "");

            if (!StringUtils.isEmpty(clickSupport) && clickSupport.equals("1")) {
                iv_fabulous.setImageResource(R.drawable.basic_icon_fabuloused);
            } else {
                iv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
            }
        }
    }

    /**
     * 子控件点击监听
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // The clicked row is looked up by position in mRowsBeanList, the same list the adapter was
        // last given.
        ReplyCommentListEntity.RowsBean mRowsBean = mRowsBeanList.get(position);
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() ==
                R.id.tv_user_company_name_and_position) {
            // Avatar, name and company line all open the author's home page with module type 17
            // and the reply's answer id.
            AppUtils.jumpToHmoePage(mRowsBean.getUserId(), "17", mRowsBean.getAnswerId());
        } else if (view.getId() == R.id.ll_click_fabulous) {
            // Liking a reply toggles between "0" and "1" exactly as for the head comment, but with
            // module type 17 and the reply's answer id; the row's state and count are updated
            // locally and the whole list is redrawn.
            int fabulousNumber = 0;
            String clickSupport = mRowsBean.getIsSelfLike();
            if (!StringUtils.isEmpty(mRowsBean.getLikeCount())) {
                fabulousNumber = Integer.parseInt(mRowsBean.getLikeCount());
            }
            if (clickSupport.equals("0")) {
                fabulousNumber++;
                getSupport(mRowsBean.getAnswerId() , "17" , "1" , mRowsBean.getUserId());
                clickSupport = "1";
            } else if (clickSupport.equals("1")) {
                fabulousNumber--;
                getSupport(mRowsBean.getAnswerId() ,"17" , "-1" , mRowsBean.getUserId());
                clickSupport = "0";
            }
            mRowsBean.setIsSelfLike(clickSupport);
            mRowsBean.setLikeCount(fabulousNumber + "");
            mReplyCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 子控件长按点击监听
     * @param adapter
     * @param view
     * @param position
     * @return
     */
    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, final View view, final int position) {

        ReplyCommentListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        // Only replies whose user id equals the signed-in user open the copy and delete menu;
        // returning false for others leaves the long press unhandled.
        if (rowsBean.getUserId().equals(PrefUtilsData.getUserId())) {
            PopupMenu popupMenu = new PopupMenu(mContext, view);

            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.dynamic_comment_list, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                if (id == R.id.tv_delete) {
                    // Delete first asks for confirmation; only the confirm button starts the
                    // request, with module type "1" and the row position captured at long-press
                    // time.
                    DialogUtils.showTipsDialog(mContext,
                            getResources().getString(R.string.basic_dialog_hint_name),
                            getResources().getString(R.string.basic_dialog_comment_delete),
                            "取消",
                            "删除",
                            v -> {
                                DeleteComment(rowsBean.getAnswerId() ,rowsBean.getCommentId() ,"1", position);

                            },
                            false);

                    return true;
                } else if (id == R.id.tv_copy) {
                    // Copy puts the reply text on the clipboard as plain text with no label and
                    // confirms with a toast.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    //得到剪贴数据
                    ClipData clipData = ClipData.newPlainText(null, rowsBean.getContent());
                    //放到剪贴板里面去
                    cmb.setPrimaryClip(clipData);
                    ToastUtils.popUpToast("内容已经复制");

                    return true;
                }
                return false;
            });
            popupMenu.show();

            return true;
        } else {
            return false;
        }
    }


    /**
     * 点赞/取消点赞
     *
     * @param fkValue      关联值 点赞的评论的Id
     * @param moduleType   模块类型
     * @param support      是否点赞(1点赞,-1取消点赞)
     * @param fkUserId     被点赞内容所属用户id
     */
    public void getSupport(String fkValue, String moduleType, final String support, String fkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        map.put("ModuleType", moduleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SupportValue", support);
        map.put("FkUserId", fkUserId);
        mDialog.show();
        mDynamicApiService.Support(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform())
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(final BaseResponseNoData absBaseEntity) {

                        mDialog.dismiss();
                        // Success is only logged, and only when the response code is 200; nothing
                        // on screen changes here.
                        if (absBaseEntity.getCode() == 200) {
                            if (support.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (support.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(final int code, final String errorMsg) {

                        mDialog.dismiss();
                        LogUtils.i(code + errorMsg);
                    }
                });
    }
}
