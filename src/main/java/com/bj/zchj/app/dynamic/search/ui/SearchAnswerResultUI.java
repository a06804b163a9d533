/*
 * Searches questions and answers for one query: the text comes in as an intent extra, is put in
 * the search box, and a first page of results is requested from the presenter. Each non-empty
 * change to the box sets the page back to 1 and asks the presenter for suggested phrases, shown in
 * one list; when none come back, the result search runs instead. Picking a suggestion or pressing
 * the keyboard search action fetches results, which fill a second list whose refresh layout loads
 * further pages. The two lists are swapped by visibility, and mContent, mPageNum and the two
 * backing lists are the state that all the callbacks share.
 */
package com.bj.zchj.app.dynamic.search.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.dynamic.search.adapter.SearchAnswerResultAdapter;
import com.bj.zchj.app.dynamic.search.adapter.SuggestSearchAdapter;
import com.bj.zchj.app.dynamic.search.contract.SearchAnswerResultContract;
import com.bj.zchj.app.dynamic.search.presenter.SearchAnswerResultPresenter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchQuestionUI;
import com.bj.zchj.app.dynamic.utils.WordUtil;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.entities.dynamic.SuggestSearchEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des：App 问答搜索页面
 */
public class SearchAnswerResultUI extends BaseActivity<SearchAnswerResultPresenter> implements SearchAnswerResultContract.View
        , OnItemChildClickListener
        , OnItemClickListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Edit field taken from the CustomSearchView in initHeadView; its text drives suggestions and
     * is read as the query by the keyboard search action.
     */
    private EditText etSearch;
    /**
     * Clear icon of the search view; shown only while the box has text, and a click empties the
     * query and reopens the keyboard.
     */
    private ImageView iv_clear;
    private TextView tv_cancel;
    /**
     * Bound in showBottomView; a click opens the question-launch screen with the current query,
     * and the first scroll of the results slides it up.
     */
    private Button btn_button;

    private RecyclerView mSuggestRecyclerView;
    /**
     * Reassigned to the server's list in getSuggestSearchSuc and read by position in both click
     * handlers, so it has to match what the suggestion adapter shows.
     */
    private List<String> mSuggestSearchList = new ArrayList<>();
    private SuggestSearchAdapter mSuggestSearchAdapter;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private SearchAnswerResultAdapter mSearchAnswerAdapter;

    /**
     * Starts at 1. It is incremented before each load-more request and compared with 1 to decide
     * between replacing and appending results. A new query (typed, or searched from the keyboard)
     * starts again at 1.
     */
    private int mPageNum = 1;// 加载更多的页码
    /**
     * Replaced on page 1 and appended to on later pages; the click handlers read it by adapter
     * position.
     */
    private List<SearchAllEntity.QuestionListBean> mQuestionListBean = new ArrayList<>();

    /*****************************************************************
     *                                                               *
     *        Activity、View Object method                           *
     *                                                               *
     *****************************************************************/
    public static void jumpTo(Context context, String Content) {
        Intent intent = new Intent(context, SearchAnswerResultUI.class);
        // The query travels under the key searchContent and is read back in onLoadData2Remote.
        intent.putExtra("searchContent", Content);
        context.startActivity(intent);
    }

    /**
     * Query sent with both presenter calls; it is set from the intent, the text watcher, the
     * search action or a chosen suggestion, and emptied by the clear icon.
     */
    private String mContent;// 搜索框输入内容

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_search_answer_result;
    }

    @Override
    protected void onInitView() {

        initHeadView();

        initSuggestSearchView();

        initAnswerView();

        // Needs both RecyclerViews bound by the two init calls above; the screen starts with
        // suggestions visible and results invisible.
        showSuggestListView();

        showBottomView();


        showInput();
    }

    /**
     * 初始化头部 标题栏
     */
    private void initHeadView() {
        LinearLayout titleLayout = $(R.id.ll_title);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(titleLayout.getLayoutParams());
        // Rebuilds the title bar's params with a top margin equal to the status bar height so the
        // bar sits below it, then sets them as RelativeLayout params.
        lp.setMargins(0, WindowUtils.getStatusHeight(this), 0, 0);
        titleLayout.setLayoutParams(new RelativeLayout.LayoutParams(lp));

        CustomSearchView csvSearch = $(R.id.csv_search);
        etSearch = csvSearch.getSearch();
        // Single-line mode keeps the query on one line and lets the keyboard show its action key,
        // which onEditorAction handles.
        etSearch.setSingleLine(true);
        iv_clear = csvSearch.getClearView();
        tv_cancel = $(R.id.tv_cancel);
    }

    /**
     * 初始化搜索的 联想词
     */
    private void initSuggestSearchView() {
        mSuggestRecyclerView = $(R.id.recycler_suggest_search_view);

        mSuggestSearchAdapter = new SuggestSearchAdapter(R.layout.dynamic_item_suggest_search, mSuggestSearchList);
        // Only the copy icon takes child clicks: it puts the suggestion in the box, where the
        // watcher starts a new suggestion request, while a click on the whole row runs the search.
        mSuggestSearchAdapter.addChildClickViewIds(R.id.iv_fast_copy);
        mSuggestSearchAdapter.setOnItemChildClickListener(this);
        mSuggestSearchAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);


        layoutManager.setOrientation(RecyclerView.VERTICAL);//默认是竖向
        mSuggestRecyclerView.setLayoutManager(layoutManager);
        mSuggestRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        mSuggestRecyclerView.setAdapter(mSuggestSearchAdapter);
    }

    /**
     * 初始化 搜索内容结果
     */
    private void initAnswerView() {

        mRefreshLayout = $(R.id.smart_refresh_layout);
        mRecyclerView = $(R.id.recycler_view);

        // The page is raised before the request, so getSearchAnswerSuc sees a page above 1 and
        // appends; after the first page, one pull makes mPageNum 2 and requests page "2".
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            getSearchAnswer();
        });

        mRefreshLayout.setEnableRefresh(false);//手动关闭 , 关闭下拉刷新
        mRefreshLayout.setEnableNestedScroll(true);//开启嵌套滚动
        mRefreshLayout.setEnableOverScrollDrag(true);//开启越界拖动功能

        mSearchAnswerAdapter = new SearchAnswerResultAdapter(mQuestionListBean);
        // Avatar, name and company line open the author's home page; the add-question view opens
        // the launch screen with that row's circle id and name.
        mSearchAnswerAdapter.addChildClickViewIds(R.id.civ_user_head_portrait, R.id.tv_user_company_name_and_position, R.id.tv_user_name, R.id.tv_add_question);
        mSearchAnswerAdapter.setOnItemChildClickListener(this);
        mSearchAnswerAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(RecyclerView.VERTICAL);//默认是竖向
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        mRecyclerView.setAdapter(mSearchAnswerAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                recyclerView.getLayoutManager();

                // 首次滚动时把底部按钮上移一次
                if (isboolean) {
                    isboolean = false;
                    // The offset is in pixels: a 120-pixel button moves to -150 over 500 ms.
                    // Nothing in this class moves it back, so it stays raised.
                    btn_button.animate()
                            .translationY(-(btn_button.getHeight() + 30))
                            .setDuration(500)
                            .start();
                }


            }
        });

    }

    /**
     * True until the first scroll callback, which clears it so the slide-up runs once per
     * activity.
     */
    boolean isboolean = true;

    private void showBottomView() {
        btn_button = $(R.id.btn_button);
    }

    @Override
    protected void onLoadData2Remote() {
        Intent intent = getIntent();
        mContent = intent.getStringExtra("searchContent");
        // The page number is still its initial 1 here, so the response replaces the result list.
        etSearch.setText(mContent);
        getSearchAnswer();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
        // These clicks are routed to onClick(View, int) below.
        iv_clear.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        btn_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        // Views are matched by reference here, not by id.
        if (v.equals(tv_cancel)) {
            finish();
        } else if (v.equals(iv_clear)) {
            // Emptying the box fires onTextChanged with length 0, which hides the clear icon and
            // both lists.
            mContent = "";
            etSearch.setText(mContent);
            showInput();
        } else if (v.equals(btn_button)) {
            // Sends the current query with empty circle id and name, unlike the per-row
            // add-question view.
            LaunchQuestionUI.jumpTo(this, mContent, "", "");
        }
    }

    /**
     * 点击条目中的子 view
     *
     * @param adapter  所属的 adapter
     * @param view     被点击的 view
     * @param position 条目位置
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter == mSearchAnswerAdapter) {

            // mQuestionListBean is the list last passed to replaceData, so adapter positions index
            // it directly.
            SearchAllEntity.QuestionListBean questionListBean = mQuestionListBean.get(position);
            if (view.getId() == R.id.civ_user_head_portrait || view.getId() == R.id.tv_user_name || view.getId() == R.id.tv_user_company_name_and_position) {
                AppUtils.jumpToHmoePage(questionListBean.getUserId(), "", "");
            } else if (view.getId() == R.id.tv_add_question) {

                LaunchQuestionUI.jumpTo(this, mContent, questionListBean.getCircleId(), questionListBean.getCircleName());
            }
        }else if (adapter == mSuggestSearchAdapter) {
            if (view.getId() == R.id.iv_fast_copy) {
                // The suggestion goes through WordUtil.replaceHtml first; the watcher stays
                // attached, so this starts a new suggestion request for the copied text rather
                // than a search.
                mContent = WordUtil.replaceHtml(mSuggestSearchList.get(position));
                etSearch.setText(mContent);
            }
        }
    }


    /**
     * 条目点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mSearchAnswerAdapter) {
            SearchAllEntity.QuestionListBean questionListBean = mQuestionListBean.get(position);
            // 问答 查看问答详情
            if (questionListBean.getType() == 0) {
                QuestionDetailsUI.jumpTo(this, questionListBean.getUserQuesId());
            }
        } else if (adapter == mSuggestSearchAdapter) {
            hideInput();

            mContent = WordUtil.replaceHtml(mSuggestSearchList.get(position));
            // The watcher is detached around setText so the new text does not start another
            // suggestion request and switch the lists back; mPageNum is not reset here and keeps
            // the value the earlier typing set.
            etSearch.removeTextChangedListener(this);
            etSearch.setText(mContent);
            etSearch.addTextChangedListener(this);

            getSearchAnswer();

        }
    }

    /**
     * 弹出软键盘
     */
    private void showInput() {
        //请求获取焦点
        etSearch.requestFocus();
        //获取管理器，显示输入框
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput() {

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);

        // peekDecorView is null before the window's decor exists, and then no hide is attempted.
        if (getWindow().peekDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /*****************************************************************
     *                                                               *
     *        RecyclerView show or hide  method                      *
     *                                                               *
     *****************************************************************/
    /**
     * 显示 搜索联想词的列表
     */
    private void showSuggestListView() {
        // INVISIBLE rather than GONE keeps each list's layout space while it is hidden.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mSuggestRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示搜索 内容的列表
     */
    private void showAnswerListView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mSuggestRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * 全部隐藏
     */
    private void hideListView() {
        mRecyclerView.setVisibility(View.INVISIBLE);
        mSuggestRecyclerView.setVisibility(View.INVISIBLE);
    }



    /*********************************************
     *                                                                                                                               *
     * M   V   P       method                               *
     *                                                                                                                               *
     ********************************************/

    /**
     * 获取 联想搜索
     */
    private void getSuggestSearch() {
        // The reply arrives in getSuggestSearchSuc.
        mPresenter.getSuggestSearch(mContent);
    }


    @Override
    public void getSuggestSearchSuc(SuggestSearchEntity suggestSearchEntity) {

        showSuggestListView();

        // An empty suggestion list falls through to a result search with the same query and page,
        // so a query with no suggestions still shows results.
        if (suggestSearchEntity.getQuestionList().size() != 0) {
            mSuggestSearchList = suggestSearchEntity.getQuestionList();
            mSuggestRecyclerView.setVisibility(View.VISIBLE);
            mSuggestSearchAdapter.replaceData(mSuggestSearchList);
        } else {
            getSearchAnswer();
        }
    }

    /**
     * 根据搜索 启动项 获取 搜索的结果列表
     */
    private void getSearchAnswer() {
        // Arguments are all strings: user id, query, a fixed "5", the page number as text and a
        // fixed "10"; the reply arrives in getSearchAnswerSuc.
        mPresenter.getSearchAnswer(PrefUtilsData.getUserId()
                , mContent
                , "5"
                , mPageNum + ""
                , "10");

    }


    @Override
    public void getSearchAnswerSuc(SearchAllEntity searchAllEntity) {

        // Switches to the result list even when this page is empty.
        showAnswerListView();

        int size = searchAllEntity.getQuestionList().size();

        // An empty later page leaves the current list untouched; an empty first page clears it.
        // The size is still passed on so the refresh layout can end loading or mark there is no
        // more data.
        if (size != 0 || mPageNum == 1) {
            if (mPageNum == 1) {
                mQuestionListBean.clear();
                // Page 1 takes over the response's own list object, so later pages append into
                // that list.
                mQuestionListBean = searchAllEntity.getQuestionList();
            } else {
                for (int i = 0; i < size; i++) {
                    mQuestionListBean.add(searchAllEntity.getQuestionList().get(i));
                }
            }
            mSearchAnswerAdapter.replaceData(mQuestionListBean);

        }

        // Runs for every response, including one with size 0.
        AppUtils.smartRefreshState(mRefreshLayout, size);

    }

    /*****************************************************************
     *                                                               *
     *        EditText Change  method                                *
     *                                                               *
     *****************************************************************/

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every non-empty change counts as a new query: paging goes back to 1 and suggestions are
        // requested on each keystroke.
        if (s.length() == 0) {// 内容没有
            iv_clear.setVisibility(View.GONE);
            hideListView();
        } else {
            iv_clear.setVisibility(View.VISIBLE);
            showSuggestListView();
            mPageNum = 1;
            mContent = s.toString();
            getSuggestSearch();
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Reads the box rather than mContent, so the search uses exactly the text shown.
            mContent = etSearch.getText().toString();
            if (StringUtils.isEmpty(mContent)) {
                ToastUtils.popUpToast("请输入问答内容");
            } else {
                hideInput();
                mPageNum = 1;
                getSearchAnswer();

            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
