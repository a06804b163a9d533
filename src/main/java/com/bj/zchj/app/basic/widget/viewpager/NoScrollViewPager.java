/*
 * ViewPager that ignores touch by default. While the flag is false, neither intercepting nor
 * handling touches happens, so pages change only through code such as setCurrentItem.
 */
package com.bj.zchj.app.basic.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 默认不能左右滑动的 ViewPager（只能用代码切换页面）；setScanScroll(true) 恢复滑动。
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mScanScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以手指滑动切换页面
     */
    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false this returns before calling super. The pager never starts a drag, and the
        // touch stream stays with the children.
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so a touch that lands on the pager itself
        // is passed back up to the parent.
        return mScanScroll && super.onTouchEvent(ev);
    }
}
