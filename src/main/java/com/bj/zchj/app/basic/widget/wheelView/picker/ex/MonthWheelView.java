/*
 * Shows the twelve months as a wheel of Integers and selects the current month at start. Month m
 * sits at position m - 1, an order that both the list built in the constructor and
 * setSelectedMonth depend on.
 */
package com.bj.zchj.app.basic.widget.wheelView.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月份滚轮：1..12，初始选中本月。
 */
public class MonthWheelView extends WheelView<Integer> {

    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        setData(months);
        // Calendar months count from 0, hence the + 1.
        setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH) + 1, false, 0);
    }

    /**
     * @return 1..12
     */
    public int getSelectedMonth() {
        Integer month = getSelectedItemData();
        // 1 is returned only while no item is selected, which happens only when the data is empty.
        return month == null ? 1 : month;
    }

    /**
     * @param month 1..12; other values are ignored
     */
    public void setSelectedMonth(int month, boolean isSmoothScroll, int smoothDuration) {
        if (month < 1 || month > 12) {
            return;
        }
        setSelectedItemPosition(month - 1, isSmoothScroll, smoothDuration);
    }
}
