/*
 * Wraps a ViewPager and a centred row of indicator points in a FrameLayout. initBanner stores the
 * image list and marks the banner unconfigured. The addXxx methods only record settings, and
 * finishConfig applies them: it builds the adapter, jumps to a start page, creates the points and
 * starts the timer. Every pager position is turned into an image index with position %
 * mUrls.size(), for both points and clicks. mTimerTask posts itself on the main Handler. Touches,
 * attach and detach pause or resume it, depending on mTimerEnabled and mConfigured.
 */
package com.bj.zchj.app.basic.widget.viewpager.viewpagergallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.widget.viewpager.viewpagergallery.transformer.ZoomPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager（可选画廊效果，两侧露出缩小的相邻页）+ 底部指示点 + 定时自动翻页。
 * <p>
 * 用法：initBanner(...) 后链式 addXxx(...) 配置，最后 finishConfig() 生效。页面无限循环，
 * 点击回调的位置是图片在列表中的下标。
 */
public class BannerViewPager extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;

    private List<String> mUrls = new ArrayList<>();
    private boolean mIsGallery;
    private boolean mIsLocation;
    private int mRoundCorners = -1;
    private int mPointCount;
    private int mPointSelectedRes = R.drawable.basic_widget_banner_point_selected;
    private int mPointUnselectedRes = R.drawable.basic_widget_banner_point_unselected;
    private long mTimerIntervalMs;
    /** 定时器已配置且没有被 stopTimer 停掉 */
    private boolean mTimerEnabled;
    /**
     * True only after a finishConfig with a non-empty list. The timer step, click reports and
     * timer restarts all check it, so a new initBanner disables them until finishConfig runs
     * again.
     */
    private boolean mConfigured;
    private OnClickBannerListener mOnClickBannerListener;

    /**
     * Moves one page forward with animation and then posts itself again, so it keeps running until
     * removeCallbacks. When unconfigured it only posts itself again.
     */
    private final Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mConfigured && mViewPager.getAdapter() != null) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
            mHandler.postDelayed(this, mTimerIntervalMs);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // Gives the inner pager an id generated at run time.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPointLayout.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(mPointLayout, pointParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
        // Tap detection for clicks. It is fed from dispatchTouchEvent, so it sees the touch even
        // when the pager or its pages handle it.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnClickBannerListener != null && !mUrls.isEmpty() && mConfigured) {
                    mOnClickBannerListener.onBannerClick(mViewPager.getCurrentItem() % mUrls.size());
                }
                return false;
            }
        });
    }

    /* ====================================== 配置 ====================================== */

    /**
     * @param urls       图片地址；isLocation 为 true 时是 drawable 资源 id 的字符串
     * @param isGallery  画廊效果：两侧露出缩小的相邻页
     * @param isLocation 图片是否为本地资源
     */
    public BannerViewPager initBanner(List<String> urls, boolean isGallery, boolean isLocation) {
        // A null list becomes an empty one, so later code can call isEmpty and size without a null
        // check.
        mUrls = urls == null ? new ArrayList<String>() : urls;
        mIsGallery = isGallery;
        mIsLocation = isLocation;
        mConfigured = false;
        return this;
    }

    /**
     * @param pageMargin 相邻页之间的距离（dp，负数时相互重叠）
     * @param sideMargin 轮播图左右两侧留出的距离（dp，画廊效果时相邻页露在这里）
     */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        // Values are in dp, so pageMargin 10 becomes 10 times the screen density in pixels. A
        // negative value makes pages overlap.
        mViewPager.setPageMargin(dp(pageMargin));
        // The side margins shrink the pager inside the frame. With gallery mode's
        // setClipChildren(false), neighbouring pages are drawn into this gap.
        LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
        params.leftMargin = dp(sideMargin);
        params.rightMargin = dp(sideMargin);
        mViewPager.setLayoutParams(params);
        return this;
    }

    /**
     * 指示点（默认样式）
     */
    public BannerViewPager addPoint(int count) {
        mPointCount = count;
        return this;
    }

    /**
     * 指示点
     *
     * @param selectedRes   选中的点
     * @param unselectedRes 未选中的点
     */
    public BannerViewPager addPoint(int count, int selectedRes, int unselectedRes) {
        mPointCount = count;
        mPointSelectedRes = selectedRes;
        mPointUnselectedRes = unselectedRes;
        return this;
    }

    /**
     * 自动翻页
     *
     * @param seconds 间隔秒数
     */
    public BannerViewPager addStartTimer(int seconds) {
        // Values of 0 or below become 1 second, so 0 gives 1000 ms. This only records the setting.
        // finishConfig starts the timer.
        mTimerIntervalMs = Math.max(1, seconds) * 1000L;
        mTimerEnabled = true;
        return this;
    }

    /**
     * 图片圆角
     */
    public BannerViewPager addRoundCorners(int roundCorners) {
        // -1 is the "not set" value. finishConfig passes the corner value to the adapter only when
        // it differs from -1.
        mRoundCorners = roundCorners;
        return this;
    }

    /**
     * 完成配置：设置适配器、指示点，开始自动翻页
     */
    public BannerViewPager finishConfig() {
        // Removing any pending post first means that calling finishConfig more than once does not
        // stack several timer loops.
        stopTimerTask();
        // With no images, the adapter and points are cleared. mTimerEnabled is kept, but the timer
        // cannot restart while mConfigured is false.
        if (mUrls.isEmpty()) {
            mConfigured = false;
            mViewPager.setAdapter(null);
            mPointLayout.removeAllViews();
            return this;
        }
        if (mIsGallery) {
            setClipChildren(false);
            mViewPager.setClipChildren(false);
            // Keeps two pages on each side alive so that neighbours are drawn in the side margins.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setPageTransformer(false, new ZoomPageTransformer());
        }
        BannerPagerAdapter adapter = new BannerPagerAdapter(mUrls, getContext(), mIsLocation);
        if (mRoundCorners != -1) {
            adapter.setmRoundCorners(mRoundCorners);
        }
        mViewPager.setAdapter(adapter);
        // 从中间开始，且正好是第一张
        int middle = adapter.getCount() / 2;
        // Rounds down to a multiple of the image count, so start % size == 0 and the first image
        // shows. For example, if getCount() were 1000 with 3 images: middle 500, 500 % 3 = 2,
        // start 498, and 498 % 3 = 0.
        int start = middle - middle % mUrls.size();
        mViewPager.setCurrentItem(start, false);
        createPoints();
        // The points are created after the jump, so the first selection is applied here.
        updatePoints(start);
        mConfigured = true;
        if (mTimerEnabled) {
            startTimerTask();
        }
        return this;
    }

    /**
     * 点击监听
     */
    public BannerViewPager addBannerListener(OnClickBannerListener onClickBannerListener) {
        mOnClickBannerListener = onClickBannerListener;
        return this;
    }

    /**
     * 停止自动翻页（页面销毁时调用）
     */
    public void stopTimer() {
        // Clearing the flag stops later touch-up and reattach events from restarting the timer.
        // Only another addStartTimer turns it back on.
        mTimerEnabled = false;
        stopTimerTask();
    }

    /* ====================================== 内部 ====================================== */

    private void createPoints() {
        mPointLayout.removeAllViews();
        // The default mPointCount of 0 gives no points, and updatePoints then returns early. The
        // ImageViews get no drawable until updatePoints runs.
        int count = Math.min(mPointCount, mUrls.size());
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mPointLayout.addView(point, params);
        }
    }

    private void updatePoints(int pagerPosition) {
        int count = mPointLayout.getChildCount();
        if (count == 0 || mUrls.isEmpty()) {
            return;
        }
        // If there are fewer points than images, an image whose index is at or past the point
        // count leaves every point unselected.
        int selected = pagerPosition % mUrls.size();
        for (int i = 0; i < count; i++) {
            ((ImageView) mPointLayout.getChildAt(i)).setImageResource(i == selected ? mPointSelectedRes : mPointUnselectedRes);
        }
    }

    private void startTimerTask() {
        // Removing first means at most one timer post is pending at a time.
        mHandler.removeCallbacks(mTimerTask);
        mHandler.postDelayed(mTimerTask, mTimerIntervalMs);
    }

    private void stopTimerTask() {
        mHandler.removeCallbacks(mTimerTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children do, and its result does not stop
        // delivery.
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按住时暂停自动翻页
                stopTimerTask();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wait restarts in full after the finger lifts, so the next flip is a full
                // interval after release.
                if (mTimerEnabled && mConfigured) {
                    startTimerTask();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTimerEnabled && mConfigured) {
            startTimerTask();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimerTask();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // The int cast truncates: 3 dp at density 2.75 gives 8.25, which becomes 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 轮播图点击
     */
    public interface OnClickBannerListener {
        /**
         * @param position 图片在列表中的下标
         */
        void onBannerClick(int position);
    }
}
