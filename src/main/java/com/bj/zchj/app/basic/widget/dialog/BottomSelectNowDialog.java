/*
 * Bottom sheet for picking an end date as a linked year/month pair, with a "至今" row on top and a
 * "1990以前" row at the bottom. The constructor inflates and styles the OptionsPickerView, shows the
 * sheet via DialogUtils and then builds the year and month lists in initData. Scrolling calls
 * onOptionsSelected, which stores year, month and a yyyy-MM-dd string in fields. Submit hands
 * these to the listener and dismisses.
 */
package com.bj.zchj.app.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.widget.wheelView.picker.OptionsPickerView;
import com.bj.zchj.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description：选择截止日期（至今）
 */
public class BottomSelectNowDialog implements View.OnClickListener, OptionsPickerView.OnOptionsSelectedListener {
    private TextView tv_cancel;
    private Context mContext;
    private TextView tv_submit;
    private OnSureClickListener mOnSureClickListener;
    private OptionsPickerView mOptionsPickerView;
    private Dialog mBottomDialog;
    /**截止日期*/
    private String mEndDate;
    /***月集合**/
    private List<String> monthList = new ArrayList<>();
    /**
     * 设置年列表
     */
    private List<String> optionYears = new ArrayList<>();
    /**
     * 设置月
     */
    private List<List<String>> optionMonths = new ArrayList<>();
    /**
     * 年-月-日
     */
    private String mYear = "至今", mMonth = "12", mDay = "01", mDate = "9999-12-01";

    public BottomSelectNowDialog(Builder builder) {
        this.mContext = builder.mContext;
        this.mOnSureClickListener = builder.mOnSureClickListener;
        this.mEndDate = builder.mEndDate;
        initView();
    }

    private void initView() {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.basic_dialog_bottom_select_now_layout, null);
        tv_cancel = mRootView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_submit = mRootView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        mOptionsPickerView = mRootView.findViewById(R.id.opv_date_now_picker_view);
        mOptionsPickerView.setSelected(true);
        mOptionsPickerView.setTextSize(18f, true);
        mOptionsPickerView.setTextBoundaryMargin(10f,true);
        mOptionsPickerView.setLineSpacing(30f,true);
        mOptionsPickerView.setShowDivider(false);
        mOptionsPickerView.setCurved(true);
        mOptionsPickerView.setDividerType(0);
        mOptionsPickerView.setVisibleItems(3);
        mOptionsPickerView.setDividerColor(Color.parseColor("#20293C"));
        mOptionsPickerView.setDividerPaddingForWrap(0,true);
        mOptionsPickerView.setDividerHeight(40f,true);
        mOptionsPickerView.setOnOptionsSelectedListener(this);
        DialogUtils dialogUtils = new DialogUtils();
        mBottomDialog = dialogUtils.showBottomWindowDialog(mContext, mBottomDialog, mRootView);
        initData();
    }

    /**
     * Years run from currentYear + 1 down to 1989, giving currentYear - 1987 rows; optionMonths
     * gets one month list per row at the same index, which is how setLinkageData pairs them.
     */
    private void initData() {
        if (!StringUtils.isEmpty(mEndDate)) {
            DateUtil.format(DateUtil.Constant.yyyy, mEndDate, DateUtil.Constant.yyyy_MM_dd);
        }
        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to get a month in 1..12.
        int currentMonth = instance.get(Calendar.MONTH) + 1;
         /*设置年 -- 至今|今年|往年...1990以前*/
        int endYear = currentYear + 1;//结束年
        // The year below 1990 becomes the "1990以前" row rather than a numbered year, so numbered
        // years stop at 1990.
        int startYear = 1989;//开始年份
        for (int i = endYear; i >= startYear; i--) {
            // Local list for the special and current-year rows; it shadows the field of the same
            // name that is used by full years.
            List<String> monthList = new ArrayList<>();
            if (i == endYear) {
                optionYears.add("至今");
                monthList.add("至今");
                optionMonths.add(monthList);
            } else if (i == currentYear) {
                optionYears.add(String.valueOf(i));
                // The current year lists only months up to now, newest first: if the current month
                // is 3, the row holds 03, 02, 01.
                for (int j = currentMonth; j >= 1; j--) {
                    monthList.add(String.format("%02d", j));
                }
                optionMonths.add(monthList);
            } else if (i == startYear) {
                optionYears.add("1990以前");
                monthList.add("1990以前");
                optionMonths.add(monthList);
            } else {
                // 往年共用同一个12个月的列表
                if (this.monthList.isEmpty()) {
                    for (int j = 12; j >= 1; j--) {
                        this.monthList.add(String.format("%02d", j));
                    }
                }
                optionYears.add(String.valueOf(i));
                optionMonths.add(this.monthList);
            }
        }
        this.mOptionsPickerView.setLinkageData(optionYears, optionMonths);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            mBottomDialog.dismiss();
        } else if (v.getId() == R.id.tv_submit) {
            // Unless onOptionsSelected has run, the defaults from the field declarations are sent:
            // "至今", "12", "01", "9999-12-01".
            if (mOnSureClickListener != null) {
                mOnSureClickListener.onSureTimeClick(mYear, mMonth, mDay, mDate);
            }
            mBottomDialog.dismiss();
        }
    }

    @Override
    public void onOptionsSelected(int options1, Object option1, int options2, Object option2, int options3, Object option3) {
        // The first row ("至今") maps to the sentinel date 9999-12-01 and the last row
        // ("1990以前") to 1989-12-01, which keeps a single date format.
        if (options1 == 0 || options1 == optionYears.size() - 1) {
            Log.d("BottomSelectNowDialog", optionYears.get(options1));
            mYear = optionYears.get(options1);
            // Both edge rows report month "12", matching the month in their fixed dates.
            mMonth = "12";
            mDate = options1 == 0 ? "9999-12-01" : "1989-12-01";
        }else {
            Log.d("BottomSelectNowDialog", optionYears.get(options1) + "—" + optionMonths.get(options1).get(options2));
            mYear = optionYears.get(options1);
            mMonth = optionMonths.get(options1).get(options2);
            mDate = new StringBuffer(optionYears.get(options1)).append("-").append(optionMonths.get(options1).get(options2)).append("-").append(mDay).toString();
        }
    }

    public static class Builder {
        private Context mContext;
        private OnSureClickListener mOnSureClickListener;
        private String mEndDate;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder onOnSureClickListener(OnSureClickListener onSureClickListener) {
            this.mOnSureClickListener = onSureClickListener;
            return this;
        }

        /**
         * The end date reaches initData, which passes non-empty values to DateUtil.format.
         */
        public Builder onEndDate(String date) {
            this.mEndDate = date;
            return this;
        }

        public BottomSelectNowDialog show() {
            return new BottomSelectNowDialog(this);
        }
    }

    public interface OnSureClickListener {
        void onSureTimeClick(String year, String month, String day, String date);
    }
}
