/*
 * Static helpers that turn display metrics into pixel sizes. The status bar height comes from the
 * platform's status_bar_height dimension, with a 24 dp default converted by dp2px as the fallback.
 * Screen width comes from the given Context's display metrics, or from the application's via
 * Utils.getApp().
 */
package com.bj.zchj.app.basic.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * <pre>
 *     desc   : 屏幕/状态栏尺寸工具类
 * </pre>
 */
public class WindowUtils {

    /**
     * Status bar height used when the system does not declare one.
     */
    private static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 24;

    private WindowUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取状态栏高度，单位px
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so only a positive id is looked
        // up. A zero height also falls through to the default.
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        return dp2px(context, DEFAULT_STATUS_BAR_HEIGHT_DP);
    }

    /**
     * 获取屏幕宽度，单位px
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕宽度，单位px（使用Application）
     */
    public static int getScreenWidth() {
        return getScreenWidth(Utils.getApp());
    }

    /**
     * dp转px（四舍五入）
     */
    public static int dp2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input. For
        // example, 1 dp at density 1.5 gives 1.5 + 0.5 = 2, not 1.
        return (int) (dpValue * scale + 0.5f);
    }
}
