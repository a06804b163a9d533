/*
 * Shows one paged list of question-and-answer feed rows for a given question state, and shows a
 * cached first page before going to the network. The presenter loads pages through
 * getHeadLineFeedList using the shared mPage counter. Its success and error callbacks replace the
 * list held in mRowsBeanList, append to it, or fall back to the cached copy, and the adapter
 * displays that list. Pull-to-refresh resets mPage to 1, while load-more and a drag near the end
 * of the list advance it. Row taps open a details screen chosen by item type, the shield dialog's
 * choices post a report that removes the row on success, and event-bus messages update like and
 * comment counts or trigger a refresh.
 */
package com.bj.zchj.app.dynamic.tab.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.AnswerDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.SpecialColumnDetailsUI;
import com.bj.zchj.app.dynamic.search.ui.SearchAnswerResultUI;
import com.bj.zchj.app.dynamic.tab.adapter.IndustryHeadlinesAdapter;
import com.bj.zchj.app.dynamic.tab.contract.AskAndAnswerContract;
import com.bj.zchj.app.dynamic.tab.presenter.AskAndAnswerPresenter;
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
 * desc   :  问答一级 fragment列表
 */
public class AskAndAnswerFragment extends BaseFragment<AskAndAnswerPresenter> implements AskAndAnswerContract.View,
        OnItemClickListener,
        OnItemChildClickListener,
        BottomSelectShieldDialog.OnItemClickListener,
        IndustryHeadlinesAdapter.OnCircleListener
{

    private BaseDefaultView          mBaseDefaultView;
    private ACache                   mCache;
    private SmartRefreshLayout       mRefreshLayout;
    private RecyclerView             mRecyclerView;
    private IndustryHeadlinesAdapter mIndustryStroriesListAdapter;
    /**
     * The adapter is built on this list, but the field is later reassigned to parsed or fetched
     * lists; each reassignment is followed by setNewData, so field and adapter share one list
     * again. The click and event handlers rely on this when they index it by adapter position.
     */
    private List<IndustryHeadlinesListEntity.RowsBean> mRowsBeanList = new ArrayList<>();  // item 集合
    private CustomSearchView                           csv_search;
    private EditText                                   et_search;
    /**
     * Read from the arguments in getArgument; it is sent to the presenter and is also part of the
     * cache key and the like-event tag, so each tab keeps its own cached list.
     */
    private String                                     questionState;
    /**
     * Every caller sets this before calling getHeadLineFeedList, because the success callback
     * treats 1 as replace-and-cache and any other value as append.
     */
    private int mPage           = 1; // 分页的页码



    /**
     * @param questionState
     * @return 返回当前的一级tabfragment
     */
    public static AskAndAnswerFragment newInstance(String questionState)
    {
        // The state goes through the arguments bundle, which Android restores when it recreates
        // the fragment; getArgument reads it back under the same key.
        Bundle bundle = new Bundle();
        bundle.putString("QuestionState", questionState);
        AskAndAnswerFragment fragment = new AskAndAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.dynamic_ui_ask_and_answer;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState)
    {
        // The loading view stays until a cached list, a server reply or an error switches to the
        // normal or empty view.
        mBaseDefaultView = setShowView();
        showLoadingView();
        mCache = ACache.get(mActivity);
        csv_search = (CustomSearchView) $(R.id.csv_search);
        csv_search.setOnClickListener(this);
        et_search = csv_search.getSearch();
        et_search.setOnClickListener(this);

        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);

        // Page 1 makes the success handler clear and replace the list and rewrite the cache.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getHeadLineFeedList();
        });
        // The incremented page makes the success handler append the new rows instead of replacing
        // them.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getHeadLineFeedList();
        });
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mIndustryStroriesListAdapter = new IndustryHeadlinesAdapter(mRowsBeanList);
        mIndustryStroriesListAdapter.addChildClickViewIds(R.id.tv_user_name, R.id.tv_user_company_name_and_position, R.id.civ_user_head_portrait, R.id.ll_delete, R.id.ll_delete_ghost);
        mIndustryStroriesListAdapter.setOnItemClickListener(this);
        mIndustryStroriesListAdapter.setOnItemChildClickListener(this);
        mIndustryStroriesListAdapter.setOnCircleListener(this);

        mRecyclerView.setAdapter(mIndustryStroriesListAdapter);

        // Preloads the next page while the user drags. isSlidingToLast holds the direction of the
        // last onScrolled delta. A drag fires one request only if it starts with the last fully
        // visible row exactly five from the end: with 20 rows that is position 15, and any other
        // position sends nothing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            //用来标记是否正在向最后一个滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个完全显示的itemPosition
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();
                // 拖动中、距底部还剩5条并且是向下滑动时预加载
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                    && lastItemPosition == (itemCount - 5) && isSlidingToLast)
                {
                    //加载更多功能的代码
                    mPage++;
                    getHeadLineFeedList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved toward later rows and sets the flag; zero or
                // a negative dy clears it.
                if (dy > 0)
                {
                    //大于0表示正在向上滑动
                    isSlidingToLast = true;
                } else
                {
                    //小于等于0表示停止或向下滑动
                    isSlidingToLast = false;
                }
            }
        });


    }

    @Override
    protected void onLoadData2Remote()
    {
        // The first load prefers the cache; true lets getCacheData go to the network when nothing
        // is cached.
        getCacheData(true);
    }

    /**
     * If a non-empty string is cached, it shows that list and sets mPage to 1 without any request,
     * so newer rows arrive only on refresh or load-more. If nothing is cached, it requests page 1
     * only when netErr is true. The error callback passes false, so a failed request does not lead
     * straight to another request. A null mCache always requests page 1.
     */
    private void getCacheData(boolean netErr)
    {
        if (mCache != null)
        {
            // The key joins the prefix and the state, for example "askAndAnswerList2" for state
            // "2". The success handler writes this same key, and the empty-page check reads it.
            String industryHeadingsList = mCache.getAsString("askAndAnswerList" + questionState);
            if (!StringUtils.isEmpty(industryHeadingsList))
            {
                mRowsBeanList = JSON.parseArray(industryHeadingsList, IndustryHeadlinesListEntity.RowsBean.class);
                mPage = 1;
                mIndustryStroriesListAdapter.setNewData(mRowsBeanList);
                showNormalView();
                return;
            }
            if(netErr){
                mPage=1;
                getHeadLineFeedList();
            }
        } else
        {
            mPage=1;
            getHeadLineFeedList();
        }
    }

    @Override
    protected void getArgument()
    {
        questionState = getArguments().getString("QuestionState");
    }

    /**
     * 获取分类的头条
     */
    private void getHeadLineFeedList()
    {
        // Page size is fixed at 10, and both numbers are sent as strings; the reply arrives in
        // getHeadLineFeedListSuc or getHeadLineFeedListErr.
        mPresenter.getHeadLineFeedList("" + mPage, "10", questionState);
    }

    @Override
    public void getHeadLineFeedListSuc(IndustryHeadlinesListEntity industryHeadlinesListEntity)
    {
        showNormalView();
        final int size = industryHeadlinesListEntity.getRows().size();
        if (size != 0)
        {
            // On page 1 the list and the cache are overwritten with this page alone, so the cache
            // holds only the latest non-empty first page.
            if (mPage == 1)
            {
                mRowsBeanList.clear();
                mRowsBeanList = industryHeadlinesListEntity.getRows();
                mIndustryStroriesListAdapter.setNewData(mRowsBeanList);
                mCache.put("askAndAnswerList" + questionState, JSON.toJSONString(mRowsBeanList));
            } else
            {
                // Later pages are added in place to the list the adapter already holds, so
                // notifyDataSetChanged is enough to show them.
                for (int i = 0; i < industryHeadlinesListEntity.getRows().size(); i++)
                {
                    mRowsBeanList.add(industryHeadlinesListEntity.getRows().get(i));
                }
                mIndustryStroriesListAdapter.notifyDataSetChanged();
            }
        } else
        {
            // An empty first page shows the empty view with a reload button only when nothing is
            // cached. If a list is cached, it stays visible and a toast appears instead. An empty
            // later page changes nothing here.
            if (mPage == 1)
            {
                if (StringUtils.isEmpty(mCache.getAsString("askAndAnswerList" + questionState)))
                {
                    showDataNullView();
                    mBaseDefaultView.setNullDataText("暂无相关数据");
                    mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
                } else
                {
                    ToastUtils.popUpToast("暂无更新，休息一会儿");
                }
            }

        }
        // Runs after every success, empty replies included, with the received row count.
        AppUtils.smartRefreshState(mRefreshLayout, size);
    }

    @Override
    public void getHeadLineFeedListErr(int code)
    {
        // On failure the cached list, if any, is shown again and mPage is set back to 1. With
        // false and no cache, nothing more is loaded. The count passed on is 10, the same as a
        // full page.
        showNormalView();
        getCacheData(false);
        AppUtils.smartRefreshState(mRefreshLayout, 10);
    }

    @Override
    public void getAddHateSuc(BaseResponseNoData baseResponseNoData, int position)
    {
        // The row is removed only after the server accepts the report. The position is the one
        // given to the shield dialog, passed back through the presenter.
        if(mIndustryStroriesListAdapter!=null){
            mIndustryStroriesListAdapter.remove(position);
        }
    }

    @Override
    public void getAddHateErr(int code, String msg)
    {
        ToastUtils.popUpToast(msg);
    }

    @Override
    protected boolean useEventBus()
    {
        return true;
    }

    /**
     * item点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        if (mRowsBeanList == null)
        {
            return;
        }
        // The row is marked as clicked and redrawn before navigation. Type 1 opens story details
        // with the position and a list tag of "10" plus the state, which onFabulousEvent later
        // matches. Type 2 opens a column. Types 4 and 5 open the answer when an abstract is
        // present and the question otherwise. Any other type is only marked.
        IndustryHeadlinesListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        rowsBean.setClicked(true);
        mIndustryStroriesListAdapter.setData(position, rowsBean);
        if (rowsBean.getItemType() == 1)
        {
            IndustryStroriesDetailsUI.jumpTo(mContext, rowsBean.getContentId(), position, rowsBean.getUserId(), "10" + questionState);
        } else if (rowsBean.getItemType() == 2)
        {
            SpecialColumnDetailsUI.jumpTo(mContext, rowsBean.getContentId());
        } else if (rowsBean.getItemType() == 4||rowsBean.getItemType() == 5)
        {
            if(!StringUtils.isEmpty(rowsBean.getAbstract())){
                AnswerDetailsUI.jumpTo(mContext,rowsBean.getAnswerId(),rowsBean.getCircleId());
            }else{
                QuestionDetailsUI.jumpTo(mContext, rowsBean.getContentId());
            }
        }

    }

    /**
     * 点赞
     *
     * @param fabulousEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFabulousEvent(Event.FabulousEvent fabulousEvent)
    {
        // Only events tagged "industryHeadingsList" with the Q&A nav id "10" and this page's
        // state, which this list opens its headlines with, are handled; position -1 means there
        // is no row to update.
        if (fabulousEvent.getWhichList().equals("industryHeadingsList10" + questionState))
        {
            LogUtils.i("onFabulousEvent", "下标：" + fabulousEvent.getPosition(), "自己点赞" + fabulousEvent.getIsSelfLike(), "点赞数" + fabulousEvent.getLikeCount());
            // The position indexes mRowsBeanList directly, so it must still match the row order
            // from when the details screen was opened.
            int position = fabulousEvent.mPosition;
            if (position != -1)
            {
                IndustryHeadlinesListEntity.RowsBean list = mRowsBeanList.get(position);
                list.setLikeCount(fabulousEvent.getLikeCount());
                mIndustryStroriesListAdapter.setData(position, list);
            }
        }
    }

    /**
     * 评论
     *
     * @param commentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(Event.CommentEvent commentEvent)
    {
        // Comment events match the bare tag with no state suffix, the same tag onCircleOnClick
        // passes to the circle screen, so every instance of this fragment handles the same event
        // whatever its state.
        if (commentEvent.getWhichList().equals("industryHeadingsList"))
        {
            LogUtils.i("onCommentEvent", "下标：" + commentEvent.getPosition(), "点赞数" + commentEvent.getCommentCount());
            int position = commentEvent.mPosition;
            if (commentEvent.mPosition != -1)
            {
                IndustryHeadlinesListEntity.RowsBean list = mRowsBeanList.get(position);
                list.setCommentCount(commentEvent.getCommentCount());
                mIndustryStroriesListAdapter.setData(position, list);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDyanmicList(Event.DyanmicListEvent dyanmicListEvent)
    {
        // Only vpIndex -2 is handled. autoRefresh goes through the refresh listener, which resets
        // mPage to 1 and reloads.
        if (dyanmicListEvent.vpIndex == -2)
        {
            mRecyclerView.smoothScrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        if (mRowsBeanList == null)
        {
            return;
        }
        // Taps on the author's name, company line or avatar open the author's home page with the
        // item type fixed at 2 and the row's content id. The two delete views open the shield
        // dialog for this position, and its choices come back to the four report handlers below.
        IndustryHeadlinesListEntity.RowsBean rowsBean = mRowsBeanList.get(position);
        if (view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position || view.getId() == R.id.civ_user_head_portrait)
        {
            String contentId = rowsBean.getContentId();
            int itemType = 2;
            AppUtils.jumpToHmoePage(rowsBean.getUserId(), itemType + "", contentId);
        } else if (view.getId() == R.id.ll_delete || view.getId() == R.id.ll_delete_ghost)
        {
            new BottomSelectShieldDialog.Builder(mActivity)
                    .position(position)
                    .inDynFrom(false)
                    .onItemClickListener(this)
                    .show();
        }
    }

    @Override
    public void onClick(View v, int vId)
    {
        // The search box and its inner text field both open the answer search with an empty query.
        super.onClick(v);
        if (vId == R.id.csv_search || vId == R.id.et_search)
        {
            SearchAnswerResultUI.jumpTo(mActivity, "");
        }
    }

    @Override
    public void onCircleOnClick(String context, int position)
    {
        if (mRowsBeanList == null)
        {
            return;
        }
        // Passes the row's circle id, its position, the current user id and the bare list tag that
        // onCommentEvent matches.
        CircleDetailsUI.jumpTo(mActivity, mRowsBeanList.get(position).getCircleId(), position, PrefUtilsData.getUserId(), "industryHeadingsList");
    }

    @Override
    public void onContentOnClick(String context, int position)
    {
        if (mRowsBeanList == null)
        {
            return;
        }
        AnswerDetailsUI.jumpTo(mContext, mRowsBeanList.get(position).getAnswerId(), mRowsBeanList.get(position).getCircleId());
    }

    @Override
    public void OnAdvVulClickListener(int position)
    {
        // Each shield choice builds a one-element list for the row's content id with its own
        // reason text and type code, and sends it with the same first argument "2". The four
        // handlers differ only in those two values.
        String contentId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> shields = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(contentId);
        shieldEntity.setHateReason("广告/低俗");
        shieldEntity.setReasonType("4");
        shields.add(shieldEntity);
        // The position is passed along so getAddHateSuc can remove the same row.
        mPresenter.getAddHate("2", shields, position);
    }

    @Override
    public void OnGarbageClickListener(int position)
    {
        String contentId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> shields = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(contentId);
        shieldEntity.setHateReason("垃圾内容");
        shieldEntity.setReasonType("5");
        shields.add(shieldEntity);
        mPresenter.getAddHate("2", shields, position);
    }

    @Override
    public void OnIndIncClickListener(int position)
    {
        String contentId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> shields = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(contentId);
        shieldEntity.setHateReason("专题不符");
        shieldEntity.setReasonType("3");
        shields.add(shieldEntity);
        mPresenter.getAddHate("2", shields, position);
    }

    @Override
    public void OnUninterestedClickListener(int position)
    {
        String contentId = mRowsBeanList.get(position).getContentId();
        List<ShieldEntity> shields = new ArrayList<>();
        ShieldEntity shieldEntity = new ShieldEntity();
        shieldEntity.setFkValue(contentId);
        shieldEntity.setHateReason("不感兴趣");
        shieldEntity.setReasonType("2");
        shields.add(shieldEntity);
        mPresenter.getAddHate("2", shields, position);
    }
}
