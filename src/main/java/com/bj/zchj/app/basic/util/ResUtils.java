/*
 * Wraps resource lookups against the Application from Utils.getApp, which throws
 * NullPointerException if Utils.init has not run.
 */
package com.bj.zchj.app.basic.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * <pre>
 *     desc   : 资源获取工具类，无Context的方法使用Utils.init保存的Application
 * </pre>
 */
public class ResUtils {

    private ResUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取颜色值
     */
    public static int getColor(int colorRes) {
        // Resolved against the Application's theme, not an Activity's.
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    /**
     * 获取尺寸，单位px（四舍五入）
     */
    public static int getDimen(int dimenRes) {
        // Size conversion rounds to whole pixels and keeps a non-zero size at least 1px.
        return Utils.getApp().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * 获取Drawable
     */
    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(Utils.getApp(), drawableRes);
    }

    /**
     * 获取字符串
     */
    public static String getString(int stringRes) {
        return Utils.getApp().getString(stringRes);
    }

    /**
     * 通过指定的Context获取字符串
     */
    public static String getString(Context context, int stringRes) {
        // A null context falls back to the Application.
        return (context != null ? context : Utils.getApp()).getString(stringRes);
    }

    /**
     * 获取字符串数组
     */
    public static String[] getStringArray(int arrayRes) {
        return Utils.getApp().getResources().getStringArray(arrayRes);
    }
}
