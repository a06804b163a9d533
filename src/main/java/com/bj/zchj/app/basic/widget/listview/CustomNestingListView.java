/*
 * Measures the list against an unbounded AT_MOST height, so it takes the full height of all its
 * items and never needs to scroll inside an outer scroller. The constructors just pass through.
 */
package com.bj.zchj.app.basic.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可嵌套在 ScrollView 中的 ListView：按全部条目的高度测量自己，不再自己滚动。
 */
public class CustomNestingListView extends ListView {

    public CustomNestingListView(Context context) {
        super(context);
    }

    public CustomNestingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加上最大高度，让 ListView 测量出所有条目的总高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size within the 30 bits a MeasureSpec reserves for size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
