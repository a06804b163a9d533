/*
 * Replaces its text range with a small boxed label drawn at its own font size. getSize reserves
 * the label width, horizontal padding on both sides and the trailing margin. It reports the line's
 * normal font metrics, so the label never changes line height. draw centres both the box and the
 * label text on the middle of the surrounding line's text.
 */
package com.bj.zchj.app.basic.widget.textview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 标签 span：用自己的字号和颜色把文字（如“原创”）画在一个同色描边的圆角框里，
 * 在所在行中竖直居中，后面留出一段间距。
 */
public class VerticalCenterSpan extends ReplacementSpan {

    /** 标签文字大小，px */
    private final float mFontSizePx;
    /** 标签文字和边框颜色 */
    private final int mColor;
    /** 边框圆角，px */
    private final float mRadius;
    /** 标签后面与正文的间距，px */
    private final float mMarginRight;

    /**
     * @param fontSizePx  标签文字大小（px）
     * @param color       标签文字和边框颜色
     * @param radius      边框圆角（px）
     * @param marginRight 标签与后面文字的间距（px）
     */
    public VerticalCenterSpan(int fontSizePx, int color, int radius, int marginRight) {
        mFontSizePx = fontSizePx;
        mColor = color;
        mRadius = radius;
        mMarginRight = marginRight;
    }

    /**
     * Draws with a copy, so the caller's paint keeps its own size and colour.
     */
    private TextPaint labelPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(mFontSizePx);
        return textPaint;
    }

    private float paddingH() {
        // Horizontal padding is a quarter of the label font size: 8px for a 32px label.
        return mFontSizePx / 4f;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // 行高与所在行的普通文字一致
            Paint.FontMetricsInt lineFm = paint.getFontMetricsInt();
            fm.ascent = lineFm.ascent;
            fm.descent = lineFm.descent;
            fm.top = lineFm.top;
            fm.bottom = lineFm.bottom;
        }
        float labelWidth = labelPaint(paint).measureText(text, start, end);
        // Example: 64px of label text at 32px with an 8px margin reserves ceil(64 + 16 + 8) =
        // 88px.
        return (int) Math.ceil(labelWidth + paddingH() * 2 + mMarginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        TextPaint textPaint = labelPaint(paint);
        Paint.FontMetricsInt outer = paint.getFontMetricsInt();
        Paint.FontMetricsInt inner = textPaint.getFontMetricsInt();
        // 所在行文字的中线（相对基线 y）
        float lineCenter = y + (outer.ascent + outer.descent) / 2f;
        float labelWidth = textPaint.measureText(text, start, end);
        float labelHeight = inner.descent - inner.ascent;
        // Vertical padding is an eighth of the font size; the stroke below is a sixteenth of it,
        // but at least 1px.
        float padV = mFontSizePx / 8f;

        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(Math.max(1f, mFontSizePx / 16f));
        border.setColor(mColor);
        RectF rect = new RectF(x, lineCenter - labelHeight / 2 - padV,
                x + labelWidth + paddingH() * 2, lineCenter + labelHeight / 2 + padV);
        canvas.drawRoundRect(rect, mRadius, mRadius, border);

        textPaint.setColor(mColor);
        // Puts the label font's midpoint on the line centre: with an ascent of -30 and a descent
        // of 8, the baseline sits 11px below the centre.
        float baseline = lineCenter - (inner.ascent + inner.descent) / 2f;
        canvas.drawText(text, start, end, x + paddingH(), baseline, textPaint);
    }
}
