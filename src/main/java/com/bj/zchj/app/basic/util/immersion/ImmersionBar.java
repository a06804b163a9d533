/*
 * Keeps one ImmersionBar per Activity in a static map. The chained setters only store values;
 * init() writes them to the window, so it must be called after them. destroy() removes the map
 * entry; until then the map holds a strong reference to the Activity. On API 21 and 22, a
 * dark-icon request is emulated by darkening the bar colour, and below API 21 init() changes
 * nothing.
 */
package com.bj.zchj.app.basic.util.immersion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 沉浸式状态栏：内容延伸到状态栏下方，状态栏着色，可切换深色状态栏图标
 * </pre>
 * Content always starts at the top of the screen, under the status bar; screens keep their own
 * views clear of it (BaseTitleView.addStatusBarHeight, paddings of WindowUtils.getStatusHeight).
 * One instance per activity, from with() until destroy().
 */
public class ImmersionBar {

    /**
     * Keyed by the Activity itself, so with() returns the same instance for repeated calls on one
     * screen.
     */
    private static final Map<Activity, ImmersionBar> sBars = new HashMap<>();

    /**
     * Darkening applied to the bar colour where the system cannot draw dark icons (before API 23),
     * so the white icons stay readable on a light bar.
     */
    private static final float DARK_FONT_FALLBACK_ALPHA = 0.2f;

    private final Activity mActivity;
    private final Window mWindow;

    private boolean mStatusBarDarkFont;
    /**
     * Holds a resolved ARGB colour, not a resource id; it stays transparent until barColor is
     * called.
     */
    private int mStatusBarColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    /**
     * 获取该activity的ImmersionBar
     */
    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        ImmersionBar bar = sBars.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            sBars.put(activity, bar);
        }
        return bar;
    }

    /**
     * 状态栏图标、文字是否为深色
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mStatusBarDarkFont = isDarkFont;
        return this;
    }

    /**
     * 状态栏颜色
     *
     * @param barColor 颜色资源id
     */
    public ImmersionBar barColor(int barColor) {
        // The argument is looked up as a colour resource id, so a raw ARGB value must not be
        // passed here.
        mStatusBarColor = ContextCompat.getColor(mActivity, barColor);
        return this;
    }

    /**
     * 应用到窗口
     */
    public void init() {
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21, so older
        // systems are left as they are.
        if (mWindow == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // LAYOUT_FULLSCREEN lays content under the status bar; LAYOUT_STABLE keeps the insets
        // reported to views steady when system bars change.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int color = mStatusBarColor;
        if (mStatusBarDarkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = blendBlack(color, DARK_FONT_FALLBACK_ALPHA);
            }
        }
        // While FLAG_TRANSLUCENT_STATUS is set, the window ignores setStatusBarColor, so the flag
        // is cleared before the colour is applied.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(color);
        View decorView = mWindow.getDecorView();
        // Keeps the navigation-bar flags the window already has.
        int kept = decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The light-status-bar bit is masked out first, so calling init with dark font off removes
        // a bit set by an earlier call.
        decorView.setSystemUiVisibility(kept | uiFlags);
    }

    /**
     * 释放该activity的ImmersionBar，在onDestroy中调用
     */
    public void destroy() {
        sBars.remove(mActivity);
    }

    /**
     * 把颜色与黑色按alpha混合
     */
    private static int blendBlack(int color, float alpha) {
        // Example: opaque white with alpha 0.2 keeps 80% of each channel (255 × 0.8 = 204), giving
        // opaque 0xFFCCCCCC. A fully transparent colour gets alpha max(0, 51) = 51 over black.
        float keep = 1 - alpha;
        int red = (int) (Color.red(color) * keep);
        int green = (int) (Color.green(color) * keep);
        int blue = (int) (Color.blue(color) * keep);
        // A transparent bar turns into a translucent black one.
        int alphaChannel = Math.max(Color.alpha(color), (int) (alpha * 255));
        return Color.argb(alphaChannel, red, green, blue);
    }
}
