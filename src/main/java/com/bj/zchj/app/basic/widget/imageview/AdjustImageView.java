package com.bj.zchj.app.basic.widget.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that, when adjustViewBounds is on and exactly one side is fixed (EXACTLY), sizes the
 * other side from the drawable's aspect ratio instead of leaving it to the default measure.
 */
public class AdjustImageView extends AppCompatImageView {
    /**
     * Mirrors the flag passed to setAdjustViewBounds so onMeasure can read it.
     */
    boolean mAdjustViewBounds;
    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Stored before calling super so the local copy always matches what the base view was
        // given.
        mAdjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();

        // With no drawable there is no aspect ratio to keep, so the default measure applies.
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }


        if (mAdjustViewBounds) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();

            int heightSize;


            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

            if ((heightSpecMode == MeasureSpec.EXACTLY) && (widthSpecMode != MeasureSpec.EXACTLY)) {
                // Width is dependant upon Height
                // Determine how to resize the width to keep the aspect
                heightSize = heightSpecSize;

                // Keeps the drawable's aspect ratio, e.g. a 200x100 drawable at height 300 gives
                // width 600. Integer division truncates, and a drawable whose intrinsic height is
                // 0 would divide by zero here.
                int widthSize = dw * heightSize / dh;


                // we only want to force to bounds of the contains view group if we are already inside a scrolling
                // container to prevent off writing of the image
                if (isInScrollingParent()) {
                    setMeasuredDimension(widthSize, heightSize);
                } else {
                    // Outside a scrolling parent the width is capped by the spec size, so the 600
                    // above drops to the spec width if that is smaller.
                    int finalWidthSize = Math.min(widthSize, widthSpecSize);
                    int finalHeightSize = Math.min(heightSize, heightSpecSize);
                    setMeasuredDimension(finalWidthSize, finalHeightSize);
                }
            } else if ((widthSpecMode == MeasureSpec.EXACTLY) && (heightSpecMode != MeasureSpec.EXACTLY)) {
                // Height is dependant upon width
                // Determine how height should be resized to keep the aspect
                int widthSize = widthSpecSize;
                // Same ratio the other way, e.g. a 200x100 drawable at width 300 gives height 150.
                // An intrinsic width of 0 would divide by zero.
                heightSize = dh * widthSize / dw;

                // we only want to force to bounds of the contains view group if we are already inside a scrolling
                // container to prevent off writing of the image
                if (isInScrollingParent()) {
                    setMeasuredDimension(widthSize, heightSize);
                } else {
                    int finalWidthSize = Math.min(widthSize, widthSpecSize);
                    int finalHeightSize = Math.min(heightSize, heightSpecSize);
                    setMeasuredDimension(finalWidthSize, finalHeightSize);
                }
            } else {
                // Both sides fixed or neither fixed: nothing to derive, so default measuring is
                // used.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }

    }


    /**
     * Walks up the parent chain and reports true as soon as any ViewGroup ancestor delays its
     * children's pressed state, which scrolling containers do.
     */
    private boolean isInScrollingParent() {
        ViewParent p = getParent();
        while (p != null && p instanceof ViewGroup) {
            if (((ViewGroup) p).shouldDelayChildPressedState()) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }
}
