/*
 * Shows an adapter's item views side by side in a horizontal LinearLayout and tracks which item is
 * first at the left edge. initDatas builds the row and resets the tracking. onScrollChanged finds
 * the first child whose left edge is not left of the scroll position. notifyCurrent reports that
 * child only when its index differs from the last one reported.
 */
package com.bj.zchj.app.dynamic.widget.hsv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滑动的圈子列表：按 Adapter 生成一排子项，点子项回调 (view, 位置)，
 * 滑动时把最左边完整露出的一项报给 CurrentImageChangeListener。
 */
public class CircleHorizontalScrollView extends HorizontalScrollView {

    /** The first item shown at the left edge changed. */
    public interface CurrentImageChangeListener {
        void onCurrentImgChanged(int position, View viewIndicator);
    }

    /** A tap on one item. */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final LinearLayout mContainer;
    private CurrentImageChangeListener mListener;
    private OnItemClickListener mOnClickListener;
    /**
     * -1 stands for no item, so the first notifyCurrent always reports.
     */
    private int mCurrentIndex = -1;

    public CircleHorizontalScrollView(Context context) {
        this(context, null);
    }

    public CircleHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setCurrentImageChangeListener(CurrentImageChangeListener listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /** Rebuilds the row from the adapter's current data and scrolls back to the start. */
    public void initDatas(CircleHorizontalScrollViewAdapter adapter) {
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            // No convert view is passed, so every call builds a new item view.
            View item = adapter.getView(i, null, mContainer);
            item.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, position);
                }
            });
            mContainer.addView(item);
        }
        scrollTo(0, 0);
        // Resetting to -1 before notifyCurrent(0) makes a rebuild report item 0 even if it was
        // already current. With an empty adapter, notifyCurrent returns and nothing is reported.
        mCurrentIndex = -1;
        notifyCurrent(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            // Example: with items 100px wide scrolled to 150, children start at 0, 100 and 200, so
            // child 2 is reported. If every child starts left of the scroll position, nothing is
            // reported.
            if (mContainer.getChildAt(i).getLeft() >= l) {
                notifyCurrent(i);
                return;
            }
        }
    }

    private void notifyCurrent(int index) {
        // Skips repeats and out-of-range indexes; mCurrentIndex changes only when a valid new
        // index is reported.
        if (index == mCurrentIndex || index >= mContainer.getChildCount()) {
            return;
        }
        mCurrentIndex = index;
        if (mListener != null) {
            mListener.onCurrentImgChanged(index, mContainer.getChildAt(index));
        }
    }
}
