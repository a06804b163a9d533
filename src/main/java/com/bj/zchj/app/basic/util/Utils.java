/*
 * Keeps the Application passed to init for utilities that have no Context. reflex narrows each
 * TabLayout tab to its title's width once layout has run, finding the title through findTextView.
 * Both depend on the view tree, since reflex only changes tab strips whose first child is a
 * LinearLayout.
 */
package com.bj.zchj.app.basic.util;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.widget.tab.TabLayout;

/**
 * <pre>
 *     desc   : 全局工具：保存Application，供无Context的工具类使用
 * </pre>
 */
public class Utils {

    /**
     * Set by init and read through getApp; a later init replaces it.
     */
    private static Application sApplication;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类，在Application.onCreate中调用
     */
    public static void init(Application app) {
        sApplication = app;
    }

    /**
     * 获取Application；init之前为null
     */
    public static Application getApp() {
        // Throws instead of returning null when init has not run yet.
        if (sApplication == null) {
            throw new NullPointerException("u should init first");
        }
        return sApplication;
    }

    /**
     * 对象为空时抛出NullPointerException
     */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /**
     * 让TabLayout的指示器与文字同宽：把每个标签的宽度收到文字宽度，两侧各留10dp
     * Runs after the next layout pass, so it also covers tabs added by setupWithViewPager after this
     * call.
     */
    public static void reflex(final TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        // post delays the work until the view's message queue runs it, after the pending layout.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab strip is the TabLayout's only child; each of its children is one tab.
                    if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
                        return;
                    }
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // 10dp on each side, e.g. 30px at density 3.
                    int margin = WindowUtils.dp2px(tabLayout.getContext(), 10);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        TextView textView = findTextView(tabView);
                        if (textView == null) {
                            continue;
                        }
                        // The padding is dropped so the tab (and its indicator) is exactly as wide
                        // as its text.
                        tabView.setPadding(0, 0, 0, 0);
                        // A tab not yet laid out reports width 0; measure(0, 0) asks for the
                        // text's natural size with no limit.
                        int width = textView.getWidth();
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        // The tab is a child of the LinearLayout strip, so its params are
                        // LinearLayout.LayoutParams; any other type throws, and the catch below
                        // ends the loop.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (RuntimeException e) {
                    // The tab layout keeps its own widths when its inner views are not as expected.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查找标签中显示标题的TextView
     */
    private static TextView findTextView(View view) {
        // Depth-first, so the first TextView found wins when a tab holds several.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
