/*
 * Lets a downward drag that starts at the top stretch the header, the first child of the content,
 * instead of scrolling, then animates it back on release. onFinishInflate finds the header once.
 * onTouchEvent captures its measured size on the first touch after layout and turns drag distance
 * into extra width. setZoom applies the width, a proportional height and a centring margin, and
 * replyView animates the extra width back to zero through setZoom. Scroll positions go straight to
 * the optional listener.
 */
package com.bj.zchj.app.basic.widget.scrollView;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大头部的 ScrollView：内容的第一个子 View（头部背景图）在页面顶部继续下拉时被拉高，
 * 松手后按回弹比例缩回原高度；滚动位置通过 {@link OnScrollListener} 回调（标题栏渐变用）。
 */
public class HeadZoomScrollView extends ScrollView {

    /**
     * 滚动监听
     */
    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * 被放大的头部 View
     */
    private View mZoomView;
    /**
     * The original header size, captured once and kept; every zoom is computed relative to it.
     */
    private int mZoomViewWidth;
    private int mZoomViewHeight;
    /**
     * 手指按下（开始下拉）时的 Y 坐标
     */
    private float mFirstPosition;
    /**
     * True while a drag is stretching the header; cleared on up or cancel.
     */
    private boolean mScaling = false;
    /**
     * 手指移动距离换算为放大距离的比例
     */
    private float mScaleRatio = 0.4f;
    /**
     * 最大放大倍数
     */
    private float mScaleTimes = 2f;
    /**
     * 回弹时间比例（越大回弹越慢）
     */
    private float mReplyRatio = 0.5f;

    private OnScrollListener mOnScrollListener;

    public HeadZoomScrollView(Context context) {
        this(context, null);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns off the edge glow, so the stretching header is the only feedback when pulling past
        // the top.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setmScaleRatio(float scaleRatio) {
        mScaleRatio = scaleRatio;
    }

    public void setmScaleTimes(int scaleTimes) {
        mScaleTimes = scaleTimes;
    }

    public void setmReplyRatio(float replyRatio) {
        mReplyRatio = replyRatio;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header is looked up only after XML inflation. Without a ViewGroup child holding at
        // least one view, touches behave as in a plain ScrollView.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                mZoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView == null) {
            return super.onTouchEvent(ev);
        }
        // Measured sizes are zero before layout, so capture waits for a touch after the header has
        // been measured.
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            mZoomViewWidth = mZoomView.getMeasuredWidth();
            mZoomViewHeight = mZoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScaling = false;
                replyView();
                break;
            case MotionEvent.ACTION_MOVE:
                // Until zooming starts, the anchor is reset on each move at the top, so the
                // stretch counts from where the downward pull began.
                if (!mScaling) {
                    // 只有滚到顶部才开始放大
                    if (getScrollY() == 0) {
                        mFirstPosition = ev.getY();
                    } else {
                        break;
                    }
                }
                // Example: with ratio 0.4, a finger 100px below the anchor gives 40px of extra
                // width.
                int distance = (int) ((ev.getY() - mFirstPosition) * mScaleRatio);
                // An upward drag falls through to normal scrolling.
                if (distance < 0) {
                    break;
                }
                mScaling = true;
                setZoom(distance);
                // Consuming the move keeps the ScrollView from scrolling while the header is
                // stretched.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 放大头部：宽高同比例拉大，最多放大 mScaleTimes 倍
     */
    private void setZoom(float distance) {
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            return;
        }
        // Example: an original width of 1080 with a limit of 2 allows up to 1080px of extra width.
        // A larger distance returns early and leaves the last applied size in place.
        float scaleTimes = (mZoomViewWidth + distance) / (float) mZoomViewWidth;
        if (scaleTimes > mScaleTimes) {
            return;
        }
        ViewGroup.LayoutParams params = mZoomView.getLayoutParams();
        params.width = (int) (mZoomViewWidth + distance);
        // Height grows by the same factor as width, keeping the header's aspect ratio.
        params.height = (int) (mZoomViewHeight * ((mZoomViewWidth + distance) / mZoomViewWidth));
        // Half the extra width becomes a negative left margin, so 40px wider shifts the header
        // 20px left. Params without margins get no shift.
        if (params instanceof MarginLayoutParams) {
            // 宽度放大后居中
            ((MarginLayoutParams) params).setMargins(-(params.width - mZoomViewWidth) / 2, 0, 0, 0);
        }
        mZoomView.setLayoutParams(params);
    }

    /**
     * 松手后回弹到原大小
     */
    private void replyView() {
        if (mZoomViewWidth <= 0) {
            return;
        }
        // Measured from the current width, so the bounce starts from wherever the header was left.
        final float distance = mZoomView.getMeasuredWidth() - mZoomViewWidth;
        if (distance <= 0) {
            return;
        }
        // Duration scales with distance: 200px at ratio 0.5 takes 100ms. The animation ends at 0,
        // which restores the original size and a zero margin.
        ValueAnimator animator = ValueAnimator.ofFloat(distance, 0f).setDuration((long) (distance * mReplyRatio));
        animator.addUpdateListener(animation -> setZoom((Float) animation.getAnimatedValue()));
        animator.start();
    }
}
