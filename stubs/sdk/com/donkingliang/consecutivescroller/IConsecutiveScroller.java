/*
 * Stand-in for com.donkingliang.consecutivescroller.IConsecutiveScroller (ConsecutiveScroller,
 * not served here): a child whose scrolling content is another view than itself.
 */
package com.donkingliang.consecutivescroller;

import android.view.View;

/**
 * Lacks the library's getScrolledViews method.
 */
public interface IConsecutiveScroller {

    /** The view that scrolls the child's content (for a wrapper, the view it wraps). */
    View getCurrentScrollerView();
}
