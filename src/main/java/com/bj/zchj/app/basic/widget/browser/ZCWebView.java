/*
 * A system WebView that, in every constructor, removes three named JavaScript interfaces and turns
 * off saving form passwords. It stops any page load before destroy().
 */
package com.bj.zchj.app.basic.widget.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内的 WebView：去掉系统 WebView 旧版本自带的几个 JS 接口（安全），销毁前先停止加载。
 * Settings and clients are set by the screen that shows it (AppUtils.webViewSettings, ZCWebActivity).
 */
public class ZCWebView extends WebView {

    public ZCWebView(Context context) {
        super(context);
        init();
    }

    public ZCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        // setSavePassword is deprecated and has no effect from API 18 on, so it only matters on
        // older systems.
        getSettings().setSavePassword(false);
    }

    @Override
    public void destroy() {
        stopLoading();
        super.destroy();
    }
}
