/*
 * Bottom-sheet menu of shield reasons for one list item. Builder collects the listeners, the
 * position and a flag, and show() builds the dialog, which inflates its layout and displays it at
 * once through DialogUtils. Tapping a reason passes the stored position to OnItemClickListener and
 * dismisses. The extra option, shown only when inDynFrom(true) was set, reports to
 * OnItemDynClickListener instead. Cancel only dismisses.
 */
package com.bj.zchj.app.dynamic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.dynamic.R;

public class BottomSelectShieldDialog implements View.OnClickListener {
	private Context mContext;
	private Dialog mBottomDialog;
	private BottomSelectShieldDialog.OnItemClickListener mOnItemClickListener;
	private OnItemDynClickListener mOnItemDynClickListener;
	private boolean mIsShiDyn;
	private View mvlShieldAndDyn;
	private TextView mShieldAndDyn;
	/**
	 * Stays -1 when Builder.position was never called, and that value is passed to the listeners.
	 */
	private int mPosition = -1;

	public BottomSelectShieldDialog(BottomSelectShieldDialog.Builder builder) {
		mContext = builder.mContext;
		mOnItemClickListener = builder.mOnItemClickListener;
		mOnItemDynClickListener = builder.mOnItemDynClickListener;
		mIsShiDyn = builder.mIsShiDyn;
		mPosition = builder.mPosition;

		// The dialog is shown as part of construction, so building an instance displays it.
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_dialog_bottom_select_shield_layout, null);
		view.findViewById(R.id.tv_adv_vul).setOnClickListener(this);
		view.findViewById(R.id.tv_garbage).setOnClickListener(this);
		view.findViewById(R.id.tv_ind_inc).setOnClickListener(this);
		view.findViewById(R.id.tv_uninterested).setOnClickListener(this);
		mvlShieldAndDyn = view.findViewById(R.id.view_line_shield_and_dyn);
		mShieldAndDyn = (TextView) view.findViewById(R.id.tv_shield_and_dyn);
		mShieldAndDyn.setOnClickListener(this);
		// The extra option and its divider appear only for the dynamic entry point.
		if (!mIsShiDyn) {
			mvlShieldAndDyn.setVisibility(View.GONE);
			mShieldAndDyn.setVisibility(View.GONE);
		} else {
			mvlShieldAndDyn.setVisibility(View.VISIBLE);
			mShieldAndDyn.setVisibility(View.VISIBLE);
		}
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);

		DialogUtils dialogUtils = new DialogUtils();
		// mBottomDialog is still null on this first call, and the dialog returned here is the one
		// used for every later dismiss.
		mBottomDialog = DialogUtils.showBottomWindowDialog(mContext, mBottomDialog, view);
	}

	public Dialog getBottomDialog() {
		return mBottomDialog;
	}

	@Override
	public void onClick(View v) {
		// Listeners are not null-checked, so the Builder must set the listener for each option the
		// user can tap; the dynamic listener is only reachable when that option is visible.
		int viewId = v.getId();
		if (viewId == R.id.tv_adv_vul) {
			mOnItemClickListener.OnAdvVulClickListener(mPosition);
			mBottomDialog.dismiss();
		} else if (viewId == R.id.tv_garbage) {
			mOnItemClickListener.OnGarbageClickListener(mPosition);
			mBottomDialog.dismiss();
		} else if (viewId == R.id.tv_ind_inc) {
			mOnItemClickListener.OnIndIncClickListener(mPosition);
			mBottomDialog.dismiss();
		} else if (viewId == R.id.tv_uninterested) {
			mOnItemClickListener.OnUninterestedClickListener(mPosition);
			mBottomDialog.dismiss();
		} else if (viewId == R.id.tv_shield_and_dyn) {
			mOnItemDynClickListener.OnDynamicClickListener(mPosition);
			mBottomDialog.dismiss();
		} else if (viewId == R.id.tv_cancel) {
			mBottomDialog.dismiss();
		}
	}

	public interface OnItemClickListener {
		void OnAdvVulClickListener(int pos);

		void OnGarbageClickListener(int pos);

		void OnIndIncClickListener(int pos);

		void OnUninterestedClickListener(int pos);
	}

	public interface OnItemDynClickListener {
		void OnDynamicClickListener(int pos);
	}

	public static class Builder {
		private Context mContext;
		private BottomSelectShieldDialog.OnItemClickListener mOnItemClickListener;
		private OnItemDynClickListener mOnItemDynClickListener;
		/**
		 * Off by default, which keeps the extra option hidden.
		 */
		private boolean mIsShiDyn = false;
		private int mPosition = -1;

		public Builder(Context context) {
			mContext = context;
		}

		public BottomSelectShieldDialog.Builder onItemClickListener(BottomSelectShieldDialog.OnItemClickListener listener) {
			mOnItemClickListener = listener;
			return this;
		}

		/**
		 * 是否是从动态入口进入,默认FALSE
		 *
		 * @param isDyn
		 * @return
		 */
		public BottomSelectShieldDialog.Builder inDynFrom(boolean isDyn) {
			mIsShiDyn = isDyn;
			return this;
		}

		/**
		 * 将当前需要选中的动态位置告诉dialog
		 * @param position
		 * @return
		 */
		public BottomSelectShieldDialog.Builder position(int position) {
			mPosition = position;
			return this;
		}

		public BottomSelectShieldDialog.Builder onItemDynClickListener(BottomSelectShieldDialog.OnItemDynClickListener listener) {
			mOnItemDynClickListener = listener;
			return this;
		}
		/**
		 * Despite its name, this only constructs the dialog; display happens in the constructor.
		 */
		public BottomSelectShieldDialog show() {
			return new BottomSelectShieldDialog(this);
		}
	}
}
