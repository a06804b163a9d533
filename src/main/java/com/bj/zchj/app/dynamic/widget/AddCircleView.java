/*
 * Compound view for choosing a circle: it inflates an add button and a selected-circle row holding
 * a name and a deselect icon. Tapping add notifies the listener, and tapping deselect clears the
 * stored id and name and hides the row. setCircleInfo only stores the id and name, and
 * setCircleName then shows the row with the stored name, so they are called in that order. The
 * getters return whatever was last stored.
 */
package com.bj.zchj.app.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.dynamic.R;

public class AddCircleView extends LinearLayout implements View.OnClickListener {

	private OnAddCircleClickListener mListener;
	private TextView tv_add_circle;
	private LinearLayout ll_select_circle; //选择了圈子
	private TextView tv_circle_name; //圈子名称
	private ImageView iv_deselect_circle; //取消选择圈子
	private String mCircleId;
	private String mCircleName;

	public AddCircleView(Context context) {
		this(context, null);
	}

	public AddCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AddCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(R.layout.dynamic_custom_add_circle, this, true);
		tv_add_circle = (TextView) view.findViewById(R.id.tv_add_circle);
		ll_select_circle = (LinearLayout) view.findViewById(R.id.ll_select_circle);
		tv_circle_name = (TextView) view.findViewById(R.id.tv_circle_name);
		iv_deselect_circle = (ImageView) view.findViewById(R.id.iv_deselect_circle);

		tv_add_circle.setOnClickListener(this);
		iv_deselect_circle.setOnClickListener(this);
	}

	/**
	 * Hiding also hides the deselect icon, but showing does not make it visible again.
	 */
	public void isVisibleAddCircle(boolean visible) {
		if (visible) {
			tv_add_circle.setVisibility(VISIBLE);
		} else {
			tv_add_circle.setVisibility(GONE);
			iv_deselect_circle.setVisibility(GONE);
		}
	}

	public void isAddCircleEnabled(boolean enabled) {
		tv_add_circle.setEnabled(enabled);
	}

	public void setCircleInfo(String circleId, String name) {
		mCircleId = circleId;
		mCircleName = name;
	}

	public void setCircleName() {
		ll_select_circle.setVisibility(VISIBLE);
		tv_circle_name.setText(mCircleName);
	}

	public void deselectCircle() {
		// Id and name become empty strings rather than null, so the getters return "" after
		// deselecting, and the label is cleared from that reset name.
		setCircleInfo("", "");
		ll_select_circle.setVisibility(GONE);
		tv_circle_name.setText(mCircleName);
	}

	public String getCircleName() {
		return mCircleName;
	}

	public String getCircleId() {
		return mCircleId;
	}

	@Override
	public void onClick(View v) {
		// Deselecting is handled here and the listener is not told about it.
		if (v.getId() == R.id.tv_add_circle) {
			if (mListener != null) {
				mListener.addCircle(v);
			}
		} else if (v.getId() == R.id.iv_deselect_circle) {
			deselectCircle();
		}
	}

	public void setOnCircleListener(OnAddCircleClickListener addCircleListener) {
		mListener = addCircleListener;
	}


	/**
	 * Package-private, so only classes in this package can implement it.
	 */
	interface OnAddCircleClickListener {
		void addCircle(View view);
	}
}
