/*
 * Pairs a shared movement method with overrides of the view's touch and click methods. During
 * onTouchEvent the movement method finds the ClickableSpan under the finger, marks it pressed,
 * selects its range and clicks it on up. It reports through setTouchSpanHit whether the touch was
 * on a span. The view uses that flag to suppress its own click and long click for span touches. In
 * force-to-parent mode it also returns false for touches off a span, so the parent handles them.
 */
package com.bj.zchj.app.basic.widget.textview.spantouchfix;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bj.zchj.app.basic.widget.textview.span.QMUITouchableSpan;

/**
 * 解决 TextView 设置 ClickableSpan 后拦截所有点击的问题：
 * <ul>
 * <li>{@link #setMovementMethodDefault()}：只有点在 span 上才由 span 处理，按下时 QMUITouchableSpan 变色；</li>
 * <li>{@link #setNeedForceEventToParent(boolean)} 为 true 时，没点在 span 上的触摸交给父控件（如列表的一行）。</li>
 * </ul>
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {

    /** 这次触摸是否落在 span 上（由 movement method 设置） */
    private boolean mTouchSpanHit;
    private boolean mNeedForceEventToParent;

    public QMUISpanTouchFixTextView(Context context) {
        this(context, null);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor chains here, so it also gets a transparent highlight and
        // the selection marking a pressed span stays invisible.
        setHighlightColor(Color.TRANSPARENT);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 使用只响应 span 的 movement method
     */
    public void setMovementMethodDefault() {
        setMovementMethod(TouchSpanMovementMethod.sharedInstance());
        // setMovementMethod makes the view clickable again
        if (mNeedForceEventToParent) {
            // Re-applies the non-clickable, non-focusable state, which only works if
            // setMovementMethod has already run.
            setNeedForceEventToParent(true);
        }
    }

    /**
     * true：自身不可点击/长按/获取焦点，没点在 span 上的事件交给父控件
     */
    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        mNeedForceEventToParent = needForceEventToParent;
        // Both true and false set all three flags, so false makes the view clickable, focusable
        // and long-clickable again.
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }

    void setTouchSpanHit(boolean hit) {
        mTouchSpanHit = hit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Plain text or a missing movement method gets ordinary TextView handling.
        if (!(getText() instanceof Spannable) || getMovementMethod() == null) {
            return super.onTouchEvent(event);
        }
        // Defaults to a hit; the movement method, when super.onTouchEvent calls it, overwrites
        // this with the real result.
        mTouchSpanHit = true;
        boolean handled = super.onTouchEvent(event);
        if (mNeedForceEventToParent) {
            // Returning false on a down off any span makes the view drop the rest of the gesture,
            // so the parent receives it.
            return mTouchSpanHit;
        }
        return handled;
    }

    @Override
    public boolean performClick() {
        // Span taps are already handled by the span, and in force-to-parent mode the parent does
        // the clicking.
        if (!mTouchSpanHit && !mNeedForceEventToParent) {
            return super.performClick();
        }
        return false;
    }

    @Override
    public boolean performLongClick() {
        if (!mTouchSpanHit && !mNeedForceEventToParent) {
            return super.performLongClick();
        }
        return false;
    }

    /**
     * 只处理落在 ClickableSpan 上的触摸；QMUITouchableSpan 按下时显示按下颜色。
     */
    static class TouchSpanMovementMethod extends LinkMovementMethod {

        /**
         * One instance serves every view, and mPressedSpan lives on it, so the pressed span
         * belongs to whichever view was touched last.
         */
        private static TouchSpanMovementMethod sInstance;
        private ClickableSpan mPressedSpan;

        static TouchSpanMovementMethod sharedInstance() {
            if (sInstance == null) {
                sInstance = new TouchSpanMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean hit;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    setPressedSpan(widget, buffer, findSpan(widget, buffer, event));
                    // A down off every span clears the pressed span and reports a miss.
                    hit = mPressedSpan != null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Sliding off the pressed span releases it, so lifting the finger elsewhere
                    // clicks nothing.
                    if (mPressedSpan != null && findSpan(widget, buffer, event) != mPressedSpan) {
                        setPressedSpan(widget, buffer, null);
                    }
                    hit = mPressedSpan != null;
                    break;
                case MotionEvent.ACTION_UP:
                    ClickableSpan span = mPressedSpan;
                    // The span is released before onClick, so it is back in normal colours even if
                    // the click changes the text or the view.
                    setPressedSpan(widget, buffer, null);
                    hit = span != null;
                    if (span != null) {
                        span.onClick(widget);
                    }
                    break;
                default:
                    // Cancel and any other action release the span without a click.
                    setPressedSpan(widget, buffer, null);
                    hit = false;
                    break;
            }
            if (widget instanceof QMUISpanTouchFixTextView) {
                ((QMUISpanTouchFixTextView) widget).setTouchSpanHit(hit);
            }
            return hit;
        }

        private void setPressedSpan(TextView widget, Spannable buffer, ClickableSpan span) {
            // The old span is unpressed before the new one is pressed, so at most one span shows
            // pressed colours.
            if (mPressedSpan instanceof QMUITouchableSpan) {
                ((QMUITouchableSpan) mPressedSpan).setPressed(false);
            }
            mPressedSpan = span;
            if (span instanceof QMUITouchableSpan) {
                ((QMUITouchableSpan) span).setPressed(true);
            }
            if (span != null) {
                // Selects the span's range, which with the transparent highlight only marks it.
                Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
            } else {
                Selection.removeSelection(buffer);
            }
            // Redraws so the changed pressed colours appear.
            widget.invalidate();
        }

        private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            // A touch outside the text bounds of its line returns null, because
            // getOffsetForHorizontal would snap it to the nearest character.
            if (y < layout.getLineTop(line) || y > layout.getLineBottom(line)
                    || x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                return null;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            // Spans that merely touch the offset on either side are also returned, so the loop
            // filters them.
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            for (ClickableSpan span : spans) {
                int start = buffer.getSpanStart(span);
                int end = buffer.getSpanEnd(span);
                // 点在 span 末尾之后的字符上不算
                if (offset >= start && offset < end || offset == end && end > start && x < layout.getPrimaryHorizontal(end)) {
                    return span;
                }
            }
            return null;
        }
    }
}
