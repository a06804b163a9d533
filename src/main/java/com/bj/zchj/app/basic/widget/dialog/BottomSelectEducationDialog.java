/*
 * Bottom sheet with one curved wheel of IndustryEntity.RowsBean items and cancel/submit buttons.
 * The builder's show() runs the constructor, which inflates the layout, styles the wheel, shows
 * the sheet through DialogUtils and wires the buttons. The wheel is filled by setData, which also
 * preselects a row. Scrolling updates mId and mText, and submit passes them to the listener before
 * dismissing.
 */
package com.bj.zchj.app.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;
import com.bj.zchj.app.entities.login.IndustryEntity;

import java.util.List;

/**
 * description：选择学历
 */
public class BottomSelectEducationDialog implements View.OnClickListener {
    private TextView tv_cancel;
    private Context mContext;
    private TextView tv_submit;
    private OnSureClickListener mOnSureClickListener;
    private WheelView mWv_wheel_view;
    private String mId;
    private String mText;
    private Dialog mBottomDialog;
    /**
     * Stays true until setData finds a checked item and is never set back, so after one such call,
     * later calls skip the fall-back to row 0.
     */
    private boolean isFirst = true;
    private List<IndustryEntity.RowsBean> mData;

    /**
     * The builder's list is kept in mData, but the wheel is only filled when setData is called.
     */
    public BottomSelectEducationDialog(Builder builder) {
        this.mContext = builder.mContext;
        this.mOnSureClickListener = builder.mOnSureClickListener;
        this.mData = builder.mDate;
        initView();
    }

    private void initView() {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.basic_dialog_bottom_select_one_data, null);
        tv_cancel = mRootView.findViewById(R.id.tv_cancel);
        tv_submit = mRootView.findViewById(R.id.tv_submit);
        mWv_wheel_view = mRootView.findViewById(R.id.wv_wheel_view);
        mWv_wheel_view.setSelected(true);
        mWv_wheel_view.setTextSize(18f, true);
        mWv_wheel_view.setTextBoundaryMargin(10f, true);
        mWv_wheel_view.setLineSpacing(30f, true);
        mWv_wheel_view.setShowDivider(false);
        mWv_wheel_view.setCurved(true);
        mWv_wheel_view.setDividerType(0);
        mWv_wheel_view.setVisibleItems(3);
        mWv_wheel_view.setDividerColor(Color.parseColor("#20293C"));
        mWv_wheel_view.setDividerPaddingForWrap(0, true);
        mWv_wheel_view.setDividerHeight(40f, true);
        mWv_wheel_view.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView parentView, Object select, int index) {
                // Only RowsBean items update the chosen id and text; other objects leave the
                // previous choice in place.
                if (select instanceof IndustryEntity.RowsBean) {
                    IndustryEntity.RowsBean rowsBean = (IndustryEntity.RowsBean) select;
                    mId = rowsBean.getId();
                    mText = rowsBean.getText();
                }
            }
        });
        DialogUtils dialogUtils = new DialogUtils();
        mBottomDialog = dialogUtils.showBottomWindowDialog(mContext, mBottomDialog, mRootView);
        initListener();
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Shows the list and picks the preselected row. The loop does not stop at the first checked
     * item, so the last checked one wins: with items 1 and 3 checked, the wheel ends on 3. A null
     * list is passed to the wheel, and nothing is selected.
     */
    public void setData(List<IndustryEntity.RowsBean> list) {
        mData = list;
        mWv_wheel_view.setData(mData);
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isCheck()) {
                    mWv_wheel_view.setSelectedItemPosition(i, true, 200);
                    mId = mData.get(i).getId();
                    mText = mData.get(i).getText();
                    isFirst = false;
                }
            }
            // With no checked item, row 0 is chosen so submit still reports a value; an empty list
            // leaves mId and mText unchanged.
            if (isFirst && !mData.isEmpty()) {
                mWv_wheel_view.setSelectedItemPosition(0, true, 200);
                mId = mData.get(0).getId();
                mText = mData.get(0).getText();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            mBottomDialog.dismiss();
        } else if (v.getId() == R.id.tv_submit) {
            // There is no null check here, so a listener must be set through the builder; if
            // setData was never called, id and text may still be null.
            mOnSureClickListener.onSureTimeClick(mText, mId);
            mBottomDialog.dismiss();
        }
    }

    /**
     * show() both builds and displays the sheet, so the data and the listener must be set before
     * it.
     */
    public static class Builder {
        private Context mContext;
        private OnSureClickListener mOnSureClickListener;
        private List mDate;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder onOnSureClickListener(OnSureClickListener onSureClickListener) {
            this.mOnSureClickListener = onSureClickListener;
            return this;
        }

        public Builder onDate(List<IndustryEntity.RowsBean> date) {
            this.mDate = date;
            return this;
        }


        public BottomSelectEducationDialog show() {
            return new BottomSelectEducationDialog(this);
        }
    }

    public interface OnSureClickListener {
        void onSureTimeClick(String text, String id);
    }
}
