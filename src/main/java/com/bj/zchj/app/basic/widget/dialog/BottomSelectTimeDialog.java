/*
 * Shows a bottom-sheet year/month/day picker, pre-positioned from the date string given to the
 * Builder, and reports the chosen date when the user confirms. All the work happens in the
 * constructor. It copies the Builder settings, then initView styles the wheels and parses mDate
 * into mYear/mMonth/mDay. It pushes those values back into the picker through the get*Value
 * methods, then attaches the content view to a dialog from DialogUtils. The picker's selection
 * listener and the submit button share the four date fields. Submit hands them, with the Builder's
 * EditText, to OnSureClickListener.
 */
package com.bj.zchj.app.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.widget.wheelView.picker.DatePickerView;
import com.bj.zchj.app.basic.widget.wheelView.picker.ex.DayWheelView;
import com.bj.zchj.app.basic.widget.wheelView.picker.ex.MonthWheelView;
import com.bj.zchj.app.basic.widget.wheelView.picker.ex.YearWheelView;

import java.util.Date;

/**
 * 底部选择日期弹窗
 */
public class BottomSelectTimeDialog implements View.OnClickListener {
    private TextView tv_cancel, tv_submit;
    private Context mContext;
    private Dialog mBottomDialog;
    private DatePickerView dpv_date_picker_view;
    private EditText mEditText;
    private String mDate;
    private Boolean mIsHideDay;
    /**
     * -1 means the value is not yet known; the get*Value methods then read it from the picker
     * instead of pushing it into the picker.
     */
    private int mYear = -1;
    private int mMonth = -1;
    private int mDay = -1;

    /**
     * 底部选择日期确定回调
     */
    public interface OnSureClickListener {
        /**
         * month and d arrive as the numbers last stored from the picker or the initial parse. date
         * is the year-and-month form while the day wheel is hidden. mEditText is the Builder's
         * field, passed back as given.
         */
        void onSureTimeClick(View view, int year, int month, int d, String date, EditText mEditText);
    }

    public static class Builder {
        private Context mContext;
        private OnSureClickListener mOnSureClickListener;
        private boolean mIsHideDay = false;
        private String mDate;
        private EditText mEditText;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder onOnSureClickListener(OnSureClickListener OnSureClickListener) {
            this.mOnSureClickListener = OnSureClickListener;
            return this;
        }

        public Builder onHideDay(boolean mIsHideDay) {
            this.mIsHideDay = mIsHideDay;
            return this;
        }

        public Builder onDate(String mDate) {
            this.mDate = mDate;
            return this;
        }

        public Builder onEditText(EditText mEditText) {
            this.mEditText = mEditText;
            return this;
        }

        /**
         * Building the object runs initView at once, which parses the onDate string, so onDate
         * must be set before this call.
         */
        public BottomSelectTimeDialog show() {
            return new BottomSelectTimeDialog(this);
        }
    }

    private OnSureClickListener mOnSureClickListener;

    public BottomSelectTimeDialog(Builder builder) {
        this.mContext = builder.mContext;
        this.mEditText = builder.mEditText;
        this.mOnSureClickListener = builder.mOnSureClickListener;
        this.mIsHideDay = builder.mIsHideDay;
        this.mDate = builder.mDate;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.basic_dialog_bottom_select_time_layout, null);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_submit = contentView.findViewById(R.id.tv_submit);
        dpv_date_picker_view = contentView.findViewById(R.id.dpv_date_picker_view);
        //是否需要隐藏日期
        if (mIsHideDay) {
            // Hides the day column before styling, so the styling calls below apply to the
            // remaining wheels.
            dpv_date_picker_view.hideDayItem();
        }
        dpv_date_picker_view.setTextSize(18, true);
        dpv_date_picker_view.setTextBoundaryMargin(10, true);
        dpv_date_picker_view.setLineSpacing(30, true);
        dpv_date_picker_view.setShowLabel(false);
        dpv_date_picker_view.setShowDivider(false);
        dpv_date_picker_view.setCurved(true);
        dpv_date_picker_view.setDividerType(0);
        dpv_date_picker_view.setVisibleItems(3);
        dpv_date_picker_view.setDividerColor(Color.parseColor("#20293C"));
        dpv_date_picker_view.setDividerPaddingForWrap(0, true);
        dpv_date_picker_view.setDividerHeight(40, true);
        YearWheelView yearWheelView = dpv_date_picker_view.getYearWv();
        MonthWheelView monthWheelView = dpv_date_picker_view.getMonthWv();
        DayWheelView dayWheelView = dpv_date_picker_view.getDayWv();
        // Format patterns for the wheel labels, e.g. month 3 renders as "03月" and day 7 as "07日".
        yearWheelView.setIntegerNeedFormat("%d年");
        monthWheelView.setIntegerNeedFormat("%02d月");
        dayWheelView.setIntegerNeedFormat("%02d日");

        yearWheelView.setCurvedArcDirection(1);
        yearWheelView.setCurvedArcDirectionFactor(0.05f);
        dayWheelView.setCurvedArcDirection(1);
        dayWheelView.setCurvedArcDirectionFactor(0.05f);
        // Splits the parsed date by formatting each field and parsing it back to an int, e.g. a
        // month field of "03" becomes 3.
        Date date = DateUtil.parse(DateUtil.Constant.yyyy_MM_dd, mDate);
        mYear = Integer.parseInt(DateUtil.format(DateUtil.Constant.yyyy, date));
        mMonth = Integer.parseInt(DateUtil.format(DateUtil.Constant.MM, date));
        mDay = Integer.parseInt(DateUtil.format(DateUtil.Constant.dd, date));
        // Called for their side effect: the fields are already set, so each takes its else branch
        // and scrolls its wheel with an animation. The return values are discarded.
        getYearValue();
        getMonthValue();
        getDayValue();
        dpv_date_picker_view.setOnDateSelectedListener(new DatePickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(DatePickerView view, int year, int month, int day, Date date) {
                mYear = year;
                mMonth = month;
                mDay = day;
                if (mIsHideDay) {
                    // With the day hidden, only mDate drops the day; mDay still receives the
                    // picker's day value.
                    mDate = DateUtil.format(DateUtil.Constant.yyyy_MM, date);
                } else {
                    mDate = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, date);
                }
            }
        });
        new DialogUtils();
        mBottomDialog = DialogUtils.showBottomWindowDialog(mContext, mBottomDialog, contentView);
        initListener();
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    public Dialog getBottomDialog() {
        return mBottomDialog;
    }

    /**
     * Gets or sets depending on state. With mYear at -1 it caches the picker's year; otherwise it
     * moves the picker to mYear (300 ms animation) and returns mYear unchanged.
     */
    public int getYearValue() {
        if (mYear == -1) {
            return mYear = dpv_date_picker_view.getSelectedYear();
        } else {
            dpv_date_picker_view.setSelectedYear(mYear, true, 300);
        }
        return mYear;
    }

    public int getMonthValue() {
        if (mMonth == -1) {
            return mMonth = dpv_date_picker_view.getSelectedMonth();
        } else {
            dpv_date_picker_view.setSelectedMonth(mMonth, true, 100);
        }
        return mMonth;
    }

    public int getDayValue() {
        if (mDay == -1) {
            return mDay = dpv_date_picker_view.getSelectedDay();
        } else {
            dpv_date_picker_view.setSelectedDay(mDay, true, 200);
        }
        return mDay;
    }

    @Override
    public void onClick(View v) {
        // If nothing was scrolled, submit reports the initially parsed numbers, and mDate is still
        // the exact string passed to onDate.
        if (v.getId() == R.id.tv_cancel) {
            mBottomDialog.dismiss();
        } else if (v.getId() == R.id.tv_submit) {
            // Requires a listener from the Builder; without one this throws NullPointerException
            // and the dialog stays open.
            mOnSureClickListener.onSureTimeClick(v, mYear, mMonth, mDay, mDate, mEditText);
            mBottomDialog.dismiss();
        }
    }

}
