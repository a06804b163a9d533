/*
 * Reserves a gap after every item except the last and paints the drawable into that gap. The
 * constructor fixes the gap size from the drawable's intrinsic height or width, depending on
 * orientation. getItemOffsets opens the gap, and onDraw, which runs before the items are drawn,
 * fills it for each attached child. Both skip the adapter's final position.
 */
package com.bj.zchj.app.basic.widget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：用一个 drawable 画在相邻两项之间。
 * orientation {@link LinearLayoutManager#HORIZONTAL} (0) draws horizontal lines between the rows of
 * a vertical list, as tall as the drawable; {@link LinearLayoutManager#VERTICAL} draws vertical lines
 * between the items of a horizontal list, as wide as the drawable. A layer-list drawable keeps its
 * own insets (e.g. a 15-unit left margin).
 */
public class UniversalRecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    private final int mSize;

    public UniversalRecycleViewDivider(Context context, int orientation, int drawableId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // A drawable with no intrinsic size reports -1, as a plain colour does, and the max below
        // lifts that to 1px; a missing drawable gives 0 and no gap.
        int size = mDivider == null ? 0
                : orientation == LinearLayoutManager.HORIZONTAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        mSize = Math.max(size, mDivider == null ? 0 : 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // HORIZONTAL opens the gap below the item, matching rows in a vertical list.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Margins and translation are added so the line sits right under the item and
                // follows it while item animations move it.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the parent's width inside its padding, not just the child's
                // width.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // With no adapter nothing counts as last, so every item gets a gap.
        return adapter != null && position == adapter.getItemCount() - 1;
    }
}
