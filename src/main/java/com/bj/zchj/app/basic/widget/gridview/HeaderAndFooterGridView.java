/*
 * Measures the grid against an unbounded AT_MOST height, so it reports the height of all its rows
 * and any outer scroller does the scrolling. The constructors only pass their arguments through.
 */
package com.bj.zchj.app.basic.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在滚动页面里的网格：高度按全部内容展开（不自己滚动），用于发布页的图片格。
 */
public class HeaderAndFooterGridView extends GridView {

    public HeaderAndFooterGridView(Context context) {
        super(context);
    }

    public HeaderAndFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAndFooterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes GridView measure every row.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting by two keeps the size inside the 30 bits a MeasureSpec leaves for size, since
        // the top two bits carry the mode.
        super.onMeasure(widthMeasureSpec, expand);
    }
}
