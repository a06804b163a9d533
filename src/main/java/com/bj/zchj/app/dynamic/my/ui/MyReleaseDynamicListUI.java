/*
 * Shows one user's published feed as a paged, pull-to-refresh list and routes taps on it to the
 * detail, profile, like and share flows. onLoadData2Remote and the refresh and load-more listeners
 * set mPage and ask the presenter for a page. getMyFeedListSuc merges the returned rows into
 * mRowsBeanList, which is the list the adapter draws. Click handlers read rows from that same list
 * by adapter position, and the like, forward and EventBus callbacks update one row in place and
 * redraw only its position. Sharing goes through one reused ShareDialog whose callbacks read the
 * row and position saved in mRowsBean and mPosition.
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
import com.bj.zchj.app.dynamic.my.contract.MyReleaseDynamicListContract;
import com.bj.zchj.app.dynamic.my.presenter.MyReleaseDynamicListPresenter;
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
 * 我发布的动态
 *
 */
@Route(path = "/dynamic/fragment/MyReleaseDynamicListUI")
public class MyReleaseDynamicListUI extends BaseActivity<MyReleaseDynamicListPresenter> implements MyReleaseDynamicListContract.View, OnItemChildClickListener, OnItemClickListener {

    /**
     * Filled from the "UserId" intent extra by the ARouter injector, and sent to the presenter as
     * the user whose feed is listed.
     */
    @Autowired
    public String UserId = "";

    /**
     * Filled from the "NickName" intent extra; it is only used to build the screen title.
     */
    @Autowired
    public String NickName = "";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseDefaultView mBaseDefaultView;
    private GoodFriendsAdapter mGoodFriendsAdapter;

    /**
     * One-based page index shared by refresh, load-more and the response handler, which checks it
     * to tell a first page from an appended one.
     */
    private int mPage = 1;

    /**
     * Rows backing the adapter. Positions in the click and event callbacks index into this list,
     * so it must stay in the same order as what the adapter shows.
     */
    private List<GoodFriendsEntity.RowsBean> mRowsBeanList = new ArrayList<>();


    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_my_release_dynamic;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into EventBus, which the @Subscribe methods below depend
        // on.
        return true;
    }

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        // NickName must already be injected at this point; otherwise the title begins with the
        // field's default value.
        setDefaultTitle(NickName + "发布的实名动态");

        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        //刷新或加载
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 so that the response handler replaces the list instead of
            // appending to it.
            mPage = 1;
            getGoodFriendsDynamicData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before requesting it, so getMyFeedListSuc appends
            // because mPage is then above 1.
            mPage++;
            getGoodFriendsDynamicData();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);

        //列表初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //动态列表适配器
        mGoodFriendsAdapter = new GoodFriendsAdapter(mRowsBeanList, this,0);
        // Only these child views trigger onItemChildClick; a tap anywhere else on the item goes to
        // onItemClick instead.
        mGoodFriendsAdapter.addChildClickViewIds(R.id.civ_user_head_portrait,R.id.tv_user_name, R.id.etv_content,R.id.rl_card,R.id.ll_click_fabulous,R.id.ll_click_share);
        mGoodFriendsAdapter.setOnItemChildClickListener(this);
        mGoodFriendsAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mGoodFriendsAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // The first load resets the page the same way refresh does, and the loading view stays up
        // until a non-null response arrives.
        showLoadingView();
        mPage = 1;
        getGoodFriendsDynamicData();
    }

    /**
     * 获取动态列表
     */
    private void getGoodFriendsDynamicData() {
        // Requests page mPage of UserId's feed with a page size of 10. The page number is sent as
        // a string, so page 2 goes out as "2".
        mPresenter.getMyFeedList(UserId, mPage+"", "10", "1");
    }

    @Override
    public void getMyFeedListSuc(GoodFriendsEntity entity) {
        // A null response leaves the current view state unchanged, including any loading view.
        if (entity == null) return;
        showNormalView();

        int size = entity.getRows().size();
        if (size != 0) {
            if (mPage == 1) {
                // Clears the old list, which the adapter still references, and then rebinds the
                // field to the response's own row list. Later pages are appended into that list.
                mRowsBeanList.clear();
                mRowsBeanList = entity.getRows();

            } else {
                // Appends in response order, so page 2 rows follow page 1 and the positions of
                // rows already shown do not shift.
                for (int i = 0; i < size; i++) {
                    mRowsBeanList.add(entity.getRows().get(i));
                }
            }
            // The adapter gets the current list after either branch, so its data matches
            // mRowsBeanList.
            mGoodFriendsAdapter.setNewData(mRowsBeanList);
        } else {
            // An empty later page keeps the rows already shown. Only an empty first page switches
            // to the no-data view and its message.
            if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_release_dynamic));
            }
        }

        // Runs for every non-null response, empty or not, and passes the number of rows just
        // received.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }


    /**
     * 列表布局内子控件点击监听
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        int viewId = view.getId();
        // Returns early if a tap arrives while the list is empty, before any lookup by position.
        if (mRowsBeanList.size() == 0) return;
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);

        //进入动态详情
        if (viewId == R.id.etv_content) {
            // Passes the position and the "myReleaseDynamicList" tag so that events from the
            // details screen can be matched back to this row in onFabulousEvent and
            // onCommentEvent.
            DynamicDetailsUI.jumpTo(this, rowsBean.getUserFeedId(), position, "myReleaseDynamicList");
        }

        //进入个人主页
        if (viewId == R.id.civ_user_head_portrait||viewId == R.id.tv_user_name) {
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), "1",rowsBean.getUserFeedId());
        }

        //点赞或取消点赞
        if (viewId == R.id.ll_click_fabulous) {
            // Updates the row optimistically before the server answers. A count of "5" with flag
            // "0" becomes "6" and "1" and sends "1"; a count of "5" with flag "1" becomes "4" and
            // "0" and sends "-1". An empty count is treated as 0. A flag other than "0" or "1"
            // sends nothing and leaves the flag as it was, and the count is written back
            // unchanged.
            int likeCount = 0;
            String isSelfLike = rowsBean.getIsSelfLike();
            if (!StringUtils.isEmpty(rowsBean.getLikeCount())) {
                likeCount = Integer.parseInt(rowsBean.getLikeCount());
            }

            if (isSelfLike.equals("0")) {
                likeCount += 1;
                isSelfLike = "1";

                mPresenter.Support(rowsBean.getUserFeedId(), "1", "1", rowsBean.getUserId());
            } else if (isSelfLike.equals("1")) {
                likeCount -= 1;
                isSelfLike = "0";

                mPresenter.Support(rowsBean.getUserFeedId(), "1", "-1", rowsBean.getUserId());
            }

            rowsBean.setIsSelfLike(isSelfLike);
            rowsBean.setLikeCount(likeCount + "");
            // Redraws only this position. SupportSuc does not touch the row, so the change made
            // here is what stays shown.
            mGoodFriendsAdapter.setData(position, rowsBean);
        }

        //分享
        if (viewId == R.id.ll_click_share) {
            onShareClick(rowsBean, position);
        }

        //点击不同的动态卡片
        if (viewId == R.id.rl_card) {
            onCardClick(rowsBean);
        }
    }

    /**
     * 列表布局点击监听
     * 进入动态详情
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // A tap on the item outside the registered child views opens the same details screen as
        // the content text, with the same position and tag.
        DynamicDetailsUI.jumpTo(this, mRowsBeanList.get(position).getUserFeedId(), position, "myReleaseDynamicList");
    }

    /**
     * 点击不同的动态卡片
     *
     * @param rowsBean
     */
    private void onCardClick(GoodFriendsEntity.RowsBean rowsBean) {
        // Only the listed item types navigate; any other type, including 1, does nothing here.
        int itemType = rowsBean.getItemType();
        FeedContentBean feedContent = rowsBean.getFeedContent();

        //类型,1.普通动态,2 行业头条 3 职Q动态,4 提问 5 回答 6 投票 7 投票回答 10 专栏文章,15原创动态的转发
        if (itemType == 4 || itemType == 5) {        //进入提问详情
            QuestionDetailsUI.jumpTo(this, feedContent.getUserQuesId());

        } else if (itemType == 6 || itemType == 7) { //进入投票详情
            QuestionVoteDetailsUI.jumpTo(this, feedContent.getVoteId());

        } else if (itemType == 10) {    //进入专栏详情
            SpecialColumnDetailsUI.jumpTo(this, feedContent.getUserColumnId());

        } else if (itemType == 2) {     //进入行业头条详情
            IndustryStroriesDetailsUI.jumpTo(this, feedContent.getArticleId(), -1, "", "");

        } else if (itemType == 3) {     //进入职Q详情
            OccupationQDetailsUI.jumpTo(this, feedContent.getUserCareerQId(), -1, "occupationQList");

        } else if (itemType == 15) {    //原创动态分享
            // For a repost, the inner content's type picks the screen. Type 1 opens the inner feed
            // by its own id, while the other types use ids from the content nested one level
            // deeper.
            int contentType = feedContent.getContentType();
            FeedContentBean feedContent1 = feedContent.getFeedContent();

            if (contentType == 1) {         //进入动态详情
                DynamicDetailsUI.jumpTo(this, feedContent.getUserFeedId(), -1, "myReleaseDynamicList");

            } else if (contentType == 4 || contentType == 5) {  //进入提问详情
                QuestionDetailsUI.jumpTo(this, feedContent1.getUserQuesId());

            } else if (contentType == 6 || contentType == 7) {        //进入投票详情
                QuestionVoteDetailsUI.jumpTo(this, feedContent1.getVoteId());

            } else if (contentType == 10) {          //专栏
                SpecialColumnDetailsUI.jumpTo(this, feedContent1.getUserColumnId());

            } else if (contentType == 2) {           //行业头条
                IndustryStroriesDetailsUI.jumpTo(this, feedContent1.getArticleId(), -1, "", "");

            } else if (contentType == 3) {           //职Q
                OccupationQDetailsUI.jumpTo(this, feedContent1.getUserCareerQId(), -1, "occupationQList");
            }
        }
    }


    /**
     * Created on the first share and then reused. Its callbacks read mRowsBean and mPosition,
     * which onShareClick overwrites before each show, so they refer to the row being shared.
     */
    private ShareDialog mShareDialog;
    private GoodFriendsEntity.RowsBean mRowsBean;
    private int mPosition;

    /**
     * 点击分享
     *
     * @param rowsBean
     * @param position
     */
    private void onShareClick(GoodFriendsEntity.RowsBean rowsBean, int position) {
        mRowsBean = rowsBean;
        mPosition = position;

        String imageUrl = "";
        // Prefers the row's first feed image; with a null or empty image list, the poster's
        // photoMiddle is used instead.
        if (rowsBean.getFeedImgUrlList() != null && rowsBean.getFeedImgUrlList().size() > 0) {
            imageUrl = rowsBean.getFeedImgUrlList().get(0);
        } else {
            imageUrl = rowsBean.getPhotoMiddle();
        }

        String sharedUrl = HttpUtils.BASE_DYNAMIC_URL;
        String title = "";
        int contentType = rowsBean.getContentType();

        //原创动态的转发 value = 15
        if (contentType == 15) {
            sharedUrl = HttpUtils.BASE_SHARE_DYNAMIC_URL;
            contentType = rowsBean.getFeedContent().getContentType();
            title = showSharedTitle(contentType, rowsBean.getNickName(), "分享动态");
        } else {
            title = showSharedTitle(contentType, rowsBean.getNickName(), "分享");
        }

        // The anonymous subclass is built only once, so its overrides must not capture this call's
        // parameters; they read the fields set above instead.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();

                    // After a successful external share, records a forward for the saved row.
                    // mPosition is passed along with the ids, and getAddForwartSuc receives a
                    // position and bumps that row's forward count.
                    mPresenter.getAddForwart(mRowsBean.getUserFeedId(), mRowsBean.getUserId(), mPosition);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    // Reposting inside the app goes to shareOriginalDynamic with the saved row
                    // rather than through a share link.
                    shareOriginalDynamic(mRowsBean);
                }
            };
        }

        // Fills the URL pattern with the user id as argument 0, the content type as argument 1 and
        // the feed id as argument 2; for a repost, the type is the inner one chosen above.
        String shareUrl = MessageFormat.format(sharedUrl, rowsBean.getUserId(), contentType, rowsBean.getUserFeedId());

        //弹出选择分享方式的弹窗
        mShareDialog.show(shareUrl, imageUrl, title, rowsBean.getContent());
    }

    /**
     * 显示分享的标题
     * <p>
     * 类型,1.普通动态,2 行业头条 3 职Q动态,4 提问 5 回答 6 投票 7 投票回答 10 专栏文章,15原创动态的转发
     *
     * @param contentType
     * @param NickName
     * @param textLing
     * @return
     */
    private String showSharedTitle(int contentType, String NickName, String textLing) {
        // Builds "分享一条" followed by the nickname or a type word and then textLing. For example,
        // type 3 with nickname B and textLing "分享" gives "分享一条B的职Q分享". Types 2 and 10 leave out
        // the nickname, and any unlisted type, such as 15, returns an empty title.
        String title = "";

        if (contentType == 1) {                         //普通动态
            title = "分享一条" + NickName + "的" + textLing;

        } else if (contentType == 2) {                  //行业头条
            title = "分享一条行业头条" + textLing;

        } else if (contentType == 3) {                  //职Q
            title = "分享一条" + NickName + "的职Q" + textLing;

        } else if (contentType == 10) {                 //专栏
            title = "分享一条专栏文章" + textLing;

        } else if (contentType == 4) {                  //提问文章
            title = "分享一条" + NickName + "的提问" + textLing;

        } else if (contentType == 5) {                  //提问回答
            title = "分享一条" + NickName + "的提问回答" + textLing;

        } else if (contentType == 6) {                  //投票
            title = "分享一条" + NickName + "的投票" + textLing;

        } else if (contentType == 7) {                  //投票回答
            title = "分享一条" + NickName + "的投票回答" + textLing;
        }

        return title;
    }


    /**
     * 转发文章
     *
     * @param rowsBean
     */
    private void shareOriginalDynamic(GoodFriendsEntity.RowsBean rowsBean) {
        // Starts from the row's own feed id and user and from the inner content's image and
        // nickname. Each content type then overrides what it needs before everything goes to
        // LaunchShareDynamicUI.
        String UserFeedId = rowsBean.getUserFeedId();
        String UserId = rowsBean.getUserId();
        String imageUrl = "";
        String title = "";
        String NickName = "";
        String columnType = "";    //专栏类型
        int contentType = rowsBean.getContentType();
        FeedContentBean feedContent = rowsBean.getFeedContent();

        // Applies the same image rule as onShareClick, but to the inner content: its first image
        // if there is one, otherwise its photoMiddle.
        if (feedContent.getFeedImgUrlList() != null && feedContent.getFeedImgUrlList().size() > 0) {
            imageUrl = feedContent.getFeedImgUrlList().get(0);
        } else {
            imageUrl = feedContent.getPhotoMiddle();
        }

        NickName = feedContent.getNickName();

        //普通动态
        if (contentType == 1) {
            // A plain post uses its own row's image, text and nickname, replacing the defaults
            // taken from the inner content.
            if (rowsBean.getFeedImgUrlList() != null && rowsBean.getFeedImgUrlList().size() > 0) {
                imageUrl = rowsBean.getFeedImgUrlList().get(0);
            } else {
                imageUrl = rowsBean.getPhotoMiddle();
            }
            title = rowsBean.getContent();
            NickName = rowsBean.getNickName();

            //行业头条
        } else if (contentType == 2) {
            // A headline uses the article title and its first image, replacing the image chosen
            // above.
            title = feedContent.getTitle();
            imageUrl = feedContent.getFirstImg();

            //职Q
        } else if (contentType == 3) {
            // Career posts fall back to the getHideNameUrl image and show the getHideName value
            // instead of the nickname.
            if (feedContent.getFeedImgUrlList() != null && feedContent.getFeedImgUrlList().size() > 0) {
                imageUrl = feedContent.getFeedImgUrlList().get(0);
            } else {
                imageUrl = feedContent.getHideNameUrl();
            }
            title = feedContent.getContent();
            NickName = feedContent.getHideName();

            //专栏文章
        } else if (contentType == 10) {
            // Only column articles pass a column type on to the launch screen; for the other types
            // it stays empty.
            columnType = feedContent.getColumnType();
            title = feedContent.getColumnTitle();

            //提问文章
        } else if (contentType == 4) {
            title = feedContent.getQuesTitle();

            //提问回答
        } else if (contentType == 5) {
            title = feedContent.getQuesTitle();

            //投票文章
        } else if (contentType == 6) {
            title = feedContent.getVoteTitle();

            //投票回答
        } else if (contentType == 7) {
            title = feedContent.getVoteTitle();

            //转发
        } else if (contentType == 15) {  //原创动态的转发
            // A repost of a repost shares the original. The feed id and user come from the first
            // content level, while the image, text and nickname come from the level below it.
            UserFeedId = feedContent.getUserFeedId();
            UserId = feedContent.getUserId();

            FeedContentBean feedContent1 = feedContent.getFeedContent();
            if (feedContent1.getFeedImgUrlList() != null && feedContent1.getFeedImgUrlList().size() > 0) {
                imageUrl = feedContent1.getFeedImgUrlList().get(0);
            } else {
                imageUrl = feedContent1.getPhotoMiddle();
            }

            title = feedContent1.getContent();
            NickName = feedContent1.getNickName();

            // The type passed on is replaced with the first level's type, so the branches below
            // pick their fields according to what was reposted.
            contentType = feedContent.getContentType();

            //普通动态
            if (contentType == 1) {
                // As in the other branches, the image list is null-checked here.
                if (feedContent.getFeedImgUrlList() != null && feedContent.getFeedImgUrlList().size() > 0) {
                    imageUrl = feedContent.getFeedImgUrlList().get(0);
                } else {
                    imageUrl = feedContent.getPhotoMiddle();
                }
                // Type 1 switches back to the first level's image, text and nickname, and clears
                // columnType.
                title = feedContent.getContent();
                NickName = feedContent.getNickName();
                columnType = "";

                //行业头条
            } else if (contentType == 2) {
                title = feedContent1.getTitle();
                // Reads the same nested content as feedContent1, reached here through the row.
                imageUrl = rowsBean.getFeedContent().getFeedContent().getFirstImg();
                columnType = "";

                //职Q
            } else if (contentType == 3) {
                if (feedContent1.getFeedImgUrlList() != null && feedContent1.getFeedImgUrlList().size() > 0) {
                    imageUrl = feedContent1.getFeedImgUrlList().get(0);
                } else {
                    imageUrl = feedContent1.getHideNameUrl();
                }
                // Keeps the title taken from feedContent1's content above; only the image and the
                // name change.
                NickName = feedContent1.getHideName();
                columnType = "";

                //专栏文章
            } else if (contentType == 10) {
                columnType = feedContent1.getColumnType();
                title = feedContent1.getColumnTitle();

                //提问文章
            } else if (contentType == 4) {
                title = feedContent1.getQuesTitle();

                //提问回答
            } else if (contentType == 5) {
                title = feedContent1.getQuesTitle();

                //投票文章
            } else if (contentType == 6) {
                title = feedContent1.getVoteTitle();

                //投票回答
            } else if (contentType == 7) {
                title = feedContent1.getVoteTitle();
            }
        }

        // Opens the in-app repost screen with the chosen feed id, type, user, image, nickname,
        // title and column type.
        LaunchShareDynamicUI.jumpTo(this,
                1,
                UserFeedId, contentType, UserId, imageUrl, NickName, title, columnType);
    }


    /**
     * 获取转发数据成功
     *
     * @param BaseResponseNoData
     * @param Position
     */
    @Override
    public void getAddForwartSuc(BaseResponseNoData BaseResponseNoData, int Position) {
        // The position comes from the share that started the forward request. A forward count of
        // "3" becomes "4", and an empty count becomes "1".
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(Position);

        int forwartCount = 0;
        if (!StringUtils.isEmpty(rowsBean.getForwartCount())) {
            forwartCount = Integer.parseInt(rowsBean.getForwartCount());
        }
        forwartCount = forwartCount + 1;

        rowsBean.setForwartCount("" + forwartCount);
        mGoodFriendsAdapter.setData(Position, rowsBean);
    }

    /**
     * 点赞的订阅信息
     *
     * @param FabulousEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent FabulousEvent) {
        //当前列表类型
        if (FabulousEvent.getWhichList().equals("myReleaseDynamicList")) {
            // Events tagged for other lists are ignored; only this screen's "myReleaseDynamicList"
            // tag is applied.
            LogUtils.i("onFabulousEvent", "下标：" + FabulousEvent.getPosition()
                    , "自己点赞" + FabulousEvent.getIsSelfLike(), "点赞数" + FabulousEvent.getLikeCount()
            );

            //下标
            int Position = FabulousEvent.mPosition;
            // A position of -1 means the event has no row here; for example, a details screen
            // opened from a repost card is passed -1. Otherwise the row's like flag and count are
            // copied from the event and that row is redrawn.
            if (Position != -1) {
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(Position);

                rowsBean.setIsSelfLike(FabulousEvent.getIsSelfLike());
                rowsBean.setLikeCount(FabulousEvent.getLikeCount());
                mGoodFriendsAdapter.setData(Position, rowsBean);
            }
        }
    }

    /**
     * 评论的订阅信息
     *
     * @param CommentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent CommentEvent) {
        if (CommentEvent.getWhichList().equals("myReleaseDynamicList")) {
            LogUtils.i("onCommentEvent", "下标：" + CommentEvent.getPosition()
                    , "点赞数" + CommentEvent.getCommentCount()
            );

            //下标
            int Position = CommentEvent.mPosition;
            // Follows the same position rule as likes: -1 is ignored, and otherwise only that
            // row's comment count is replaced.
            if (CommentEvent.mPosition != -1) {
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(Position);

                rowsBean.setCommentCount(CommentEvent.getCommentCount());
                mGoodFriendsAdapter.setData(Position, rowsBean);
            }
        }
    }

    /**
     * The like was already applied to the row in onItemChildClick, so a successful reply needs no
     * further work.
     */
    @Override
    public void SupportSuc(BaseResponseNoData BaseResponseNoData) {
        //无数据
    }


}
