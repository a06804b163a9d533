/*
 * Puts year, month and day wheels side by side, each followed by a label. The year and month
 * choices are handed to the day wheel through setYearAndMonth: once at construction, again
 * whenever either wheel settles, and again from setSelectedYear and setSelectedMonth. Any settled
 * wheel makes notifyDateSelected report all three values and a Date built by getSelectedDate.
 * Style setters apply one setting to all three wheels through wheels().
 */
package com.bj.zchj.app.basic.widget.wheelView.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.widget.wheelView.picker.ex.DayWheelView;
import com.bj.zchj.app.basic.widget.wheelView.picker.ex.MonthWheelView;
import com.bj.zchj.app.basic.widget.wheelView.picker.ex.YearWheelView;
import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择器：年、月、日三个滚轮，各自后面跟一个“年/月/日”标签。
 * 年或月变化时日滚轮的天数随之变化；任一滚轮停下时回调 OnDateSelectedListener。
 */
public class DatePickerView extends LinearLayout {

    private final YearWheelView mYearWv;
    private final MonthWheelView mMonthWv;
    private final DayWheelView mDayWv;
    private final TextView mYearTv;
    private final TextView mMonthTv;
    private final TextView mDayTv;
    /**
     * Set only by hideDayItem. Nothing here sets it back to false.
     */
    private boolean mDayHidden;
    private OnDateSelectedListener mOnDateSelectedListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mYearWv = new YearWheelView(context);
        mYearTv = createLabel(context, "年");
        mMonthWv = new MonthWheelView(context);
        mMonthTv = createLabel(context, "月");
        mDayWv = new DayWheelView(context);
        mDayTv = createLabel(context, "日");
        addWheel(mYearWv, mYearTv);
        addWheel(mMonthWv, mMonthTv);
        addWheel(mDayWv, mDayTv);
        // Syncs the day wheel with the default year and month before any listener is attached.
        mDayWv.setYearAndMonth(mYearWv.getSelectedYear(), mMonthWv.getSelectedMonth());

        mYearWv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {
                // Days are updated before the listener is told, so the reported day and Date use
                // the new year and month.
                updateDays();
                notifyDateSelected();
            }
        });
        mMonthWv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {
                updateDays();
                notifyDateSelected();
            }
        });
        mDayWv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer data, int position) {
                notifyDateSelected();
            }
        });
    }

    private TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(0xFF141E32);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private void addWheel(WheelView<Integer> wheel, TextView label) {
        // Width 0 with weight 1 splits the space left after the wrap-content labels evenly between
        // the three wheels.
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void updateDays() {
        mDayWv.setYearAndMonth(mYearWv.getSelectedYear(), mMonthWv.getSelectedMonth());
    }

    private void notifyDateSelected() {
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(this, getSelectedYear(), getSelectedMonth(), getSelectedDay(), getSelectedDate());
        }
    }

    /* ====================================== 滚轮与选中值 ====================================== */

    public YearWheelView getYearWv() {
        return mYearWv;
    }

    public MonthWheelView getMonthWv() {
        return mMonthWv;
    }

    public DayWheelView getDayWv() {
        return mDayWv;
    }

    public int getSelectedYear() {
        return mYearWv.getSelectedYear();
    }

    /**
     * @return 1..12
     */
    public int getSelectedMonth() {
        return mMonthWv.getSelectedMonth();
    }

    /**
     * With the day hidden this is still the day wheel's value (it is not shown but keeps its place).
     */
    public int getSelectedDay() {
        return mDayWv.getSelectedDay();
    }

    /**
     * 选中的日期（当天 00:00）
     */
    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the Date is 00:00 in the default time zone.
        calendar.clear();
        int day = mDayHidden ? 1 : getSelectedDay();
        // Calendar months are 0-based, hence month - 1. The day is capped by
        // DayWheelView.getDaysOfMonth, so a stored 31 with a month that function gives 28 becomes
        // the 28th. A hidden day wheel always gives the 1st.
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, Math.min(day, DayWheelView.getDaysOfMonth(getSelectedYear(), getSelectedMonth())));
        return calendar.getTime();
    }

    public void setSelectedYear(int year, boolean isSmoothScroll, int smoothDuration) {
        mYearWv.setSelectedYear(year, isSmoothScroll, smoothDuration);
        // Call setSelectedDay last when setting a full date, so the day is applied after the day
        // wheel is updated for the new year and month.
        updateDays();
    }

    public void setSelectedMonth(int month, boolean isSmoothScroll, int smoothDuration) {
        mMonthWv.setSelectedMonth(month, isSmoothScroll, smoothDuration);
        updateDays();
    }

    public void setSelectedDay(int day, boolean isSmoothScroll, int smoothDuration) {
        mDayWv.setSelectedDay(day, isSmoothScroll, smoothDuration);
    }

    /**
     * 隐藏“日”滚轮，只选年月
     */
    public void hideDayItem() {
        mDayHidden = true;
        mDayWv.setVisibility(GONE);
        mDayTv.setVisibility(GONE);
    }

    public void setShowLabel(boolean showLabel) {
        int visibility = showLabel ? VISIBLE : GONE;
        mYearTv.setVisibility(visibility);
        mMonthTv.setVisibility(visibility);
        // The day label stays hidden while the day wheel is hidden, whatever showLabel says.
        mDayTv.setVisibility(mDayHidden ? GONE : visibility);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        mOnDateSelectedListener = onDateSelectedListener;
    }

    /* ====================================== 样式：应用到三个滚轮 ====================================== */

    public void setTextSize(float textSize, boolean isSp) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setTextSize(textSize, isSp);
        }
        for (TextView label : new TextView[]{mYearTv, mMonthTv, mDayTv}) {
            // With isSp false the labels use raw pixels, matching the flag passed to the wheels.
            label.setTextSize(isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setTextBoundaryMargin(margin, isDp);
        }
    }

    public void setLineSpacing(float lineSpacing, boolean isDp) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setLineSpacing(lineSpacing, isDp);
        }
    }

    public void setShowDivider(boolean showDivider) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setShowDivider(showDivider);
        }
    }

    public void setCurved(boolean curved) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setCurved(curved);
        }
    }

    public void setDividerType(int dividerType) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setDividerType(dividerType);
        }
    }

    public void setVisibleItems(int visibleItems) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setVisibleItems(visibleItems);
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setDividerPaddingForWrap(padding, isDp);
        }
    }

    public void setDividerHeight(float dividerHeight, boolean isDp) {
        for (WheelView<Integer> wheel : wheels()) {
            wheel.setDividerHeight(dividerHeight, isDp);
        }
    }

    @SuppressWarnings("unchecked")
    private WheelView<Integer>[] wheels() {
        // Java cannot create a generic array directly, hence the raw array and the suppressed
        // warning. A new array is made on each call.
        return new WheelView[]{mYearWv, mMonthWv, mDayWv};
    }

    /**
     * 日期选中回调
     */
    public interface OnDateSelectedListener {
        /**
         * @param month 1..12
         * @param date  the selected day at 00:00 (the 1st of the month when the day wheel is hidden)
         */
        void onDateSelected(DatePickerView datePickerView, int year, int month, int day, Date date);
    }
}
