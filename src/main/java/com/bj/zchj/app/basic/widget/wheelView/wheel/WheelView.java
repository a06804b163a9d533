/*
 * Draws a vertical column of item texts whose scroll state is a single pixel offset: item i sits
 * in the middle when mScrollOffsetY equals i * mItemHeight. Dragging moves that offset directly,
 * while flings, taps and smooth selection hand it to a Scroller that run() advances once per
 * animation frame. When motion ends, onScrollIdle turns the offset back into a position and
 * notifySelectedIfChanged reports it. Each frame draws only the items near the middle, either flat
 * or rotated onto a drum, and clips each one into a selected band and the normal areas above and
 * below. Setters that change the text height must recompute item height, scroll limit and offset
 * in that order.
 */
package com.bj.zchj.app.basic.widget.wheelView.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.entities.login.IWheelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 滚轮选择控件：竖直滚动的一列文字，中间一行为选中项，可开启 3D 弧形效果。
 * <p>
 * Items show {@link IWheelEntity#getWheelText()} when they implement it, Integers through the format
 * given to {@link #setIntegerNeedFormat(String)}, anything else through String.valueOf.
 * The selected position changes at once when set from code; the listener hears about a position once
 * the wheel has come to rest on it (at once when set without animation).
 */
public class WheelView<T> extends View implements Runnable {

    /** 分割线填充整个宽度 */
    public static final int DIVIDER_TYPE_FILL = 0;
    /** 分割线只包住文字（加上 dividerPaddingForWrap） */
    public static final int DIVIDER_TYPE_WRAP = 1;

    /** 弧形向左偏移 */
    public static final int CURVED_ARC_DIRECTION_LEFT = 0;
    /** 弧形居中，不偏移 */
    public static final int CURVED_ARC_DIRECTION_CENTER = 1;
    /** 弧形向右偏移 */
    public static final int CURVED_ARC_DIRECTION_RIGHT = 2;

    private static final int DEFAULT_NORMAL_TEXT_COLOR = 0xFFA5ABB7;
    private static final int DEFAULT_SELECTED_TEXT_COLOR = 0xFF141E32;
    private static final int DEFAULT_DIVIDER_COLOR = 0xFFE8E8E8;
    /**
     * Already odd, as adjustVisibleItems requires, so that one row sits in the middle.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_SCROLL_DURATION = 250;
    private static final float DEFAULT_CURVED_ARC_DIRECTION_FACTOR = 0.75f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Camera mCamera = new Camera();
    private final Matrix mMatrix = new Matrix();

    /* ---------- 文字 ---------- */
    private float mTextSize;
    /**
     * Added to the font height to give each item's height.
     */
    private float mLineSpacing;
    /**
     * Kept free on both sides of the text, both when measuring and when text is shrunk to fit.
     */
    private float mTextBoundaryMargin;
    private int mNormalItemTextColor = DEFAULT_NORMAL_TEXT_COLOR;
    private int mSelectedItemTextColor = DEFAULT_SELECTED_TEXT_COLOR;
    /**
     * Null means Integers fall through to String.valueOf.
     */
    private String mIntegerFormat;
    /**
     * Always odd and at least 1, because every assignment goes through adjustVisibleItems.
     */
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;

    /* ---------- 分割线 ---------- */
    private boolean mShowDivider;
    private int mDividerColor = DEFAULT_DIVIDER_COLOR;
    private float mDividerHeight;
    private int mDividerType = DIVIDER_TYPE_FILL;
    private float mDividerPaddingForWrap;

    /* ---------- 弧形 ---------- */
    private boolean mCurved;
    private int mCurvedArcDirection = CURVED_ARC_DIRECTION_CENTER;
    private float mCurvedArcDirectionFactor = DEFAULT_CURVED_ARC_DIRECTION_FACTOR;

    /* ---------- 计算出的尺寸 ---------- */
    private int mItemHeight = 1;
    /**
     * Widest item text at mTextSize, in whole pixels; it drives the measured width and the WRAP
     * divider length.
     */
    private int mMaxTextWidth;
    private int mCenterX;
    private int mCenterY;
    /**
     * Content box inside the padding, set in onSizeChanged; drawing is clipped to it.
     */
    private int mClipLeft, mClipTop, mClipRight, mClipBottom;
    /**
     * Vertical bounds of the middle row, where text takes the selected color and the dividers are
     * drawn.
     */
    private int mSelectedTop, mSelectedBottom;

    /* ---------- 滚动 ---------- */
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * Pixels scrolled from the first item; dragging keeps it within 0..mMaxScrollY.
     */
    private int mScrollOffsetY;
    /**
     * Offset that centres the last item, e.g. 12 items of height 40 give 440.
     */
    private int mMaxScrollY;
    /**
     * mDownY is used for the touch-slop test, and mLastTouchY for the change between successive
     * moves.
     */
    private float mDownY;
    private float mLastTouchY;
    private boolean mIsDragging;
    /**
     * True while a run() chain should keep going; releaseTouch uses it to leave the final settling
     * to run().
     */
    private boolean mIsAnimating;
    /**
     * Set when a down stopped a moving wheel, so that lifting the finger does not count as a tap.
     */
    private boolean mStoppedOnDown;

    /* ---------- 数据 ---------- */
    private List<T> mDataList = new ArrayList<>();
    /**
     * Changes at once when set from code; after touch scrolling it is updated only when the wheel
     * comes to rest.
     */
    private int mSelectedItemPosition;
    /** The position the listeners last heard about; they are told again only when it changes. */
    private int mNotifiedPosition;

    private OnItemSelectedListener<T> mOnItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set first so that missing XML attributes fall back to them.
        mTextSize = sp(15);
        mLineSpacing = dp(2);
        mTextBoundaryMargin = dp(2);
        mDividerHeight = dp(1);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.basic_WheelView);
            mTextSize = ta.getDimension(R.styleable.basic_WheelView_basic_wv_textSize, mTextSize);
            mNormalItemTextColor = ta.getColor(R.styleable.basic_WheelView_basic_wv_normalItemTextColor, mNormalItemTextColor);
            mSelectedItemTextColor = ta.getColor(R.styleable.basic_WheelView_basic_wv_selectedItemTextColor, mSelectedItemTextColor);
            // An even count from XML is bumped to the next odd one, e.g. 4 becomes 5.
            mVisibleItems = adjustVisibleItems(ta.getInt(R.styleable.basic_WheelView_basic_wv_visibleItems, mVisibleItems));
            mLineSpacing = ta.getDimension(R.styleable.basic_WheelView_basic_wv_lineSpacing, mLineSpacing);
            mTextBoundaryMargin = ta.getDimension(R.styleable.basic_WheelView_basic_wv_textBoundaryMargin, mTextBoundaryMargin);
            mShowDivider = ta.getBoolean(R.styleable.basic_WheelView_basic_wv_showDivider, false);
            mDividerColor = ta.getColor(R.styleable.basic_WheelView_basic_wv_dividerColor, mDividerColor);
            mDividerHeight = ta.getDimension(R.styleable.basic_WheelView_basic_wv_dividerHeight, mDividerHeight);
            mDividerType = ta.getInt(R.styleable.basic_WheelView_basic_wv_dividerType, DIVIDER_TYPE_FILL);
            mCurved = ta.getBoolean(R.styleable.basic_WheelView_basic_wv_curved, false);
            mIntegerFormat = ta.getString(R.styleable.basic_WheelView_basic_wv_integerFormat);
            ta.recycle();
        }
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mScroller = new Scroller(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // With no data yet this yields a width of 0 but a real item height taken from the font.
        calculateTextSize();
    }

    /* ====================================== 数据 ====================================== */

    /**
     * 设置数据。The list is kept as given; the selected position stays where it was, clamped to the
     * new size, and no listener is told.
     */
    public void setData(List<T> dataList) {
        setData(dataList, false);
    }

    /**
     * 设置数据；resetSelectedPosition 为 true 时选中第一项（同样不回调）。
     */
    public void setData(List<T> dataList, boolean resetSelectedPosition) {
        // The caller's list is used directly, so changing it later without calling setData leaves
        // the widths and limits stale.
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        // Stops any animation first so that run() cannot overwrite the offset set below.
        forceFinishScroll();
        int size = mDataList.size();
        if (resetSelectedPosition) {
            mSelectedItemPosition = 0;
        } else if (mSelectedItemPosition >= size) {
            // Example: position 30 with a new size of 30 becomes 29; an empty list gives 0.
            mSelectedItemPosition = Math.max(0, size - 1);
        }
        // Item height must be known before the limit and offset are derived from it.
        calculateTextSize();
        calculateLimitY();
        mScrollOffsetY = mSelectedItemPosition * mItemHeight;
        // Marks the clamped position as already reported, so neither this change nor a later
        // settle on the same item fires the listener.
        mNotifiedPosition = mSelectedItemPosition;
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return mDataList;
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public T getSelectedItemData() {
        // Null when the data is empty or the position is out of range.
        if (mSelectedItemPosition >= 0 && mSelectedItemPosition < mDataList.size()) {
            return mDataList.get(mSelectedItemPosition);
        }
        return null;
    }

    /**
     * 选中某一项。With isSmoothScroll the wheel animates there over smoothDuration ms (a default when
     * 0 or less) and the listener is told when it stops; otherwise it jumps and is told at once.
     * Positions outside the data are ignored.
     */
    public void setSelectedItemPosition(int position, boolean isSmoothScroll, int smoothDuration) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        // Measured from the current offset, which may be partway through an animation. Example:
        // height 40, offset 80 and position 5 give a distance of 120.
        int distance = position * mItemHeight - mScrollOffsetY;
        forceFinishScroll();
        mSelectedItemPosition = position;
        // Already centred, so only the listener may need telling, and only if this position
        // differs from the last one reported.
        if (distance == 0) {
            notifySelectedIfChanged();
            return;
        }
        if (isSmoothScroll) {
            // The new position is stored already; at the end of the animation run() calls
            // onScrollIdle, which derives it again from the offset and reports it.
            mIsAnimating = true;
            mScroller.startScroll(0, mScrollOffsetY, 0, distance,
                    smoothDuration > 0 ? smoothDuration : DEFAULT_SCROLL_DURATION);
            invalidate();
            ViewCompat.postOnAnimation(this, this);
        } else {
            mScrollOffsetY = position * mItemHeight;
            invalidate();
            notifySelectedIfChanged();
        }
    }

    /**
     * 显示的文字
     */
    protected String getDataText(T item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IWheelEntity) {
            String text = ((IWheelEntity) item).getWheelText();
            return text == null ? "" : text;
        }
        if (item instanceof Integer && mIntegerFormat != null) {
            // Example: format "%02d月" turns 3 into "03月", using the default locale.
            return String.format(Locale.getDefault(), mIntegerFormat, (Integer) item);
        }
        return String.valueOf(item);
    }

    /**
     * Integers are shown through this format, for example "%02d月".
     */
    public void setIntegerNeedFormat(String integerFormat) {
        mIntegerFormat = integerFormat;
        // Widths depend on the formatted text, so they are measured again.
        calculateTextSize();
        requestLayout();
        invalidate();
    }

    /* ====================================== 样式 ====================================== */

    /**
     * @param isSp true: the size is in sp; false: in px
     */
    public void setTextSize(float textSize, boolean isSp) {
        mTextSize = isSp ? sp(textSize) : textSize;
        calculateTextSize();
        calculateLimitY();
        // The item height changed, so the offset is rebuilt from the position to keep the selected
        // item centred.
        mScrollOffsetY = mSelectedItemPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * 文字距离左右边界的距离
     *
     * @param isDp true: dp; false: px
     */
    public void setTextBoundaryMargin(float margin, boolean isDp) {
        // Affects only the width and the text shrink, so item height and offset stay as they are.
        mTextBoundaryMargin = isDp ? dp(margin) : margin;
        requestLayout();
        invalidate();
    }

    /**
     * 行间距（加在文字高度上得到每一项的高度）
     *
     * @param isDp true: dp; false: px
     */
    public void setLineSpacing(float lineSpacing, boolean isDp) {
        mLineSpacing = isDp ? dp(lineSpacing) : lineSpacing;
        calculateTextSize();
        calculateLimitY();
        mScrollOffsetY = mSelectedItemPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * 可见的条目数，偶数加一成为奇数，至少 1
     */
    public void setVisibleItems(int visibleItems) {
        // Example: 0 becomes 1, 4 becomes 5.
        mVisibleItems = adjustVisibleItems(visibleItems);
        requestLayout();
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /**
     * @param isDp true: dp; false: px
     */
    public void setDividerHeight(float dividerHeight, boolean isDp) {
        mDividerHeight = isDp ? dp(dividerHeight) : dividerHeight;
        // Height is not measured, only drawn; drawDivider limits it to between 1 and half an item
        // height.
        invalidate();
    }

    /**
     * {@link #DIVIDER_TYPE_FILL} or {@link #DIVIDER_TYPE_WRAP}
     */
    public void setDividerType(int dividerType) {
        mDividerType = dividerType;
        requestLayout();
        invalidate();
    }

    /**
     * 分割线类型为 WRAP 时，分割线超出文字两侧的距离
     *
     * @param isDp true: dp; false: px
     */
    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        mDividerPaddingForWrap = isDp ? dp(padding) : padding;
        requestLayout();
        invalidate();
    }

    /**
     * 3D 弧形效果
     */
    public void setCurved(boolean curved) {
        mCurved = curved;
        requestLayout();
        invalidate();
    }

    /**
     * {@link #CURVED_ARC_DIRECTION_LEFT}, {@link #CURVED_ARC_DIRECTION_CENTER} or {@link #CURVED_ARC_DIRECTION_RIGHT}
     */
    public void setCurvedArcDirection(int curvedArcDirection) {
        mCurvedArcDirection = curvedArcDirection;
        invalidate();
    }

    /**
     * How far items away from the middle are pushed sideways for a left or right arc, 0..1.
     */
    public void setCurvedArcDirectionFactor(float factor) {
        // Values outside 0..1 are clamped.
        mCurvedArcDirectionFactor = Math.max(0f, Math.min(1f, factor));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /* ====================================== 测量与绘制 ====================================== */

    private void calculateTextSize() {
        mPaint.setTextSize(mTextSize);
        mMaxTextWidth = 0;
        // Measures every item, so the cost grows with the list length on each call.
        for (T item : mDataList) {
            mMaxTextWidth = Math.max(mMaxTextWidth, (int) Math.ceil(mPaint.measureText(getDataText(item))));
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Example: a font with bottom - top of 20.3 and spacing of 2 gives an item height of 22
        // after truncation.
        mItemHeight = Math.max(1, (int) (fm.bottom - fm.top + mLineSpacing));
    }

    private void calculateLimitY() {
        // 0 for empty or single-item lists, so no scrolling is possible then.
        mMaxScrollY = Math.max(0, (mDataList.size() - 1) * mItemHeight);
    }

    private int adjustVisibleItems(int visibleItems) {
        visibleItems = Math.max(1, visibleItems);
        // The middle row needs an odd count; e.g. 6 becomes 7.
        return visibleItems % 2 == 0 ? visibleItems + 1 : visibleItems;
    }

    /** Radius of the drum in curved mode: half the visible items fill a quarter turn. */
    private float curvedRadius() {
        // The visible items span half a turn, so a drum of this radius is 2r tall instead of
        // mItemHeight * mVisibleItems; e.g. height 40 and 5 items give r ≈ 63.7 and a height of
        // about 127 instead of 200.
        return (float) (mItemHeight * mVisibleItems / Math.PI);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps the widest text plus its margins, the WRAP divider padding when that divider is
        // shown, and the view padding; resolveSizeAndState then fits this to the parent's spec.
        float width = mMaxTextWidth + mTextBoundaryMargin * 2;
        if (mShowDivider && mDividerType == DIVIDER_TYPE_WRAP) {
            width += mDividerPaddingForWrap * 2;
        }
        width += getPaddingLeft() + getPaddingRight();
        float height = mCurved ? curvedRadius() * 2 : mItemHeight * mVisibleItems;
        height += getPaddingTop() + getPaddingBottom();
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSizeAndState((int) Math.ceil(width), widthMeasureSpec, 0),
                resolveSizeAndState((int) Math.ceil(height), heightMeasureSpec, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipLeft = getPaddingLeft();
        mClipTop = getPaddingTop();
        mClipRight = w - getPaddingRight();
        mClipBottom = h - getPaddingBottom();
        mCenterX = (mClipLeft + mClipRight) / 2;
        mCenterY = (mClipTop + mClipBottom) / 2;
        // Integer halves: an item height of 41 gives a band from centre - 20 to centre + 20.
        mSelectedTop = mCenterY - mItemHeight / 2;
        mSelectedBottom = mCenterY + mItemHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 选中区域随文字大小变化
        mSelectedTop = mCenterY - mItemHeight / 2;
        mSelectedBottom = mCenterY + mItemHeight / 2;
        drawDivider(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        // The item nearest the middle; rounding matches snapOffset and onScrollIdle.
        int centerIndex = Math.round(mScrollOffsetY / (float) mItemHeight);
        // One extra item on each side so that partly scrolled-in items at the edges are drawn; 5
        // visible items draw indices centre - 3 to centre + 3.
        int half = mVisibleItems / 2 + 1;
        for (int i = centerIndex - half; i <= centerIndex + half; i++) {
            if (i < 0 || i >= mDataList.size()) {
                continue;
            }
            // Negative for items above the middle.
            int distance = i * mItemHeight - mScrollOffsetY;
            if (mCurved) {
                drawCurvedItem(canvas, getDataText(mDataList.get(i)), distance);
            } else {
                drawFlatItem(canvas, getDataText(mDataList.get(i)), distance);
            }
        }
    }

    private void drawDivider(Canvas canvas) {
        if (!mShowDivider) {
            return;
        }
        mPaint.setColor(mDividerColor);
        float left = mClipLeft;
        float right = mClipRight;
        if (mDividerType == DIVIDER_TYPE_WRAP) {
            // Half the WRAP length measured from the centre, kept inside the content box.
            float half = mMaxTextWidth / 2f + mTextBoundaryMargin + mDividerPaddingForWrap;
            left = Math.max(mClipLeft, mCenterX - half);
            right = Math.min(mClipRight, mCenterX + half);
        }
        float h = Math.max(1f, Math.min(mDividerHeight, mItemHeight / 2f));
        // Each line is centred on one edge of the selected band.
        canvas.drawRect(left, mSelectedTop - h / 2, right, mSelectedTop + h / 2, mPaint);
        canvas.drawRect(left, mSelectedBottom - h / 2, right, mSelectedBottom + h / 2, mPaint);
    }

    private static int alphaOf(int color) {
        // Top byte of an ARGB color.
        return (color >>> 24) & 0xFF;
    }

    /**
     * Sets the paint up for one item's text (smaller when it is wider than the wheel) and returns the
     * offset from the item's centre line to its baseline.
     */
    private float prepareText(String text) {
        mPaint.setTextSize(mTextSize);
        float available = mClipRight - mClipLeft - mTextBoundaryMargin * 2;
        // Nothing is shrunk before layout, when the clip box is still zero wide.
        if (available > 0) {
            float w = mPaint.measureText(text);
            if (w > available) {
                // Shrinks in proportion to fit, e.g. 100 px available for text 125 px wide scales
                // the size by 0.8.
                mPaint.setTextSize(mTextSize * available / w);
            }
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so this offset centres the glyphs vertically on the item's centre
        // line.
        return -(fm.ascent + fm.descent) / 2f;
    }

    private void drawFlatItem(Canvas canvas, String text, int distance) {
        float baseline = mCenterY + distance + prepareText(text);
        float x = mCenterX;
        // 选中区域内用选中颜色，区域外用普通颜色；跨边界的条目两种颜色各画一半
        drawClipped(canvas, text, x, baseline, mClipLeft, mSelectedTop, mClipRight, mSelectedBottom, mSelectedItemTextColor, 255, null);
        drawClipped(canvas, text, x, baseline, mClipLeft, mClipTop, mClipRight, mSelectedTop, mNormalItemTextColor, 255, null);
        drawClipped(canvas, text, x, baseline, mClipLeft, mSelectedBottom, mClipRight, mClipBottom, mNormalItemTextColor, 255, null);
    }

    private void drawCurvedItem(Canvas canvas, String text, int distance) {
        float radius = curvedRadius();
        double angle = distance / radius;
        // Items a quarter turn or more from the middle face away and are skipped.
        if (Math.abs(angle) >= Math.PI / 2) {
            return;
        }
        float centerLineY = mCenterY + (float) (radius * Math.sin(angle));
        float offsetX = 0;
        if (mCurvedArcDirection != CURVED_ARC_DIRECTION_CENTER) {
            // Example: at angle π/3, 1 - cos is 0.5, so the item shifts by 0.5 × radius × factor.
            offsetX = (float) ((1 - Math.cos(angle)) * radius * mCurvedArcDirectionFactor);
            if (mCurvedArcDirection == CURVED_ARC_DIRECTION_LEFT) {
                offsetX = -offsetX;
            }
        }
        float x = mCenterX;
        // Here the baseline is relative to y = 0, so the rotation below turns the text around its
        // own centre line before it is moved.
        float baseline = prepareText(text);
        mMatrix.reset();
        mCamera.save();
        mCamera.rotateX((float) -Math.toDegrees(angle));
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        // rotate around the item's own centre line, then move it to its place on the drum
        mMatrix.preTranslate(-x, 0);
        mMatrix.postTranslate(x + offsetX, centerLineY);
        // Fades with the tilt but never below 10%; cos 0.5 gives 127.
        int alpha = (int) (255 * Math.max(0.1, Math.cos(angle)));
        drawClipped(canvas, text, x, baseline, mClipLeft, mSelectedTop, mClipRight, mSelectedBottom, mSelectedItemTextColor, alpha, mMatrix);
        drawClipped(canvas, text, x, baseline, mClipLeft, mClipTop, mClipRight, mSelectedTop, mNormalItemTextColor, alpha, mMatrix);
        drawClipped(canvas, text, x, baseline, mClipLeft, mSelectedBottom, mClipRight, mClipBottom, mNormalItemTextColor, alpha, mMatrix);
    }

    private void drawClipped(Canvas canvas, String text, float x, float y, int l, int t, int r, int b,
                             int color, int alpha, Matrix matrix) {
        // Empty bands, such as before layout or when the band reaches the clip top, draw nothing.
        if (b <= t || r <= l) {
            return;
        }
        // Saving and restoring keeps the clip and matrix from leaking into the next draw.
        canvas.save();
        canvas.clipRect(l, t, r, b);
        if (matrix != null) {
            canvas.concat(matrix);
        }
        mPaint.setColor(color);
        // setColor resets the alpha, so the item alpha is applied afterwards, scaled by the
        // color's own alpha; e.g. 255 and 127 give 127.
        mPaint.setAlpha(alphaOf(color) * alpha / 255);
        canvas.drawText(text, x, y, mPaint);
        canvas.restore();
    }

    /* ====================================== 触摸与滚动 ====================================== */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDataList.isEmpty()) {
            // With no data or when disabled, the gesture is left to View's default handling.
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                disallowParentIntercept(true);
                mStoppedOnDown = !mScroller.isFinished();
                if (mStoppedOnDown) {
                    // Clearing mIsAnimating makes any run() callback still pending return without
                    // doing anything.
                    mScroller.forceFinished(true);
                    mIsAnimating = false;
                }
                mDownY = event.getY();
                mLastTouchY = mDownY;
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // The slop is checked against the down point, and only until dragging starts.
                if (!mIsDragging && Math.abs(y - mDownY) < mTouchSlop) {
                    break;
                }
                mIsDragging = true;
                // Moving the finger up lowers y and raises the offset, which brings later items
                // toward the middle.
                scrollByClamped((int) (mLastTouchY - y));
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!mIsDragging && !mStoppedOnDown) {
                    performClick();
                    onTap(event.getY());
                } else {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    // A fling needs a real drag; a down that only stopped the wheel snaps back
                    // instead.
                    if (mIsDragging && Math.abs(velocityY) > mMinFlingVelocity) {
                        // The velocity is negated because the offset grows as the finger moves up;
                        // the bounds keep the fling between the first and last items.
                        mScroller.fling(0, mScrollOffsetY, 0, -velocityY, 0, 0, 0, mMaxScrollY);
                        // Moves the fling's end onto an item boundary so it comes to rest on an
                        // item.
                        mScroller.setFinalY(snapOffset(mScroller.getFinalY()));
                        startAnimating();
                    } else {
                        scrollToOffset(snapOffset(mScrollOffsetY), DEFAULT_SCROLL_DURATION);
                    }
                }
                releaseTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollToOffset(snapOffset(mScrollOffsetY), DEFAULT_SCROLL_DURATION);
                releaseTouch();
                break;
            default:
                break;
        }
        // Consumes the whole gesture once it reaches the switch.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap above or below the middle scrolls the tapped item into the middle. */
    private void onTap(float y) {
        // A tap within half an item of the middle only re-snaps the current offset.
        float dy = y - mCenterY;
        if (Math.abs(dy) <= mItemHeight / 2f) {
            scrollToOffset(snapOffset(mScrollOffsetY), DEFAULT_SCROLL_DURATION);
            return;
        }
        if (mCurved) {
            float radius = curvedRadius();
            double ratio = Math.max(-1, Math.min(1, dy / radius));
            // On the drum, screen distance equals r × sin(angle), so asin turns it back into
            // scroll distance; the ratio is clamped because taps beyond the drum would leave
            // asin's domain.
            dy = (float) (Math.asin(ratio) * radius);
        }
        // Example: height 40 and a tap 80 px below the middle scroll two items down.
        scrollToOffset(snapOffset(mScrollOffsetY + (int) dy), DEFAULT_SCROLL_DURATION);
    }

    private void releaseTouch() {
        disallowParentIntercept(false);
        mIsDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        // When no animation was started, for example because the snapped target equalled the
        // offset, the selection is settled here instead of in run().
        if (!mIsAnimating) {
            onScrollIdle();
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void scrollByClamped(int dy) {
        int old = mScrollOffsetY;
        // Dragging stops at the first and last items, with no overscroll.
        mScrollOffsetY = Math.max(0, Math.min(mMaxScrollY, mScrollOffsetY + dy));
        if (old != mScrollOffsetY) {
            invalidate();
        }
    }

    private int snapOffset(int offset) {
        offset = Math.max(0, Math.min(mMaxScrollY, offset));
        // Example: height 40 turns 61 into 80, since 1.525 rounds to 2, and turns -10 into 0.
        return Math.round(offset / (float) mItemHeight) * mItemHeight;
    }

    private void scrollToOffset(int target, int duration) {
        int distance = target - mScrollOffsetY;
        // No animation is started, so mIsAnimating keeps its old value for releaseTouch to read.
        if (distance == 0) {
            return;
        }
        mScroller.startScroll(0, mScrollOffsetY, 0, distance, duration);
        startAnimating();
    }

    private void startAnimating() {
        mIsAnimating = true;
        invalidate();
        ViewCompat.postOnAnimation(this, this);
    }

    @Override
    public void run() {
        // Stale callbacks, left after a down or forceFinishScroll, stop here.
        if (!mIsAnimating) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mScrollOffsetY = mScroller.getCurrY();
            invalidate();
            // Re-posts itself each frame until the Scroller finishes.
            ViewCompat.postOnAnimation(this, this);
            return;
        }
        int snapped = snapOffset(mScrollOffsetY);
        // An offset that ended between items, for example after the item height changed, gets a
        // short extra scroll to the nearest item before it is treated as idle.
        if (snapped != mScrollOffsetY) {
            mScroller.startScroll(0, mScrollOffsetY, 0, snapped - mScrollOffsetY, DEFAULT_SCROLL_DURATION / 2);
            ViewCompat.postOnAnimation(this, this);
            return;
        }
        mIsAnimating = false;
        onScrollIdle();
    }

    private void forceFinishScroll() {
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        mIsAnimating = false;
        // Drops a pending run() callback so it cannot act on the new state.
        removeCallbacks(this);
    }

    private void onScrollIdle() {
        if (mDataList.isEmpty()) {
            return;
        }
        // Clamped so an offset at either limit still maps to a valid position.
        mSelectedItemPosition = Math.max(0, Math.min(mDataList.size() - 1, Math.round(mScrollOffsetY / (float) mItemHeight)));
        notifySelectedIfChanged();
    }

    private void notifySelectedIfChanged() {
        // Each position is reported once, however many times the wheel settles on it.
        if (mDataList.isEmpty() || mNotifiedPosition == mSelectedItemPosition) {
            return;
        }
        mNotifiedPosition = mSelectedItemPosition;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, mDataList.get(mSelectedItemPosition), mSelectedItemPosition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mIsAnimating) {
            // finish where the animation was heading so the selection is not left half way
            mScroller.abortAnimation();
            // Jumps to where the animation was heading, snapped, so the selection reported is the
            // intended one.
            mScrollOffsetY = snapOffset(mScroller.getFinalY());
            mIsAnimating = false;
            onScrollIdle();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * 选中监听：滚轮停在某一项上时回调
     */
    public interface OnItemSelectedListener<T> {
        /**
         * Called with the item and its position once the position differs from the last one
         * reported.
         */
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
