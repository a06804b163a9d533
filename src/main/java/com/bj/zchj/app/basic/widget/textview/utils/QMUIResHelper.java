/*
 * Turns a resource id into a color int: an attribute id is resolved against the context's current
 * theme, and any other id is read directly as a color resource.
 */
package com.bj.zchj.app.basic.widget.textview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * 取颜色的工具。
 */
public class QMUIResHelper {

    private QMUIResHelper() {
    }

    /**
     * 颜色：传主题属性（R.attr.xxx）时取当前主题里的颜色，传颜色资源（R.color.xxx）时直接取该颜色。
     */
    public static int getAttrColor(Context context, int resId) {
        Resources resources = context.getResources();
        String type;
        try {
            type = resources.getResourceTypeName(resId);
        } catch (Resources.NotFoundException e) {
            // An id the resources don't know returns 0, a fully transparent color, instead of
            // throwing.
            return 0;
        }
        if ("attr".equals(type)) {
            TypedValue value = new TypedValue();
            if (!context.getTheme().resolveAttribute(resId, value, true)) {
                return 0;
            }
            // The attribute refers to a color resource file, such as a color state list, rather
            // than holding a raw color, so the color is loaded from that resource; a plain color
            // value comes back in value.data.
            if (value.resourceId != 0 && value.type == TypedValue.TYPE_STRING) {
                return ContextCompat.getColor(context, value.resourceId);
            }
            return value.data;
        }
        return ContextCompat.getColor(context, resId);
    }
}
