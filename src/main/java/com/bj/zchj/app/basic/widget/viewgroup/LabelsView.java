/*
 * Places labels left to right and wraps to a new row when the next label would pass the right
 * padding; the same gap, mSpace, separates labels in a row and the rows themselves. setLabels
 * rebuilds every child TextView from the list. onMeasure works out the rows to size the view, and
 * onLayout walks the children with the same wrapping rule, so the positions agree with the
 * measured height.
 */
package com.bj.zchj.app.basic.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bj.zchj.app.basic.R;

import java.util.List;

/**
 * 标签流式布局：每个数据一个 TextView 标签，一行放不下时换行。标签文字由
 * {@link LabelTextProvider} 给出（同时可设置标签的选中状态），点击标签回调
 * {@link OnLabelClickListener}，标签的 tag 就是它的数据。
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    /**
     * 给出标签显示的文字
     */
    public interface LabelTextProvider<T> {
        /**
         * Called for each item in list order while its label is built, after the tag is set and
         * before the label is added to the view.
         */
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /**
     * 标签点击
     */
    public interface OnLabelClickListener {
        /**
         * position is the label's current child index, which equals its list index as long as
         * setLabels is the only thing that adds children.
         */
        void onLabelClick(TextView label, Object data, int position);
    }

    /**
     * Pixel gap from the basic_x20 dimension, truncated to an int.
     */
    private final int mSpace;
    private OnLabelClickListener mOnLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpace = (int) getResources().getDimension(R.dimen.basic_x20);
    }

    /**
     * 设置标签，原有标签全部移除
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Old labels are removed even when labels is null, which leaves the view empty. provider
        // must be non-null whenever the list has items.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.basic_x26));
            label.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.basic_labels_view_text));
            label.setBackgroundResource(R.drawable.basic_labels_view_label_bg);
            int padH = (int) getResources().getDimension(R.dimen.basic_x24);
            int padV = (int) getResources().getDimension(R.dimen.basic_x10);
            label.setPadding(padH, padV, padH, padV);
            // The data object becomes the tag, which onClick passes back to the listener.
            label.setTag(data);
            label.setText(provider.getLabelText(label, i, data));
            // This view is the click listener of every label; onClick forwards the click to
            // mOnLabelClickListener.
            label.setOnClickListener(this);
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mOnLabelClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnLabelClickListener != null && v instanceof TextView) {
            mOnLabelClickListener.onLabelClick((TextView) v, v.getTag(), indexOfChild(v));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Under an UNSPECIFIED width there is no limit, so all labels stay on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A label starts a new row when the gap plus its width would exceed the room, unless
            // the row is empty, so a label wider than the room sits alone. Example with room 300
            // and gap 20, widths 120, 120 and 100: the row grows to 120, then 260, then 380 > 300,
            // so the 100 starts row two.
            if (lineWidth > 0 && lineWidth + mSpace + w > maxWidth) {
                totalHeight += lineHeight + mSpace;
                widest = Math.max(widest, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? mSpace : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // Adds the last row, which the loop never closes; with no children, the height is just the
        // padding.
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        // With an EXACTLY width the spec size is used; otherwise the width is the widest row plus
        // padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the gap after the previous label, so x + w > maxRight matches
            // onMeasure's lineWidth + mSpace + w > maxWidth when the laid-out width equals the
            // measured one. The x > left padding test keeps an oversized first label on its own
            // row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Moves past this label and its trailing gap; the row's height is the tallest label in
            // it so far.
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
