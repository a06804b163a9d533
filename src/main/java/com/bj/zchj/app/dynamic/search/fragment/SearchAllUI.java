/*
 * Shows one combined search result page that splits the server's matches into six sections:
 * people, feed posts, questions, career posts, headlines and circles. Each section's init method
 * binds a RecyclerView adapter to one field list, and onLoadData2Remote or changeSearch sends the
 * query through the presenter. getFullTextSearchSuc then swaps in the returned lists and decides
 * which sections and "more" links are visible. Click handlers read those same fields by adapter
 * position to open detail or profile screens. The circle detail screen is opened with a list tag
 * that onFollowEvent later matches to update the follow count of that row.
 */
package com.bj.zchj.app.dynamic.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.adapter.CircleCategoryListAdapter;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.IndustryStroriesDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.OccupationQDetailsUI;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.search.adapter.SearchAnswerAdapter;
import com.bj.zchj.app.dynamic.search.adapter.SearchConnectionsAdapter;
import com.bj.zchj.app.dynamic.search.adapter.SearchDynamicAdapter;
import com.bj.zchj.app.dynamic.search.adapter.SearchHandlineAdapter;
import com.bj.zchj.app.dynamic.search.adapter.SearchOccupationQAdapter;
import com.bj.zchj.app.dynamic.search.contract.SearchAllContract;
import com.bj.zchj.app.dynamic.search.presenter.SearchAllPresenter;
import com.bj.zchj.app.dynamic.search.ui.SearchAnswerResultUI;
import com.bj.zchj.app.dynamic.search.ui.SearchSingleResultUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works as the presenter's view and as the click listener for every section adapter, telling the
 * sources apart by comparing the adapter reference.
 */
public class SearchAllUI extends BaseFragment<SearchAllPresenter> implements SearchAllContract.View, OnItemChildClickListener, OnItemClickListener {

    /**
     * The page number sent with each request; it is set back to 1 whenever a new query is stored.
     */
    private int mPageNum = 1;

    /**
     * Starts a new query on a live fragment: it resets the page, stores the text and goes through
     * onLoadData2Remote so the loading view appears before the request is sent.
     */
    public void changeSearch(String contet) {
        mPageNum = 1;
        mContent = contet;
        onLoadData2Remote();
    }

    /**
     * Each section has three views: an ll_ container that is shown only when the section has
     * matches, an rv_ list, and a tv_more_ link that opens the full results for that section.
     */
    private LinearLayout ll_connections, ll_dynamic, ll_answer, ll_occupation_q, ll_headline, ll_circle;
    private RecyclerView rv_connections, rv_dynamic, rv_answer, rv_occupation_q, rv_headline, rv_circle;
    private TextView tv_more_connections, tv_more_dynamic, tv_more_answer, tv_more_occupation_q, tv_more_headline, tv_more_circle;
    private BaseDefaultView mBaseDefaultView;
    private SearchConnectionsAdapter mSearchConnectionsAdapter;
    private SearchDynamicAdapter mSearchDynamicAdapter;
    private SearchAnswerAdapter mSearchAnswerAdapter;
    private SearchOccupationQAdapter mSearchOccupationQAdapter;
    private SearchHandlineAdapter mSearchHandlineAdapter;
    private CircleCategoryListAdapter mCircleListAdapter;
    /**
     * The click handlers index these lists by adapter position, so each list is replaced together
     * with its adapter's data in getFullTextSearchSuc.
     */
    private List<SearchAllEntity.UserListBean> mUserListBean = new ArrayList<>();//人脉
    private List<SearchAllEntity.FeedListBean> mFeedListBean = new ArrayList<>();//动态
    private List<SearchAllEntity.QuestionListBean> mQuestionListBean = new ArrayList<>();//行业问答
    private List<SearchAllEntity.CareerListBean> mCareerListBean = new ArrayList<>();//职业Q
    private List<SearchAllEntity.HeadListBean> mHeadListBean = new ArrayList<>();//行业头条
    private ArrayList<CircleInfoEntity> mCircleList = new ArrayList<>();//圈子

    /**
     * The query text, taken from the constructor, from changeSearch, or from the arguments bundle
     * after the fragment is recreated.
     */
    private String mContent;//搜索内容

    /**
     * Android needs a public no-argument constructor to recreate a fragment; in that case
     * onInitView reads the query back from the arguments.
     */
    public SearchAllUI() {
    }

    /**
     * Stores the query in the arguments bundle under "content" as well as in the field, so the
     * query survives recreation through the no-argument constructor.
     */
    public SearchAllUI(String content) {
        mPageNum = 1;
        mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }

    /**
     * Null when the fragment is used on its own; in that case the "more" links open separate
     * result screens instead of switching pages.
     */
    private OnViewPagerListener mOnViewPagerListener;

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        mOnViewPagerListener = onViewPagerListener;
    }

    /**
     * Lets a host pager switch to the tab for one section when its "more" link is tapped.
     */
    public interface OnViewPagerListener {

        /**
         * Receives the index that onClick sends: 1 for people, 2 for posts, 3 for questions, 4 for
         * career posts, 5 for headlines and 6 for circles.
         */
        void OnViewPagerSate(int position);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_search_all;
    }

    /**
     * Builds the default-state view first so it can be used later for the loading, normal and
     * empty states, then sets up all six sections.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mBaseDefaultView = setShowView();
        // The field is null only when the no-argument constructor was used, so the query is then
        // read back from the "content" argument.
        if (mContent == null) {
            mContent = getArguments().getString("content");
        }
        initConnectionsView();
        initDynamicView();
        initAnswerView();
        initOccupationQView();
        initHandlineView();
        initCircleView();
    }

    /**
     * Each section init follows the same pattern: it finds the views, registers this fragment for
     * the "more" link, and builds an adapter over the matching field list. It then registers the
     * child views whose taps onItemChildClick handles.
     */
    private void initConnectionsView() {
        ll_connections = $(R.id.ll_connections);
        rv_connections = $(R.id.rv_connections);
        tv_more_connections = $(R.id.tv_more_connections);
        tv_more_connections.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_connections.setLayoutManager(layoutManager);
        mSearchConnectionsAdapter = new SearchConnectionsAdapter(R.layout.dynamic_item_search_connections, mUserListBean);
        // These four child ids are the ones onItemChildClick checks for people rows;
        // tv_add_friends is the only one that starts a friend request, and the other three open
        // the user's profile.
        mSearchConnectionsAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_company_name_and_position, R.id.tv_user_name, R.id.tv_add_friends);
        mSearchConnectionsAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_connections.setLayoutManager(mLinearLayoutManager);
        rv_connections.addItemDecoration(new UniversalRecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        rv_connections.setAdapter(mSearchConnectionsAdapter);
    }

    /**
     * Post rows handle both kinds of click: child taps on the author views open a profile, and a
     * tap on the row opens the post detail through onItemClick.
     */
    private void initDynamicView() {
        ll_dynamic = $(R.id.ll_dynamic);
        rv_dynamic = $(R.id.rv_dynamic);
        tv_more_dynamic = $(R.id.tv_more_dynamic);
        tv_more_dynamic.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dynamic.setLayoutManager(layoutManager);
        mSearchDynamicAdapter = new SearchDynamicAdapter(R.layout.dynamic_item_search_dynamic, mFeedListBean);
        mSearchDynamicAdapter.addChildClickViewIds(R.id.tv_user_name, R.id.civ_user_head_portrait, R.id.tv_user_company_name_and_position);
        mSearchDynamicAdapter.setOnItemChildClickListener(this);
        mSearchDynamicAdapter.setOnItemClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dynamic.setLayoutManager(mLinearLayoutManager);
        rv_dynamic.addItemDecoration(new UniversalRecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        rv_dynamic.setAdapter(mSearchDynamicAdapter);
    }

    /**
     * Question rows route like post rows: the author views open a profile and a row tap opens the
     * question detail.
     */
    private void initAnswerView() {
        ll_answer = $(R.id.ll_answer);
        rv_answer = $(R.id.rv_answer);
        tv_more_answer = $(R.id.tv_more_answer);
        tv_more_answer.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_answer.setLayoutManager(layoutManager);
        mSearchAnswerAdapter = new SearchAnswerAdapter(R.layout.dynamic_item_search_answer, mQuestionListBean);
        mSearchAnswerAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_company_name_and_position, R.id.tv_user_name);
        mSearchAnswerAdapter.setOnItemChildClickListener(this);
        mSearchAnswerAdapter.setOnItemClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_answer.setLayoutManager(mLinearLayoutManager);
        rv_answer.addItemDecoration(new UniversalRecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        rv_answer.setAdapter(mSearchAnswerAdapter);
    }

    /**
     * Only the item click listener is set here, so a tap on a career row reaches onItemClick,
     * which opens the career post detail.
     */
    private void initOccupationQView() {
        ll_occupation_q = $(R.id.ll_occupation_q);
        rv_occupation_q = $(R.id.rv_occupation_q);
        tv_more_occupation_q = $(R.id.tv_more_occupation_q);
        tv_more_occupation_q.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_occupation_q.setLayoutManager(layoutManager);
        mSearchOccupationQAdapter = new SearchOccupationQAdapter(R.layout.dynamic_item_search_occupation_q, mCareerListBean);
        mSearchOccupationQAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_company_name_and_position, R.id.tv_user_name);
        mSearchOccupationQAdapter.setOnItemClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_occupation_q.setLayoutManager(mLinearLayoutManager);
        rv_occupation_q.addItemDecoration(new UniversalRecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        rv_occupation_q.setAdapter(mSearchOccupationQAdapter);
    }

    /**
     * Headline rows have no child ids registered, so only the row tap, handled in onItemClick, is
     * used.
     */
    private void initHandlineView() {
        ll_headline = $(R.id.ll_headline);
        rv_headline = $(R.id.rv_headline);
        tv_more_headline = $(R.id.tv_more_headline);
        tv_more_headline.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_headline.setLayoutManager(layoutManager);
        mSearchHandlineAdapter = new SearchHandlineAdapter(R.layout.dynamic_item_search_headline, mHeadListBean);
        mSearchHandlineAdapter.setOnItemClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_headline.setLayoutManager(mLinearLayoutManager);
        rv_headline.addItemDecoration(new UniversalRecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        rv_headline.setAdapter(mSearchHandlineAdapter);
    }

    /**
     * Circle rows register only a row tap; the row position is passed on to the detail screen so a
     * later follow event can find this row again.
     */
    private void initCircleView() {
        ll_circle = $(R.id.ll_circle);
        rv_circle = $(R.id.rv_circle);
        tv_more_circle = $(R.id.tv_more_circle);
        tv_more_circle.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_circle.setLayoutManager(layoutManager);
        mCircleListAdapter = new CircleCategoryListAdapter(R.layout.dynamic_item_cir_category_list, mCircleList);
        mCircleListAdapter.setOnItemClickListener(this);
        rv_circle.setAdapter(mCircleListAdapter);
    }

    /**
     * Calls the base handler first, then routes a tap on a "more" link. With a pager listener
     * attached it sends the section's tab index; otherwise it opens a result screen with the query
     * and that section's title. The question section uses its own result screen instead.
     */
    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if (id == R.id.tv_more_connections) {//人脉
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.OnViewPagerSate(1);
            } else {
                SearchSingleResultUI.jumpTo(mContext, mContent, ResUtils.getString(R.string.dynamic_search_people));
            }
        } else if (id == R.id.tv_more_dynamic) {//动态
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.OnViewPagerSate(2);
            } else {
                SearchSingleResultUI.jumpTo(mContext, mContent, ResUtils.getString(R.string.dynamic_search_dynamic));
            }
        } else if (id == R.id.tv_more_answer) {//问答
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.OnViewPagerSate(3);
            } else {
                SearchAnswerResultUI.jumpTo(mContext, mContent);
            }
        } else if (id == R.id.tv_more_occupation_q) {//职业Q
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.OnViewPagerSate(4);
            } else {
                SearchSingleResultUI.jumpTo(mContext, mContent, ResUtils.getString(R.string.dynamic_search_occupation_q));
            }
        } else if (id == R.id.tv_more_headline) {//头条
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.OnViewPagerSate(5);
            } else {
                SearchSingleResultUI.jumpTo(mContext, mContent, ResUtils.getString(R.string.dynamic_search_industry_headlines));
            }
        } else if (id == R.id.tv_more_circle) {//圈子
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.OnViewPagerSate(6);
            } else {
                SearchSingleResultUI.jumpTo(mContext, mContent, ResUtils.getString(R.string.dynamic_search_circle));
            }
        }

    }

    /**
     * Shows the loading state before the request, so getFullTextSearchSuc's call to showNormalView
     * replaces it once results arrive.
     */
    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        getSearchAll();
    }

    private void getSearchAll() {
        // All arguments are sent as strings: the stored user id, the query, "0", the current page
        // and "10".
        mPresenter.getFullTextSearch(PrefUtilsData.getUserId(), mContent, "0", mPageNum + "", "10");
    }

    /**
     * Repeats the last request with the stored query and page, for the retry button on the empty
     * or error view.
     */
    @Override
    public void onTryAgainData() {
        super.onTryAgainData();
        getSearchAll();
    }

    /**
     * Rebuilds the whole page from one response: it hides every section, then shows each section
     * whose list is not empty and loads that list into its adapter.
     */
    @Override
    public void getFullTextSearchSuc(SearchAllEntity data) {
        showNormalView();
        // A new query starts with every section and "more" link hidden; those with matches show again.
        for (View v : new View[]{ll_connections, ll_dynamic, ll_answer, ll_occupation_q, ll_headline, ll_circle,
                tv_more_connections, tv_more_dynamic, tv_more_answer, tv_more_occupation_q, tv_more_headline, tv_more_circle}) {
            v.setVisibility(View.GONE);
        }

        // Stays true only if all six lists come back empty; in that case the empty-data view
        // replaces the result page.
        boolean listNull = true;

        // A section becomes visible with at least one match, and its "more" link only at three or
        // more. For example, two people show the section without the link, and five show both. An
        // empty list leaves the old field in place, but the section stays hidden, so no clicks can
        // reach it.
        if (data.getUserList().size() != 0) {
            listNull = false;
            ll_connections.setVisibility(View.VISIBLE);
            if (data.getUserList().size() >= 3) {
                tv_more_connections.setVisibility(View.VISIBLE);
            }
            // Replaces the field as well as the adapter data, so that positions in
            // onItemChildClick and getAddFriendSuc refer to the rows now on screen.
            mUserListBean = data.getUserList();
            mSearchConnectionsAdapter.setNewData(mUserListBean);
        }

        if (data.getFeedList().size() != 0) {
            listNull = false;
            ll_dynamic.setVisibility(View.VISIBLE);
            if (data.getFeedList().size() >= 3) {
                tv_more_dynamic.setVisibility(View.VISIBLE);
            }
            mFeedListBean = data.getFeedList();
            mSearchDynamicAdapter.setNewData(mFeedListBean);
        }

        if (data.getQuestionList().size() != 0) {
            listNull = false;
            ll_answer.setVisibility(View.VISIBLE);
            if (data.getQuestionList().size() >= 3) {
                tv_more_answer.setVisibility(View.VISIBLE);
            }
            mQuestionListBean = data.getQuestionList();
            mSearchAnswerAdapter.setNewData(mQuestionListBean);
        }

        if (data.getCareerList().size() != 0) {
            listNull = false;
            ll_occupation_q.setVisibility(View.VISIBLE);
            if (data.getCareerList().size() >= 3) {
                tv_more_occupation_q.setVisibility(View.VISIBLE);
            }
            mCareerListBean = data.getCareerList();
            mSearchOccupationQAdapter.setNewData(mCareerListBean);
        }

        if (data.getHeadList().size() != 0) {
            listNull = false;
            ll_headline.setVisibility(View.VISIBLE);
            if (data.getHeadList().size() >= 3) {
                tv_more_headline.setVisibility(View.VISIBLE);
            }
            mHeadListBean = data.getHeadList();
            mSearchHandlineAdapter.setNewData(mHeadListBean);
        }

        if (data.getCircleList().size() != 0) {
            listNull = false;
            ll_circle.setVisibility(View.VISIBLE);
            if (data.getCircleList().size() >= 3) {
                tv_more_circle.setVisibility(View.VISIBLE);
            }
            mCircleList = data.getCircleList();
            mCircleListAdapter.setNewData(mCircleList);
        }

        // Sets the empty message and the retry label; the retry leads to onTryAgainData, which
        // sends the same query again.
        if (listNull) {
            showDataNullView();
            mBaseDefaultView.setNullDataText("暂无相关数据");
            mBaseDefaultView.setNullDataButton(mContext.getResources().getString(R.string.basic_public_again_loading));
        }

    }

    /**
     * Called after the friend request that onItemChildClick started; position is the row passed
     * along with that request.
     */
    @Override
    public void getAddFriendSuc(BaseResponseNoData data, int position) {
        // Marks the row with status "1" and refreshes only that row. A status of "1" matches
        // neither branch in onItemChildClick, so tapping the button again sends no second request.
        mUserListBean.get(position).setIsFriend("1");
        mSearchConnectionsAdapter.setData(position, mUserListBean.get(position));
        ToastUtils.popUpToast("申请已提交，请等待对方同意");
    }

    /**
     * Handles taps on child views for the people, post and question adapters, reading the row from
     * the field list that backs the adapter that was tapped.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (adapter == mSearchConnectionsAdapter) {
            if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {//头像
                AppUtils.jumpToHmoePage(mUserListBean.get(position).getUserId(), "", "");
            } else if (view.getId() == R.id.tv_add_friends) {//添加好友
                // The row's friend status string decides what the add button does: "0" or "-1"
                // sends a request, "2" may show a notice, and any other value does nothing.
                String isFriend = mUserListBean.get(position).getIsFriend();
                if (isFriend.equals("0") || isFriend.equals("-1")) {//非好友
                    // Passes the position along so getAddFriendSuc can update the same row when
                    // the request succeeds.
                    mPresenter.getAddFriend(mUserListBean.get(position).getUserId(), position);
                } else if (isFriend.equals("2")) {
                    // Shows the notice only when a messaging token is stored and it equals that
                    // fixed code; otherwise tapping a row with status "2" does nothing.
                    if (!StringUtils.isEmpty(PrefUtilsData.getRongToken()) && PrefUtilsData.getRongToken().equals("31004")) {
                        ToastUtils.popUpToast("消息维护中，请体谅！");
                    }
                }
            }
        } else if (adapter == mSearchDynamicAdapter) {
            if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {//头像
                AppUtils.jumpToHmoePage(mFeedListBean.get(position).getUserId(), "", "");
            }
        } else if (adapter == mSearchAnswerAdapter) {
            if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {//头像
                AppUtils.jumpToHmoePage(mQuestionListBean.get(position).getUserId(), "", "");
            }
        }
    }

    /**
     * Opens the detail screen for the tapped row, choosing the screen and the id getter by
     * comparing the adapter reference. People rows register no row click, so they are not handled
     * here.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (adapter == mSearchDynamicAdapter) {
            DynamicDetailsUI.jumpTo(mContext, mFeedListBean.get(position).getUserFeedId(), -1, "");
        } else if (adapter == mSearchAnswerAdapter) {
            QuestionDetailsUI.jumpTo(mContext, mQuestionListBean.get(position).getUserQuesId());
        } else if (adapter == mSearchOccupationQAdapter) {
            OccupationQDetailsUI.jumpTo(mContext, mCareerListBean.get(position).getUserCareerQId(), -1, "");
        } else if (adapter == mSearchHandlineAdapter) {
            IndustryStroriesDetailsUI.jumpTo(mActivity, mHeadListBean.get(position).getArticleId(), -1, "", "");
        } else if (adapter == mCircleListAdapter) {
            // The "circleSearchList" tag and the row position passed here come back in a follow
            // event, which onFollowEvent uses to update this row.
            CircleDetailsUI.jumpTo(mActivity, mCircleList.get(position).getCircleId(), position, PrefUtilsData.getUserId(), "circleSearchList");
        }
    }

    /**
     * 圈子事件监听
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(Event.FollowEvent event) {
        // Only events tagged with the list name that onItemClick passes for circles are handled
        // here, so follow changes from other lists are ignored.
        if (event.getWhichList().equals("circleSearchList")) {
            int pos = event.mPosition;
            // Position -1 is skipped, and only positions 0 to 3 are updated. For example, an event
            // for row 2 copies the new follow count into that item and refreshes the row, while an
            // event for row 5 is ignored.
            if (pos != -1 && pos <= 3) {
                CircleInfoEntity entity = mCircleList.get(pos);
                entity.setFollowCount(event.getFollow());
                mCircleListAdapter.setData(pos, entity);
            }
        }
    }

    /**
     * Returning true asks the base fragment for event bus registration, which onFollowEvent needs
     * in order to receive follow events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

}
