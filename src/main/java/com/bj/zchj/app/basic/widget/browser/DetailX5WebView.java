/*
 * An X5 WebView that can sit in a ConsecutiveScrollerLayout. It implements IConsecutiveScroller by
 * returning the inner view from getView(). Every constructor removes three named JavaScript
 * interfaces and hides the vertical scroll bar, and destroy stops loading first.
 */
package com.bj.zchj.app.basic.widget.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.donkingliang.consecutivescroller.IConsecutiveScroller;
import com.tencent.smtt.sdk.WebView;

/**
 * 详情页的 X5 WebView：放在 ConsecutiveScrollerLayout 里，页面内容和下面的列表连着滚动。
 * The X5 WebView is a wrapper around the view that really scrolls (the X5 core's, or the system
 * WebView when the core is not there); that inner view is what the scroller layout scrolls.
 */
public class DetailX5WebView extends WebView implements IConsecutiveScroller {

    public DetailX5WebView(Context context) {
        super(context);
        init();
    }

    public DetailX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the interfaces are removed however the view is created.
     */
    private void init() {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public View getCurrentScrollerView() {
        // The scroller layout scrolls this returned view, not the wrapper.
        return getView();
    }

    @Override
    public void destroy() {
        // Loading is stopped before the base destroy, so no page load is still running on a view
        // being torn down.
        stopLoading();
        super.destroy();
    }
}
