/*
 * Shows one question with its paged answers and sends every action on it through the presenter.
 * onInitView settles userQuesId and builds a refresh layout and an adapter whose header holds the
 * question. onLoadData2Remote fetches the detail; on success the header is filled and answer page
 * mPage is requested. Each page reply merges into mRowsBeanList and then calls updateReadState.
 * Follow, like and share clicks change local state and call the presenter, and EventBus events
 * from other screens patch like and comment counts at a row position; the static mUserQuesId is
 * shared by all instances.
 */
package com.bj.zchj.app.dynamic.details.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewgroup.NinePictureGridView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.QuestionAndAnswerAdapter;
import com.bj.zchj.app.dynamic.details.contract.QuestionAndAnswerDetailsContract;
import com.bj.zchj.app.dynamic.details.presenter.QuestionAndAnswerDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchQuestionAnswerUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerDetailsEntity;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.MLog;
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

@Route(path = "/dynamic/ui/QuestionAndAnswerDetails")
public class QuestionDetailsUI extends BaseActivity<QuestionAndAnswerDetailsPresenter> implements QuestionAndAnswerDetailsContract.View, OnItemChildClickListener, OnItemClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Shows mRowsBeanList below a header view that holds the question itself.
     */
    private QuestionAndAnswerAdapter mQuestionAndAnswerAdapter;
    private BaseDefaultView mBaseDefaultView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The id goes into the Intent as the "userQuesId" extra, so each screen keeps its own id.
     */
    public static void jumpTo(Context context, String userQuesId) {
        Intent intent = new Intent(context, QuestionDetailsUI.class);
        // The "userQuesId" extra is read by onInitView into this screen's userQuesId.
        intent.putExtra("userQuesId", userQuesId);
        // Stored statically as well, so a later screen that starts with no injected id and no
        // extra falls back to the last id passed here.
        mUserQuesId = userQuesId;
        context.startActivity(intent);
    }

    /**
     * The layout must contain smart_refresh_layout, recycler_view, tv_invitation and
     * tv_add_question_and_answer, which are looked up by id below.
     */
    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_question_details;
    }

    /**
     * Id sent with every presenter request; it stays empty until it is injected or set in
     * onInitView.
     */
    public String userQuesId = "";//提问Id
    /**
     * Holds the id last passed to jumpTo, or the last non-empty id that onInitView settled on.
     */
    private static String mUserQuesId = "";//提问Id

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private TextView tv_invitation, tv_add_question_and_answer;

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        // The right-hand button shares the question itself, using the no-argument onShareClick,
        // not an answer row.
        setDefaultTitle("问答（提问）")
                .addRightImgButton(R.drawable.basic_horizontal_three_theme_dot, view -> onShareClick());

        // An injected id or the Intent extra wins over the static id; with neither, the static id
        // is used.
        String extraQuesId = getIntent().getStringExtra("userQuesId");
        if (StringUtils.isEmpty(userQuesId) && !StringUtils.isEmpty(extraQuesId)) {
            userQuesId = extraQuesId;
        }
        // Example: jumpTo(ctx, "42") puts "42" in the extra, so userQuesId becomes "42" and is
        // stored statically; a later start with no extra keeps "" here and takes "42" from the
        // static field.
        if (!StringUtils.isEmpty(userQuesId)) {
            mUserQuesId = userQuesId;
        } else {
            userQuesId = mUserQuesId;
        }

        tv_invitation = $(R.id.tv_invitation);
        tv_add_question_and_answer = $(R.id.tv_add_question_and_answer);

        // tv_add_follow, which onInitListener needs, only exists after this call inflates the
        // header.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // Pull-to-refresh restarts at page 1, so the reply replaces the list instead of appending
        // to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getCommentDataList();
        });
        // Load-more asks for the next page, and getQuestionAnswerDataListSuc appends that reply.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getCommentDataList();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with this list instance; after the list reference is replaced on page
        // 1, setNewData hands the new list to the adapter.
        mQuestionAndAnswerAdapter = new QuestionAndAnswerAdapter(this, R.layout.dynamic_item_question_and_answer_list, mRowsBeanList);
        // Header index 0 puts the question details above the answers, so they scroll together.
        mQuestionAndAnswerAdapter.addHeaderView(addHeaderView(), 0);
        // Only taps on these child views reach onItemChildClick; a tap anywhere else on a row goes
        // to onItemClick.
        mQuestionAndAnswerAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.ll_click_fabulous, R.id.ll_click_share);
        mQuestionAndAnswerAdapter.setOnItemChildClickListener(this);
        mQuestionAndAnswerAdapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(mQuestionAndAnswerAdapter);
    }

    private NinePictureGridView ninePicGridView;
    private TextView tv_add_follow;
    private CircleImageView civ_user_head_portrait;
    private TextView tv_user_name, tv_title, tv_content_describe;

    /**
     * Inflated with no parent; the views kept in fields here are later filled by showUserInfo and
     * showImageList.
     */
    private View addHeaderView() {
        View headView = View.inflate(this, R.layout.dynamic_include_question_details_head, null);

        civ_user_head_portrait = (CircleImageView) headView.findViewById(R.id.civ_user_head_portrait);
        tv_user_name = (TextView) headView.findViewById(R.id.tv_user_name);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_content_describe = (TextView) headView.findViewById(R.id.tv_content_describe);
        ninePicGridView = (NinePictureGridView) headView.findViewById(R.id.nine_grid);
        tv_add_follow = (TextView) headView.findViewById(R.id.tv_add_follow);

        return headView;
    }


    /**
     * This activity is the listener for all three views, and onClick tells them apart by id.
     */
    @Override
    protected void onInitListener() {
        super.onInitListener();
        tv_add_follow.setOnClickListener(this);
        tv_invitation.setOnClickListener(this);
        tv_add_question_and_answer.setOnClickListener(this);
    }

    /**
     * Only the question detail is requested here; the first answer page follows from
     * getUserQuestionDetailSuc, so answers load only after the detail succeeds.
     */
    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        mPresenter.getUserQuestionDetail(userQuesId);
    }

    /**
     * Page number counting from 1: page 1 replaces the answer list, and higher pages append to it.
     */
    private int mPage = 1;

    private void getCommentDataList() {
        // Page size is fixed at "10"; for example, the second load-more sends page "3" with size
        // "10".
        mPresenter.getQuestionAnswerDataList(userQuesId, mPage + "", "10");
    }

    private void getUpdateState() {
        mPresenter.updateReadState(userQuesId);
    }

    @Override
    public void updateReadState() {

    }

    @Override
    public void getUserQuestionDetailSuc(QuestionAndAnswerDetailsEntity mQuestionAndAnswerDetailsEntity) {
        MLog.d("QuestionDetailsUI", "" + mQuestionAndAnswerDetailsEntity);
        // onClick, onShareClick and onItemClick read this entity, and the first two do nothing
        // while it is null.
        this.mQuestionAndAnswerDetailsEntity = mQuestionAndAnswerDetailsEntity;
        showUserInfo(mQuestionAndAnswerDetailsEntity);
        showImageList(mQuestionAndAnswerDetailsEntity);
        getCommentDataList();
    }

    private QuestionAndAnswerDetailsEntity mQuestionAndAnswerDetailsEntity;
    private List<QuestionAndAnswerListEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    private void showUserInfo(QuestionAndAnswerDetailsEntity entity) {

        ImageLoader.getInstance().load(entity.getPhotoMiddle())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(civ_user_head_portrait);
        tv_user_name.setText(entity.getNickName());
        // Html.fromHtml turns escaped entities and markup into plain text; the title is always
        // converted, and the content only when it is non-empty.
        String mQuesTitle = Html.fromHtml(entity.getQuesTitle()).toString();
        tv_title.setText(mQuesTitle);
        if (!StringUtils.isEmpty(entity.getContent())) {
            tv_content_describe.setVisibility(View.VISIBLE);
            //转义html字符有用
            String content = Html.fromHtml(entity.getContent()).toString();
            tv_content_describe.setText(content);
        } else {
            tv_content_describe.setVisibility(View.GONE);
        }
        // Follow state from the server seeds the local flag that the follow button toggles.
        mIsAttention = entity.getIsAttention();
        showIsAttention();
    }


    /**
     * "0" means not followed; any other value is shown as followed by showIsAttention.
     */
    private String mIsAttention = "0";//是否关注，0未关注，1已关注

    public void showIsAttention() {
        // Only "0" gives the blue "+关注问题" label; every other value, null excepted, shows "已关注" in
        // grey.
        if (mIsAttention.equals("0")) {
            tv_add_follow.setText("+关注问题");
            tv_add_follow.setTextColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));
        } else {
            tv_add_follow.setText("已关注");
            tv_add_follow.setTextColor(getResources().getColor(R.color.basic_theme_text_color_6E7686));
        }
    }

    /**
     * Copies the image list into a fresh list; a null or empty list hides the picture grid.
     */
    private void showImageList(QuestionAndAnswerDetailsEntity entity) {
        ArrayList<String> arrayList = new ArrayList<>();
        List<String> imageList = entity.getImageList();
        if (imageList != null) {
            if (imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    arrayList.add(imageList.get(i));
                }
            }
        }

        if (arrayList.size() == 0) {
            ninePicGridView.setVisibility(View.GONE);
        } else {
            ninePicGridView.setVisibility(View.VISIBLE);
            ninePicGridView.setUrls(arrayList);
            // Tapping a picture opens the preview at that index, over the same copied list.
            ninePicGridView.setOnItemClickListener((position, view) -> {
                PreviewImageUI.JumpTo(this, arrayList, position, view);
            });
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks are ignored until the question detail has loaded, because every branch needs its
        // fields.
        if (mQuestionAndAnswerDetailsEntity == null) {
            return;
        }
        int mId = view.getId();
        if (mId == R.id.tv_add_follow) {//关注/取消关注
            // The flag flips before the request is sent, and the label is redrawn only in
            // getAddQuestionAttentionSuc; a value that is neither "0" nor "1" is sent unchanged.
            if (mIsAttention.equals("0")) {
                mIsAttention = "1";
            } else if (mIsAttention.equals("1")) {
                mIsAttention = "0";
            }
            mPresenter.getAddQuestionAttention(mQuestionAndAnswerDetailsEntity.getUserQuesId(), "4", mIsAttention);
        } else if (mId == R.id.tv_invitation) {//邀请回答
            ToastUtils.popUpToast("邀请回答");
        } else if (mId == R.id.tv_add_question_and_answer) {//写回答
            // The answer-writing screen receives the question id, avatar, title, asker name and
            // circle id.
            LaunchQuestionAnswerUI.jumpTo(this, mQuestionAndAnswerDetailsEntity.getUserQuesId(),
                    mQuestionAndAnswerDetailsEntity.getPhotoMiddle(), mQuestionAndAnswerDetailsEntity.getQuesTitle(),
                    mQuestionAndAnswerDetailsEntity.getNickName(), mQuestionAndAnswerDetailsEntity.getCircleId());
        }
    }

    @Override
    public void getUserQuestionDetailErr(int code, String msg) {
        // For code 40002 a tips dialog is shown whose button closes this screen; any other code
        // only shows the server message as a toast.
        if (code == 40002) {
            DialogUtils.showTipsDialog(this, "提示", "楼主已删除", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            }, false);
        } else {
            ToastUtils.popUpToast(msg);
        }
    }

    @Override
    public void getAddQuestionAttentionSuc(BaseResponseNoData mData) {
        showIsAttention();
    }

    @Override
    public void getQuestionAnswerDataListSuc(QuestionAndAnswerListEntity mEntity) {
        showNormalView();
        // Rows must be non-null; their count also drives the refresh layout state below.
        int number = mEntity.getRows().size();
        if (number == 0) {
            // An empty first page shows a no-answers view under the header; an empty later page
            // leaves the list as it is.
            if (mPage == 1) {
                View headNoDrop = View.inflate(this, R.layout.basic_base_no_data_view, null);
                TextView tvHintName = (TextView) headNoDrop.findViewById(R.id.tv_hint_name);
                tvHintName.setText(getResources().getString(R.string.basic_public_dynamic_comment));
                mQuestionAndAnswerAdapter.setHeaderWithEmptyEnable(true);
                mQuestionAndAnswerAdapter.setEmptyView(headNoDrop);
            }
        } else {
            if (mPage == 1) {
                // On page 1 the field is switched to the server's own list, so later pages are
                // appended to that list object.
                mRowsBeanList.clear();
                mRowsBeanList = mEntity.getRows();
            } else {
                for (int i = 0; i < number; i++) {
                    mRowsBeanList.add(mEntity.getRows().get(i));
                }
            }
            mQuestionAndAnswerAdapter.setNewData(mRowsBeanList);
        }

        // Called for empty and non-empty pages alike, with the row count of this reply.
        AppUtils.smartRefreshState(mRefreshLayout, number);
        // Every answer page reply, first or later, triggers the read-state update.
        getUpdateState();
    }

    @Override
    public void SupportSuc(BaseResponseNoData data) {
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData mData) {
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData mData, int position) {
        // -1 marks a share that is not tied to an answer row, and then nothing is changed.
        if (position != -1) {
            QuestionAndAnswerListEntity.RowsBean mRowsBean = mRowsBeanList.get(position);

            // An empty count is left as it is; otherwise "3" becomes "4". A non-numeric count
            // makes parseInt throw NumberFormatException.
            if (!StringUtils.isEmpty(mRowsBean.getForwartCount())) {
                int likeCount = Integer.parseInt(mRowsBean.getForwartCount());
                mRowsBean.setForwartCount(likeCount + 1 + "");
            }
            mQuestionAndAnswerAdapter.setData(position, mRowsBean);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 202 the row returned in the "questionAndAnswerListEntity" extra goes to
        // the top of the answer list; data must be non-null then.
        if (resultCode == 202) {
            showNormalView();
            QuestionAndAnswerListEntity.RowsBean questionAndAnswerListEntity = (QuestionAndAnswerListEntity.RowsBean) data.getSerializableExtra("questionAndAnswerListEntity");
            mQuestionAndAnswerAdapter.addData(0, questionAndAnswerListEntity);
        }
    }

    /**
     * One dialog is reused while the same item is shared again; mShareTarget is compared by
     * reference and mSharePosition is -1 for the question itself.
     */
    private ShareDialog mShareDialog;
    private Object mShareTarget;
    private int mSharePosition = -1;

    /**
     * A field, not a local, so onShareDynamic of a reused dialog reads the photo chosen by the
     * latest onShareClick.
     */
    String mPhotoUrl = "";

    private void onShareClick() {
        if (mQuestionAndAnswerDetailsEntity == null) {
            return;
        }
        String name = mQuestionAndAnswerDetailsEntity.getNickName();
        String title = "分享一条" + name + "的提问";
        String content = mQuestionAndAnswerDetailsEntity.getQuesTitle();
        String userId = mQuestionAndAnswerDetailsEntity.getUserId();

        // The share picture is the first question image, or the asker's avatar when there are no
        // images.
        if (mQuestionAndAnswerDetailsEntity.getImageList() == null || mQuestionAndAnswerDetailsEntity.getImageList().size() == 0) {
            mPhotoUrl = mQuestionAndAnswerDetailsEntity.getPhotoMiddle();
        } else {
            mPhotoUrl = mQuestionAndAnswerDetailsEntity.getImageList().get(0);
        }

        // The dialog is made again whenever the shared item changes, so its callbacks keep the
        // variables of the current share.
        if (mShareDialog == null || mShareTarget != mQuestionAndAnswerDetailsEntity) {
            mShareTarget = mQuestionAndAnswerDetailsEntity;
            mSharePosition = -1;
            mShareDialog = new ShareDialog(QuestionDetailsUI.this) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    mPresenter.getAddForwart(mQuestionAndAnswerDetailsEntity.getUserQuesId(), userId);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    LaunchShareDynamicUI.jumpTo(QuestionDetailsUI.this, 4, mQuestionAndAnswerDetailsEntity.getUserQuesId(), 4, userId, mPhotoUrl, name, content, "");
                }
            };
        }

        // MessageFormat fills the pattern's placeholders by index: question id as {0} and asker id
        // as {1}.
        String questionDetailsUrl = MessageFormat.format(HttpUtils.BASE_QUESTION_URL, mQuestionAndAnswerDetailsEntity.getUserQuesId(), userId);
        mShareDialog.show(questionDetailsUrl, mPhotoUrl, title, content);
    }

    //item点击
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position indexes mRowsBeanList directly.
        QuestionAndAnswerListEntity.RowsBean mRowsBean = mRowsBeanList.get(position);

        int mId = view.getId();
        if (mId == R.id.civ_user_head_portrait || mId == R.id.tv_user_name) {
            AppUtils.jumpToHmoePage(mRowsBean.getUserId(), "5", mRowsBean.getAnswerId());
        }

        // Example: count "7" with isSelfLike "0" becomes "8" and "1" and sends "1"; with "1" it
        // becomes "6" and "0" and sends "-1". An empty count counts as 0, and any other isSelfLike
        // value writes the count back unchanged and sends nothing.
        if (mId == R.id.ll_click_fabulous) {
            String isSelfLike = mRowsBean.getIsSelfLike();
            int likeCount = 0;
            if (!StringUtils.isEmpty(mRowsBean.getLikeCount())) {
                likeCount = Integer.parseInt(mRowsBean.getLikeCount());
            }
            if (isSelfLike.equals("0")) {
                likeCount++;
                isSelfLike = "1";
                mPresenter.Support(mRowsBean.getAnswerId(), "5", "1", mRowsBean.getUserId());
            } else if (isSelfLike.equals("1")) {
                likeCount--;
                isSelfLike = "0";
                mPresenter.Support(mRowsBean.getAnswerId(), "5", "-1", mRowsBean.getUserId());
            }
            // The row is updated at once, without waiting for the Support reply.
            mRowsBean.setIsSelfLike(isSelfLike);
            mRowsBean.setLikeCount(likeCount + "");
            mQuestionAndAnswerAdapter.setData(position, mRowsBean);
        }

        if (mId == R.id.ll_click_share) {
            onShareClick(mRowsBean, position);
        }

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        QuestionAndAnswerListEntity.RowsBean mRowsBean = mRowsBeanList.get(position);
        // Opens the answer's details together with the circle id of the loaded question.
        AnswerDetailsUI.jumpTo(this, mRowsBean.getAnswerId(), mQuestionAndAnswerDetailsEntity.getCircleId());
    }

    private void onShareClick(QuestionAndAnswerListEntity.RowsBean rowsBean, int position) {
        String photoUrl = rowsBean.getPhotoMiddle();
        String shareTitle;
        String content = rowsBean.getContent();
        String name = rowsBean.getNickName();
        String userId = rowsBean.getUserId();

        // The dialog is rebuilt when either the row object or its position differs from the last
        // share.
        if (mShareDialog == null || mShareTarget != rowsBean || mSharePosition != position) {
            mShareTarget = rowsBean;
            mSharePosition = position;
            mShareDialog = new ShareDialog(QuestionDetailsUI.this) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    // Reports the forward with the row's feed id, its author and its position in
                    // the list.
                    mPresenter.getAddForwart(rowsBean.getUserFeedId(), userId, position);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    LaunchShareDynamicUI.jumpTo(QuestionDetailsUI.this, 1, rowsBean.getUserFeedId(), 1, userId, photoUrl, name, content, "");
                }
            };
        }
        // The title is built on every call, so a reused dialog still shows this row's author name.
        shareTitle = "分享一条" + name + "的回答动态";
        // Placeholders by index: author id as {0}, 1 as {1} and the feed id as {2}.
        String dynamicDetailsUrl = MessageFormat.format(HttpUtils.BASE_DYNAMIC_URL, userId, 1, rowsBean.getUserFeedId());
        mShareDialog.show(dynamicDetailsUrl, photoUrl, shareTitle, content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent mEvent) {
        // Only events tagged "questionAnswerList" apply to this list; position -1 is ignored.
        if (mEvent.getWhichList().equals("questionAnswerList")) {
            LogUtils.i("onFabulousEvent", "下标：" + mEvent.getPosition(), "自己点赞" + mEvent.getIsSelfLike(), "点赞数" + mEvent.getLikeCount());
            int position = mEvent.mPosition;
            if (position != -1) {
                QuestionAndAnswerListEntity.RowsBean mRowsBeanClick = mRowsBeanList.get(position);
                // Copies the like flag and count from the event into the row and redraws only that
                // row.
                mRowsBeanClick.setIsSelfLike(mEvent.getIsSelfLike());
                mRowsBeanClick.setLikeCount(mEvent.getLikeCount());
                mQuestionAndAnswerAdapter.setData(position, mRowsBeanClick);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent mEvent) {
        // Same filter as the like event; only the comment count of the row at the given position
        // is replaced.
        if (mEvent.getWhichList().equals("questionAnswerList")) {
            LogUtils.i("onCommentEvent", "下标：" + mEvent.getPosition(), "点赞数" + mEvent.getCommentCount());
            int position = mEvent.mPosition;
            if (mEvent.mPosition != -1) {
                QuestionAndAnswerListEntity.RowsBean mRowsBeanClick = mRowsBeanList.get(position);
                mRowsBeanClick.setCommentCount(mEvent.getCommentCount());
                mQuestionAndAnswerAdapter.setData(position, mRowsBeanClick);
            }
        }
    }
}
