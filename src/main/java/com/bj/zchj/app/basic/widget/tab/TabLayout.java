/*
 * Subclasses the Material TabLayout without adding behaviour; each of the three constructors
 * passes its arguments straight to the superclass.
 */
package com.bj.zchj.app.basic.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 页面顶部的标签栏（Material TabLayout），配合 ViewPager 使用；Utils.reflex 可把指示器收到文字宽度。
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
