/*
 * Draws a switch whose whole look follows mFraction. onDraw blends the track colour between the
 * off and on colours and slides the thumb along the track by that fraction. A click runs
 * performClick, then toggle, then setChecked, then the listener. setChecked animates mFraction
 * when the view is laid out and shown, and otherwise jumps straight to 0 or 1. mChecked always
 * holds the target state, even while the animation is still running.
 */
package com.bj.zchj.app.basic.widget.Switch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bj.zchj.app.basic.R;

/**
 * iOS 风格开关：圆角轨道加一个圆形滑块，点击切换并通知 OnToggleListener。
 * {@link #setChecked(boolean)} only changes the state (no listener call), so a listener may call it
 * to keep or undo the user's change.
 */
public class IosSwitch extends View {

    private static final long ANIM_DURATION = 200;

    private int mOnColor;
    private int mOffColor;
    private int mThumbColor;
    private boolean mChecked;
    /** 0 = 关（滑块在左），1 = 开（滑块在右） */
    private float mFraction;
    /**
     * The running or last animation. It is cancelled before every state change and on detach, so
     * two animations never write mFraction at once.
     */
    private ValueAnimator mAnimator;
    private OnToggleListener mOnToggleListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public IosSwitch(Context context) {
        this(context, null);
    }

    public IosSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IosSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the default given below when absent, including when attrs
        // is null for a view created in code.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.basic_IosSwitch);
        mOnColor = ta.getColor(R.styleable.basic_IosSwitch_basic_switch_on_color, 0xFF439AFF);
        mOffColor = ta.getColor(R.styleable.basic_IosSwitch_basic_switch_off_color, 0xFFE5E5EA);
        mThumbColor = ta.getColor(R.styleable.basic_IosSwitch_basic_switch_thumb_color, 0xFFFFFFFF);
        mChecked = ta.getBoolean(R.styleable.basic_IosSwitch_basic_switch_checked, false);
        ta.recycle();
        // Starts at the rest position for the initial state, so the first draw shows no animation.
        mFraction = mChecked ? 1f : 0f;
        setClickable(true);
        setFocusable(true);
    }

    /**
     * 设置开关状态（不回调监听）
     */
    public void setChecked(boolean checked) {
        // Cancelling first stops an older animation from overwriting mFraction after the new state
        // is set.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mChecked = checked;
        // A cancelled animation can leave mFraction mid-way, so this also animates from there when
        // a quick second toggle reverses direction.
        if (isLaidOut() && isShown() && mFraction != (checked ? 1f : 0f)) {
            animateTo(checked ? 1f : 0f);
        } else {
            mFraction = checked ? 1f : 0f;
            invalidate();
        }
    }

    /**
     * 当前是否打开
     */
    public boolean getSwitchState() {
        return mChecked;
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        mOnToggleListener = onToggleListener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so an OnClickListener already reads the new
        // value from getSwitchState.
        toggle();
        return super.performClick();
    }

    /** 用户点击：切换状态并通知监听 */
    private void toggle() {
        // mChecked holds the new value by the time the listener is called just below.
        setChecked(!mChecked);
        if (mOnToggleListener != null) {
            mOnToggleListener.onSwitchChangeListener(mChecked);
        }
    }

    private void animateTo(float target) {
        // Starts from the current mFraction rather than from 0 or 1, so the thumb continues from
        // where it is.
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Snaps to the rest position so that, after a cancelled animation, the view is not drawn
        // mid-way when attached again.
        mFraction = mChecked ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 51×31 dp track plus padding; resolveSize lets an exact or smaller limit from
        // the parent win.
        int width = (int) dp(51) + getPaddingLeft() + getPaddingRight();
        int height = (int) dp(31) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // 保持 51:31 的比例，居中
        float trackH = Math.min(height, width * 31f / 51f);
        // Example: a 102×40 px content area gives trackH = min(40, 102 × 31/51 = 62) = 40 and
        // trackW ≈ 65.8, leaving about 18 px on each side.
        float trackW = trackH * 51f / 31f;
        left += (width - trackW) / 2;
        top += (height - trackH) / 2;
        float radius = trackH / 2;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(blend(mOffColor, mOnColor, mFraction));
        mRect.set(left, top, left + trackW, top + trackH);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The thumb is inset 6% of the track height; a 40 px track gives a thumb radius of 20 −
        // 2.4 = 17.6.
        float inset = trackH * 0.06f;
        float thumbRadius = radius - inset;
        // The centre moves from left + radius at fraction 0 to left + trackW − radius at 1, a
        // travel of trackW − trackH.
        float cx = left + radius + (trackW - trackH) * mFraction;
        float cy = top + radius;
        // A faint translucent circle, drawn half an inset lower, serves as the thumb's shadow.
        mPaint.setColor(0x22000000);
        canvas.drawCircle(cx, cy + inset / 2, thumbRadius, mPaint);
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(cx, cy, thumbRadius, mPaint);
    }

    /**
     * Interpolates each ARGB channel linearly and truncates. Example: at fraction 0.5, a channel
     * going from 0 to 255 gives 127.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 开关被用户切换时回调
     */
    public interface OnToggleListener {
        void onSwitchChangeListener(boolean on);
    }
}
