/*
 * Draws the image clipped to the largest circle that fits inside the padding, then strokes an
 * optional ring on top. The constructor reads border width and colour from the
 * basic_CircleImageView styleable: a width of 0 means no ring, and the colour defaults to opaque
 * white. It picks centre-crop only when the layout gave no scale type. onDraw does all the work
 * each frame, reusing one path and one paint.
 */
package com.bj.zchj.app.basic.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bj.zchj.app.basic.R;

/**
 * 圆形图片（头像）：内容裁成内切圆，可加一圈描边。
 * Without an android:scaleType in XML the image is centre-cropped.
 */
public class CircleImageView extends AppCompatImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mBorderWidth;
    private int mBorderColor;
    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.basic_CircleImageView);
        mBorderWidth = ta.getDimensionPixelSize(R.styleable.basic_CircleImageView_basic_civ_border_width, 0);
        mBorderColor = ta.getColor(R.styleable.basic_CircleImageView_basic_civ_border_color, 0xFFFFFFFF);
        ta.recycle();
        // Reads the raw android:scaleType attribute, so a scale type chosen in XML is kept and
        // only its absence gives centre-crop. A view created in code (attrs null) always starts
        // centre-cropped.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Radius is half the smaller content side, so a non-square view gets a circle centred in
        // its padded area.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // A zero or negative content size, as before layout or when padding exceeds the view,
        // draws nothing at all, not even the unclipped image.
        if (radius <= 0) {
            return;
        }
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Save and restore limit the clip to the image, so the ring drawn below is not clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            // Pulling the radius in by half the stroke keeps the whole ring inside the circle:
            // with a 100px content square and a 4px border, the ring runs from radius 46 to 50.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
