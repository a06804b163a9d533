/*
 * Measures the list with an unbounded AT_MOST height, so every item is laid out and the full
 * height is reported. It also turns off nested scrolling, leaving scrolling to the enclosing
 * scroller.
 */
package com.bj.zchj.app.basic.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可嵌套在 ScrollView 中的 RecyclerView：按全部条目的高度测量自己，滚动交给外层。
 */
public class NestRecyclerView extends RecyclerView {

    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The shorter constructors chain here, so every creation path disables nested scrolling.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST 加上最大高度，让列表测量出所有条目的总高度
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
