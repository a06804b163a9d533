/*
 * Shows a paged, pull-to-refresh list of one user's question feed rows; the user id and display
 * name arrive as intent extras. Each load calls the presenter's getMyFeedList with the current
 * page, and getMyFeedListSuc either replaces the list on page 1 or appends later pages before
 * handing it to the adapter. Taps on a row or its child views open a detail screen chosen by
 * content type, toggle a like locally while telling the presenter, or open a share dialog. A
 * successful share asks the presenter to count a forward, and its callback raises that row's
 * count. EventBus like and comment events tagged "myQuestionAnswerlIST" update the matching row in
 * place by position.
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
 * 我的提问列表
 */
@Route(path = "/dynamic/fragment/MyQuestionListUI")
public class MyQuestionListUI extends BaseActivity<MyAnswerListPresenter> implements MyAnswerListContract.View ,OnItemChildClickListener
        , OnItemClickListener {
    /**
     * Filled from the "UserId" extra by the Autowired injector and sent to the presenter as the
     * owner of the feed to list.
     */
    @Autowired
    public String UserId = "";

    /**
     * Used only for the screen title; for example NickName "A" gives the title "A的提问".
     */
    @Autowired
    public String NickName = "";
    /**
     * 分页标记
     */
    private int mPage = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * RecyclerView 实体
     */
    private List<GoodFriendsEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    /**
     * RecyclerView 适配器
     */
    private GoodFriendsAdapter mGoodFriendsAdapter;
    /**
     * Created on the first share and then reused, so its callbacks read shareRowsBean and
     * sharePosition rather than values captured when it was built.
     */
    private ShareDialog mShareDialog;
    /**
     * Row and position of the most recent share tap; each share overwrites them before the dialog
     * is shown.
     */
    private GoodFriendsEntity.RowsBean shareRowsBean;
    private int sharePosition;
    private BaseDefaultView mBaseDefaultView;

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_my_answer_list;
    }

    @Override
    protected boolean useEventBus() {
        // Enables the base activity's EventBus option, which the @Subscribe handlers below rely on
        // to receive events.
        return true;
    }

    @Override
    protected void onInitView() {
        // Kept so the empty-state text can be set when page 1 comes back with no rows.
        mBaseDefaultView = setShowView();
        setDefaultTitle(NickName + "的提问");

        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // Pull to refresh restarts at page 1, so the success callback replaces the list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mPage = 1;
            getGoodFriendsDynamicData();

        });

        // Load more advances the page before the request, so the success callback sees mPage above
        // 1 and appends.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            mPage++;
            getGoodFriendsDynamicData();
        });

        mRefreshLayout.setEnableOverScrollDrag(true);

        //RecyclerView 控件的设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //适配器初始化
        mGoodFriendsAdapter = new GoodFriendsAdapter(mRowsBeanList, this, 0);


        // Only taps on these child ids reach onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        mGoodFriendsAdapter.addChildClickViewIds(R.id.civ_user_head_portrait,
                R.id.tv_user_name, R.id.etv_content,R.id.rl_card, R.id.ll_click_fabulous, R.id.ll_click_share);

        mGoodFriendsAdapter.setOnItemChildClickListener(this);
        mGoodFriendsAdapter.setOnItemClickListener(this);

        // 设置适配器加载动画
        mGoodFriendsAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(mGoodFriendsAdapter);

    }

    @Override
    protected void onLoadData2Remote() {
        // The first load always starts from page 1; getMyFeedListSuc switches to the normal view
        // once a response arrives.
        showLoadingView();
        //初始化分页参数
        mPage = 1;
        getGoodFriendsDynamicData();
    }


    /**
     * 获取好友动态数据
     */
    private void getGoodFriendsDynamicData() {
        // The page number is sent as a string, so page 2 goes out as "2"; the other two arguments
        // are fixed strings, and the result comes back through getMyFeedListSuc.
        mPresenter.getMyFeedList(UserId, mPage+"", "10", "4");
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int viewId = view.getId();
        // While the list is empty, taps return here before get(position) is called.
        if (mRowsBeanList.size() == 0) return;
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        // These checks are separate ifs rather than else-ifs, but a view has only one id, so at
        // most one branch runs.
        if (viewId == R.id.etv_content){
            DynamicDetailsUI.jumpTo(this, rowsBean.getUserFeedId(),position, "myQuestionAnswerlIST");
        }
        // The avatar and the name both open the author's home page, passing this row's feed id
        // along.
        if (viewId == R.id.civ_user_head_portrait || viewId == R.id.tv_user_name) {
            //点击头像的跳转
            AppUtils.jumpToHmoePage(rowsBean.getUserId(),"1",rowsBean.getUserFeedId());
        }
        if (viewId == R.id.ll_click_fabulous) {
            //点赞
            //点赞数量
            int likeCount = 0;
            //自己是否点赞
            String selfLike = rowsBean.getIsSelfLike();
            // An empty count is treated as 0; a non-numeric count would make parseInt throw
            // NumberFormatException.
            if (!StringUtils.isEmpty(rowsBean.getLikeCount())) likeCount = Integer.parseInt(rowsBean.getLikeCount());
            // The row changes before the server answers: "0" becomes "1" with the count +1 and "1"
            // sent, and "1" becomes "0" with the count -1 and "-1" sent. For example, count "5"
            // with selfLike "0" ends as "6". Any other selfLike value leaves both unchanged and
            // sends nothing.
            if (selfLike.equals("0")) {
                //未赞： +1
                selfLike = "1";
                likeCount++;
                mPresenter.Support(rowsBean.getUserFeedId(), "1", "1", rowsBean.getUserId());
            } else if (selfLike.equals("1")) {
                //已赞： -1
                selfLike = "0";
                likeCount--;
                mPresenter.Support(rowsBean.getUserFeedId(), "1","-1", rowsBean.getUserId());
            }

            // Written back even when nothing changed, and only this position is redrawn.
            rowsBean.setIsSelfLike(selfLike);
            rowsBean.setLikeCount(likeCount + "");
            mGoodFriendsAdapter.setData(position, rowsBean);
        }
        if (viewId == R.id.ll_click_share) {
            //分享
            onShareClick(rowsBean, position);
        }
        if (viewId == R.id.rl_card) {
            //卡片
            onCardClick(rowsBean);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Passes the row position and the list tag so that like and comment events sent back from
        // the detail screen can be matched to this row.
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        DynamicDetailsUI.jumpTo(this, rowsBean.getUserFeedId(),position,"myQuestionAnswerlIST");
    }

    private void onCardClick(GoodFriendsEntity.RowsBean rowsBean) {
        // Routes by item type: 4 or 5 opens a question, 6 or 7 a vote, 10 a column, 2 an industry
        // article, 3 a career Q and 15 a forwarded item. Any other type does nothing.
        int contentType = rowsBean.getItemType();
        FeedContentBean feedContentBean = rowsBean.getFeedContent();
        if (contentType == 4
                || contentType == 5
        ) {
            //问题
            QuestionDetailsUI.jumpTo(this, feedContentBean.getUserQuesId());

        } else if (contentType == 6
                || contentType == 7) {
            //投票
            QuestionVoteDetailsUI.jumpTo(this, feedContentBean.getVoteId());
        } else if (contentType == 10) {
            //专栏详情
            SpecialColumnDetailsUI.jumpTo(this, feedContentBean.getUserColumnId());
        } else if (contentType == 2) {
            //行业头条详情
            IndustryStroriesDetailsUI.jumpTo(this, feedContentBean.getArticleId(), -1, "", "");
        } else if (contentType == 3) {
            //职Q详情
            OccupationQDetailsUI.jumpTo(this, feedContentBean.getUserCareerQId(), -1, "occupationQList");
        } else if (contentType == 15) {
            //转发动态详情
            int itemType = feedContentBean.getContentType(); //转发动态本身的类型
            // For a forward, feedContentBean describes the forwarded item and this nested bean
            // holds that item's own content. Type 1 opens the forwarded item by its feed id, while
            // every other type reads its id from the nested bean.
            FeedContentBean feedContentBeans = feedContentBean.getFeedContent();
            if (itemType == 1) {
                //动态
                DynamicDetailsUI.jumpTo(this, feedContentBean.getUserFeedId(), -1, "myQuestionAnswerlIST");
            } else if (itemType == 6
                    || itemType == 7) {
                //投票
                QuestionVoteDetailsUI.jumpTo(this, feedContentBeans.getVoteId());
            } else if (itemType == 10) {
                //专栏详情
                SpecialColumnDetailsUI.jumpTo(this, feedContentBeans.getUserColumnId());
            } else if (itemType == 2) {
                //行业头条详情
                IndustryStroriesDetailsUI.jumpTo(this, feedContentBeans.getArticleId(), -1, "", "");
            } else if (itemType == 3) {
                //职Q详情
                OccupationQDetailsUI.jumpTo(this, feedContentBeans.getUserCareerQId(), -1, "occupationQList");
            } else if (itemType == 4 || itemType == 5) {
                //问题
                QuestionDetailsUI.jumpTo(this, feedContentBeans.getUserQuesId());
            }
        }
    }

    /**
     * 分享点击
     */
    private void onShareClick(GoodFriendsEntity.RowsBean rowsBean, int position) {
        // Stored in fields because the reused dialog reads them later in its callbacks.
        shareRowsBean = rowsBean;
        sharePosition = position;
        String imageUri = "";
        // The share image is the first feed image, or the author's middle photo when the row has
        // no images.
        if (rowsBean.getFeedImgUrlList() != null && rowsBean.getFeedImgUrlList().size() > 0) {
            imageUri = rowsBean.getFeedImgUrlList().get(0);
        } else {
            imageUri = rowsBean.getPhotoMiddle();
        }
        int contentType = rowsBean.getContentType();
        String urlStr = HttpUtils.BASE_DYNAMIC_URL;
        String tite = "";
        // For a forward, the URL template changes and both the title and the URL use the forwarded
        // item's type. For example, a forwarded vote (6) gives the title "分享一条<nick>的投票分享动态".
        if (contentType == 15) {
            urlStr = HttpUtils.BASE_SHARE_DYNAMIC_URL;
            contentType = rowsBean.getFeedContent().getContentType();
            tite = showSharedTitle(contentType, rowsBean.getNickName(), "分享动态");
        } else {
            tite = showSharedTitle(contentType, rowsBean.getNickName(), "分享");
        }

        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(MyQuestionListUI.this) {

                @Override
                public void onShareSuccess() {   //增加分享次数统计
                    super.onShareSuccess();
                    // Counts a forward for the row last shared; getAddForwartSuc then raises its
                    // count on screen.
                    mPresenter.getAddForwart(shareRowsBean.getUserFeedId(), shareRowsBean.getUserId(), sharePosition);
                }


                /**
                 * 分享动态
                 */
                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    // Reposts the last shared row through shareOriginalDynamic.
                    shareOriginalDynamic(shareRowsBean);
                }

            };
        }

        // MessageFormat fills the template's indexed arguments in order: user id, the possibly
        // replaced content type, then feed id.
        mShareDialog.show(MessageFormat.format(urlStr, rowsBean.getUserId(), contentType, rowsBean.getUserFeedId()),
                imageUri, tite, rowsBean.getContent());
    }

    /**
     * 显示分享标题
     */
    private String showSharedTitle(int contentType, String nickName, String title) {
        // For example, type 5 with nickname N and title "分享" gives "分享一条N的提问回答分享". Types 2 and 10
        // leave out the nickname, and unlisted types return "".
        if (contentType == 4) {
            return "分享一条" + nickName + "的提问" + title;
        } else if (contentType == 5) {
            return "分享一条" + nickName + "的提问回答" + title;
        } else if (contentType == 6) {
            return "分享一条" + nickName + "的投票" + title;
        } else if (contentType == 7) {
            return "分享一条" + nickName + "的投票回答" + title;
        } else if (contentType == 1) {
            return "分享一条" + nickName + "的" + title;
        } else if (contentType == 3) {
            return "分享一条" + nickName + "的职Q" + title;
        } else if (contentType == 2) {
            return "分享一条" + "行业头条" + title;
        } else if (contentType == 10) {
            return "分享一条" + "专栏文章" + title;
        }
        return "";
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData baseResponseNoData, int position) {   //转发成功
        // The position is the one stored when the share was tapped. An empty count is treated as 0
        // before adding 1, so "" becomes "1" and "3" becomes "4".
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        //转发数量
        int forwardCount = 0;
        if (!StringUtils.isEmpty(rowsBean.getForwartCount()))
            forwardCount = Integer.parseInt(rowsBean.getForwartCount());
        forwardCount = forwardCount + 1;
        rowsBean.setForwartCount(forwardCount + "");
        mGoodFriendsAdapter.setData(position, rowsBean);
    }

    /**
     * 分享原创提问动态
     */
    private void shareOriginalDynamic(GoodFriendsEntity.RowsBean rowsBean) {
        // Collects what LaunchShareDynamicUI needs to repost a row. Defaults come from the row's
        // feed content: its first image or middle photo and its nickname. Each content-type branch
        // then overrides the title, image, nickname or column type, and the method relies on
        // getFeedContent() being non-null.
        String askQuestionTitle = "";
        String imageUri = "";
        String userFeedId = rowsBean.getUserFeedId();
        String userId = rowsBean.getUserId();
        String nickName = "";
        String radioType = "";
        int contentType = rowsBean.getContentType();
        FeedContentBean multiplexingContent = rowsBean.getFeedContent();
        if (multiplexingContent.getFeedImgUrlList() != null && multiplexingContent.getFeedImgUrlList().size() > 0) {
            imageUri = multiplexingContent.getFeedImgUrlList().get(0);
        } else {
            imageUri = multiplexingContent.getPhotoMiddle();
        }
        nickName = multiplexingContent.getNickName();
        //动态
        if (contentType == 1) {
            // Type 1 is the row's own post, so the image, title and nickname come from the row
            // itself rather than from its feed content.
            if (rowsBean.getFeedImgUrlList() != null && rowsBean.getFeedImgUrlList().size() > 0) {
                imageUri = rowsBean.getFeedImgUrlList().get(0);
            } else {
                imageUri = rowsBean.getPhotoMiddle();
            }
            //动态标题
            askQuestionTitle = rowsBean.getContent();
            nickName = rowsBean.getNickName();
        } else if (contentType == 2) {
            //行业头条
            //行业头条标题
            askQuestionTitle = multiplexingContent.getTitle();
            //行业头条图片
            imageUri = multiplexingContent.getFirstImg();
        } else if (contentType == 3) {
            //职Q
            if (multiplexingContent.getFeedImgUrlList() != null && multiplexingContent.getFeedImgUrlList().size() > 0) {
                imageUri = multiplexingContent.getFeedImgUrlList().get(0);
            } else {
                // A career Q shows the hidden name and its avatar URL instead of the author's own.
                imageUri = multiplexingContent.getHideNameUrl();
            }
            //职Q问题标题
            askQuestionTitle = multiplexingContent.getContent();
            nickName = multiplexingContent.getHideName();
        } else if (contentType == 10) {
            //专栏
            //栏目类型
            radioType = multiplexingContent.getColumnType();
            //专栏动态标题
            askQuestionTitle = multiplexingContent.getColumnTitle();
        } else if (contentType == 4) {
            //动态问题
            askQuestionTitle = multiplexingContent.getQuesTitle();
        } else if (contentType == 5) {
            //动态问题回答
            askQuestionTitle = multiplexingContent.getQuesTitle();
        } else if (contentType == 6) {
            //动态投票
            askQuestionTitle = multiplexingContent.getVoteTitle();
        } else if (contentType == 7) {
            //动态投票回答
            askQuestionTitle = multiplexingContent.getVoteTitle();
        } else if (rowsBean.getContentType() == 15) {
            //二次转发动态

            //二次转发动态本身的id
            userFeedId = multiplexingContent.getUserFeedId();
            // For a forward, the shared feed and user become those of the forwarded item, and
            // multiplexingContent moves one level deeper to that item's content.
            userId = multiplexingContent.getUserId();
            //二次转发动态内容
            multiplexingContent = multiplexingContent.getFeedContent();
            if (multiplexingContent.getFeedImgUrlList() != null && multiplexingContent.getFeedImgUrlList().size() > 0) {
                imageUri = multiplexingContent.getFeedImgUrlList().get(0);
            } else {
                imageUri = multiplexingContent.getPhotoMiddle();
            }
            //分享二次转发标题
            askQuestionTitle = multiplexingContent.getContent();
            nickName = multiplexingContent.getNickName();
            // contentType becomes the forwarded item's type, and that type is what
            // LaunchShareDynamicUI receives.
            contentType = rowsBean.getFeedContent().getContentType(); //二次转发动态本身的类型
            if (contentType == 1) {
                // For a forwarded plain post, the image, title and nickname are taken one level
                // up, from the forwarded item itself.
                FeedContentBean transmitContent = rowsBean.getFeedContent();
                if (transmitContent.getFeedImgUrlList() != null && transmitContent.getFeedImgUrlList().size() > 0) {
                    imageUri = transmitContent.getFeedImgUrlList().get(0);
                } else {
                    imageUri = transmitContent.getPhotoMiddle();
                }
                //动态标题
                askQuestionTitle = transmitContent.getContent();
                nickName = transmitContent.getNickName();
            } else if (contentType == 2) {
                //行业头条
                //行业头条标题
                askQuestionTitle = multiplexingContent.getTitle();
                //行业头条图片
                imageUri = rowsBean.getFeedContent().getFeedContent().getFirstImg();
            } else if (contentType == 3) {
                //职Q
                if (multiplexingContent.getFeedImgUrlList() != null && multiplexingContent.getFeedImgUrlList().size() > 0) {
                    imageUri = multiplexingContent.getFeedImgUrlList().get(0);
                } else {
                    imageUri = multiplexingContent.getHideNameUrl();
                }
                //职Q问题标题
                askQuestionTitle = multiplexingContent.getContent();
                nickName = multiplexingContent.getHideName();
            } else if (contentType == 10) {
                //专栏
                //栏目类型
                radioType = multiplexingContent.getColumnType();
                //专栏文章标题
                askQuestionTitle = multiplexingContent.getColumnTitle();
            } else if (contentType == 4) {
                //动态问题
                askQuestionTitle = multiplexingContent.getQuesTitle();
            } else if (contentType == 5) {
                //动态问题回答
                askQuestionTitle = multiplexingContent.getQuesTitle();
            } else if (contentType == 6) {
                //动态投票
                askQuestionTitle = multiplexingContent.getVoteTitle();
            } else if (contentType == 7) {
                //动态投票回答
                askQuestionTitle = multiplexingContent.getVoteTitle();
            }
        }
        // contentType here is the row's own type, or the forwarded item's type when the row is a
        // forward.
        LaunchShareDynamicUI.jumpTo(MyQuestionListUI.this, 1,
                userFeedId,
                contentType, userId, imageUri, nickName, askQuestionTitle, radioType);
    }

    @Override
    public void getMyFeedListSuc(GoodFriendsEntity goodFriendsEntity) {
        // A null response returns before anything changes, so the loading view and the refresh
        // indicator are left as they were.
        if (goodFriendsEntity == null) return;

        showNormalView();

        //请求成功之后，根据返回的数量来决定是否显示 “无数据” 布局
        int arraySize = goodFriendsEntity.getRows().size();

        if (arraySize != 0) {
            //如果是第一页
            if (mPage == 1) {
                // Page 1 clears the old list and then points mRowsBeanList at the response's list.
                // setNewData hands that new instance to the adapter, and later pages append to it.
                mRowsBeanList.clear();
                mRowsBeanList = goodFriendsEntity.getRows();
            } else {
                // Later pages are added one by one onto the end of the current list.
                for (int i = 0; i < arraySize; i++) {
                    mRowsBeanList.add(goodFriendsEntity.getRows().get(i));
                }
            }

            mGoodFriendsAdapter.setNewData(mRowsBeanList);
        } else {

            // An empty page 1 shows the empty state with the no-question text; an empty later page
            // keeps the rows already shown.
            if (mPage == 1) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_release_question));
            } else {
                mRecyclerView.onFinishTemporaryDetach();
            }

        }
        //是一个刷新加载上或者下一页
        AppUtils.smartRefreshState(mRefreshLayout, arraySize, mPage);
    }

    @Override
    public void SupportSuc(BaseResponseNoData baseResponseNoData) {

    }

    /**
     * 接收点赞了的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent event) {
        // Only events tagged with this list's name apply. Position -1 comes from detail screens
        // that were opened without a row, such as from a card click.
        if (event.getWhichList().equals("myQuestionAnswerlIST")) {
            LogUtils.i("onFabulousEvent", "下标：" + event.getPosition(),
                    "自己点赞" + event.getIsSelfLike(),
                    "点赞数" + event.getLikeCount());
            int position = event.mPosition;
            if (position != -1) {
                // Copies the like state and count from the event into the row and redraws only
                // that position; the position must still be inside the current list.
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setIsSelfLike(event.getIsSelfLike());
                rowsBean.setLikeCount(event.getLikeCount());
                mGoodFriendsAdapter.setData(position, rowsBean);
            }
        }
    }

    /**
     * 接收评论的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent event) {
        // Handled like the like event: it must carry this list's tag and a position other than -1.
        if (event.getWhichList().equals("myQuestionAnswerlIST")) {

            LogUtils.i("onCommentEvent", "下标：" + event.getPosition(),
                    "点赞数" + event.getCommentCount());
            int position = event.mPosition;
            if (event.mPosition != -1) {
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                // Only the comment count is copied, and then only that row is redrawn.
                rowsBean.setCommentCount(event.getCommentCount());
                mGoodFriendsAdapter.setData(position, rowsBean);
            }
        }
    }
}
