/*
 * Shows one URL in a ZCWebView under a title bar with a progress bar. jumpTo passes the title and
 * URL as extras. onInitView configures the web view and hooks its clients, and onLoadData2Remote
 * starts the load. The WebViewClient switches between the normal and error views using
 * mLoadFailed. The chrome client drives the progress bar and fills in the page title when the
 * caller gave none. The web view is paused, resumed and destroyed along with the activity.
 */
package com.bj.zchj.app.basic.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.browser.ZCWebView;

/**
 * 网页页面（服务协议、隐私政策等 H5 页面）：标题栏 + 加载进度条 + 网页。
 * The title comes from the caller, or from the page when the caller gives none. Back goes back in
 * the page history first. A failed main page shows the error view, whose retry loads it again.
 */
public class ZCWebActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private ZCWebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTitleView;
    private String mTitle;
    private String mUrl;
    /**
     * Set when the main frame fails, so that onPageFinished, which still fires afterwards, does
     * not replace the error view with the page.
     */
    private boolean mLoadFailed;

    /**
     * @param title 标题（为空时使用网页标题）
     * @param url   网页地址
     */
    public static void jumpTo(Context context, String title, String url) {
        Intent intent = new Intent(context, ZCWebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.basic_activity_zc_web;
    }

    @Override
    protected void onInitView() {
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        // Shows an empty title until onReceivedTitle may fill it. The click calls onBackPressed,
        // so it also steps back through page history first.
        mTitleView = setDefaultTitle().setMiddleTitle(mTitle == null ? "" : mTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mProgressBar = (ProgressBar) $(R.id.pb_web_progress);
        mWebView = (ZCWebView) $(R.id.zc_web_view);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        // Pages cannot read local files through file URLs.
        settings.setAllowFileAccess(false);
        // Compatibility mode lets an https page load some http content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps the navigation in this web view, and returning true
                // cancels it. Any other scheme, or none at all, is therefore dropped.
                String scheme = request.getUrl().getScheme();
                // 网页内的 http(s) 链接在本页打开，其他协议（tel:、weixin: 等）不处理
                return !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset on every page start, so an earlier failure does not hide the next
                // successful load.
                mLoadFailed = false;
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                if (!mLoadFailed) {
                    showNormalView();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored. Only the main
                // document decides on the error view.
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                    showDataErrView();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // At 100 the bar is hidden, even before onPageFinished arrives.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Used only when the caller gave no title. A reported title that begins with
                // "http", such as a bare URL, is not shown.
                if (TextUtils.isEmpty(mTitle) && title != null && !title.startsWith("http")) {
                    mTitleView.setText(title);
                }
            }
        });
    }

    @Override
    protected void onLoadData2Remote() {
        // Without a URL there is nothing to load, so the error view shows instead.
        if (TextUtils.isEmpty(mUrl)) {
            showDataErrView();
            return;
        }
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web view's own history before the activity closes.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // WebView.onResume and onPause follow the activity, so animations and similar
            // processing pause while the screen is hidden.
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Detached before destroy. The field is then cleared, so the other lifecycle methods,
            // which check for null, skip it afterwards.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
