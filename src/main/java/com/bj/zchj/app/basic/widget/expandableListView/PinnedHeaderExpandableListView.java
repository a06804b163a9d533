/*
 * Tracks which expanded group owns the top of the list on every scroll and draws that group's
 * header over the children. The list registers itself as its own scroll listener and forwards both
 * callbacks to any outside listener, so updateHeader runs on every scroll. updateHeader gets the
 * header view from the adapter, measures and lays it out, and computes a negative offset once the
 * next group's row reaches it. dispatchDraw paints the header, and dispatchTouchEvent turns a tap
 * on it into a group click.
 */
package com.bj.zchj.app.basic.widget.expandableListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组头部悬停的 ExpandableListView：展开的分组滚出顶部时，它的分组行（由适配器的 getGroupView
 * 画出）停在列表顶部，下一个分组到来时被推上去；点击悬停的头部等于点击该分组。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private View mHeaderView;
    /**
     * −1 means no header is pinned; dispatchDraw and inHeader check this before using mHeaderView.
     */
    private int mHeaderGroup = -1;
    /**
     * Zero or negative: how far the pinned header is pushed up by the next group's row.
     */
    private int mHeaderOffset;
    private OnScrollListener mOuterScrollListener;
    private boolean mHeaderTouched;
    private float mDownY;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Goes to super because the override below only stores the listener; this keeps the list's
        // own listener registered.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener instead of replacing this one, so the pinned header keeps
        // updating.
        mOuterScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOuterScrollListener != null) {
            mOuterScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader();
        if (mOuterScrollListener != null) {
            mOuterScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 计算悬停的分组和它被下一个分组推上去的距离
     */
    private void updateHeader() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int first = getFirstVisiblePosition();
        long packed = getExpandableListPosition(first);
        int group = getPackedPositionGroup(packed);
        View firstChild = getChildAt(0);
        // 顶部是一个未展开的分组行、或者刚好完整显示的分组行时不需要悬停
        if (adapter == null || group < 0 || !isGroupExpanded(group) || firstChild == null
                || (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && firstChild.getTop() >= 0)) {
            mHeaderGroup = -1;
            return;
        }
        if (group != mHeaderGroup || mHeaderView == null) {
            // The adapter is asked again only when the group changes; the previous header view is
            // offered for reuse unless nothing was pinned.
            mHeaderView = adapter.getGroupView(group, true, mHeaderGroup == -1 ? null : mHeaderView, this);
            mHeaderGroup = group;
        }
        // The header is never added as a child, so the normal layout pass never reaches it;
        // measuring and laying it out here is required before drawing.
        measureHeader();
        mHeaderOffset = 0;
        // Flat position of the next group's row, or −1 for the last group, which is never pushed.
        int nextGroupPosition = group + 1 < adapter.getGroupCount()
                ? getFlatListPosition(getPackedPositionForGroup(group + 1)) : -1;
        if (nextGroupPosition >= first && nextGroupPosition - first < getChildCount()) {
            View next = getChildAt(nextGroupPosition - first);
            if (next != null && next.getTop() < mHeaderView.getMeasuredHeight()) {
                // Example: a header 60 px tall with the next group row's top at 45 gives an offset
                // of 45 − 60 = −15, so the header is drawn 15 px higher and its bottom meets that
                // row.
                mHeaderOffset = next.getTop() - mHeaderView.getMeasuredHeight();
            }
        }
        invalidate();
    }

    private void measureHeader() {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // A fixed height from the layout params is used exactly; otherwise the header takes its
        // natural height.
        int height = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        mHeaderView.measure(width, height);
        mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderGroup >= 0 && mHeaderView != null) {
            canvas.save();
            // Drawn after the children so it covers them, shifted up by mHeaderOffset while it is
            // being pushed.
            canvas.translate(getPaddingLeft(), mHeaderOffset);
            mHeaderView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击悬停头部（按下、抬起都在头部内且没有滑动）：按分组点击处理
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHeaderTouched = inHeader(ev);
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move beyond the touch slop makes the gesture a scroll, so the later ACTION_UP
                // is no longer a header tap.
                if (Math.abs(ev.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mHeaderTouched = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mHeaderTouched && inHeader(ev)) {
                    mHeaderTouched = false;
                    // The list receives a cancel in place of the UP, so the row under the header
                    // does not also register a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // performItemClick at the group's flat position gives the same group-click
                    // handling as tapping the group row itself.
                    int flat = getFlatListPosition(getPackedPositionForGroup(mHeaderGroup));
                    performItemClick(mHeaderView, flat, getExpandableListAdapter().getGroupId(mHeaderGroup));
                    // Then scrolls the list so that group's row sits at the top.
                    setSelectedGroup(mHeaderGroup);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean inHeader(MotionEvent ev) {
        // Only the vertical position is tested: any touch down to the visible bottom of the header
        // counts, whatever its X.
        return mHeaderGroup >= 0 && mHeaderView != null
                && ev.getY() <= mHeaderView.getMeasuredHeight() + mHeaderOffset;
    }
}
