package com.bj.zchj.app.dynamic.tab.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewpager.viewpagergallery.BannerViewPager;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.OccupationQDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionVoteDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.SpecialColumnDetailsUI;
import com.bj.zchj.app.dynamic.tab.adapter.GoodFriendsAdapter;
import com.bj.zchj.app.dynamic.tab.contract.GoodFriendsContract;
import com.bj.zchj.app.dynamic.tab.presenter.GoodFriendsPresenter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.dynamic.widget.dialog.BottomSelectShieldDialog;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.FeedContentBean;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.entities.dynamic.NewDynamicCountEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.ACache;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友动态
 */
public class GoodFriendsFragment extends BaseFragment<GoodFriendsPresenter>implements GoodFriendsContract.View,
        OnItemChildClickListener, OnItemClickListener, BottomSelectShieldDialog.OnItemClickListener, BottomSelectShieldDialog.OnItemDynClickListener {

    private BaseDefaultView mBaseDefaultView;
    private LinearLayout ll_new_feed_count;
    private TextView tv_new_feed_count;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GoodFriendsAdapter mGoodFriendsAdapter;
    private List<String> picUrlList = new ArrayList<>();

    private int mPage = 1;
    private List<GoodFriendsEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private ACache mCache;

    private ShareDialog mShareDialog;
    private GoodFriendsEntity.RowsBean shareRowsBean;
    private int sharePosition;

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_good_friend;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();

        ll_new_feed_count = (LinearLayout) $(R.id.ll_new_feed_count);
        tv_new_feed_count = (TextView) $(R.id.tv_new_feed_count);

        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);

        mCache = ACache.get(mActivity);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh always restarts from page 1. GetUserFriendFeedListSuc then replaces
            // the list instead of appending to it.
            mPage = 1;
            getUserFriendFeedList();
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request is sent. On a later first-page refresh
            // it is reset to 1.
            mPage = mPage + 1;
            getUserFriendFeedList();
        });

        mRefreshLayout.setEnableOverScrollDrag(false);

        //初始化
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        // 设置为垂直布局，这也是默认的
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置布局管理器
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        //初始化
        mGoodFriendsAdapter = new GoodFriendsAdapter(mRowsBeanList,mActivity,1);
        //注册子控件点击
        mGoodFriendsAdapter.addChildClickViewIds(R.id.civ_user_head_portrait,R.id.tv_user_name,R.id.etv_content,R.id.rl_card,R.id.ll_click_fabulous,R.id.ll_click_share,R.id.ll_delete, R.id.tv_circle_name, R.id.tv_follow_state);
        //接口，用于和adapter交互
        mGoodFriendsAdapter.setOnItemChildClickListener(this);
        //点击条目
        mGoodFriendsAdapter.setOnItemClickListener(this);
        //设置适配器
        mRecyclerView.setAdapter(mGoodFriendsAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0表示正在向最后一个view滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                    // Only a downward scroll of more than 50 px in one step hides the new-feed
                    // banner, so small scroll jitter leaves it visible. The visibility check stops
                    // the zero count from being posted again on every scroll.
                    if (dy > 50 && ll_new_feed_count.getVisibility() != View.GONE) {
                        // 开始向下滚动时隐藏新动态提示
                        ll_new_feed_count.setVisibility(View.GONE);
                        // Posting 0 also sends ControlMessageNumEvent(0), because eventPost does
                        // that for zero. onControlMessageNumEvent ignores values that are not
                        // positive, so this post does not show the banner again.
                        eventPost(0);
                    }
                } else {
                    isSlidingToLast = false;
                }
            }

        });
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        ll_new_feed_count.setOnClickListener(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * 头部显示
     */
    private void initHeadView() {
        //轮播图
        picUrlList.add(R.drawable.dynamic_banner1+"");
        picUrlList.add(R.drawable.dynamic_banner2+"");
        picUrlList.add(R.drawable.dynamic_banner1+"");
        picUrlList.add(R.drawable.dynamic_banner2+"");

        //初始化
        View header = View.inflate(mContext, R.layout.dynamic_ui_good_friend_headview, null);
        BannerViewPager mBanner = header.findViewById(R.id.bvp_banner);

        //设置参数
        mBanner.initBanner(picUrlList,true,true)
                .addPageMargin(-30, 8)
                .addPoint(picUrlList.size())  //点数量
                .addStartTimer(5) //开启定时器
                .addRoundCorners(12)  //圆角
                .finishConfig();      //完成配置

        //点击事件监听
        mBanner.addBannerListener(position -> {
        });
        // The banner is added as an adapter header. It is a separate row from the items in
        // mRowsBeanList.
        mGoodFriendsAdapter.addHeaderView(header);
    }

    @Override
    protected void onLoadData2Remote() {
        // The cached list is shown first so the screen has content before the network answers. If
        // there is no cache, getCacheData requests page 1 itself. autoRefresh then starts the
        // pull-to-refresh flow as well.
        showLoadingView();
        getCacheData(true);
        mPresenter.GetNewFeedCount();
        // 自动刷新
        mRefreshLayout.autoRefresh();
    }

    /**
     * This scrolls back to the top before refreshing, so the refreshed first page is what the user
     * sees.
     */
    public void getGoodFriendsDynamicData(){
        mRecyclerView.smoothScrollToPosition(0);
        // 自动刷新
        mRefreshLayout.autoRefresh();
    }

    /**
     * 好友动态列表
     */
    private void getUserFriendFeedList() {
        // The page number is sent as a string, and the page size is always "10".
        mPresenter.GetUserFriendFeedList(mPage+"","10");
    }

    /**
     * 新动态接口
     */
    @Override
    public void GetNewFeedCountSuc(NewDynamicCountEntity entity) {
        int feedCount = 0;
        // An empty count leaves the banner as it is, but 0 is still posted. The value must be
        // numeric for parseInt.
        if (!StringUtils.isEmpty(entity.getNewFeedCount())){
            feedCount = Integer.parseInt(entity.getNewFeedCount());
            if (feedCount == 0){
                ll_new_feed_count.setVisibility(View.GONE);
            } else {
                ll_new_feed_count.setVisibility(View.VISIBLE);
                tv_new_feed_count.setText(feedCount+"条新动态通知");
            }
        }
        eventPost(feedCount);
    }

    /**
     * 加载缓存数据
     */
    private void getCacheData(boolean isCache){
        String result = mCache.getAsString("GoodFriendsEntity");
        if (!StringUtils.isEmpty(result)) {
            // This replaces the list reference, and the same object is handed to the adapter. From
            // here on the fragment and the adapter share one list, so position-based lookups in
            // mRowsBeanList match adapter rows.
            mRowsBeanList = JSON.parseArray(result, GoodFriendsEntity.RowsBean.class);
            showNormalView();
            mGoodFriendsAdapter.setNewData(mRowsBeanList);
        } else {
            if (isCache) {
                mPage = 1;
                getUserFriendFeedList();
            }
        }
    }

    /**
     * 发消息
     */
    private void eventPost(int feedCount){
        EventBus.getDefault().post(new Event.GoodFriendsNumEvent(feedCount));
        // ControlMessageNumEvent is posted only for a zero count. A positive feed count travels
        // only in GoodFriendsNumEvent.
        if (feedCount == 0){//如果没有通知就隐藏
            EventBus.getDefault().post(new Event.ControlMessageNumEvent(feedCount));
        }
    }



    /**
     * 好友列表
     */
    @Override
    public void GetUserFriendFeedListSuc(GoodFriendsEntity entity) {
        showNormalView();
        if (entity == null) {
            return;
        }
        try {
            int rows = entity.getRows().size();
            if (rows != 0){
                if (mPage == 1){
                    mRowsBeanList.clear();
                    // Page 1 swaps in the server's list instead of keeping the old one. The old
                    // list is cleared first, and the adapter is pointed at the new reference a few
                    // lines below.
                    mRowsBeanList = entity.getRows();
                }else {
                    for (int i = 0; i < rows; i++) {
                        mRowsBeanList.add(entity.getRows().get(i));
                    }
                }
                //缓存
                mCache.put("GoodFriendsEntity", JSON.toJSONString(mRowsBeanList));
                mGoodFriendsAdapter.setNewData(mRowsBeanList);
                mGoodFriendsAdapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty-state view only when nothing is cached. With
                // a cache, the list built from the cache stays on screen.
                if (mPage == 1 && StringUtils.isEmpty(mCache.getAsString("GoodFriendsEntity"))) {
                    showDataNullView();
                    mBaseDefaultView.setNullDataText(mContext.getResources().getString(R.string.dynamic_not_data_good_friend_dynamic), false);
                    mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
                }
            }
            // The row count of the returned page lets the refresh layout end the refresh or
            // load-more state. An empty page reports 0 rows.
            AppUtils.smartRefreshState(mRefreshLayout,rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void GetUserFriendFeedListErr(int code, String msg) {
        showNormalView();
        // On failure the cached rows are shown again, but with isCache false, so a missing cache
        // does not fire another request.
        getCacheData(false);
        if (mPage > 1) {
            mPage = mPage - 1;
        }
        // This passes the same page size as getUserFriendFeedList ("10"), so a failed request is
        // treated like a full page for the refresh state.
        AppUtils.smartRefreshState(mRefreshLayout,10);
    }

    /**
     * 转发接口
     * @param o
     * @param position
     */
    @Override
    public void getAddForwartSuc(BaseResponseNoData o, int position) {
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        //转发数加1
        int forwartCount = !StringUtils.isEmpty(rowsBean.getForwartCount()) ? Integer.parseInt(rowsBean.getForwartCount()) + 1 : 0;
        rowsBean.setForwartCount(forwartCount + "");
        mGoodFriendsAdapter.setData(position,rowsBean);
    }

    /**
     * 删除用户动态反馈接口
     * @param o
     * @param position
     */
    @Override
    public void getDeleteUserFeed(BaseResponseNoData o, int position) {
        if (mGoodFriendsAdapter != null){
            // The deleted row is removed by the position captured when the confirm dialog was
            // shown.
            mGoodFriendsAdapter.remove(position);
        }
    }

    /**
     * 动态点击反馈接口
     * @param respData
     * @param position
     */
    @Override
    public void getAddHateSuc(BaseResponseNoData respData, int position) {
        ToastUtils.popUpToast("感谢您的反馈，我们尽快处理！");
        if (mGoodFriendsAdapter != null){
            // The row is removed only after the server confirms, using the position saved when the
            // dialog opened.
            mGoodFriendsAdapter.remove(position);
        }
    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if (id == R.id.ll_new_feed_count){
            ll_new_feed_count.setVisibility(View.GONE);
            eventPost(0);

            String trim = tv_new_feed_count.getText().toString().trim();
            // The banner text tells two sources apart. Only the text set by
            // onControlMessageNumEvent opens the history page. The "N条新动态通知" text just hides the
            // banner.
            if (!StringUtils.isEmpty(trim) && trim.equals("您的动态有新消息")){
                //跳转我的历史
                ARouter.getInstance()
                        .build("/dynamic/fragment/MyHistoryList")
                        .withString("isRead", "0")
                        .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                        .navigation();
            }
        }
    }

    /**
     * item里面的子View点击
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        try {
            // This guard returns on an empty list so get(position) is never called on it. A header
            // row or stale position can still fall outside the list.
            if (mRowsBeanList.size() == 0){
                return;
            }
            GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
            if (id == R.id.etv_content){//详情
                // The "dynamicList" tag and the row position let the detail screen post events
                // back. The handlers below check this tag and use the position to update the row.
                DynamicDetailsUI.jumpTo(mContext,rowsBean.getUserFeedId(),position, "dynamicList");
            } else if (id == R.id.civ_user_head_portrait || id == R.id.tv_user_name) {
                AppUtils.jumpToHmoePage(rowsBean.getUserId(),"1", rowsBean.getUserFeedId());
            } else if (id == R.id.ll_click_fabulous) {//点赞
                // A like state of "0" sends "1" (like). Any other state, including empty, sends
                // "-1" (unlike).
                if (!StringUtils.isEmpty(rowsBean.getIsSelfLike()) && rowsBean.getIsSelfLike().equals("0")){
                    mPresenter.Support(rowsBean.getUserFeedId(),"1","1",rowsBean.getUserId());
                } else {
                    mPresenter.Support(rowsBean.getUserFeedId(),"1","-1",rowsBean.getUserId());
                }
                // The row is toggled locally right after the request is sent, without waiting for
                // SupportSuc, which does nothing.
                notifyFabulous(position);

            } else if (id == R.id.ll_click_share) {//分享
                onShareClick(rowsBean,position);

            } else if (id == R.id.rl_card) {//卡片点击
                onCardClick(rowsBean);
            } else if (id == R.id.ll_delete){
                if (rowsBean.getUserId().equals(PrefUtilsData.getUserId())){//自己
                    //删除动态
                    onDeleteDynamic(rowsBean.getUserFeedId(),position);
                } else {
                    //举报屏蔽
                    new BottomSelectShieldDialog.Builder(mActivity)
                            .position(position)
                            .inDynFrom(true)
                            .onItemClickListener(this)
                            .onItemDynClickListener(this)
                            .show();
                }
            }else if (id == R.id.tv_circle_name) {//跳转圈子
                CircleDetailsUI.jumpTo(mActivity, rowsBean.getCircleId(), -1,PrefUtilsData.getUserId(),"");
            } else if (id == R.id.tv_follow_state) {//关注
                // Following needs both a follow state and a circle name. Only an unfollowed state
                // ("0") sends a request, but the local state is toggled either way.
                if (!StringUtils.isEmpty(rowsBean.getIsFollow()) && !StringUtils.isEmpty(rowsBean.getCircleName())) {
                    if (rowsBean.getIsFollow().equals("0")){
                        mPresenter.followCircle(rowsBean.getCircleId());
                    }
                    notifyFollow(position);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除动态提示
     */
    private void onDeleteDynamic(String userFeedId,int position){
        DialogUtils.showTipsDialog(mActivity,
                "删除动态",
                "您确定删除此动态吗？",
                "取消",
                "确定", v -> {
                    mPresenter.DeleteUserFeed(userFeedId,position);
                },true);
    }

    /**
     * 点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //条目点击
        GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        DynamicDetailsUI.jumpTo(mContext,rowsBean.getUserFeedId(),position, "dynamicList");
    }
    /**
     * 卡片点击
     */
    private void onCardClick(GoodFriendsEntity.RowsBean rowsBean) {
        FeedContentBean feedContent = rowsBean.getFeedContent();
        // Item type 15 is a forwarded post, so the card shows the inner content. Its content type
        // decides which screen opens.
        if (rowsBean.getItemType() != 15){//不是转发动态
            jumpToCardDetailsUI(rowsBean.getFeedContent(),rowsBean.getItemType());
        } else {//转发动态
            int rowsBeanContentType = feedContent.getContentType();
            if (rowsBeanContentType == 1){//文字
                // Position -1 means detail screens post events that no list row handles, because
                // every event handler here skips -1.
                DynamicDetailsUI.jumpTo(mContext,feedContent.getUserFeedId(),-1, "dynamicList");
            } else {//其他类型
                jumpToCardDetailsUI(feedContent.getFeedContent(),rowsBeanContentType);
            }
        }
    }

    /**
     * 卡片跳转
     */
    private void jumpToCardDetailsUI(FeedContentBean feedContent,int rowsBeanContentType){
        // Types that are not listed here do nothing when the card is tapped.
        if (rowsBeanContentType == 4 || rowsBeanContentType == 5){
            //提问
            QuestionDetailsUI.jumpTo(mContext,feedContent.getUserQuesId());
        } else if (rowsBeanContentType == 6 || rowsBeanContentType == 7){
            //投票
            QuestionVoteDetailsUI.jumpTo(mContext,feedContent.getVoteId());
        } else if (rowsBeanContentType == 10){
            //专栏
            SpecialColumnDetailsUI.jumpTo(mContext,feedContent.getUserColumnId());
        } else if (rowsBeanContentType == 2){
            //行业动态
            IndustryStroriesDetailsUI.jumpTo(mContext,feedContent.getArticleId(),-1,"","");
        } else if (rowsBeanContentType == 3){
            //职场Q
            OccupationQDetailsUI.jumpTo(mContext,feedContent.getUserCareerQId(),-1,"occupationQList");
        }
    }

    /**
     * 点赞
     */
    private void notifyFabulous(int position){
        GoodFriendsEntity.RowsBean adviceRowsBean = mRowsBeanList.get(position);
        String isSelfLike = adviceRowsBean.getIsSelfLike();
        // An empty like count is treated as 0.
        int likeCount = !StringUtils.isEmpty(adviceRowsBean.getLikeCount()) ? Integer.parseInt(adviceRowsBean.getLikeCount()) : 0;
        if (!StringUtils.isEmpty(isSelfLike)) {
            adviceRowsBean.setIsSelfLike(isSelfLike.equals("0") ? "1" : "0");
            // The count changes in the same direction as the toggle. For example, state "0" with
            // count "5" becomes "1" and "6", and state "1" with count "5" becomes "0" and "4". An
            // empty state leaves both values unchanged.
            adviceRowsBean.setLikeCount((isSelfLike.equals("0") ? ++likeCount : --likeCount) + "");
        }
        mGoodFriendsAdapter.setData(position,adviceRowsBean);

    }

    /**
     * 关注
     */
    private void notifyFollow(int position){
        GoodFriendsEntity.RowsBean adviceRowsBean2 = mRowsBeanList.get(position);
        String isFollow = adviceRowsBean2.getIsFollow();
        if (!StringUtils.isEmpty(isFollow)) {
            adviceRowsBean2.setIsFollow(isFollow.equals("0") ? "1" : "0");
        }
        mGoodFriendsAdapter.setData(position,adviceRowsBean2);
    }

    @Override
    public void followCircleSuc(BaseResponseNoData entity) {

    }

    @Override
    public void followCircleError(int code, String msg) {

    }

    @Override
    public void SupportSuc(BaseResponseNoData o) {

    }

    //分享
    private void onShareClick(GoodFriendsEntity.RowsBean rowsBean,int position) {
        shareRowsBean = rowsBean;
        sharePosition = position;

        String picUrl;
        if (rowsBean.getFeedImgUrlList() != null && rowsBean.getFeedImgUrlList().size() > 0){
            picUrl = rowsBean.getFeedImgUrlList().get(0);
        } else {
            picUrl = rowsBean.getPhotoMiddle();
        }

        String shareTitle;
        String shareUrl = HttpUtils.BASE_DYNAMIC_URL;
        //判断是不是转发
        int contentType = rowsBean.getContentType();
        // Forwarded posts use the other share URL. contentType is replaced by the inner post's
        // type, which is then passed as the second MessageFormat argument.
        if (contentType != 15) {
            shareTitle = showSharedTitle(contentType,rowsBean.getNickName(),"分享");
        } else {//转发的
            shareUrl = HttpUtils.BASE_SHARE_DYNAMIC_URL;
            contentType = rowsBean.getFeedContent().getContentType();
            shareTitle = showSharedTitle(contentType,rowsBean.getNickName(),"分享动态");
        }
        // The dialog is created only once. Its callbacks read shareRowsBean and sharePosition
        // instead of captured locals, so they always act on the most recently shared row.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(mActivity) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    //上报转发数
                    mPresenter.getAddForwart(shareRowsBean.getUserFeedId(),shareRowsBean.getUserId(),sharePosition);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    //转发
                    shareOriginalDynamic(shareRowsBean);
                }
            };
        }
        mShareDialog.show(
                MessageFormat.format(shareUrl, rowsBean.getUserId(), contentType, rowsBean.getUserFeedId()),
                picUrl,
                shareTitle,
                rowsBean.getContent());
    }

    /**
     * 分享标题
     */
    private String showSharedTitle(int contentType,String nickName,String evelt){
        if (contentType == 1) {//文字
            return "分享一条" + nickName + "的"+evelt;
        } else if (contentType == 2) {//行业动态
            return "分享一条行业头条"+evelt;
        } else if (contentType == 3) {//职场Q
            return "分享一条" + nickName + "的职Q"+evelt;
        } else if (contentType == 10) {//专栏
            return "分享一条专栏文章"+evelt;
        }  else if (contentType == 4) {//提问
            return "分享一条" + nickName + "的提问"+evelt;
        } else if (contentType == 5) {//提问回答
            return "分享一条" + nickName + "的提问回答"+evelt;
        } else if (contentType == 6) {//投票
            return "分享一条" + nickName + "的投票"+evelt;
        } else if (contentType == 7) {//投票回答
            return "分享一条" + nickName + "的投票回答"+evelt;
        } else {
            // Content types that are not listed give an empty title.
            return "";
        }
    }


    //转发原动态
    private void shareOriginalDynamic(GoodFriendsEntity.RowsBean rowsBean){
        // These start as the outer post's ids. For a forwarded post they are replaced with the
        // original post's ids, so the new share points at the source.
        String feedId = rowsBean.getUserFeedId();
        String userId = rowsBean.getUserId();
        FeedContentBean feedContent = rowsBean.getFeedContent();
        //获取内容  为了转发
        String photoMiddle = null;
        if (feedContent.getFeedImgUrlList() != null && feedContent.getFeedImgUrlList().size() > 0){
            photoMiddle = feedContent.getFeedImgUrlList().get(0);
        } else {
            photoMiddle = feedContent.getPhotoMiddle();
        }
        String name = feedContent.getNickName();
        //动态类型
        int shareDynamicType = rowsBean.getContentType();

        String content = null,columnType = "";
        // A plain text post takes its picture, text and name from the row itself, not from
        // feedContent.
        if (shareDynamicType == 1){
            //文字，文字+图片，视频
            if (rowsBean.getFeedImgUrlList() != null && rowsBean.getFeedImgUrlList().size() > 0){
                photoMiddle = rowsBean.getFeedImgUrlList().get(0);
            } else {
                photoMiddle = rowsBean.getPhotoMiddle();
            }
            content = rowsBean.getContent();
            name = rowsBean.getNickName();
        } else if (shareDynamicType == 2){
            //行业动态文章
            content = feedContent.getTitle();
            //获取图片
            photoMiddle = feedContent.getFirstImg();
        } else if (shareDynamicType == 3){
            //职场Q+文本
            if (feedContent.getFeedImgUrlList() != null && feedContent.getFeedImgUrlList().size() > 0){
                photoMiddle = feedContent.getFeedImgUrlList().get(0);
            } else {
                photoMiddle = feedContent.getHideNameUrl();
            }
            content = feedContent.getContent();
            name = feedContent.getHideName();
        } else if (shareDynamicType == 10){
            //专栏
            columnType = feedContent.getColumnType();
            content = feedContent.getColumnTitle();
        } else if (shareDynamicType == 4){
            //提问
            content = feedContent.getQuesTitle();
        } else if (shareDynamicType == 5){
            //提问回答
            content = feedContent.getQuesTitle();
        } else if (shareDynamicType == 6){
            //投票
            content = feedContent.getVoteTitle();
        } else if (shareDynamicType == 7){
            //投票回答
            content = feedContent.getVoteTitle();
        } else if (shareDynamicType == 15){//转发
            //原动态ID
            feedId = feedContent.getUserFeedId();
            //原动态发布者ID
            userId = feedContent.getUserId();
            // A forward of a forward reaches one level deeper. Picture, text and name default to
            // that innermost content.
            FeedContentBean feedContentAll = feedContent.getFeedContent();
            if (feedContentAll.getFeedImgUrlList() != null && feedContentAll.getFeedImgUrlList().size() > 0){
                photoMiddle = feedContentAll.getFeedImgUrlList().get(0);
            } else {
                photoMiddle = feedContentAll.getPhotoMiddle();
            }
            content = feedContentAll.getContent();
            name = feedContentAll.getNickName();
            // From here on, the inner type picks which fields override the defaults set just
            // above.
            shareDynamicType = feedContent.getContentType();
            if (shareDynamicType == 1){
                //文字，文字+图片，视频
                photoMiddle = feedContent.getFeedImgUrlList() != null && feedContent.getFeedImgUrlList().size() > 0 ? feedContent.getFeedImgUrlList().get(0) : feedContent.getPhotoMiddle();
                content = feedContent.getContent();
                name = feedContent.getNickName();
                columnType = "";
            } else if (shareDynamicType == 2){
                //行业动态文章
                content = feedContentAll.getTitle();
                photoMiddle = rowsBean.getFeedContent().getFeedContent().getFirstImg();
            } else if (shareDynamicType == 3){
                //职场Q+文本
                if (feedContentAll.getFeedImgUrlList() != null && feedContentAll.getFeedImgUrlList().size() > 0){
                    photoMiddle = feedContentAll.getFeedImgUrlList().get(0);
                } else {
                    photoMiddle = feedContentAll.getHideNameUrl();
                }
                name = feedContentAll.getHideName();
                columnType = "";
            } else if (shareDynamicType == 10){
                //专栏
                columnType = feedContentAll.getColumnType();
                content = feedContentAll.getColumnTitle();
            } else if (shareDynamicType == 4){
                //提问
                content = feedContentAll.getQuesTitle();
            } else if (shareDynamicType == 5){
                //提问回答
                content = feedContentAll.getQuesTitle();
            } else if (shareDynamicType == 6){
                //投票
                content = feedContentAll.getVoteTitle();
            } else if (shareDynamicType == 7){
                //投票回答
                content = feedContentAll.getVoteTitle();
            }
        } else {
            // For unknown types the content is empty, while the picture and name keep the
            // feedContent values set above.
            content = "";
        }

        //跳转
        LaunchShareDynamicUI.jumpTo(mContext, 1,
                feedId,
                shareDynamicType,
                userId,
                photoMiddle,
                name,
                content,
                columnType);
    }


    /**
     * 收到 Event 后处理消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent fabulousEvent) {
        // Only events tagged "dynamicList" apply to this list. Position -1 comes from screens
        // opened outside a list row and is skipped.
        if (fabulousEvent.getWhichList().equals("dynamicList")){
            LogUtils.i("onFabulousEvent","下标："+fabulousEvent.getPosition(),"自己点赞"+fabulousEvent.getIsSelfLike(),"点赞数"+fabulousEvent.getLikeCount());
            int position = fabulousEvent.mPosition;
            if (position != -1){
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setIsSelfLike(fabulousEvent.getIsSelfLike());
                rowsBean.setLikeCount(fabulousEvent.getLikeCount());
                mGoodFriendsAdapter.setData(position,rowsBean);
            }
        }
    }

    /**
     * 收到 Event 后处理消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent commentEvent) {
        // This uses the same tag and -1 rule as onFabulousEvent, but only the comment count is
        // updated.
        if (commentEvent.getWhichList().equals("dynamicList")){
            LogUtils.i("onCommentEvent","下标："+commentEvent.getPosition(),"点赞数"+commentEvent.getCommentCount());
            int position = commentEvent.mPosition;
            if (commentEvent.mPosition != -1){
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setCommentCount(commentEvent.getCommentCount());
                mGoodFriendsAdapter.setData(position,rowsBean);
            }
        }
    }

    /**
     * 收到 Event 后处理消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(Event.FollowEvent followEvent) {
        // This uses the same tag and -1 rule, but only the follow state is updated.
        if (followEvent.getWhichList().equals("dynamicList")){
            LogUtils.i("onFollowEvent","下标："+followEvent.getPosition(),"关注"+followEvent.getFollow());
            int position = followEvent.mPosition;
            if (followEvent.mPosition != -1){
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setIsFollow(followEvent.getFollow());
                mGoodFriendsAdapter.setData(position,rowsBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//指定在主线程处理
    public void onForwartEvent(Event.ForwartEvent forwartEvent) {
        // This uses the same tag and -1 rule, but only the forward count is updated.
        if (forwartEvent.getmWhichList().equals("dynamicList")){
            int position = forwartEvent.mPosition;
            if (position != -1){
                GoodFriendsEntity.RowsBean rowsBean = mRowsBeanList.get(position);
                rowsBean.setForwartCount(forwartEvent.getmForwartCount());
                mGoodFriendsAdapter.setData(position,rowsBean);
            }
        }
    }


    /***
     * 此事件是接收刷新未读数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//指定在主线程处理
    public void onControlMessageNumEvent(Event.ControlMessageNumEvent messageNumEvent) {
        // Zero or negative counts do nothing here, so hiding the banner is left to eventPost and
        // the click handler.
        if (messageNumEvent.messageNum > 0){
            ll_new_feed_count.setVisibility(View.VISIBLE);
            tv_new_feed_count.setText("您的动态有新消息");
        }
    }


    //举报或屏蔽
    //屏蔽接口  reasonType 类型 1：屏蔽ta动态，2：不感兴趣，3：专题不符，4:广告/低俗，5:垃圾内容，

    //垃圾内容
    @Override
    public void OnGarbageClickListener(int position) {
        List<ShieldEntity>shieldEntityList = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(mRowsBeanList.get(position).getUserFeedId());
        shieldEntity.setHateReason("垃圾内容");
        shieldEntity.setReasonType("5");
        shieldEntityList.add(shieldEntity);
        // The first argument is "1" here and for every reason except 广告/低俗, which sends "2".
        mPresenter.getAddHate("1",shieldEntityList,position);
    }

    //广告/低俗
    @Override
    public void OnAdvVulClickListener(int position) {
        List<ShieldEntity>shieldEntityList = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(mRowsBeanList.get(position).getUserFeedId());
        shieldEntity.setHateReason("广告/低俗");
        shieldEntity.setReasonType("4");
        shieldEntityList.add(shieldEntity);
        mPresenter.getAddHate("2",shieldEntityList,position);
    }

    //不感兴趣
    @Override
    public void OnUninterestedClickListener(int position) {
        List<ShieldEntity>shieldEntityList = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(mRowsBeanList.get(position).getUserFeedId());
        shieldEntity.setHateReason("不感兴趣");
        shieldEntity.setReasonType("2");
        shieldEntityList.add(shieldEntity);
        mPresenter.getAddHate("1",shieldEntityList,position);
    }

    //专题不符
    @Override
    public void OnIndIncClickListener(int position) {
        List<ShieldEntity>shieldEntityList = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(mRowsBeanList.get(position).getUserFeedId());
        shieldEntity.setHateReason("专题不符");
        shieldEntity.setReasonType("3");
        shieldEntityList.add(shieldEntity);
        mPresenter.getAddHate("1",shieldEntityList,position);
    }

    //屏蔽TA的动态
    @Override
    public void OnDynamicClickListener(int position) {
        List<ShieldEntity>shieldEntityList = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        // "Block this user" sends the user id as the key. The other reasons send the post id.
        shieldEntity.setFkValue(mRowsBeanList.get(position).getUserId());
        shieldEntity.setHateReason("屏蔽ta的动态");
        shieldEntity.setReasonType("1");
        shieldEntityList.add(shieldEntity);
        mPresenter.getAddHate("1",shieldEntityList,position);
    }


}
