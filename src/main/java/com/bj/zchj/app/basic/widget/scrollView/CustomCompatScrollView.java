/*
 * Reports every scroll change to one listener and derives three more events from it: reaching the
 * top, reaching the bottom, and stopping. Each change cancels and re-posts a 100ms check. The
 * check fires onScrollStop only if the position is unchanged since it was last recorded; otherwise
 * it records the new position and re-arms itself. With no listener set, nothing is posted.
 */
package com.bj.zchj.app.basic.widget.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 带滚动监听的 ScrollView：每次滚动回调位置，滚到顶部、底部时各回调一次，
 * 停止滚动（一段时间内位置不再变化）时回调 onScrollStop。
 */
public class CustomCompatScrollView extends ScrollView {

    /**
     * 滚动监听
     */
    public interface ScrollListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(ScrollView scrollView);

        void onScrollTop(ScrollView scrollView);

        void onScrollBottom(ScrollView scrollView);
    }

    /**
     * 判断停止滚动的间隔
     */
    private static final long STOP_CHECK_DELAY = 100;

    private ScrollListener mScrollListener;
    private int mLastCheckY;
    /**
     * Keeps re-posting itself while the position moves, so one stop event follows each run of
     * scrolling.
     */
    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            if (mLastCheckY == getScrollY()) {
                if (mScrollListener != null) {
                    mScrollListener.onScrollStop(CustomCompatScrollView.this);
                }
            } else {
                mLastCheckY = getScrollY();
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };

    public CustomCompatScrollView(Context context) {
        super(context);
    }

    public CustomCompatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCompatScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener == null) {
            return;
        }
        mScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        // Fires only when crossing into the top, not while the view is already there.
        if (t <= 0 && oldt > 0) {
            mScrollListener.onScrollTop(this);
        }
        // The bottom is the content height less the viewport: 3000px of content in a 1920px view
        // gives 1080.
        int bottom = getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight() - getHeight();
        if (t >= bottom && oldt < bottom) {
            mScrollListener.onScrollBottom(this);
        }
        // 位置变化后重新开始判断是否停止
        removeCallbacks(mStopCheck);
        mLastCheckY = t;
        postDelayed(mStopCheck, STOP_CHECK_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending check so it cannot run after the view leaves the window.
        removeCallbacks(mStopCheck);
        super.onDetachedFromWindow();
    }
}
