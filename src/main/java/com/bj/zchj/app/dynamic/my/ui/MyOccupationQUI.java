/*
 * Shows a paged list of the current user's career-question posts, either the ones they published
 * or the ones they took part in, chosen by the "type" extra. Pull-to-refresh and load-more set
 * mPage and call getOccupationQData; the presenter answers through GetCareerQuestionFeedListSuc or
 * GetCareerQuestionFeedListErr, and getList merges the rows into mRowsBeanList. Row taps open the
 * details screen with the row's position and the tag "occupationQList". EventBus events carrying
 * that tag then patch the like, comment or forward counts of the row at that position. Likes are
 * toggled locally as soon as the request is sent, and shares go through a single reusable
 * ShareDialog that reads the share fields below.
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
import com.bj.zchj.app.dynamic.details.ui.OccupationQDetailsUI;
import com.bj.zchj.app.dynamic.tab.adapter.OccupationQAdapter;
import com.bj.zchj.app.dynamic.tab.contract.OccuptaionQContract;
import com.bj.zchj.app.dynamic.tab.presenter.OccupationQPresenter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;
import com.bj.zchj.app.entities.eventbus.Event;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@description: 我发表/参与的职Q
 */
public class MyOccupationQUI extends BaseActivity<OccupationQPresenter> implements OccuptaionQContract.View, OnItemChildClickListener, OnItemClickListener {


    private int mPage = 1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private OccupationQAdapter mOccupationQAdapter;
    private List<OccupationQEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private BaseDefaultView mBaseDefaultView;
    /**
     * Read from the Intent extra that jumpTo sets, so each screen keeps its own type.
     */
    private int mType;//1：我发布的职Q  其他：我参与的职Q
    /**
     * Share state, written by onShareClick and read later by the dialog callbacks and
     * shareDynamic, so it must describe the most recent share.
     */
    private String fileUrl = "";
    private String shareName = "";
    private String shareUserId = "";
    private String shareCareerQId = "";
    private ShareDialog mShareDialog;
    private int sharePosition;
    private OccupationQEntity.RowsBean mShareBean;

    /**
     * Passes the type as an extra; onInitView reads it for the title and every request.
     */
    public static void jumpTo(Context context, int type) {
        context.startActivity(new Intent(context, MyOccupationQUI.class).putExtra("type", type));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_occupation_q;
    }

    @Override
    protected void onInitView() {
        // A missing extra falls back to 1, which means the published list.
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 1) {
            setDefaultTitle("我发布的职Q");
        } else {
            setDefaultTitle("我参与的职Q");
        }


        mBaseDefaultView = setShowView();
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // A refresh always restarts from the first page; getList treats page 1 as a replacement of
        // the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getOccupationQData(mPage);
        });
        // The counter is raised before the request; GetCareerQuestionFeedListErr lowers it again
        // if that page fails.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getOccupationQData(mPage);
        });
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mOccupationQAdapter = new OccupationQAdapter(mRowsBeanList, this);
        // Taps on these three views go to onItemChildClick; taps elsewhere on the row go to
        // onItemClick.
        mOccupationQAdapter.addChildClickViewIds(R.id.etv_content, R.id.ll_click_fabulous, R.id.ll_click_share);
        mOccupationQAdapter.setOnItemChildClickListener(this);
        mOccupationQAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mOccupationQAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // First load shows the loading view and resets paging to page 1.
        showLoadingView();
        mPage = 1;
        getOccupationQData(mPage);
    }

    /**
     * Sends the page number and a fixed page size of 10 as strings; mType picks the endpoint.
     */
    public void getOccupationQData(int page) {
        if (mType == 1) {
            mPresenter.GetMyCareerQuestionFeedList(page + "", "10");//我的职Q
        } else {
            mPresenter.GetMyPartakeCareerQuestionFeedList(page + "", "10");//我参与的职Q
        }
    }

    @Override
    public void GetCareerQuestionFeedListSuc(OccupationQEntity mOccupationQEntityList) {
        getList(mOccupationQEntityList);
    }

    @Override
    public void GetCareerQuestionFeedListErr(int code, String msg) {
        // A failed later page keeps the shown list and steps the page counter back. Any other
        // error shows the empty view with the "none" text.
        if (mPage > 1) {
            mPage--;
            mRefreshLayout.finishLoadMore(false);
            return;
        }
        if (mType == 1) {
            mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_release_occupation_q));
        } else {
            mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_join_occupation_q));
        }
        showDataNullView();
    }

    /**
     * Switches to the normal view first, and a null response stops there. A non-empty page 1
     * replaces the list, later pages append, and an empty page 1 shows the empty view. An empty
     * later page leaves the rows as they are.
     */
    private void getList(OccupationQEntity mOccupationQEntityList) {
        showNormalView();
        if (mOccupationQEntityList == null)
            return;

        int size = mOccupationQEntityList.getRows().size();
        if (size != 0) {
            if (mPage == 1) {
                mRowsBeanList.clear();
                // mRowsBeanList now points at the response's own row list, so later pages append
                // to that list.
                mRowsBeanList = mOccupationQEntityList.getRows();
            } else {
                for (int i = 0; i < size; i++) {
                    mRowsBeanList.add(mOccupationQEntityList.getRows().get(i));
                }
            }
            mOccupationQAdapter.setNewData(mRowsBeanList);
        } else {
            if (mPage == 1) {
                if (mType == 1) {
                    mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_release_occupation_q));
                } else {
                    mBaseDefaultView.setNullDataText(getResources().getString(R.string.basic_not_join_occupation_q));
                }
                showDataNullView();
            }
        }
        // Receives the row count of this page, 0 when the page was empty.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }


    @Override
    public void SupportSuc(BaseResponseNoData userFabulousEntity) {

    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData userFabulousEntity, int position) {
        notifyForwart(position);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    // -------------------------------- 列表点击事件 --------------------------------

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Guards the get below against an empty list.
        if (mRowsBeanList.size() == 0)
            return;
        OccupationQEntity.RowsBean mRowsBean = mRowsBeanList.get(position);
        if (id == R.id.etv_content) {//详情
            OccupationQDetailsUI.jumpTo(this, mRowsBeanList.get(position).getUserCareerQId(), position, "occupationQList");
        }
        if (id == R.id.ll_click_fabulous) {//点赞
            // Example: isSelfLike "0" sends "1"; any other non-empty value, or an empty one, sends
            // "-1".
            if (!StringUtils.isEmpty(mRowsBean.getIsSelfLike()) && mRowsBean.getIsSelfLike().equals("0")) {//1点赞  -1取消点赞
                mPresenter.Support(mRowsBean.getUserCareerQId(), "3", "1", mRowsBean.getUserId());
            } else {
                mPresenter.Support(mRowsBean.getUserCareerQId(), "3", "-1", mRowsBean.getUserId());
            }
            // The row is updated right away without waiting for the server; SupportSuc does
            // nothing.
            notifyFabulous(position);
        }
        if (id == R.id.ll_click_share) {//分享
            onShareClick(mRowsBean, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OccupationQDetailsUI.jumpTo(this, mRowsBeanList.get(position).getUserCareerQId(), position, "occupationQList");
    }

    /**
     * Stores the row and position in fields because the dialog is built only once and its
     * callbacks read these fields when they fire. fileUrl and shareName change only for item type
     * 1, using the first image or else getHideNameUrl(). Other item types keep the values from an
     * earlier share, which start as empty strings.
     */
    private void onShareClick(OccupationQEntity.RowsBean mRowsBean, int sharePosition) {
        mShareBean = mRowsBean;
        this.sharePosition = sharePosition;
        shareUserId = mRowsBean.getUserId();
        shareCareerQId = mRowsBean.getUserCareerQId();

        if (mRowsBean.getItemType() == 1) {
            if (mRowsBean.getFeedImgUrlList().size() != 0) {
                fileUrl = mRowsBean.getFeedImgUrlList().get(0);
            } else {
                fileUrl = mRowsBean.getHideNameUrl();
            }
            shareName = mRowsBean.getHideName();
        }

        String desc = mRowsBean.getContent();
        String title = "分享一条 " + mRowsBean.getHideName() + " 的职Q";
        // The URL pattern is formatted with the post id as the first argument and the current user
        // id as the second.
        String targetUrl = MessageFormat.format(HttpUtils.BASE_OCCUPATIONQ_URL, mRowsBean.getUserCareerQId(),
                PrefUtilsData.getUserId());

        // Built on first use and reused afterwards. The callbacks go through MyOccupationQUI.this,
        // so they see the latest share fields, not those from when the dialog was created.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this) {

                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    // Reports the forward; getAddForwartSuc then raises the forward count of the
                    // row at sharePosition.
                    mPresenter.getAddForwart(MyOccupationQUI.this.shareCareerQId, MyOccupationQUI.this.shareUserId,
                            MyOccupationQUI.this.sharePosition);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    shareDynamic();
                }
            };
        }
        mShareDialog.show(targetUrl, fileUrl, title, desc);
    }

    /**
     * Uses mShareBean, fileUrl and shareName left by the last onShareClick, so it must only run
     * after a share has started.
     */
    private void shareDynamic() {
        LaunchShareDynamicUI.jumpTo(this, 3, mShareBean.getUserCareerQId(), 3,
                mShareBean.getUserId(), fileUrl, shareName, mShareBean.getContent(), "");
    }

    /**
     * Flips the like state and moves the count with it. Example: isSelfLike "0" with likeCount "5"
     * becomes "1" and "6"; "1" with "3" becomes "0" and "2". An empty likeCount counts as 0. An
     * empty isSelfLike leaves the row unchanged, but the row is still rebound.
     */
    private void notifyFabulous(int position) {
        OccupationQEntity.RowsBean item = mRowsBeanList.get(position);
        int likeCount = 0;
        String isSelfLike = item.getIsSelfLike();
        if (!StringUtils.isEmpty(item.getLikeCount())) {
            likeCount = Integer.parseInt(item.getLikeCount());
        }
        if (!StringUtils.isEmpty(isSelfLike)) {
            item.setIsSelfLike(isSelfLike.equals("0") ? "1" : "0");
            item.setLikeCount((isSelfLike.equals("0") ? ++likeCount : --likeCount) + "");
        }
        mOccupationQAdapter.setData(position, item);
    }

    /**
     * Adds one to the forward count; an empty count becomes "1", and "4" becomes "5".
     */
    private void notifyForwart(int position) {
        OccupationQEntity.RowsBean item = mRowsBeanList.get(position);
        int forwartCount = 0;
        if (!StringUtils.isEmpty(item.getForwartCount())) {
            forwartCount = Integer.parseInt(item.getForwartCount());
        }
        item.setForwartCount((++forwartCount) + "");
        mOccupationQAdapter.setData(position, item);
    }

    /**
     * Events from the details screen refer to a row by the position passed to
     * OccupationQDetailsUI.jumpTo. Only events tagged "occupationQList" apply here, and -1 means
     * no row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent event) {
        String whichList = event.getWhichList();
        if (whichList.equals("occupationQList")) {
            int position = event.mPosition;
            if (position != -1) {
                notifyFabulous(position);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent event) {
        String whichList = event.getWhichList();
        if (whichList.equals("occupationQList")) {
            // Logs the position and the new comment count.
            LogUtils.i("onCommentEvent", "下标：" + event.getPosition(), "点赞数" + event.getCommentCount());
            int position = event.mPosition;
            if (event.mPosition != -1) {
                // The position is used as an index into the current list, so it must still point
                // to the same row.
                OccupationQEntity.RowsBean item = mRowsBeanList.get(position);
                item.setCommentCount(event.getCommentCount());
                mOccupationQAdapter.setData(position, item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForwartEvent(Event.ForwartEvent event) {
        // Same tag and -1 rule as the like event; a matching event raises the forward count by
        // one.
        String whichList = event.getmWhichList();
        if (whichList.equals("occupationQList")) {
            int position = event.mPosition;
            if (position != -1) {
                notifyForwart(position);
            }
        }
    }
}
