/*
 * Shows one 职Q post with its comment list. onInitView reads the post id, list position and source
 * list from Intent extras, then builds a refreshable RecyclerView whose adapter carries a header
 * view for the post. onLoadData2Remote asks the presenter for the details. Their success callback
 * fills the header, parses the counts into int fields and only then requests comment page one, so
 * comments always load after the post. Follow, like, share and comment actions go through the
 * presenter while local state is updated at once; when the screen was opened from a list (position
 * not -1), like, comment and forward changes are posted on EventBus so that list can sync.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.widget.dialog.InputCommentDialog;
import com.bj.zchj.app.basic.widget.textview.ExpandTextView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewgroup.NinePictureGridView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.OccupationQCommentAdapter;
import com.bj.zchj.app.dynamic.details.contract.OccupationQDetailsContract;
import com.bj.zchj.app.dynamic.details.presenter.OccupationQDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.OccupationQDetailsEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 职Q详情
 **/
public class OccupationQDetailsUI extends BaseActivity<OccupationQDetailsPresenter> implements OccupationQDetailsContract.View, PopupMenu.OnMenuItemClickListener, OnItemChildClickListener {

    private TextView mTv_hide, mTv_hide_name, mTv_follow, mTv_create_time, mTv_comment_number, mTv_user_id;
    private View ll_input_content;
    private ImageView mIv_fabulous, mIv_share;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private OccupationQCommentAdapter mOccupationQCommentAdapter;
    /**
     * Backs the adapter and is indexed by position in onItemChildClick; on page one
     * getCommentDataListSuc replaces this reference with the server's list, then hands it to
     * setNewData so both stay the same list.
     */
    private List<CommentListEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    /**
     * One-based comment page. Refresh and AddCommentSuc reset it to 1, and load-more increments it
     * before requesting; for example, after two load-mores the request asks for page "3".
     */
    private int mPage = 1;
    private NinePictureGridView ninePicGridView;
    private OccupationQDetailsEntity mOccupationQDetailsEntity;
    /**
     * "0" means not following and "1" means following; it stays null until details arrive, and
     * onClick flips it before the request is sent.
     */
    private String mIsAttention;
    private ExpandTextView mEtv_content;
    /**
     * Read from the Intent extras in onInitView, so each instance keeps its own id.
     */
    private String mCareerQId;
    private InputCommentDialog mInputCommentDialog;
    private ShareDialog mShareDialog;
    /**
     * Name sent with each new comment; it starts as the nickname and is switched by the popup menu
     * between nickname and company.
     */
    private String mHideName = PrefUtilsData.getUserNickName();

    private int mPostion; // 列表中的位置 例如动态列表中的位置，用于更新动态同步
    private String mFromIn; // 在哪个列表中打开的

    /**
     * The three counts are parsed from the details strings, with an empty string read as 0;
     * comment and like counts then change locally after each action.
     */
    private int mCommentCount;
    private int mLikeCount;
    private int mForwartCount;


    /**
     * Arguments go through Intent extras, so they are restored from the Intent if the process
     * is recreated.
     */
    public static void jumpTo(Context context, String careerQId, int postion, String fromIn) {
        Intent intent = new Intent(context, OccupationQDetailsUI.class);
        intent.putExtra("careerQId", careerQId);
        intent.putExtra("postion", postion);
        intent.putExtra("fromIn", fromIn);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_occupation_q_details;
    }

    @Override
    protected void onInitView() {
        mCareerQId = getIntent().getStringExtra("careerQId");
        // Defaults to -1 when the extra is absent, and -1 turns off every EventBus sync post in
        // this class.
        mPostion = getIntent().getIntExtra("postion", -1);
        mFromIn = getIntent().getStringExtra("fromIn");
        setShowView();
        setDefaultTitle("职Q详情");
        mTv_hide = $(R.id.tv_hide);
        // Label starts as 花名 to match mHideName's nickname default.
        mTv_hide.setText("花名");
        ll_input_content = $(R.id.ll_input_content);
        mIv_fabulous = $(R.id.iv_fabulous);
        mIv_share = $(R.id.iv_share);
        mRefreshLayout = $(R.id.smart_refresh_layout);

        mRecyclerView = $(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            //这里是从网络获取属于刷新加载数据
            getOccupationQCommentDataList();
        });
        // The page advances before the request, and getCommentDataListSuc appends rather than
        // replaces whenever mPage is not 1.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getOccupationQCommentDataList();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Only the user name and the comment like area are registered for child clicks, so only
        // those views reach onItemChildClick.
        mOccupationQCommentAdapter = new OccupationQCommentAdapter(this, R.layout.dynamic_item_occupation_q_comment, mRowsBeanList);
        mOccupationQCommentAdapter.addChildClickViewIds(R.id.tv_user_name, R.id.ll_click_fabulous);
        mOccupationQCommentAdapter.setOnItemChildClickListener(this);
        // mTv_follow is assigned only inside initHeadView, so onInitListener relies on this call
        // having already run.
        initHeadView();
        mRecyclerView.setAdapter(mOccupationQCommentAdapter);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mTv_hide.setOnClickListener(this);
        ll_input_content.setOnClickListener(this);
        mIv_fabulous.setOnClickListener(this);
        mIv_share.setOnClickListener(this);
        mTv_follow.setOnClickListener(this);
    }

    private void initHeadView() {
        // Inflated with no parent and added as the adapter header, so the post scrolls together
        // with its comments.
        View headView = View.inflate(this, R.layout.dynamic_ui_head_occupation_q_details, null);
        mTv_hide_name = headView.findViewById(R.id.tv_hide_name);
        mTv_user_id = headView.findViewById(R.id.tv_user_id);
        mTv_create_time = headView.findViewById(R.id.tv_create_time);
        mTv_follow = headView.findViewById(R.id.tv_follow);
        mEtv_content = headView.findViewById(R.id.etv_content);
        ninePicGridView = headView.findViewById(R.id.nine_grid);
        mTv_comment_number = headView.findViewById(R.id.tv_comment_number);
        mOccupationQCommentAdapter.addHeaderView(headView);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        // Only the details are requested here; comments follow from getOccupationQDetailsSuc.
        mPresenter.getOccupationQDetails(mCareerQId, "");
    }

    private void getOccupationQCommentDataList() {
        // Type "3" and page size "10" are fixed, and the page goes as a string, so mPage 2 sends
        // "2".
        mPresenter.getCommentDataList(mCareerQId, "3", mPage + "", "10");
    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if (id == R.id.tv_follow) {
            // mIsAttention is null until details load, so a click before that changes nothing.
            if ("0".equals(mIsAttention)) {
                mIsAttention = "1"; // 未关注时点击关注后变成已关注
            } else if ("1".equals(mIsAttention)) {
                mIsAttention = "0";
            }
            // The flip above happens first, so with no entity loaded the click only changes
            // mIsAttention.
            if (mOccupationQDetailsEntity == null) {
                return;
            }
            // Sends the new desired state; the button redraws only in
            // getAddOccupationQAttentionSuc, from the already flipped mIsAttention.
            mPresenter.getAddOccupationQAttention(mOccupationQDetailsEntity.getUserCareerQId(), "3", mIsAttention);
        } else if (id == R.id.tv_hide) {
            // The menu chooses which name new comments are sent under; see onMenuItemClick.
            PopupMenu popupMenu = new PopupMenu(this, v);
            //获取菜单填充器
            MenuInflater inflater = popupMenu.getMenuInflater();
            //填充菜单
            inflater.inflate(R.menu.dynamic_occupation_q, popupMenu.getMenu());
            //绑定菜单项的点击事件
            popupMenu.setOnMenuItemClickListener(this);
            //显示(这一行代码不要忘记了)
            popupMenu.show();
        } else if (id == R.id.ll_input_content) {
            showCommentDialog();
        } else if ((id == R.id.iv_fabulous)) {
            if (mOccupationQDetailsEntity != null) {
                // Only "0" and "1" change the count or send a request. Any other value keeps both
                // unchanged, but the event, entity update and icon redraw below still run. For
                // example, count 5 with "0" becomes 6, sends "1" and sets the state to "1".
                String isSelfLike = mOccupationQDetailsEntity.getIsSelfLike(); // 是否自己赞过
                String eventIsSelfLike;
                if (isSelfLike.equals("0")) {
                    // 此时点击后是赞
                    mLikeCount++;
                    mPresenter.Support(mOccupationQDetailsEntity.getUserCareerQId(), "3",
                            "1", mOccupationQDetailsEntity.getUserId());
                    eventIsSelfLike = "1";
                } else if (isSelfLike.equals("1")) {
                    // 此时点击后是取消赞
                    mLikeCount--;
                    mPresenter.Support(mOccupationQDetailsEntity.getUserCareerQId(), "3", "-1",
                            mOccupationQDetailsEntity.getUserId());
                    eventIsSelfLike = "0";
                } else {
                    eventIsSelfLike = isSelfLike;
                }
                if (mPostion != -1) {
                    EventBus.getDefault().post(new Event.FabulousEvent(mPostion, eventIsSelfLike,mLikeCount + "", "occupationQList"));
                }
                // Writing back to the entity makes the next click read the new state instead of
                // the loaded one.
                mOccupationQDetailsEntity.setLikeCount(mLikeCount + "");
                mOccupationQDetailsEntity.setIsSelfLike(eventIsSelfLike);
                isFabulous(mLikeCount + "", eventIsSelfLike);
            }
        } else if ((id == R.id.iv_share)) {
            if (mOccupationQDetailsEntity != null) {
                if (mShareDialog == null) {
                    // Built once and reused; the overrides read mOccupationQDetailsEntity at
                    // callback time, so they act on the current entity.
                    mShareDialog = new ShareDialog(this) {


                        @Override
                        public void onShareSuccess() {
                            super.onShareSuccess();
                            // A forward is recorded only after a share succeeds, and
                            // getAddForwartSuc then syncs the source list.
                            mPresenter.getAddForwart(mOccupationQDetailsEntity.getUserCareerQId(), mOccupationQDetailsEntity.getUserId());
                        }


                        @Override
                        public void onShareDynamic() {
                            super.onShareDynamic();
                            String photoBig = mOccupationQDetailsEntity.getPhotoBig();
                            String nickName = mOccupationQDetailsEntity.getNickName();
                            LaunchShareDynamicUI.jumpTo(OccupationQDetailsUI.this, 3, mOccupationQDetailsEntity.getUserCareerQId(), 3, mOccupationQDetailsEntity.getUserId(), photoBig, nickName, mOccupationQDetailsEntity.getContent(), "");
                        }
                    };
                }
                // Fills the pattern's placeholders with the post id and then the current user's
                // id.
                String occupationQUrl = MessageFormat.format(HttpUtils.BASE_OCCUPATIONQ_URL, mOccupationQDetailsEntity.getUserCareerQId(), PrefUtilsData.getUserId());
                String imgUrl = "";

                // Uses the first post image, or the alias image if there are none.
                if (mOccupationQDetailsEntity.getFeedImgUrlList() != null && mOccupationQDetailsEntity.getFeedImgUrlList().size() != 0) {
                    imgUrl = mOccupationQDetailsEntity.getFeedImgUrlList().get(0);
                } else {
                    imgUrl = mOccupationQDetailsEntity.getHideNameUrl();
                }

                String shareOccupationQMsg = mOccupationQDetailsEntity.getContent();

                // 分享
                mShareDialog.show(occupationQUrl, imgUrl, "", shareOccupationQMsg);
            }

        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Alias picks the nickname and company picks the company name, each read from preferences
        // at click time; returning true consumes the click, and unknown items return false.
        if (item.getItemId() == R.id.tv_alias) {
            mHideName = PrefUtilsData.getUserNickName();
            mTv_hide.setText("花名");
            return true;
        }
        if (item.getItemId() == R.id.tv_company_name) {
            mHideName = PrefUtilsData.getUserCompany();
            mTv_hide.setText("公司");
            return true;
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes mRowsBeanList directly, so it must match the adapter's list
        // order.
        CommentListEntity.RowsBean objects = mRowsBeanList.get(position);
        if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name) {
            AppUtils.jumpToHmoePage(objects.getUserId(), "3", objects.getCommentId());
        }
        if (view.getId() == R.id.ll_click_fabulous) {
            String isSelfLike = objects.getIsSelfLike(); // 是否自己赞过
            // An empty like count is read as 0; a non-numeric string would make parseInt throw.
            int likeCount = 0;
            if (!StringUtils.isEmpty(objects.getLikeCount())) {
                likeCount = Integer.parseInt(objects.getLikeCount());
            }
            String eventIsSelfLike = isSelfLike;
            // Comment likes use type "16", while post likes use "3". For example, count "2" with
            // state "1" becomes 1, sends "-1" and sets the state to "0".
            if (isSelfLike.equals("0")) {
                // 此时点击后是赞
                likeCount++;
                mPresenter.Support(objects.getCommentId(), "16",
                        "1", objects.getUserId());
                eventIsSelfLike = "1";
            } else if (isSelfLike.equals("1")) {
                // 此时点击后是取消赞
                likeCount--;
                mPresenter.Support(objects.getCommentId(), "16", "-1",
                        objects.getUserId());
                eventIsSelfLike = "0";
            }

            objects.setIsSelfLike(eventIsSelfLike);
            objects.setLikeCount(likeCount + "");
            // Replaces the row's item so the adapter redraws it with the new count and state.
            mOccupationQCommentAdapter.setData(position, objects);
        }
    }

    /**
     * Sets only the icon, filled when isSelfLike is "1" and outlined otherwise; both callers pass
     * an int turned into a string.
     */
    private void isFabulous(String mLikeCount, String isSelfLike) {
        //设置喜欢数
        if (!StringUtils.isEmpty(mLikeCount)) {
            //设置喜欢图标
            if (!StringUtils.isEmpty(isSelfLike) && isSelfLike.equals("1")) {
                mIv_fabulous.setImageResource(R.drawable.basic_icon_fabuloused);
            } else {
                mIv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
            }
        }
    }

    @Override
    public void getOccupationQDetailsSuc(OccupationQDetailsEntity entity) {
        // Comments are requested only once details have arrived, which gives the list its post
        // header first.
        getOccupationQCommentDataList();
        mOccupationQDetailsEntity = entity;
        mTv_hide_name.setText(entity.getHideName());
        // The ID line is set only when a code exists; otherwise the layout's own text stays.
        if (!StringUtils.isEmpty(entity.getCode())) {
            mTv_user_id.setText("【ID:" + entity.getCode() + "】");
        }
        mTv_follow.setText("+关注此贴");

        mIsAttention = entity.getIsAttention();
        showIsAttention();
        showImageListData(entity);
        mTv_create_time.setText(DateUtil.getTimeJustShow(entity.getCreateOn()));
        // Html.fromHtml strips markup, so the expandable view gets plain text.
        String contentString = Html.fromHtml(entity.getContent()).toString();
        // The view needs the display width to work out line breaks, and it collapses to three
        // lines until expanded.
        mEtv_content.initWidth(this.getWindowManager().getDefaultDisplay().getWidth());
        mEtv_content.setMaxLines(3); //设置展开前收缩时最大显示的行数
        mEtv_content.setCloseText(contentString);
        mCommentCount = StringUtils.isEmpty(entity.getCommentCount()) ? 0 : Integer.parseInt(entity.getCommentCount());
        mLikeCount = StringUtils.isEmpty(entity.getLikeCount()) ? 0 : Integer.parseInt(entity.getLikeCount());
        mForwartCount = StringUtils.isEmpty(entity.getForwartCount()) ? 0 : Integer.parseInt(entity.getForwartCount());
        // Uses formatBigNum here, while updateCommentCount later shows the raw number.
        mTv_comment_number.setText("全部" + StringUtils.formatBigNum(mCommentCount) + "条评论");

        String isSelfLike = entity.getIsSelfLike(); // 是否自己赞过
        isFabulous(mLikeCount + "", isSelfLike);
    }


    private void showImageListData(OccupationQDetailsEntity entity) {
        // A final copy of the URLs is captured by the click lambda, so a tap previews this list
        // starting at the tapped index.
        final ArrayList<String> lists = new ArrayList<>();
        if (entity.getFeedImgUrlList() != null && entity.getFeedImgUrlList().size() > 0) {
            for (int j = 0; j < entity.getFeedImgUrlList().size(); j++) {
                lists.add(entity.getFeedImgUrlList().get(j));
            }
        }
        // A null or empty image list hides the grid entirely.
        if (lists.size() == 0) {
            ninePicGridView.setVisibility(View.GONE);
        } else {
            ninePicGridView.setVisibility(View.VISIBLE);
            ninePicGridView.setUrls(lists);
            ninePicGridView.setOnItemClickListener((position, view) -> PreviewImageUI.JumpTo(OccupationQDetailsUI.this, lists, position, view));
        }
    }

    private void showNullDataView() {
        // One empty view is inflated once and reused.
        if (mEmptyView == null) {
            mEmptyView = View.inflate(this, R.layout.basic_base_no_data_view, null);
        }
        mOccupationQCommentAdapter.getData().clear();
        // Keeps the post header visible alongside the empty view.
        mOccupationQCommentAdapter.setHeaderWithEmptyEnable(true);
        mOccupationQCommentAdapter.setEmptyView(mEmptyView);
        mOccupationQCommentAdapter.notifyDataSetChanged();
    }

    /**
     * 根据关注状态设置关注按钮的文字和颜色
     */
    public void showIsAttention() {
        // Any value other than "0" shows as followed.
        if (mIsAttention.equals("0")) {
            mTv_follow.setText("+关注此贴");
            mTv_follow.setTextColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));
        } else {
            mTv_follow.setText("已关注");
            mTv_follow.setTextColor(getResources().getColor(R.color.basic_theme_text_color_6E7686));
        }
    }

    @Override
    public void getCommentDataListSuc(CommentListEntity entity) {
        // Page one with rows replaces the list, and later pages append. An empty page one shows
        // the empty view, while an empty later page leaves the list as it was.
        int size = entity.getRows().size();
        if (size != 0) {
            if (mPage == 1) {
                // Clearing first also empties the list the adapter currently holds, since
                // setNewData shared this reference earlier.
                mRowsBeanList.clear();
                mRowsBeanList = entity.getRows();
            } else {
                for (int i = 0; i < entity.getRows().size(); i++) {
                    mRowsBeanList.add(entity.getRows().get(i));
                }
            }
            mOccupationQCommentAdapter.setNewData(mRowsBeanList);
        } else {
            if (mPage == 1) {
                // 没有数据时
                showNullDataView();
            }
        }
        // The fetched row count is passed so AppUtils can settle the refresh or load-more state.
        AppUtils.smartRefreshState(mRefreshLayout, size);
        // Hides the loading view shown in onLoadData2Remote.
        showNormalView();
    }


    @Override
    public void getAddOccupationQAttentionSuc(BaseResponseNoData entity) {
        // Only redraws, because onClick already flipped mIsAttention before the request.
        showIsAttention();
    }

    public void showCommentDialog() {
        // Built once. The listener reads mHideName at send time, so a menu choice made later still
        // applies, and nothing is sent before details load.
        if (mInputCommentDialog == null) {
            mInputCommentDialog = new InputCommentDialog(getContext());
            mInputCommentDialog.setOnSendMessageListener(new InputCommentDialog.OnSendMessageListener() {
                @Override
                public void onSendMessage(String message) {
                    if (mOccupationQDetailsEntity != null) {
                        mPresenter.AddComment(mOccupationQDetailsEntity.getUserId(), PrefUtilsData.getUserId(), message, "3",
                                mOccupationQDetailsEntity.getUserCareerQId(), mHideName, PrefUtilsData.getUserPhotoMiddle());
                    }
                }

                @Override
                public void onChangeText(String text) {

                }
            });
        }
        mInputCommentDialog.show();
    }

    @Override
    public void AddCommentSuc(CommentListEntity.RowsBean entity) {
        // The count rises locally, then updateCommentCount syncs it to the source list.
        mCommentCount++;
        updateCommentCount();
        // The count rises locally, and the list reloads from page 1.
        mPage = 1;
        getOccupationQCommentDataList();
    }

    private void updateCommentCount() {
        // Shows the plain number, unlike the formatted text set when details load.
        mTv_comment_number.setText("全部" + mCommentCount + "条评论");
        if (mPostion != -1) {
            // mFromIn tells receivers which list opened this screen.
            EventBus.getDefault().post(new Event.CommentEvent(mPostion, mCommentCount + "", mFromIn));
        }
    }

    @Override
    public void DeleteCommentSuc(BaseResponseNoData entity, int deletePostion) {
        mOccupationQCommentAdapter.remove(deletePostion);
        if (mOccupationQCommentAdapter.getItemCount() == 0) {
            // 没有数据时
            showNullDataView();
        }
        // The toast shows after removal whether or not the list became empty.
        ToastUtils.popUpToast("删除评论成功！");
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData entity) {
        if (mPostion != -1) {
            // Posts the forward count as parsed from the details.
            EventBus.getDefault().post(new Event.ForwartEvent(mPostion, mForwartCount + "", mFromIn));
        }
    }

    /**
     * No UI change is needed, because the like state and count were already updated when clicked.
     */
    @Override
    public void SupportSuc(BaseResponseNoData entity) {
        // 点赞完成
    }
}
