/*
 * Replacement for com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
 * (ConsecutiveScroller, not served here): only what its callers use, doing the real work.
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

/**
 * Lays its children out one below the other and scrolls them as one page. A child that scrolls
 * its own content (a WebView, a RecyclerView, an {@link IConsecutiveScroller}) is at most as tall
 * as this layout; when the page reaches it, its content scrolls before the page goes on, so the
 * user scrolls through an article and the list below it in one movement.
 */
public class ConsecutiveScrollerLayout extends ViewGroup {

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mLastFlingY;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFling = configuration.getScaledMinimumFlingVelocity();
        mMaxFling = configuration.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(true);
    }

    /**
     * Lays the children out again, for a child whose height changed on its own (a web page that
     * loaded more of itself), and keeps the page inside its new range.
     */
    public void checkLayoutChange() {
        requestLayout();
        post(() -> scrollTo(0, getScrollY()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        boolean bounded = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int content = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin),
                    MeasureSpec.EXACTLY);
            int room = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
            int childHeight;
            if (lp.height >= 0) {
                childHeight = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (bounded && scrollsItself(child)) {
                // A scrolling child shows at most one screen; the rest of it scrolls inside it
                childHeight = MeasureSpec.makeMeasureSpec(room,
                        lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidth, childHeight);
            content += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(width, bounded ? height : content);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    /** How far the page itself scrolls: everything below the first screen. */
    private int range() {
        int bottom = getPaddingBottom();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                bottom += child.getBottom() + ((MarginLayoutParams) child.getLayoutParams()).bottomMargin;
                break;
            }
        }
        return Math.max(0, bottom - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, range())));
    }

    /**
     * Scrolls the page by dy pixels (down when positive): the page moves until a scrolling child
     * fills the screen from its top, that child's content scrolls as far as it goes, then the page
     * goes on.
     */
    public void scrollContent(int dy) {
        for (int step = 0; dy != 0 && step < 2 * getChildCount() + 2; step++) {
            int y = getScrollY();
            View current = childAt(y);
            View scroller = current == null ? null : scroller(current);
            int direction = dy > 0 ? 1 : -1;
            if (scroller != null && current.getTop() == y && scroller.canScrollVertically(direction)) {
                scroller.scrollBy(0, dy);
                return;
            }
            int target;
            if (dy > 0) {
                View next = nextScrolling(y);
                target = Math.min(y + dy, next == null ? range() : Math.min(next.getTop(), range()));
            } else {
                int stop = current != null && current.getTop() < y && scroller != null ? current.getTop() : 0;
                target = Math.max(y + dy, stop);
            }
            scrollTo(0, target);
            int moved = getScrollY() - y;
            if (moved == 0) {
                return;
            }
            dy -= moved;
        }
    }

    /** The child under the top edge of the screen. */
    private View childAt(int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getTop() <= y && child.getBottom() > y) {
                return child;
            }
        }
        return null;
    }

    /** The first scrolling child below the top edge that can still scroll down. */
    private View nextScrolling(int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getTop() > y && scrollsItself(child)
                    && scroller(child).canScrollVertically(1)) {
                return child;
            }
        }
        return null;
    }

    private static View scroller(View child) {
        if (child instanceof IConsecutiveScroller) {
            View inner = ((IConsecutiveScroller) child).getCurrentScrollerView();
            return inner == null ? child : inner;
        }
        return scrollsItself(child) ? child : null;
    }

    private static boolean scrollsItself(View child) {
        return child instanceof IConsecutiveScroller || child instanceof ScrollingView || child instanceof WebView
                || child instanceof AbsListView || child instanceof ScrollView;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0 ? getScrollY() < range() : getScrollY() > 0) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View scroller = scroller(getChildAt(i));
            if (scroller != null && scroller.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Touch is handled only by this layout's own dragging and flinging; the library's layout also
     * joins in nested scrolling as parent and child, which this one doesn't.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    mDragging = true;
                }
                track(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                track(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                if (mDragging) {
                    scrollContent(Math.round(mLastY - ev.getY()));
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFling) {
                        mLastFlingY = 0;
                        mScroller.fling(0, 0, 0, -velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        postInvalidateOnAnimation();
                    }
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            scrollContent(y - mLastFlingY);
            mLastFlingY = y;
            if (canScrollVertically(mScroller.getFinalY() > 0 ? 1 : -1)) {
                postInvalidateOnAnimation();
            } else {
                mScroller.abortAnimation();
            }
        }
    }

    private void track(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void endDrag() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return range() + getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Only size and margins are read from XML; the library's own child attributes, such as
        // layout_isSticky and layout_isConsecutive, are ignored, so no child sticks to the top and
        // no child can opt out of scrolling with the page.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
