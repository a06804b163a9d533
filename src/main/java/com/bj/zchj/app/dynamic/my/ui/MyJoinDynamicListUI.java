/*
 * Shows a paged list of feed rows that one user took part in, with pull-to-refresh and load-more
 * sending requests through the presenter and the success callback merging each page into
 * mRowsBeanList for the adapter. Taps on a row open a detail screen chosen by the row's item or
 * content type. The like button updates the row at once and sends a support request. The share
 * button opens one reused ShareDialog whose callbacks act on the row stored at the last share tap.
 * EventBus handlers keep like and comment counts in step with detail screens opened with the
 * "myJoinDynamicList" tag.
 */
package com.bj.zchj.app.dynamic.my.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bj.zchj.app.dynamic.my.contract.MyJoinDynamicListContract;
import com.bj.zchj.app.dynamic.my.presenter.MyJoinDynamicListPresenter;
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
 * 介绍：我参与的动态
 */
public class MyJoinDynamicListUI extends BaseActivity<MyJoinDynamicListPresenter> implements MyJoinDynamicListContract.View, OnItemChildClickListener, OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GoodFriendsAdapter mGoodFriendsAdapter;
    private BaseDefaultView mBaseDefaultView;
    /**
     * Current page number, starting at 1. Refresh and the first load reset it to 1 and load-more
     * raises it before requesting. The success callback replaces the list on page 1 and appends on
     * later pages.
     */
    private int mPage = 1;
    /**
     * Backing list for the adapter. Click, share and event handlers use adapter positions as
     * indexes into it, so it must hold exactly what the adapter shows.
     */
    private List<GoodFriendsEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    /**
     * Read from the Intent extras that jumpTo sets, so each screen keeps its own values.
     */
    private String mUserId;
    private String mName = "";

    /**
     * Built on the first share tap and reused after that. Its callbacks read shareRowsBean and
     * sharePosition rather than captured arguments, so they always act on the most recently tapped
     * row.
     */
    private ShareDialog mShareDialog;
    private GoodFriendsEntity.RowsBean shareRowsBean;
    private int sharePosition;

    public static void jumpTo(Context context, String userId, String name) {
        // These are passed as extras; onInitView reads them into mName for the title and mUserId
        // for each request.
        Intent intent = new Intent(context, MyJoinDynamicListUI.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_my_join_dynamic;
    }

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        mUserId = getIntent().getStringExtra("userId");
        mName = getIntent().getStringExtra("name");
        // If the name extra is absent, getStringExtra returns null and the concatenated title
        // starts with the text null.
        setDefaultTitle(mName + "参与的实名动态");
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        mRefreshLayout.setOnRefreshListener((refreshLayout) ->
        {
            // Going back to page 1 makes the success callback replace the list instead of
            // appending to it.
            mPage = 1;
            //请求数据
            getGoodFriendsDynamicData();
        });
        mRefreshLayout.setOnLoadMoreListener((refreshLayout ->
        {
            // Raised before the request, so the first load-more asks for page 2 and its rows are
            // appended.
            mPage++;
            //请求数据
            getGoodFriendsDynamicData();
        }));

        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given the same list instance the activity fills.
        mGoodFriendsAdapter = new GoodFriendsAdapter(mRowsBeanList, this,0);
        // Only taps on these child view ids reach onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        mGoodFriendsAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_name, R.id.etv_content, R.id.rl_card, R.id.ll_click_fabulous, R.id.ll_click_share);
        mGoodFriendsAdapter.setOnItemChildClickListener(this);
        mGoodFriendsAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mGoodFriendsAdapter);
    }


    @Override
    protected void onLoadData2Remote() {
        // The loading view stays up until getMyPartakeFeedListSuc calls showNormalView.
        showLoadingView();
        mPage = 1;
        getGoodFriendsDynamicData();
    }

    private void getGoodFriendsDynamicData() {
        // The page number is sent as a string and the page size is fixed at 10 rows.
        mPresenter.getMyPartakeFeedList(mUserId, "" + mPage, "10");
    }

    @Override
    public void getMyPartakeFeedListSuc(GoodFriendsEntity goodFriendsEntity) {
        // A null response leaves the current view and list untouched.
        if (goodFriendsEntity == null) return;
        showNormalView();
        int listSize = goodFriendsEntity.getRows().size();
        if (listSize != 0) {
            // Page 1 clears the list and then points the field at the response's rows, so later
            // pages append into that list. For example, page 1 with 10 rows and page 2 with 4 rows
            // leave 14 rows.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = goodFriendsEntity.getRows();
            } else {
                for (int i = 0; i < listSize; i++) {
                    mRowsBeanList.add(goodFriendsEntity.getRows().get(i));
                }
            }
            // The list is passed to the adapter again because on page 1 the field now refers to a
            // different list object.
            mGoodFriendsAdapter.setNewData(mRowsBeanList);
        } else {
            // An empty first page shows the empty-state view with its text. An empty later page
            // keeps the rows already loaded.
            if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_join_dynamic));
            }
        }

        // Called after every non-null response, empty or not, with the row count of this page.
        AppUtils.smartRefreshState(mRefreshLayout, listSize);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int itemId = view.getId();

        // Returns early when nothing is loaded. Otherwise the position indexes mRowsBeanList
        // directly.
        if (mRowsBeanList.size() == 0) return;
        GoodFriendsEntity.RowsBean rowsBeanEntity = mRowsBeanList.get(position);
        if (itemId == R.id.etv_content) {
            // The position and the "myJoinDynamicList" tag are the values that onFabulousEvent and
            // onCommentEvent below check for.
            DynamicDetailsUI.jumpTo(this, rowsBeanEntity.getUserFeedId(), position, "myJoinDynamicList");
        }

        if (itemId == R.id.civ_user_head_portrait || itemId == R.id.tv_user_name) {
            //跳转好友首页
            AppUtils.jumpToHmoePage(rowsBeanEntity.getUserId(), "1", rowsBeanEntity.getUserFeedId());
        }

        if (itemId == R.id.ll_click_fabulous) {
            //切换自己的点赞状态并更新点赞数
            String isSelfLike = rowsBeanEntity.getIsSelfLike();
            // An empty like count counts as 0.
            int likeCount = 0;
            if (!StringUtils.isEmpty(rowsBeanEntity.getLikeCount()))
                likeCount = Integer.parseInt(rowsBeanEntity.getLikeCount());
            // Toggles the like flag. "0" becomes "1", the count goes up and "1" is sent. "1"
            // becomes "0", the count goes down and "-1" is sent. For example, count "5" with flag
            // "0" becomes "6" with flag "1". Any other flag sends no request but still writes the
            // values back.
            if (isSelfLike.equals("0")) {
                isSelfLike = "1";
                likeCount++;
                mPresenter.Support(rowsBeanEntity.getUserFeedId(), "1", "1", rowsBeanEntity.getUserId());

            } else if (isSelfLike.equals("1")) {
                isSelfLike = "0";
                likeCount--;
                mPresenter.Support(rowsBeanEntity.getUserFeedId(), "1", "-1", rowsBeanEntity.getUserId());
            }
            rowsBeanEntity.setIsSelfLike(isSelfLike);
            rowsBeanEntity.setLikeCount(likeCount + "");
            // The row is redrawn at once without waiting for the server; SupportSuc does nothing.
            mGoodFriendsAdapter.setData(position, rowsBeanEntity);
        }

        if (itemId == R.id.ll_click_share) {
            onShareClick(rowsBeanEntity, position);

        }


        if (itemId == R.id.rl_card) {
            onCardClick(rowsBeanEntity);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere else on the row opens the same detail screen as a tap on the content
        // text.
        DynamicDetailsUI.jumpTo(this, mRowsBeanList.get(position).getUserFeedId(), position, "myJoinDynamicList");
    }

    /**
     * 点击卡片，按动态类型跳转到对应详情
     */
    private void onCardClick(GoodFriendsEntity.RowsBean rowsBeanEntity) {
        // The item type picks the target screen. Type 15 looks into the nested content and routes
        // by that content's type, taking ids from the inner bean, except content type 1, which
        // uses the nested bean's own feed id. Types not listed do nothing. Every call here passes
        // position -1.
        int dynamicType = rowsBeanEntity.getItemType();
        FeedContentBean feedContentBean = rowsBeanEntity.getFeedContent();

        if (dynamicType == 4 || dynamicType == 5) {
            QuestionDetailsUI.jumpTo(this, feedContentBean.getUserQuesId());
        } else if (dynamicType == 6 || dynamicType == 7) {
            QuestionVoteDetailsUI.jumpTo(this, feedContentBean.getVoteId());
        } else if (dynamicType == 10) {
            SpecialColumnDetailsUI.jumpTo(this, feedContentBean.getUserColumnId());
        } else if (dynamicType == 2) {
            IndustryStroriesDetailsUI.jumpTo(this, feedContentBean.getArticleId(), -1, "", "");
        } else if (dynamicType == 3) {
            OccupationQDetailsUI.jumpTo(this, feedContentBean.getUserCareerQId(), -1, "occupationQList");
        } else if (dynamicType == 15) {
            int contentType = feedContentBean.getContentType();
            FeedContentBean feedContentBean2 = feedContentBean.getFeedContent();
            if (contentType == 1) {
                DynamicDetailsUI.jumpTo(this, feedContentBean.getUserFeedId(), -1, "myJoinDynamicList");
            } else if (contentType == 4 || contentType == 5) {
                QuestionDetailsUI.jumpTo(this, feedContentBean2.getUserQuesId());
            } else if (contentType == 6 || contentType == 7) {
                QuestionVoteDetailsUI.jumpTo(this, feedContentBean2.getVoteId());
            } else if (contentType == 10) {
                SpecialColumnDetailsUI.jumpTo(this, feedContentBean2.getUserColumnId());
            } else if (contentType == 2) {
                IndustryStroriesDetailsUI.jumpTo(this, feedContentBean2.getArticleId(), -1, "", "");
            } else if (contentType == 3) {
                OccupationQDetailsUI.jumpTo(this, feedContentBean2.getUserCareerQId(), -1, "occupationQList");
            }
        }
    }

    /**
     * action===分享
     */
    private void onShareClick(GoodFriendsEntity.RowsBean rowsBeanEntity, int position) {
        // Kept in fields so the shared dialog's callbacks see the row for this tap.
        shareRowsBean = rowsBeanEntity;
        sharePosition = position;
        String imgUrl = "";
        // The first feed image is used when there is one; otherwise the photoMiddle image.
        if (rowsBeanEntity.getFeedImgUrlList() != null && rowsBeanEntity.getFeedImgUrlList().size() > 0)
            imgUrl = rowsBeanEntity.getFeedImgUrlList().get(0);
        else {
            imgUrl = rowsBeanEntity.getPhotoMiddle();
        }

        String url = HttpUtils.BASE_DYNAMIC_URL;
        // For type 15 this is replaced by the nested content's type, which then goes both into the
        // title and into the URL arguments.
        int feedType = rowsBeanEntity.getContentType();
        String showShardTitle = "";
        if (feedType == 15) {//转发的动态使用转发地址，标题按原动态的类型
            url = HttpUtils.BASE_SHARE_DYNAMIC_URL;
            feedType = rowsBeanEntity.getFeedContent().getContentType();
            showShardTitle = showSharedTitle(feedType, rowsBeanEntity.getNickName(), "分享动态");
        } else showShardTitle = showSharedTitle(feedType, rowsBeanEntity.getNickName(), "分享");

        // Only the first share creates the dialog; later shares reuse it with new arguments.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    // After a successful share, a forward is recorded and sharePosition comes back
                    // to getAddForwartSuc, which raises that row's count.
                    mPresenter.getAddForwart(shareRowsBean.getUserFeedId(), shareRowsBean.getUserId(), sharePosition);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    shareOriginalDynamic(shareRowsBean);//转发
                }
            };
        }


        // url is used as a MessageFormat pattern, with userId, feedType and userFeedId as
        // arguments 0, 1 and 2.
        mShareDialog.show(MessageFormat.format(url, rowsBeanEntity.getUserId(), feedType, rowsBeanEntity.getUserFeedId()),
                imgUrl,
                showShardTitle,
                rowsBeanEntity.getContent());
    }

    //分享的标题如：分享一条某人的提问
    private String showSharedTitle(int feedType, String nickName, String action) {
        // The title is built from the content type, the nickname and the action word. For example,
        // type 4 with action "分享" gives "分享一条" + nickName + "的提问分享". Types not listed give an
        // empty string.
        String title;
        if (feedType == 1) {
            title = "分享一条" + nickName + "的" + action;
        } else if (feedType == 2) {
            title = "分享一条行业头条" + action;
        } else if (feedType == 3) {
            title = "分享一条" + nickName + "的职Q" + action;
        } else if (feedType == 10) {
            title = "分享一条专栏文章" + action;
        } else if (feedType == 4) {
            title = "分享一条" + nickName + "的提问" + action;
        } else if (feedType == 5) {
            title = "分享一条" + nickName + "的提问回答" + action;
        } else if (feedType == 6) {
            title = "分享一条" + nickName + "的投票" + action;
        } else if (feedType == 7) {
            title = "分享一条" + nickName + "的投票回答" + action;
        } else {
            title = "";
        }
        return title;
    }


    @Override
    public void getAddForwartSuc(BaseResponseNoData baseResponseNoData, int position) {
        // position is the one stored when the share dialog was opened and indexes the current
        // list.
        GoodFriendsEntity.RowsBean rowsBeanEntity = mRowsBeanList.get(position);

        // An empty stored count leaves forwartCount at 0. Otherwise the stored count plus one is
        // used, so "3" becomes "4".
        int forwartCount = 0;
        if (!StringUtils.isEmpty(rowsBeanEntity.getForwartCount()))
            forwartCount = Integer.parseInt(rowsBeanEntity.getForwartCount()) + 1;

        rowsBeanEntity.setForwartCount(forwartCount + "");
        mGoodFriendsAdapter.setData(position, rowsBeanEntity);
    }


    /**
     * Collects the id, type, image, nickname, title and column type of the content being forwarded
     * and opens LaunchShareDynamicUI with them. The image and nickname start from the nested
     * content and are then overridden per type.
     */
    private void shareOriginalDynamic(GoodFriendsEntity.RowsBean rowsBeanEntity) {
        String userFeedId = rowsBeanEntity.getUserFeedId();
        String userId = rowsBeanEntity.getUserId();
        FeedContentBean feedContentBean = rowsBeanEntity.getFeedContent();
        String imgUrl = "";
        if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0) {
            imgUrl = feedContentBean.getFeedImgUrlList().get(0);
        } else
            imgUrl = feedContentBean.getPhotoMiddle();
        String nickName = feedContentBean.getNickName();
        int dynamicType = rowsBeanEntity.getContentType();

        String title = "";
        String columnType = "";
        // A type 1 row uses its own text, nickname and images instead of the nested content's.
        if (dynamicType == 1) {
            title = rowsBeanEntity.getContent();
            nickName = rowsBeanEntity.getNickName();
            if (rowsBeanEntity.getFeedImgUrlList() != null && rowsBeanEntity.getFeedImgUrlList().size() > 0)
                imgUrl = rowsBeanEntity.getFeedImgUrlList().get(0);
            else {
                imgUrl = rowsBeanEntity.getPhotoMiddle();
            }
        } else if (dynamicType == 2) {
            title = feedContentBean.getTitle();
            imgUrl = feedContentBean.getFirstImg();
        } else if (dynamicType == 3) {
            title = feedContentBean.getContent();
            nickName = feedContentBean.getHideName();
            if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0)
                imgUrl = feedContentBean.getFeedImgUrlList().get(0);
            else
                imgUrl = feedContentBean.getHideNameUrl();
        } else if (dynamicType == 10) {
            title = feedContentBean.getColumnTitle();
            columnType = feedContentBean.getColumnType();
        } else if (dynamicType == 4) {
            title = feedContentBean.getQuesTitle();
        } else if (dynamicType == 5) {
            title = feedContentBean.getQuesTitle();
        } else if (dynamicType == 6) {
            title = feedContentBean.getVoteTitle();
        } else if (dynamicType == 7) {
            title = feedContentBean.getVoteTitle();
        } else if (dynamicType == 15) {

             // For a type 15 row, the ids come from the first nested bean. The image, title and
             // nickname default to the second nested bean and are then chosen again by the first
             // nested bean's type.
             userFeedId = feedContentBean.getUserFeedId();
             userId = feedContentBean.getUserId();
            FeedContentBean feedContentBean2 = feedContentBean.getFeedContent();
            if (feedContentBean2.getFeedImgUrlList() != null && feedContentBean2.getFeedImgUrlList().size() > 0)
                imgUrl = feedContentBean2.getFeedImgUrlList().get(0);
            else
                imgUrl = feedContentBean2.getPhotoMiddle();

            title = feedContentBean2.getContent();
            nickName = feedContentBean2.getNickName();
            // From here dynamicType holds the inner type, so LaunchShareDynamicUI receives that
            // type rather than 15 for these rows.
            dynamicType = feedContentBean.getContentType();
            columnType = "";
            // An inner type 1 takes its text, nickname and images from the first nested bean, not
            // the second.
            if (dynamicType == 1) {
                title = feedContentBean.getContent();
                nickName = feedContentBean.getNickName();
                if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0)
                    imgUrl = feedContentBean.getFeedImgUrlList().get(0);
                else {
                    imgUrl = feedContentBean.getPhotoMiddle();
                }
            } else if (dynamicType == 2) {
                title = feedContentBean2.getTitle();
                // Reads the same second nested bean as feedContentBean2, through the row.
                imgUrl = rowsBeanEntity.getFeedContent().getFeedContent().getFirstImg();
            } else if (dynamicType == 3) {
                title = feedContentBean2.getContent();
                nickName = feedContentBean2.getHideName();
                if (feedContentBean2.getFeedImgUrlList() != null && feedContentBean2.getFeedImgUrlList().size() > 0)
                    imgUrl = feedContentBean2.getFeedImgUrlList().get(0);
                else
                    imgUrl = feedContentBean2.getHideNameUrl();
            } else if (dynamicType == 10) {
                title = feedContentBean2.getColumnTitle();
                columnType = feedContentBean2.getColumnType();
            } else if (dynamicType == 4) {
                title = feedContentBean2.getQuesTitle();
            } else if (dynamicType == 5) {
                title = feedContentBean2.getQuesTitle();
            } else if (dynamicType == 6) {
                title = feedContentBean2.getVoteTitle();
            } else if (dynamicType == 7) {
                title = feedContentBean2.getVoteTitle();
            }

        }

        LaunchShareDynamicUI.jumpTo(this, 1, userFeedId, dynamicType, userId, imgUrl, nickName, title, columnType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent event) {
        // Only events tagged for this list are handled, so events meant for other lists are
        // ignored.
        if (event.getWhichList().equals("myJoinDynamicList")) {
            LogUtils.i("onFabulousEvent", "下标：" + event.getPosition(), "自己点赞" + event.getIsSelfLike(), "点赞数" + event.getLikeCount());
            int mPosition = event.mPosition;
            // Position -1 comes from detail screens opened by card clicks, which do not map to a
            // row, so those events change nothing.
            if (mPosition != -1) {
                // The event's like state and count overwrite the row's values, and the row is
                // redrawn.
                GoodFriendsEntity.RowsBean rowsBeanEntity = mRowsBeanList.get(mPosition);
                rowsBeanEntity.setIsSelfLike(event.getIsSelfLike());
                rowsBeanEntity.setLikeCount(event.getLikeCount());

                mGoodFriendsAdapter.setData(mPosition, rowsBeanEntity);
            }
        }

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Left empty because the like state was already updated when the button was tapped.
     */
    @Override
    public void SupportSuc(BaseResponseNoData baseResponseNoData) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent event) {
        if (event.getWhichList().equals("myJoinDynamicList")) {
            LogUtils.i("onCommentEvent", "下标：" + event.getPosition(), "点赞数" + event.getCommentCount());
            int mPosition = event.mPosition;
            // As with likes, position -1 is skipped. Any other position gets the event's comment
            // count and is redrawn.
            if (event.mPosition != -1) {
                GoodFriendsEntity.RowsBean rowsBeanEntity = mRowsBeanList.get(mPosition);
                rowsBeanEntity.setCommentCount(event.getCommentCount());

                mGoodFriendsAdapter.setData(mPosition, rowsBeanEntity);
            }
        }
    }


}
