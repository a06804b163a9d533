/*
 * Shows a paged list of one user's feed posts, titled as that user's answers, and lets the viewer
 * like, share, repost and open each one. Route parameters supply the user id and nickname.
 * Pull-to-refresh resets mPage to 1 and load-more increments it; both ask the presenter for a
 * page, and its reply in getMyFeedListSuc replaces or extends mRowsBeanList. Taps on item children
 * are routed by view id to detail screens, a local like toggle or the share dialog, whose
 * callbacks record a forward or open the repost composer. Event-bus handlers keyed to this list
 * patch like and comment counts back into rows by position.
 */
package com.bj.zchj.app.dynamic.my.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.OccupationQDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionVoteDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.SpecialColumnDetailsUI;
import com.bj.zchj.app.dynamic.my.contract.MyAnswerListContract;
import com.bj.zchj.app.dynamic.my.presenter.MyAnswerListPresenter;
import com.bj.zchj.app.dynamic.tab.adapter.GoodFriendsAdapter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.FeedContentBean;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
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

/**
 * Describle:我的回答列表
 */
@Route(path = "/dynamic/fragment/MyAnswerListUI")
public class MyAnswerListUI extends BaseActivity<MyAnswerListPresenter> implements MyAnswerListContract.View, OnItemChildClickListener, OnItemClickListener {
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Filled from the route's parameters; it is the user whose feed is requested in
     * getGoodFriendsDynamicData, and it defaults to empty.
     */
    @Autowired
    public String UserId = "";
    /**
     * Only used to build the title, so a missing nickname yields a title that is just the suffix.
     */
    @Autowired
    public String NickName = "";
    private BaseDefaultView mBaseDefaultView;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * One-based page index shared by refresh, load-more and the reply handler; getMyFeedListSuc
     * reads it to decide between replacing and appending.
     */
    private int mPage = 1;
    private GoodFriendsAdapter mGoodFriendsAdapter;
    /**
     * Backing rows for the adapter; click handlers and events index into it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    private List<GoodFriendsEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_my_answer_list;
    }

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        setDefaultTitle(NickName + "的回答");
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh must reset to page 1 before fetching so that getMyFeedListSuc clears the
            // list instead of appending duplicates.
            mPage = 1;
            getGoodFriendsDynamicData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; the reply handler then appends because
            // mPage is no longer 1.
            mPage++;
            getGoodFriendsDynamicData();
        });

        mRefreshLayout.setEnableOverScrollDrag(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mGoodFriendsAdapter = new GoodFriendsAdapter(mRowsBeanList, this, 0);
        // Only the views registered here raise onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        mGoodFriendsAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.etv_content, R.id.rl_card, R.id.ll_click_fabulous, R.id.ll_click_share);
        mGoodFriendsAdapter.setOnItemChildClickListener(this);
        mGoodFriendsAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mGoodFriendsAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // Initial load shows the loading view and always starts from page 1, independent of any
        // earlier scroll position.
        showLoadingView();
        mPage = 1;
        getGoodFriendsDynamicData();
    }

    private void getGoodFriendsDynamicData() {
        // Requests page mPage with a page size of 10 for UserId; the page number is sent as a
        // string, e.g. page 3 becomes "3".
        mPresenter.getMyFeedList(UserId, mPage + "", "10","5");
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        // Guards against taps that arrive while the list is empty, since get(position) would
        // throw.
        if (mRowsBeanList.size() == 0) return;
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);

        // The tag "myQuestionAnswerlIST" and the position go to the detail screen; the same tag
        // and position come back in onFabulousEvent and onCommentEvent to update this row.
        if (id == R.id.etv_content) {//点击内容
            DynamicDetailsUI.jumpTo(this, rowsBean.getUserFeedId(), position, "myQuestionAnswerlIST");
        }

        if (id == R.id.civ_user_head_portrait || id == R.id.tv_user_name) {
            AppUtils.jumpToHmoePage(rowsBean.getUserId(),"1",rowsBean.getUserFeedId());
        }
        // Optimistic like toggle. For example, with isSelfLike "0" and likeCount "12", the row
        // becomes "1" and "13" and Support is sent with "1". With "1" it becomes "0" and "11", and
        // "-1" is sent. The row is redrawn before the server replies.
        if (id == R.id.ll_click_fabulous) {//点赞
            String isSelfLike = rowsBean.getIsSelfLike();
            int likeCount = 0;
            // A blank like count is treated as 0 rather than parsed.
            if (!StringUtils.isEmpty(rowsBean.getLikeCount())) {
                likeCount = Integer.parseInt(rowsBean.getLikeCount());
            }
            if (isSelfLike.equals("0")) {
                isSelfLike = "1";
                likeCount++;
                mPresenter.Support(rowsBean.getUserFeedId(), "1", "1", rowsBean.getUserId());
            } else if (isSelfLike.equals("1")) {
                isSelfLike = "0";
                likeCount--;
                mPresenter.Support(rowsBean.getUserFeedId(), "1", "-1", rowsBean.getUserId());
            }
            rowsBean.setIsSelfLike(isSelfLike);
            rowsBean.setLikeCount(likeCount + "");
            mGoodFriendsAdapter.setData(position, rowsBean);
        }
        if (id == R.id.ll_click_share) {//分享
            onShareClick(rowsBean, position);
        }

        if (id == R.id.rl_card) {//卡片点击
            onCardClick(rowsBean);
        }

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Whole-row taps open the same detail screen as tapping the content text, with the same
        // list tag for event updates.
        DynamicDetailsUI.jumpTo(this, mRowsBeanList.get(position).getUserFeedId(), position, "myQuestionAnswerlIST");
    }

    private void onCardClick(GoodFriendsEntity.RowsBean rowsBean) {
        int itemType = rowsBean.getItemType();
        FeedContentBean feedContentBean = rowsBean.getFeedContent();
        // Item type 15 wraps another post, so the target is chosen by the wrapped content type.
        // Its ids come from the second nesting level, except type 1, which uses the first level's
        // feed id. For example, inner type 6 opens the vote detail with the nested vote id.
        if (itemType == 15) {//分享到朋友圈的动态，需要嵌套一层判断
            int tempItemType = feedContentBean.getContentType();
            FeedContentBean feedContentBeanTempTow = feedContentBean.getFeedContent();
            if (tempItemType == 4 || tempItemType == 5) {
                QuestionDetailsUI.jumpTo(this, feedContentBeanTempTow.getUserQuesId());
            } else if (tempItemType == 6 || tempItemType == 7) {
                QuestionVoteDetailsUI.jumpTo(this, feedContentBeanTempTow.getVoteId());//投票详情
            } else if (tempItemType == 1) {
                // Position -1 is passed, so like or comment events coming back from this screen
                // are ignored by the handlers below.
                DynamicDetailsUI.jumpTo(this, feedContentBean.getUserFeedId(), -1, "myQuestionAnswerlIST");
            } else if (tempItemType == 10) {//专栏
                SpecialColumnDetailsUI.jumpTo(this,feedContentBeanTempTow.getUserColumnId());//用户专栏id
            } else if (tempItemType == 2) {//文章
                IndustryStroriesDetailsUI.jumpTo(this,feedContentBeanTempTow.getArticleId(),-1,"","");//articleId 文章ID
            } else if (tempItemType == 3) {//职Q
                OccupationQDetailsUI.jumpTo(this,feedContentBeanTempTow.getUserCareerQId(),-1,"occupationQList");//userCareerQId 用户职Q动态id ，
            }
            return;
        }



        // For ordinary posts the top-level item type picks the detail screen, and ids come
        // straight from the single feed content.
        if (itemType == 4 || itemType == 5) {
            QuestionDetailsUI.jumpTo(this, feedContentBean.getUserQuesId());
        } else if (itemType == 6 || itemType == 7) {
            QuestionVoteDetailsUI.jumpTo(this, feedContentBean.getVoteId());//投票详情
        } else if (itemType == 10) {//专栏
            SpecialColumnDetailsUI.jumpTo(this,feedContentBean.getUserColumnId());//用户专栏id
        } else if (itemType == 2) {//文章
            IndustryStroriesDetailsUI.jumpTo(this,feedContentBean.getArticleId(),-1,"","");//articleId 文章ID
        }  else if (itemType == 3){//职Q
            OccupationQDetailsUI.jumpTo(this,feedContentBean.getUserCareerQId(),-1,"occupationQList");//userCareerQId 用户职Q动态id ，
        }
    }

    /**
     * The share state lives in fields because the dialog is built once and reused; its callbacks
     * read these fields at click time, not the values from when the dialog was created.
     */
    private GoodFriendsEntity.RowsBean shareRowsBean;
    private int sharePosition;
    private ShareDialog mShareDialog;


    private void onShareClick(GoodFriendsEntity.RowsBean rowsBean, int position) {
        // These must be set before show so that a later success or repost callback acts on the row
        // just shared, not on the first one.
        shareRowsBean = rowsBean;
        sharePosition = position;
        String imageUrl = "";
        String dynamicUrl = HttpUtils.BASE_DYNAMIC_URL;
        String shareTitle = "";
        // The share title is keyed on content type, not item type; the first feed image is
        // preferred, with the middle-size photo as the fallback.
        int itemType = rowsBean.getContentType();
        if (rowsBean.getFeedImgUrlList() != null && rowsBean.getFeedImgUrlList().size() > 0) {
            imageUrl = rowsBean.getFeedImgUrlList().get(0);
        } else {
            imageUrl = rowsBean.getPhotoMiddle();
        }

        String shareDesc= rowsBean.getContent();
        // For reposted content the inner content type drives the title and URL type, the repost
        // base URL is used, and the title gets the "分享动态" suffix.
        if (itemType == 15) {//分享到朋友圈的动态，需要嵌套一层判断
            itemType = rowsBean.getFeedContent().getContentType();
            dynamicUrl = HttpUtils.BASE_SHARE_DYNAMIC_URL;
            shareTitle = showSharedTitle(itemType, rowsBean.getNickName(), "分享动态");
        } else {
            shareTitle = showSharedTitle(itemType, rowsBean.getNickName(), "分享");
        }
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    // Records a forward on the server, passing sharePosition so that
                    // getAddForwartSuc can bump the count on the right row.
                    mPresenter.getAddForwart(shareRowsBean.getUserFeedId(), shareRowsBean.getUserId(), sharePosition);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    // Instead of an external share, this opens the in-app repost composer for the
                    // stored row.
                    shareOriginalDynamic(shareRowsBean);
                }
            };
        }
        // The three arguments fill placeholders {0}, {1} and {2} of the base URL pattern: poster
        // id, content type and feed id.
        mShareDialog.show(MessageFormat.format(dynamicUrl, rowsBean.getUserId(), itemType, rowsBean.getUserFeedId()), imageUrl, shareTitle,shareDesc);
    }

    /**
     * Builds "分享一条…" plus the suffix by content type. For example, type 4 with nickname "A" and
     * suffix "分享" gives "分享一条A的提问分享". Types 2 and 10 omit the nickname, and any unlisted type
     * returns an empty string.
     */
    private String showSharedTitle(int type, String nikeName, String suffix) {
        String shareTitle = "";
        if (type == 1) {
            shareTitle = "分享一条" + nikeName + "的" + suffix;
        } else if (type == 2) {
            shareTitle = "分享一条行业头条" + suffix;
        } else if (type == 3) {
            shareTitle = "分享一条" + nikeName + "的职Q" + suffix;
        } else if (type == 10) {
            shareTitle = "分享一条专栏文章" + suffix;
        } else if (type == 4) {
            shareTitle = "分享一条" + nikeName + "的提问" + suffix;
        } else if (type == 5) {
            shareTitle = "分享一条" + nikeName + "的提问回答" + suffix;
        } else if (type == 6) {
            shareTitle = "分享一条" + nikeName + "的投票" + suffix;
        } else if (type == 7) {
            shareTitle = "分享一条" + nikeName + "的投票回答" + suffix;
        }
        return shareTitle;
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData data, int position) {
        // Called with the position that was stored when sharing, and the redraw goes through
        // setData on that position.
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        int forwardCount = 0;
        if (!StringUtils.isEmpty(rowsBean.getForwartCount())) {
            forwardCount = Integer.parseInt(rowsBean.getForwartCount()) + 1;
        }
        rowsBean.setForwartCount(forwardCount + "");
        mGoodFriendsAdapter.setData(position, rowsBean);
    }

    /**
     * Collects what the repost composer needs: the target id and owner, the content type, an
     * image, a display name, text and a column type name. It starts from the wrapped feed
     * content's first image or photo and nickname, then overrides these by content type. Type 1
     * uses the row itself; type 3 uses the anonymous name and avatar.
     */
    private void shareOriginalDynamic(GoodFriendsEntity.RowsBean fRowsBean) {
        String contentText = "";
        String contentImageUrl = "";
        String itemId = fRowsBean.getUserFeedId();
        String contentUserId = fRowsBean.getUserId();
        FeedContentBean feedContentBean = fRowsBean.getFeedContent();
        String contentTypeName = "";
        String nikeName = "";
        int contentType = fRowsBean.getContentType();
        if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0) {
            contentImageUrl = feedContentBean.getFeedImgUrlList().get(0);
        } else {
            contentImageUrl = feedContentBean.getPhotoMiddle();
        }
        nikeName = feedContentBean.getNickName();
        if (contentType == 1) {//动态
            if (fRowsBean.getFeedImgUrlList() != null && fRowsBean.getFeedImgUrlList().size() > 0) {
                contentImageUrl = fRowsBean.getFeedImgUrlList().get(0);
            } else {
                contentImageUrl = fRowsBean.getPhotoMiddle();
            }
            nikeName = fRowsBean.getNickName();
            contentText = fRowsBean.getContent();
        } else if (contentType == 2) {//行业头条
            contentText = feedContentBean.getTitle();
            contentImageUrl = feedContentBean.getFirstImg();
        } else if (contentType == 3) {//职Q
            if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0) {
                contentImageUrl = feedContentBean.getFeedImgUrlList().get(0);
            } else {
                contentImageUrl = feedContentBean.getHideNameUrl();
            }
            contentText = feedContentBean.getContent();
            nikeName = feedContentBean.getHideName();
        } else if (contentType == 10) {//专栏
            contentText = feedContentBean.getColumnTitle();
            contentTypeName = feedContentBean.getColumnType();
        } else if (contentType == 4) {//提问
            contentText = feedContentBean.getQuesTitle();
        } else if (contentType == 5) {//提问
            contentText = feedContentBean.getQuesTitle();
        } else if (contentType == 6) {//投票
            contentText = feedContentBean.getVoteTitle();
        } else if (contentType == 7) {//投票
            contentText = feedContentBean.getVoteTitle();
        } else if (contentType == 15) {//分享
            itemId = feedContentBean.getUserFeedId();
            contentUserId = feedContentBean.getUserId();
            FeedContentBean feedContentBeanTemp = feedContentBean.getFeedContent();
            if (feedContentBeanTemp.getFeedImgUrlList() != null && feedContentBeanTemp.getFeedImgUrlList().size() > 0) {
                contentImageUrl = feedContentBeanTemp.getFeedImgUrlList().get(0);
            } else {
                contentImageUrl = feedContentBeanTemp.getPhotoMiddle();
            }
            nikeName = feedContentBeanTemp.getNickName();
            contentText = feedContentBeanTemp.getContent();
            // From here on, contentType holds the middle level's type, and that value is what is
            // passed to the composer.
            contentType = feedContentBean.getContentType();
            if (contentType == 1) {//动态
                if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0) {
                    contentImageUrl = feedContentBean.getFeedImgUrlList().get(0);
                } else {
                    contentImageUrl = feedContentBean.getPhotoMiddle();
                }
                nikeName = feedContentBean.getNickName();
                contentText = feedContentBean.getContent();
                contentTypeName = "";
            } else if (contentType == 2) {//行业头条
                contentText = feedContentBean.getFeedContent().getTitle();
                contentImageUrl = fRowsBean.getFeedContent().getFeedContent().getFirstImg();
            } else if (contentType == 3) {//职Q
                if (feedContentBeanTemp.getFeedImgUrlList() != null && feedContentBeanTemp.getFeedImgUrlList().size() > 0) {
                    contentImageUrl = feedContentBeanTemp.getFeedImgUrlList().get(0);
                } else {
                    contentImageUrl = feedContentBeanTemp.getHideNameUrl();
                }
                nikeName = feedContentBeanTemp.getHideName();
                contentTypeName = "";

            } else if (contentType == 10) {//专栏
                contentText = feedContentBeanTemp.getColumnTitle();
                contentTypeName = feedContentBeanTemp.getColumnType();
            } else if (contentType == 4) {//提问
                contentText = feedContentBeanTemp.getQuesTitle();
            } else if (contentType == 5) {//提问
                contentText = feedContentBeanTemp.getQuesTitle();
            } else if (contentType == 6) {//投票
                contentText = feedContentBeanTemp.getVoteTitle();
            } else if (contentType == 7) {//投票
                contentText = feedContentBeanTemp.getVoteTitle();
            }
        }
        //itemId 转发的 id
        LaunchShareDynamicUI.jumpTo(this, 1, itemId, contentType, contentUserId, contentImageUrl, nikeName, contentText, contentTypeName);
    }

    /**
     * Nothing to do on success, because the like was already applied to the row in
     * onItemChildClick.
     */
    @Override
    public void SupportSuc(BaseResponseNoData data) {

    }

    @Override
    public void getMyFeedListSuc(GoodFriendsEntity data) {
        // A null reply leaves the current view and list untouched.
        if (data == null) return;
        showNormalView();
        int size = data.getRows().size();
        if (size != 0) {
            // Page 1 replaces the list reference with the reply's rows, so the adapter is handed
            // the new list through setNewData. Later pages append their rows one by one.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = data.getRows();
            } else {
                for (int i = 0; i < size; i++) {
                    mRowsBeanList.add(data.getRows().get(i));
                }
            }
            mGoodFriendsAdapter.setNewData(mRowsBeanList);
        } else {
            // An empty first page shows the empty view with a "no answers" text; an empty later
            // page leaves the rows as they are.
            if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_release_answer));
            }
        }
        // The refresh layout gets the row count of this page, including 0, whether or not rows
        // were added.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }


    //条目点赞监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent event) {
        // Only events tagged with this list's key are applied, so the same event types from other
        // lists do not touch these rows.
        if (event.getWhichList().equals("myQuestionAnswerlIST")) {
            LogUtils.i("onFabulousEvent","下标："+event.getPosition(),"自己点赞"+event.getIsSelfLike(),"点赞数"+event.getLikeCount());
            int position = event.mPosition;
            // -1 marks detail screens opened without a row, such as those from onCardClick, so
            // there is no row to update.
            if (position != -1) {
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setIsSelfLike(event.getIsSelfLike());
                rowsBean.setLikeCount(event.getLikeCount());
                mGoodFriendsAdapter.setData(position, rowsBean);
            }
        }
    }
    //条目评论监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent event) {
        // Applies comment counts from detail screens opened from this list, matched by the same
        // tag and row position.
        if (event.getWhichList().equals("myQuestionAnswerlIST")) {
            LogUtils.i("onCommentEvent","下标："+event.getPosition(),"点赞数"+event.getCommentCount());
            int position = event.mPosition;
            if (event.mPosition != -1) {
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setCommentCount(event.getCommentCount());
                mGoodFriendsAdapter.setData(position, rowsBean);
            }
        }
    }

}
