/*
 * Draws the image clipped to a rounded rectangle that matches the padded content area, reusing one
 * path and one rect on every draw. The corner radius comes from basic_riv_corner_radius. As in the
 * circle variant, centre-crop is applied only when the layout gives no android:scaleType, and a
 * view created in code always starts centre-cropped.
 */
package com.bj.zchj.app.basic.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.bj.zchj.app.basic.R;

/**
 * 圆角图片：内容裁成圆角矩形（圆角默认 4dp，basic_riv_corner_radius 指定）。
 * Without an android:scaleType in XML the image is centre-cropped.
 */
public class RoundImageView extends AppCompatImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private float mCornerRadius;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.basic_RoundImageView);
        // The fallback is converted with the display density: at a density of 3, 4dp becomes 12px.
        mCornerRadius = ta.getDimension(R.styleable.basic_RoundImageView_basic_riv_corner_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        ta.recycle();
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // An empty content area skips drawing entirely, image included.
        if (mRect.width() <= 0 || mRect.height() <= 0) {
            return;
        }
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // The clip is undone right after the image, so later drawing on the same canvas is not cut
        // to the rounded shape.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
