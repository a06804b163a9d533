/*
 * Shows the years 1900..2100 (201 items) as a wheel of Integers, with year y at position y - 1900.
 * The current year is selected at start when it falls in that range; otherwise the first year
 * stays selected.
 */
package com.bj.zchj.app.basic.widget.wheelView.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年份滚轮：startYear..endYear（默认 1900..2100），初始选中今年。
 */
public class YearWheelView extends WheelView<Integer> {

    private final int mStartYear = 1900;
    private final int mEndYear = 2100;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<Integer> years = new ArrayList<>();
        for (int year = mStartYear; year <= mEndYear; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedYear(Calendar.getInstance().get(Calendar.YEAR), false, 0);
    }

    public int getSelectedYear() {
        Integer year = getSelectedItemData();
        // Falls back to the first year only while nothing is selected.
        return year == null ? mStartYear : year;
    }

    /**
     * Years outside the range are ignored.
     */
    public void setSelectedYear(int year, boolean isSmoothScroll, int smoothDuration) {
        if (year < mStartYear || year > mEndYear) {
            return;
        }
        // Example: 2024 maps to position 124.
        setSelectedItemPosition(year - mStartYear, isSmoothScroll, smoothDuration);
    }
}
