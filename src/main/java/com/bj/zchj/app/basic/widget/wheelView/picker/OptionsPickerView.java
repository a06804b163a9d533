/*
 * Two wheels in a row, both GONE until setLinkageData gives them data. The second column's list is
 * picked by the first column's selected position, and it is rebuilt whenever the first wheel
 * settles. notifySelected reports both positions and items. A hidden or empty column is reported
 * as -1 and null, and the third column always is.
 */
package com.bj.zchj.app.basic.widget.wheelView.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bj.zchj.app.basic.widget.wheelView.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 两列联动选项选择器：第二列的数据随第一列的选中项变化。
 * 任一列停下时回调 OnOptionsSelectedListener；没有的列（第三列）位置为 -1、数据为 null。
 */
public class OptionsPickerView<T> extends LinearLayout {

    private final WheelView<T> mOptionsWv1;
    private final WheelView<T> mOptionsWv2;

    /**
     * Holds, for each first-column position, the list shown in the second column. It is null when
     * there is no second column, and then updateLinkage2 does nothing.
     */
    private List<List<T>> mLinkageData2;

    private OnOptionsSelectedListener<T> mOnOptionsSelectedListener;

    public OptionsPickerView(Context context) {
        this(context, null);
    }

    public OptionsPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mOptionsWv1 = new WheelView<>(context);
        mOptionsWv2 = new WheelView<>(context);
        for (WheelView<T> wheel : wheels()) {
            // Equal weights split the width between the columns. A GONE column takes no space.
            addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheel.setVisibility(GONE);
        }
        mOptionsWv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<T>() {
            @Override
            public void onItemSelected(WheelView<T> wheelView, T data, int position) {
                // The second column is rebuilt before the listener is told, so the reported second
                // item belongs to the new first choice.
                updateLinkage2(position);
                notifySelected();
            }
        });
        mOptionsWv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<T>() {
            @Override
            public void onItemSelected(WheelView<T> wheelView, T data, int position) {
                notifySelected();
            }
        });
    }

    /* ====================================== 数据 ====================================== */

    /**
     * 两列联动：第二列显示 data2.get(第一列选中位置)，第一列换了选项时第二列回到第一项
     */
    public void setLinkageData(List<T> data1, List<List<T>> data2) {
        mLinkageData2 = data2;
        // A null list hides the column and gives it an empty list.
        mOptionsWv1.setVisibility(data1 == null ? GONE : VISIBLE);
        mOptionsWv1.setData(data1 == null ? new ArrayList<T>() : data1);
        mOptionsWv2.setVisibility(data2 == null ? GONE : VISIBLE);
        // Fills the second column for whatever the first wheel now has selected.
        updateLinkage2(mOptionsWv1.getSelectedItemPosition());
    }

    private void updateLinkage2(int position1) {
        if (mLinkageData2 == null) {
            return;
        }
        // A position outside data2 gives an empty column rather than an exception. For example,
        // position 5 with only 3 lists leaves column two empty.
        List<T> data2 = position1 >= 0 && position1 < mLinkageData2.size() ? mLinkageData2.get(position1) : null;
        mOptionsWv2.setData(data2 == null ? new ArrayList<T>() : data2, true);
    }

    private void notifySelected() {
        if (mOnOptionsSelectedListener == null) {
            return;
        }
        int p1 = positionOf(mOptionsWv1);
        int p2 = positionOf(mOptionsWv2);
        // There is no third wheel, so its slot is always -1 and null.
        mOnOptionsSelectedListener.onOptionsSelected(p1, p1 < 0 ? null : mOptionsWv1.getSelectedItemData(),
                p2, p2 < 0 ? null : mOptionsWv2.getSelectedItemData(),
                -1, null);
    }

    private int positionOf(WheelView<T> wheel) {
        // Reports -1 for a hidden column even if it still holds data, and for a visible column
        // with an empty list.
        if (wheel.getVisibility() != VISIBLE || wheel.getData().isEmpty()) {
            return -1;
        }
        return wheel.getSelectedItemPosition();
    }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> onOptionsSelectedListener) {
        mOnOptionsSelectedListener = onOptionsSelectedListener;
    }

    /* ====================================== 样式：应用到所有列 ====================================== */

    public void setTextSize(float textSize, boolean isSp) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setTextSize(textSize, isSp);
        }
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setTextBoundaryMargin(margin, isDp);
        }
    }

    public void setLineSpacing(float lineSpacing, boolean isDp) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setLineSpacing(lineSpacing, isDp);
        }
    }

    public void setShowDivider(boolean showDivider) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setShowDivider(showDivider);
        }
    }

    public void setCurved(boolean curved) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setCurved(curved);
        }
    }

    public void setDividerType(int dividerType) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setDividerType(dividerType);
        }
    }

    public void setVisibleItems(int visibleItems) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setVisibleItems(visibleItems);
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setDividerPaddingForWrap(padding, isDp);
        }
    }

    public void setDividerHeight(float dividerHeight, boolean isDp) {
        for (WheelView<T> wheel : wheels()) {
            wheel.setDividerHeight(dividerHeight, isDp);
        }
    }

    private List<WheelView<T>> wheels() {
        // A new list is built on each call, so callers cannot change the fields through it.
        List<WheelView<T>> list = new ArrayList<>(2);
        list.add(mOptionsWv1);
        list.add(mOptionsWv2);
        return list;
    }

    /**
     * 选项选中回调；没有的列 position 为 -1、data 为 null
     */
    public interface OnOptionsSelectedListener<T> {
        void onOptionsSelected(int opt1Pos, T opt1Data, int opt2Pos, T opt2Data, int opt3Pos, T opt3Data);
    }
}
