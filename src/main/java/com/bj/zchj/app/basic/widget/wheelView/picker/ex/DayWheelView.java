/*
 * Shows the days of one month as a wheel of Integers and starts on today's date. setYearAndMonth
 * rebuilds the list to the month's length. The inherited setData keeps the selected position but
 * clamps it, so a selected 31 becomes 30 when a 30-day month is set, and no selection listener
 * hears about that move.
 */
package com.bj.zchj.app.basic.widget.wheelView.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日滚轮：1..当月天数。setYearAndMonth 更新天数（28~31），选中的日超过天数时落在最后一天。
 */
public class DayWheelView extends WheelView<Integer> {

    private int mYear;
    private int mMonth;

    public DayWheelView(Context context) {
        this(context, null);
    }

    public DayWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, so one is added to match the 1..12 used here; the day is
        // selected only after the list exists so it can be clamped to the month.
        setYearAndMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH), false, 0);
    }

    /**
     * @param month 1..12
     */
    public void setYearAndMonth(int year, int month) {
        // Skips the rebuild when nothing changed; the empty-data check lets the first call through
        // even if the fields already match.
        if (year == mYear && month == mMonth && !getData().isEmpty()) {
            return;
        }
        mYear = year;
        mMonth = month;
        int days = getDaysOfMonth(year, month);
        List<Integer> list = new ArrayList<>(days);
        for (int day = 1; day <= days; day++) {
            list.add(day);
        }
        setData(list);
    }

    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Months outside 1..12 are clamped, e.g. 13 gives December; getActualMaximum then returns
        // 28 or 29 for February, e.g. (2024, 2) gives 29.
        calendar.set(Calendar.MONTH, Math.max(0, Math.min(11, month - 1)));
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return 1..31
     */
    public int getSelectedDay() {
        Integer day = getSelectedItemData();
        return day == null ? 1 : day;
    }

    /**
     * A day past the end of the month selects the last day; below 1 is ignored.
     */
    public void setSelectedDay(int day, boolean isSmoothScroll, int smoothDuration) {
        if (day < 1) {
            return;
        }
        int last = getData().size();
        // Example: day 31 in a 28-day month selects position 27, which is day 28.
        setSelectedItemPosition(Math.min(day, last) - 1, isSmoothScroll, smoothDuration);
    }
}
