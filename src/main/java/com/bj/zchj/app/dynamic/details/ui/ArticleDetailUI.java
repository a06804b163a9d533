/*
 * Shows one article in an X5 web view above a list of related headlines, both inside one
 * consecutive-scrolling layout. The launch arguments go into the Intent in jumpTo, and onInitView
 * copies them into fields, binds the views, attaches the list adapter and sets up the web view.
 * Loading runs in a fixed chain: onLoadData2Remote asks the presenter for the article details, and
 * getHeadLineFeedDetailsSuc loads the page and only then asks for page mPage of the related list
 * for mNavId. getHeadLineFeedListSuc fills the adapter from that list. onDestroy tears down the
 * web view and nulls it, and the details callback checks that field before using it.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.widget.browser.DetailX5WebView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.contract.ArticleDetailsContract;
import com.bj.zchj.app.dynamic.details.presenter.ArticleDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.adapter.IndustryHeadlinesAdapter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryStroriesDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @类名：ArticleDetailUI
 * @描述：文章详情
 */
public class ArticleDetailUI extends BaseActivity<ArticleDetailsPresenter> implements ArticleDetailsContract.View {
    /**
     * Launch arguments are passed as Intent extras by jumpTo and read into these fields by each
     * instance in onInitView.
     */
    private static final String EXTRA_CONTENT_ID = "contentId";
    private static final String EXTRA_NAV_ID = "navId";
    private static final String EXTRA_POSTION = "postion";
    private static final String EXTRA_AUTHOR_USER_ID = "authorUserId";
    private String mContentId;
    private String mNavId;
    private int mPostion;
    private String mAuthorUserId;
    private DetailX5WebView mWebView;
    private RecyclerView mRecyclerView;
    private IndustryHeadlinesAdapter mIndustryStroriesListAdapter;
    /**
     * Page sent with the related-list request, as a string such as "1"; getHeadLineFeedListSuc
     * uses it to choose between replacing and appending rows.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter; on page 1 the field is repointed to the response's own
     * list, so later appends go into that list.
     */
    private List<IndustryHeadlinesListEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private ConsecutiveScrollerLayout scrollerLayout;
    private TextView mTvTitle;

    /**
     * Puts the launch arguments into the Intent before starting the activity; onInitView reads
     * them back for onLoadData2Remote and later callbacks.
     */
    public static void jumpTo(Context context, String contentId, String navId, int postion, String authorUserId) {
        Intent intent = new Intent(context, ArticleDetailUI.class);
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        intent.putExtra(EXTRA_NAV_ID, navId);
        intent.putExtra(EXTRA_POSTION, postion);
        intent.putExtra(EXTRA_AUTHOR_USER_ID, authorUserId);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_article_detail;
    }

    @Override
    protected void onInitView() {
        Intent intent = getIntent();
        mContentId = intent.getStringExtra(EXTRA_CONTENT_ID);
        mNavId = intent.getStringExtra(EXTRA_NAV_ID);
        mPostion = intent.getIntExtra(EXTRA_POSTION, 0);
        mAuthorUserId = intent.getStringExtra(EXTRA_AUTHOR_USER_ID);
        setShowView();
        // The title starts empty and is filled only when the details take the built-article
        // branch.
        mTvTitle = setDefaultTitle().setMiddleTitle("");

        scrollerLayout = $(R.id.scrollerLayout);
        mWebView = $(R.id.cwv_web_view);
        mRecyclerView = $(R.id.recycler_view);

        //展示相关文章对象添加
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mIndustryStroriesListAdapter = new IndustryHeadlinesAdapter(mRowsBeanList);
        // Registers these row views with the adapter's child-click mechanism, so taps on them are
        // reported as child clicks instead of row clicks.
        mIndustryStroriesListAdapter.addChildClickViewIds(R.id.tv_user_name, R.id.tv_user_company_name_and_position, R.id.civ_user_head_portrait, R.id.ll_delete);
        mRecyclerView.setAdapter(mIndustryStroriesListAdapter);

        // Must run after the views are bound, because the clients set up there use mWebView and
        // scrollerLayout.
        initWebView();
    }


    /**
     * @方法描述：设置WebView
     */
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps every navigation
                // inside this web view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // checkLayoutChange runs on every progress step, not just at 100, so the scroller
                // keeps re-measuring while the page grows.
                super.onProgressChanged(webView, newProgress);
                //如果内布局占满，高度不能再往上涨的时候，通知父布局更新高度
                scrollerLayout.checkLayoutChange();
            }
        });

    }

    @Override
    protected void onLoadData2Remote() {
        // The second argument is sent empty and the current user id comes from preferences; the
        // reply arrives in getHeadLineFeedDetailsSuc.
        mPresenter.getHeadLineFeedDetails(mContentId, "", PrefUtilsData.getUserId());
    }

    @Override
    public void AddCommentSuc(CommentListEntity.RowsBean rowsBean) {

    }

    @Override
    public void SupportSuc(BaseResponseNoData baseResponseNoData, String mSupportState) {

    }

    @Override
    public void getHeadLineFeedDetailsSuc(IndustryStroriesDetailsEntity industryStroriesDetailsEntity) {
        // A reply can arrive after onDestroy has nulled the web view; in that case nothing is
        // loaded and the related list is not requested.
        if (mWebView == null) {
            return;
        }
        // Only an isSystem of exactly "0" loads the entity's own source URL, and the title stays
        // empty. Null, empty or any other value builds the article URL instead, so an isSystem of
        // "1" takes the else branch.
        if (!StringUtils.isEmpty(industryStroriesDetailsEntity.getIsSystem()) && industryStroriesDetailsEntity.getIsSystem().equals("0")) {
            mWebView.loadUrl(industryStroriesDetailsEntity.getSourceUrl());
        } else {
            // MessageFormat fills arguments 0, 1 and 2 of the pattern with the user id, the
            // content id and the word "detail".
            String url = MessageFormat.format(HttpUtils.BASE_ARTICLE_URL, PrefUtilsData.getUserId(), mContentId, "detail");
            mTvTitle.setText(industryStroriesDetailsEntity.getTitle());
            mWebView.loadUrl(url);
        }

        // Requested only after the details succeed, with mPage as text and a page size of "10";
        // with mPage at 1 this sends "1".
        mPresenter.getHeadLineFeedList(mPage + "", mNavId, "10");
    }

    @Override
    public void getHeadLineFeedListSuc(IndustryHeadlinesListEntity industryHeadlinesListEntity) {

        //展示相关文章
        if (industryHeadlinesListEntity.getRows().size() != 0) {
            if (mPage == 1) {
                // The old list is cleared, and then the field is swapped for the response's list
                // rather than copied into.
                mRowsBeanList.clear();
                mRowsBeanList = industryHeadlinesListEntity.getRows();
            } else {
                // Later pages append row by row onto the list currently held in the field.
                for (int i = 0; i < industryHeadlinesListEntity.getRows().size(); i++) {
                    mRowsBeanList.add(industryHeadlinesListEntity.getRows().get(i));
                }
            }
            // The adapter is given the current list object each time, because on page 1 it is a
            // different object from before.
            mIndustryStroriesListAdapter.setNewData(mRowsBeanList);
        }

    }

    @Override
    public void getHeadLineFeedListErr(int errCode) {

    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData baseResponseNoData) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed on destroy, so returning to this screen keeps the loaded page.
        if (mWebView != null) {
            // The anonymous clients reach this activity through scrollerLayout, so they are
            // detached before the view is destroyed.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
            // Nulling the field makes the guard in getHeadLineFeedDetailsSuc skip any late details
            // reply.
            mWebView = null;
        }
    }
}
