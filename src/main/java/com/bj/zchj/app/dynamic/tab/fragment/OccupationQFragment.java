/*
 * Shows a paged, pull-to-refresh list of 职Q posts. Refresh and load-more set mPage and ask the
 * presenter for ten rows. The success callback replaces or extends mRowsBeanList, saves the whole
 * list as JSON in ACache under "OccupationQEntity", and hands it to the adapter. On first load,
 * and after a failed request, the cached JSON is shown if present. Like and share act on the
 * tapped row, and EventBus events from other screens carry a list tag and a position so one row's
 * counts can be patched in place.
 */
package com.bj.zchj.app.dynamic.tab.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bj.zchj.app.basic.base.BaseFragment;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 职Q Fragment
 */

public class OccupationQFragment extends BaseFragment<OccupationQPresenter> implements OccuptaionQContract.View, OnItemChildClickListener,
        OnItemClickListener {

    /**
     * Obtained from setShowView; used only to fill in the empty-state text and button when page 1
     * comes back empty with nothing cached.
     */
    private BaseDefaultView mBaseDefaultView;

    /**
     * Holds the feed across launches under the single key "OccupationQEntity", which both the
     * success handler and getCacheData read.
     */
    private ACache mCache;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private ShareDialog mShareDialog;

    private OccupationQAdapter mOccupationQAdapter;

    /**
     * One-based page sent to the server: refresh resets it to 1, load-more adds 1, a failed
     * load-more takes it back, and reading the cache recomputes it.
     */
    private int mPage = 1;

    /**
     * Backing list for the adapter; every position from clicks, presenter callbacks and events is
     * an index into it.
     */
    private List<OccupationQEntity.RowsBean> mRowsBeanList = new ArrayList<>();

    /**
     * Filled by onShareClick so the dialog callbacks, which are created once, read the row most
     * recently shared; sharePhotoUrl and shareName change only for item type 1.
     */
    private String sharePhotoUrl = "", shareName = "", shareUserId = "", shareCareerQId = "";

    private OccupationQEntity.RowsBean mShareBean;

    /**
     * Sent through getAddForwart and returned in getAddForwartSuc, so the forward count is raised
     * on the row that was shared.
     */
    private int sharePosition;

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_occupation_q;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        mCache = ACache.get(mActivity);

        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        //监听下拉刷新和上拉加载
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes the success handler replace the list instead of appending to it.
            mPage = 1;
            getCareerQuestionFeedList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // If this page fails, GetCareerQuestionFeedListErr steps mPage back so the next
            // load-more asks for the same page again.
            mPage += 1;
            getCareerQuestionFeedList();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);//开启越界拖动效果

        //LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直
        mRecyclerView.setLayoutManager(layoutManager);

        //适配器
        mOccupationQAdapter = new OccupationQAdapter(mRowsBeanList, mActivity);
        // Only these three child ids reach onItemChildClick; a tap anywhere else on the row goes
        // to onItemClick.
        mOccupationQAdapter.addChildClickViewIds(R.id.etv_content, R.id.ll_click_fabulous, R.id.ll_click_share);
        mOccupationQAdapter.setOnItemChildClickListener(this);
        mOccupationQAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mOccupationQAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        // Cache comes first: the network is asked for page 1 only when no cached JSON exists.
        showLoadingView();
        getCacheData(true);
    }

    /**
     * Fragment数据
     */
    public void getOccupationQData() {
        // autoRefresh fires the refresh listener above, so this reloads page 1 from the top of the
        // list.
        mRecyclerView.smoothScrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * 职Q列表
     */
    private void getCareerQuestionFeedList() {
        // Page size stays at "10"; the page arithmetic in getCacheData assumes ten rows per page.
        mPresenter.GetCareerQuestionFeedList(mPage + "", "10");
    }

    @Override
    public void GetCareerQuestionFeedListSuc(OccupationQEntity data) {
        showNormalView();
        // A null response ends here without calling smartRefreshState.
        if (data == null) {
            return;
        }
        int Rows = data.getRows().size();
        if (Rows != 0) {
            // Page 1 swaps in the server rows; later pages append one by one, so after pages 1 and
            // 2 the list holds up to 20 rows.
            if (mPage == 1) {
                mRowsBeanList.clear();
                mRowsBeanList = data.getRows();
            } else {
                for (int i = 0; i < Rows; i++) {
                    mRowsBeanList.add(data.getRows().get(i));
                }
            }
            // The whole accumulated list is cached, not just the latest page.
            mCache.put("OccupationQEntity", JSON.toJSONString(mRowsBeanList));
            mOccupationQAdapter.setNewData(mRowsBeanList);
            mOccupationQAdapter.notifyDataSetChanged();
        } else {
            // An empty page shows the empty view only on page 1 with nothing cached; otherwise the
            // rows already shown stay visible.
            if (mPage == 1 && StringUtils.isEmpty(mCache.getAsString("OccupationQEntity"))) {
                showDataNullView();
                mBaseDefaultView.setNullDataText(mContext.getResources().getString(R.string.dynamic_not_data_occupation_q));
                mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
            }
        }
        // The number of rows received is passed on to close the refresh or load-more state.
        AppUtils.smartRefreshState(mRefreshLayout, Rows);
    }

    @Override
    public void GetCareerQuestionFeedListErr(int code, String msg) {
        showNormalView();
        // Page 1 is never stepped below 1.
        if (mPage > 1) {
            mPage -= 1;
        }
        // false makes the cache fill the list without sending a request again.
        getCacheData(false);
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    /**
     * 获取缓存
     */
    private void getCacheData(boolean isRequest) {
        String jsonToString = mCache.getAsString("OccupationQEntity");
        if (!StringUtils.isEmpty(jsonToString)) {
            // Cached rows replace the list, and mPage is set to the number of pages they fill; a
            // later load-more continues from the page after them.
            mRowsBeanList = (List<OccupationQEntity.RowsBean>) JSON.parseArray(jsonToString, OccupationQEntity.RowsBean.class);
            // Example: 25 cached rows give (25 + 9) / 10 = 3, so the next load-more requests page
            // 4; a cached empty array gives max(1, 0) = 1.
            mPage = Math.max(1, (mRowsBeanList.size() + 9) / 10);
            showNormalView();
            mOccupationQAdapter.setNewData(mRowsBeanList);
            return;
        }
        if (isRequest) {
            // Reached only when nothing is cached and the caller asked for a request.
            mPage = 1;
            getCareerQuestionFeedList();
        }
    }

    /**
     * 在列表顶部插入一条数据
     */
    public void addItemNotifyData(OccupationQEntity.RowsBean rowsBean) {
        // Inserting at index 0 shifts every other row down by one, so the whole list is redrawn.
        mRowsBeanList.add(0, rowsBean);
        mOccupationQAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData bean, int position) {
        // position is the sharePosition captured when the share started.
        notifyForwart(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The "occupationQList" tag and position sent here are the values the event subscribers
        // below match on.
        OccupationQDetailsUI.jumpTo(mContext, mRowsBeanList.get(position).getUserCareerQId(), position, "occupationQList");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int viewId = view.getId();
        // Guards clicks that arrive while the list is empty.
        if (mRowsBeanList.size() == 0) {
            return;
        }
        OccupationQEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        if (viewId == R.id.etv_content) {
            OccupationQDetailsUI.jumpTo(mContext, mRowsBeanList.get(position).getUserCareerQId(), position, "occupationQList");
        }

        //点赞
        if (viewId == R.id.ll_click_fabulous) {
            // Only a flag of exactly "0" sends a like ("1"); an empty or any other flag sends "-1"
            // to remove it.
            if (!StringUtils.isEmpty(rowsBean.getIsSelfLike()) && rowsBean.getIsSelfLike().equals("0")) {
                mPresenter.Support(rowsBean.getUserCareerQId(), "3", "1", rowsBean.getUserId());
            } else {
                mPresenter.Support(rowsBean.getUserCareerQId(), "3", "-1", rowsBean.getUserId());
            }
            // The row changes at once without waiting for the server; SupportSuc does nothing with
            // the result.
            notifyFabulous(position);
        }

        //分享
        if (viewId == R.id.ll_click_share) {
            onShareClick(rowsBean, position);

        }
    }

    /**
     * 点击分享
     */
    private void onShareClick(OccupationQEntity.RowsBean rowsBean, int position) {
        mShareBean = rowsBean;
        sharePosition = position;
        shareUserId = rowsBean.getUserId();
        shareCareerQId = rowsBean.getUserCareerQId();
        if (rowsBean.getItemType() == 1) {
            // Uses the first post image when there is one, otherwise the URL from getHideNameUrl.
            if (rowsBean.getFeedImgUrlList().size() != 0) {
                sharePhotoUrl = rowsBean.getFeedImgUrlList().get(0);
            } else {
                sharePhotoUrl = rowsBean.getHideNameUrl();
            }
            shareName = rowsBean.getHideName();
        }
        final String content = rowsBean.getContent();            //shareContent
        final String title = "分享一条 " + rowsBean.getHideName() + " 的职Q";            //title
        // The placeholders in BASE_OCCUPATIONQ_URL are filled with the item id and the current
        // user id, in that order.
        final String webUrl = MessageFormat.format(HttpUtils.BASE_OCCUPATIONQ_URL, rowsBean.getUserCareerQId(), PrefUtilsData.getUserId());                                    //url
        // The dialog is built once and reused, so its callbacks read the share fields instead of
        // this call's arguments.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(mActivity) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    // Records the forward after a share succeeds; getAddForwartSuc then raises the
                    // count of the row at sharePosition.
                    mPresenter.getAddForwart(shareCareerQId, shareUserId, sharePosition);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    shareDynamic();
                }
            };
        }
        mShareDialog.show(webUrl, sharePhotoUrl, title, content);
    }

    /**
     * 分享到动态
     */
    private void shareDynamic() {
        // Uses mShareBean and the share fields saved by the most recent onShareClick.
        LaunchShareDynamicUI.jumpTo(mContext, 3, mShareBean.getUserCareerQId(), 3, mShareBean.getUserId(), sharePhotoUrl, shareName, mShareBean.getContent(), "");
    }

    /**
     * 职Q点赞 -> 刷新指定position数据
     *
     * @param position 指定position
     */
    private void notifyFabulous(int position) {
        OccupationQEntity.RowsBean bean = mRowsBeanList.get(position);
        String isCheck = bean.getIsSelfLike();
        int count = 0;
        // An empty like count counts as 0; a count that is not a number makes Integer.parseInt
        // throw.
        if (!StringUtils.isEmpty(bean.getLikeCount())) {
            count = Integer.parseInt(bean.getLikeCount());
        }
        // A flag of "0" with count "4" becomes "1" and "5"; any other non-empty flag with "4"
        // becomes "0" and "3"; an empty flag changes nothing.
        if (!StringUtils.isEmpty(isCheck)) {
            bean.setIsSelfLike(isCheck.equals("0") ? "1" : "0");
            bean.setLikeCount(isCheck.equals("0") ? (count + 1) + "" : (count - 1) + "");
        }
        // setData puts the changed bean back at its position so that row is redrawn.
        mOccupationQAdapter.setData(position, bean);
    }

    /**
     * 职Q分享 -> 刷新指定position数据
     *
     * @param position 指定position
     */
    private void notifyForwart(int position) {
        OccupationQEntity.RowsBean bean = mRowsBeanList.get(position);
        int count = 0;
        if (!StringUtils.isEmpty(bean.getForwartCount())) {
            count = Integer.parseInt(bean.getForwartCount());
        }
        // Example: an empty count becomes "1", and "7" becomes "8".
        count += 1;
        bean.setForwartCount(count + "");
        mOccupationQAdapter.setData(position, bean);
    }

    /**
     * 职Q点赞 -> 刷新指定position数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent fabulousEvent) {
        // Acts only on events tagged "occupationQList" that carry a position; -1 means no row.
        if (fabulousEvent.getWhichList().equals("occupationQList") && fabulousEvent.mPosition != -1) {
            notifyFabulous(fabulousEvent.mPosition);
        }
    }

    /**
     * 职Q评论 -> 刷新指定position数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent commentEvent) {
        if (commentEvent.getWhichList().equals("occupationQList")) {
            int position = commentEvent.mPosition;
            if (commentEvent.mPosition != -1) {
                OccupationQEntity.RowsBean bean = mRowsBeanList.get(position);
                // The comment count from the event is copied as is, not added to the old value.
                bean.setCommentCount(commentEvent.getCommentCount());
                mOccupationQAdapter.setData(position, bean);
            }
        }
    }

    /**
     * 职Q转发 -> 刷新指定position数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForwartEvent(Event.ForwartEvent forwartEvent) {
        if (forwartEvent.getmWhichList().equals("occupationQList")) {
            int position = forwartEvent.mPosition;
            if (position != -1) {
                notifyForwart(position);
            }
        }
    }

    /**
     * Nothing to do here, because the like was already shown when the button was tapped.
     */
    @Override
    public void SupportSuc(BaseResponseNoData bean) {

    }

    /**
     * Subscribes to the list event but ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDyanmicList(Event.DyanmicListEvent forwartEvent) {

    }
}
