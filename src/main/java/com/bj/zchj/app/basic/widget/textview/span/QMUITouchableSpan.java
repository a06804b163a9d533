/*
 * Holds a pressed flag that a movement method toggles, and paints text and background in either
 * the normal or the pressed colours each time the span is drawn. Clicks reach the abstract
 * onSpanClick only while the host view is attached to a window.
 */
package com.bj.zchj.app.basic.widget.textview.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * 可点击、按下时变色的 span：普通/按下两种文字色和背景色。
 * Used with QMUISpanTouchFixTextView, whose movement method sets the pressed state while a finger is
 * on the span; a tap calls {@link #onSpanClick(View)}.
 */
public abstract class QMUITouchableSpan extends ClickableSpan {

    private boolean mIsPressed;
    private final int mNormalTextColor;
    private final int mPressedTextColor;
    private final int mNormalBackgroundColor;
    private final int mPressedBackgroundColor;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor,
                             int normalBackgroundColor, int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mNormalBackgroundColor = normalBackgroundColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    /**
     * 点击 span
     */
    public abstract void onSpanClick(View widget);

    @Override
    public final void onClick(View widget) {
        // A click that arrives while the view is detached is dropped.
        if (ViewCompat.isAttachedToWindow(widget)) {
            onSpanClick(widget);
        }
    }

    public void setPressed(boolean isPressed) {
        // Changes only the flag; the host view must redraw before the new colours show.
        mIsPressed = isPressed;
    }

    public boolean isPressed() {
        return mIsPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : mNormalBackgroundColor;
        // The underline is off in both states.
        ds.setUnderlineText(false);
    }
}
