/*
 * Shows one navigation tab's headline feed as a paged list with pull-to-refresh. The tab's nav id
 * keys both its cache and its events. Requests go from getHeadLineFeedList through the presenter
 * and come back in getHeadLineFeedListSuc or getHeadLineFeedListErr. Those rewrite mRowsBeanList,
 * the list instance handed to the adapter, and store page 1 as a JSON string in ACache under
 * "IndustryHeadlinesListEntity" plus the nav id. On first load a cached page is shown when
 * present, and the network is asked only when it is empty. EventBus events copy like and comment
 * counts from detail screens back into rows by position, and the shield dialog's reason callbacks
 * send a request whose success removes the row.
 */
package com.bj.zchj.app.dynamic.tab.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.AnswerDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.SpecialColumnDetailsUI;
import com.bj.zchj.app.dynamic.tab.adapter.IndustryHeadlinesAdapter;
import com.bj.zchj.app.dynamic.tab.contract.IndustryHeadlinesContract;
import com.bj.zchj.app.dynamic.tab.presenter.IndustryHeadlinesPresenter;
import com.bj.zchj.app.dynamic.widget.dialog.BottomSelectShieldDialog;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.ACache;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the contract's view for presenter callbacks and as the listener for row clicks,
 * child-view clicks, circle and content clicks, and the shield dialog's reason choices, so all of
 * them arrive in methods here.
 */
public class IndustryHeadlinesFragment extends BaseFragment<IndustryHeadlinesPresenter> implements IndustryHeadlinesContract.View, OnItemClickListener, OnItemChildClickListener, BottomSelectShieldDialog.OnItemClickListener, IndustryHeadlinesAdapter.OnCircleListener {

    private SmartRefreshLayout mRefreshLayout;
    private BaseDefaultView mBaseDefaultView;
    private RecyclerView mRecyclerView;
    private IndustryHeadlinesAdapter mIndustryStroriesListAdapter;

    /**
     * A 1-based page number sent to the server: refresh resets it to 1, load-more and the scroll
     * preload both increment it, and a failed later page steps it back.
     */
    private int mPage = 1;
    /**
     * getCacheData and full page-1 responses replace this reference and hand the new list to the
     * adapter, so positions looked up here index the same rows the adapter was given.
     */
    private List<IndustryHeadlinesListEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private ACache mCache;

    /**
     * Stays null when the arguments carry an empty NavId; it is part of the cache key and of the
     * like-event tag, so each tab keeps its own cache entry.
     */
    private String mNavId;
    /**
     * Holds the tab title; when it equals "关注", page 1 always replaces the rows instead of
     * merging.
     */
    private String mNavStr="";


    /**
     * Stores both values in the arguments bundle, which getArgument reads back under the same
     * "NavId" and "NavStr" keys.
     */
    public static IndustryHeadlinesFragment newInstance(String navId,String navStr) {
        Bundle bundle = new Bundle();
        bundle.putString("NavId", navId);
        bundle.putString("NavStr", navStr);
        IndustryHeadlinesFragment classifyFragment = new IndustryHeadlinesFragment();
        classifyFragment.setArguments(bundle);
        return classifyFragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_industry_stories;
    }

    @Override
    protected void getArgument() {
        // NavStr is read only when NavId is non-empty, so without an id both fields keep their
        // initial values.
        if (!StringUtils.isEmpty(getArguments().getString("NavId"))) {
            mNavId = getArguments().getString("NavId");
            mNavStr= getArguments().getString("NavStr");
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Keeps the default view so the empty-data branch can later set its text and button.
        mBaseDefaultView = setShowView();
        showLoadingView();
        mCache = ACache.get(mActivity);
        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);
        // A pull refresh always restarts at page 1, which sends getHeadLineFeedListSuc down its
        // page-1 branch.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getHeadLineFeedList();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getHeadLineFeedList();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is constructed with mRowsBeanList itself, not a copy made here.
        mIndustryStroriesListAdapter = new IndustryHeadlinesAdapter(mRowsBeanList);
        // Only these ids reach onItemChildClick: the first three open the author's home page and
        // the two delete views open the shield dialog.
        mIndustryStroriesListAdapter.addChildClickViewIds(R.id.tv_user_name,
                R.id.tv_user_company_name_and_position, R.id.civ_user_head_portrait, R.id.ll_delete, R.id.ll_delete_ghost);
        mIndustryStroriesListAdapter.setOnItemClickListener(this);
        mIndustryStroriesListAdapter.setOnItemChildClickListener(this);
        mIndustryStroriesListAdapter.setOnCircleListener(this);
        mRecyclerView.setAdapter(mIndustryStroriesListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled from the sign of dy, so a drag preloads only when the last scroll
            // moved toward the end.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取屏幕上最后一个完全显示Item的位置
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                //当开始拖动且距底部还剩5个Item时预加载下一页
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && lastVisibleItem == (linearLayoutManager.getItemCount() - 5) && isSlidingToLast) {
                    // With 30 items, the preload fires when item 25 is the last fully visible one
                    // during a drag toward the end. The page then goes, say, from 3 to 4 before
                    // the request.
                    mPage++;
                    getHeadLineFeedList();
                }
            }

            /**
             * 判断滑动的方向
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy>0 向列表末尾滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    protected void onLoadData2Remote() {
        // Passing true lets an empty cache fall through to a page-1 network request.
        getCacheData(true);
    }

    /**
     * @param isRequest 缓存为空时是否请求网络
     */
    private void getCacheData(boolean isRequest) {
        // When the cache holds rows, they are shown and no request is sent, so fresh data comes
        // only from a refresh.
        if (mCache != null) {
            String headLineFeedListCache = mCache.getAsString("IndustryHeadlinesListEntity"+mNavId);
            if (!StringUtils.isEmpty(headLineFeedListCache)) {
                // The parsed list replaces the field, and the adapter receives that same list.
                mRowsBeanList = JSON.parseArray(headLineFeedListCache, IndustryHeadlinesListEntity.RowsBean.class);
                mIndustryStroriesListAdapter.setNewData(mRowsBeanList);
                showNormalView();
            } else {
                if (isRequest) {
                    mPage = 1;
                    getHeadLineFeedList();
                }
            }
        } else {
            // Without a cache object nothing can be shown locally, so page 1 is requested
            // regardless of isRequest.
            mPage = 1;
            getHeadLineFeedList();
        }
    }

    private void getHeadLineFeedList() {
        // Page and size are sent as strings. The size is fixed at 10, the same threshold the
        // page-1 merge in getHeadLineFeedListSuc compares against.
        mPresenter.getHeadLineFeedList(mPage + "", mNavId, "10");
    }

    @Override
    public void getHeadLineFeedListSuc(IndustryHeadlinesListEntity industryHeadlinesListEntity) {
        // The content view is restored first for every response, including empty ones, before a
        // branch may swap in the empty-data view.
        showNormalView();
        int columnSize = industryHeadlinesListEntity.getRows().size();
        if (columnSize != 0) {
            if (mPage == 1) {
                // A short first page (under 10 rows) on any tab but "关注" is placed in front of the
                // rows already shown instead of replacing them. For example, 10 shown rows plus a
                // refresh that returns 6 gives 16 rows with the 6 new ones first, and that whole
                // list is what gets cached.
                if(columnSize<10&&!mNavStr.equals("关注")){
                    List<IndustryHeadlinesListEntity.RowsBean> list = new ArrayList<>();//创建一个临时容器
                    list.addAll(mRowsBeanList);//把原先的数据保存到临时容器中
                    mRowsBeanList.clear();//清除原先的数据
                    for (int i = 0; i < industryHeadlinesListEntity.getRows().size(); i++) {
                        mRowsBeanList.add(industryHeadlinesListEntity.getRows().get(i));
                    }
                    for (int i = 0; i < list.size(); i++) {
                        mRowsBeanList.add(list.get(i));
                    }
                    // The list was cleared and refilled in place, so the adapter is handed the
                    // same instance it already had.
                    mIndustryStroriesListAdapter.replaceData(mRowsBeanList);
                }else {
                    mRowsBeanList.clear();//清除原先的数据
                    // A full page, or any page 1 on the "关注" tab, drops the old rows and adopts
                    // the response list as the field; that list is what the cache write below
                    // stores.
                    mRowsBeanList = industryHeadlinesListEntity.getRows();
                    mIndustryStroriesListAdapter.setNewData(mRowsBeanList);
                }
                //做缓存，防止最开始报错
                mCache.put("IndustryHeadlinesListEntity"+mNavId, JSON.toJSONString(mRowsBeanList));
            } else {
                // Later pages are appended and never written to the cache, so the cache only ever
                // holds page-1 results.
                for (int i = 0; i < industryHeadlinesListEntity.getRows().size(); i++) {
                    mRowsBeanList.add(industryHeadlinesListEntity.getRows().get(i));
                }
                // Appending mutates the list the adapter already holds, so it is told to redraw.
                mIndustryStroriesListAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty later page changes nothing here. An empty page 1 shows the empty view only
            // when no cached rows exist; otherwise it toasts and keeps the current rows.
            if (mPage == 1) {
                //如果缓存为空则显示没有数据
                if (StringUtils.isEmpty(mCache.getAsString("IndustryHeadlinesListEntity"+mNavId)))  {
                    showDataNullView();
                    mBaseDefaultView.setNullDataText("暂无相关数据");
                    mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
                }else{
                    ToastUtils.popUpToast("暂无更新，休息一会儿");
                }
            }
        }
        // 刷新加载消失
        AppUtils.smartRefreshState(mRefreshLayout, columnSize);
    }

    @Override
    public void getHeadLineFeedListErr(int err) {
        showNormalView();
        // On page 1, passing false falls back to cached rows and never sends another request, so a
        // failing network cannot loop. A later page keeps the loaded rows and steps the page back.
        // The fixed 10 is passed as a full page count so the error is not taken as the end of data.
        if (mPage > 1) {
            mPage--;
        } else {
            getCacheData(false);
        }
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    @Override
    public void getAddHateSuc(BaseResponseNoData result, int position) {
        // The row is removed through the adapter at the position the dialog was opened with;
        // mRowsBeanList is not touched directly here.
        if (mIndustryStroriesListAdapter != null) {
            mIndustryStroriesListAdapter.remove(position);
        }
    }

    @Override
    public void getAddHateErr(int errCode, String message) {
        ToastUtils.popUpToast(message);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are looked up by adapter position as an index into mRowsBeanList.
        if (mRowsBeanList == null) return;
        IndustryHeadlinesListEntity.RowsBean industryStroriesListBean = mRowsBeanList.get(position);
        // The clicked flag is set on the bean and the row is passed back through setData before
        // navigating.
        industryStroriesListBean.setClicked(true);
        mIndustryStroriesListAdapter.setData(position, industryStroriesListBean);
        // Routing depends on item type. Type 1 opens the industry-story screen with this row's
        // position and nav id, matching the tag checked in onFabulousEvent. Type 2 opens the
        // column screen. Types 4 and 5 open the answer when an abstract exists and the question
        // otherwise. Any other type only gets the clicked mark.
        if (industryStroriesListBean.getItemType() == 1) { // 行业案例
            IndustryStroriesDetailsUI.jumpTo(mContext, industryStroriesListBean.getContentId(), position, industryStroriesListBean.getUserId(),mNavId);
        } else if (industryStroriesListBean.getItemType() == 2) {
            SpecialColumnDetailsUI.jumpTo(mContext, industryStroriesListBean.getContentId());
        } else if (industryStroriesListBean.getItemType() == 4 || industryStroriesListBean.getItemType() == 5) { // 问答
            if (!StringUtils.isEmpty(industryStroriesListBean.getAbstract())) {
                AnswerDetailsUI.jumpTo(mContext, industryStroriesListBean.getAnswerId(), industryStroriesListBean.getCircleId());
            } else {
                QuestionDetailsUI.jumpTo(mContext, industryStroriesListBean.getContentId());
            }
        }
    }

    /**
     * 点赞数监听 用于各个子列表数据改变同步
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent event) {
        // Only events tagged "industryHeadingsList" with this list's nav id apply; the detail
        // screens opened from this list are given positions in it. A position of -1 means there
        // is no row to update.
        if (event.getWhichList().equals("industryHeadingsList" + mNavId)) {
            LogUtils.i("onFabulousEvent", "下标：" + event.getPosition(), "自己点赞" + event.getIsSelfLike(), "点赞数" + event.getLikeCount());
            if (event.mPosition == -1) return;
            IndustryHeadlinesListEntity.RowsBean rowsBean = mRowsBeanList.get(event.mPosition);
            rowsBean.setLikeCount(event.getLikeCount());
            mIndustryStroriesListAdapter.setData(event.mPosition, rowsBean);
        }
    }

    /**
     * 评论数监听 用于各个子列表数据改变同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent event) {
        // Unlike the like event, this tag is matched without the nav id, so every tab instance
        // that receives the event updates the row at that position.
        if (event.getWhichList().equals("industryHeadingsList")) {
            LogUtils.i("onCommentEvent", "下标：" + event.getPosition(), "点赞数" + event.getCommentCount());
            if (event.mPosition == -1) return;
            IndustryHeadlinesListEntity.RowsBean rowsBean = mRowsBeanList.get(event.mPosition);
            rowsBean.setCommentCount(event.getCommentCount());
            mIndustryStroriesListAdapter.setData(event.mPosition, rowsBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDyanmicList(Event.DyanmicListEvent event) {
        // Only a vpIndex of -2 triggers this: the list scrolls to the top and autoRefresh runs the
        // refresh listener, reloading page 1.
        if (event.vpIndex == -2) {
            mRecyclerView.smoothScrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (mRowsBeanList == null) return;
        IndustryHeadlinesListEntity.RowsBean industryStroriesListBean = mRowsBeanList.get(position);
        // Tapping the name, the company and position line, or the avatar opens the author's home
        // page along with the row's content id.
        if (view.getId() == R.id.tv_user_name ||
                view.getId() == R.id.tv_user_company_name_and_position ||
                view.getId() == R.id.civ_user_head_portrait) {
            String countId = industryStroriesListBean.getContentId();
            AppUtils.jumpToHmoePage(industryStroriesListBean.getUserId(), "2", countId);
        } else if (view.getId() == R.id.ll_delete || view.getId() == R.id.ll_delete_ghost) {
            // The dialog is given the row position, and this fragment is its listener, so the four
            // reason callbacks below receive a position.
            new BottomSelectShieldDialog.Builder(mActivity)
                    .position(position)
                    .inDynFrom(false)
                    .onItemClickListener(this)
                    .show();
        }
    }


    @Override
    public void onCircleOnClick(String id, int position) {
        if (mRowsBeanList == null) return;
        // The circle screen gets the row position and the bare "industryHeadingsList" tag, without
        // the nav id.
        CircleDetailsUI.jumpTo(mActivity, mRowsBeanList.get(position).getCircleId(), position
                , PrefUtilsData.getUserId(), "industryHeadingsList");
    }

    @Override
    public void onContentOnClick(String answerId, int position) {
        if (mRowsBeanList == null) return;
        AnswerDetailsUI.jumpTo(mContext, mRowsBeanList.get(position).getAnswerId(), mRowsBeanList.get(position).getCircleId());
    }


    @Override
    public void OnAdvVulClickListener(int position) {
        // Each reason callback builds a one-element list for the row's content id with its own
        // reason text and type. It sends that list together with the position, so getAddHateSuc
        // removes the same row.
        String countId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> shieldEntities = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(countId);
        shieldEntity.setHateReason("广告/低俗");
        shieldEntity.setReasonType("4");
        shieldEntities.add(shieldEntity);
        mPresenter.getAddHate("2", shieldEntities, position);
    }

    @Override
    public void OnGarbageClickListener(int position) {
        // Sends the same request as the advert reason, but with the garbage-content reason text
        // and type.
        String countId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> shieldEntities = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(countId);
        shieldEntity.setHateReason("垃圾内容");
        shieldEntity.setReasonType("5");
        shieldEntities.add(shieldEntity);
        mPresenter.getAddHate("2", shieldEntities, position);
    }

    @Override
    public void OnIndIncClickListener(int position) {
        // Sends the same request with the topic-mismatch reason text and type.
        String countId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> shieldEntities = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(countId);
        shieldEntity.setHateReason("专题不符");
        shieldEntity.setReasonType("3");
        shieldEntities.add(shieldEntity);
        mPresenter.getAddHate("2", shieldEntities, position);
    }

    @Override
    public void OnUninterestedClickListener(int position) {
        // Sends the same request with the not-interested reason text and type.
        String countId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> shieldEntities = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(countId);
        shieldEntity.setHateReason("不感兴趣");
        shieldEntity.setReasonType("2");
        shieldEntities.add(shieldEntity);
        mPresenter.getAddHate("2", shieldEntities, position);
    }


}
