/*
 * Keeps the full text and builds what is shown from it in render. When the text needs more lines
 * than the fold limit, it is either cut to fit that limit with a coloured "...全文" label, or shown
 * whole with a coloured "收起" label. mToggleStart records where the label begins, and onTouchEvent
 * flips mExpanded and re-renders when a tap lands on or after it. Line counts come from
 * StaticLayouts built with the view's own paint and spacing, so they match what the TextView
 * draws.
 */
package com.bj.zchj.app.basic.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文字：超过最大行数时收起，末尾显示“...全文”，点“全文”展开，展开后末尾的“收起”再收起。
 * The fold is measured against the width given to initWidth (the caller passes the screen width).
 * A tap anywhere else on the text goes to the view's own click listener.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "全文";
    private static final String CLOSE = "  收起";
    private static final int LINK_COLOR = Color.parseColor("#439AFF");

    private int mWidth;
    /**
     * The fold limit is three lines unless setMaxLines changes it.
     */
    private int mMaxLines = 3;
    private CharSequence mOriginText = "";
    private boolean mExpanded;
    /** Where the "全文"/"收起" label starts in the shown text; -1 when there is none. */
    private int mToggleStart = -1;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The width the text is laid out in when deciding where to fold. */
    public void initWidth(int width) {
        mWidth = width;
    }

    /** The number of lines shown while folded. */
    @Override
    public void setMaxLines(int maxLines) {
        // The value is not passed to TextView, so the view itself never limits its lines. The new
        // value takes effect on the next setCloseText or toggle.
        mMaxLines = maxLines;
    }

    /** Shows this text folded. */
    public void setCloseText(CharSequence text) {
        // Null becomes empty text, and every call starts folded.
        mOriginText = text == null ? "" : text;
        mExpanded = false;
        render();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    private void render() {
        // Falls back to the laid-out width when initWidth was never called. Padding is removed
        // either way, so initWidth(1080) with 30px padding on each side lays the text out in
        // 1020px.
        int width = mWidth > 0 ? mWidth : getWidth();
        width -= getPaddingLeft() + getPaddingRight();
        // Before layout, with no initWidth, the width is not positive, so the full text is shown
        // with no label.
        if (width <= 0) {
            mToggleStart = -1;
            setText(mOriginText);
            return;
        }
        Layout layout = layout(mOriginText, width);
        // Text that fits needs no label, and resetting mToggleStart makes every tap an ordinary
        // click.
        if (layout.getLineCount() <= mMaxLines) {
            mToggleStart = -1;
            setText(mOriginText);
            return;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder();
        if (mExpanded) {
            shown.append(mOriginText);
            mToggleStart = shown.length();
            shown.append(CLOSE);
        } else {
            // The offset just past the last folded line, so head holds exactly the text of the
            // first mMaxLines lines.
            int end = layout.getLineEnd(mMaxLines - 1);
            // Trailing spaces and line breaks are trimmed so the ellipsis follows the last visible
            // character.
            CharSequence head = trimEnd(mOriginText.subSequence(0, end));
            // Drop characters until the head plus "...全文" fits in the folded lines.
            while (head.length() > 0 && layout(head + ELLIPSIS + EXPAND, width).getLineCount() > mMaxLines) {
                // Characters come off the end so the start of the text stays intact; an empty head
                // ends the loop, leaving just the ellipsis and label.
                head = head.subSequence(0, head.length() - 1);
            }
            shown.append(head).append(ELLIPSIS);
            mToggleStart = shown.length();
            shown.append(EXPAND);
        }
        // Colours only the label, from mToggleStart to the end of the shown text.
        shown.setSpan(new ForegroundColorSpan(LINK_COLOR), mToggleStart, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(shown);
    }

    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    /**
     * Uses the view's paint, line spacing and font padding so the line counts agree with the
     * TextView's own layout.
     */
    private Layout layout(CharSequence text, int width) {
        TextPaint paint = getPaint();
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    /** A tap on the label toggles; any other tap is an ordinary click of the view. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mToggleStart >= 0 && getLayout() != null
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN)) {
            // Converts the touch to layout coordinates, allowing for padding and scroll.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = getLayout().getLineForVertical(y);
            int offset = getLayout().getOffsetForHorizontal(line, x);
            // The line-right check rejects taps in blank space past the end of the line, which
            // getOffsetForHorizontal would otherwise map to the line's last offset.
            if (offset >= mToggleStart && x <= getLayout().getLineRight(line)) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The down event is consumed so the matching up arrives here; the toggle
                    // itself happens on up.
                    return true;
                }
                mExpanded = !mExpanded;
                // Makes sure no pressed state is left over, since the superclass never saw this
                // gesture.
                setPressed(false);
                render();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
