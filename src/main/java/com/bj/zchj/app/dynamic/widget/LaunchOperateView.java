/*
 * Toolbar for composing a post: it inflates picture, emoji, mention and voice buttons plus an
 * embedded AddCircleView, and forwards each tap to one callback of its own OnClickListener. Circle
 * visibility, enabled state and selection calls are passed straight to the embedded view.
 */
package com.bj.zchj.app.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zchj.app.dynamic.R;

public class LaunchOperateView extends RelativeLayout implements View.OnClickListener {
	private OnClickListener mOnClickListener;
	private AddCircleView acv_view;
	private TextView mTvAddCircle;

	/**
	 * This nested type hides View.OnClickListener inside this class, which is why the implements
	 * clause names the View one in full.
	 */
	public interface OnClickListener {
		/**
		 * 图片
		 *
		 * @param view
		 */
		void onClickPicture(View view);

		/**
		 * 表情
		 *
		 * @param view
		 */
		void onClickEmoji(View view);

		/**
		 * 声音
		 *
		 * @param view
		 */
		void onClickVoice(View view);

		/**
		 * 圈子
		 *
		 * @param view
		 */
		void onSelectCircle(View view);

		void onClickSomeone(View view);
	}

	public LaunchOperateView(Context context) {
		this(context, null);
	}

	public LaunchOperateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LaunchOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(R.layout.dynamic_include_launch_operate, this, true);
		acv_view = (AddCircleView) view.findViewById(R.id.acv_view);
		// Setting this view as the add button's click listener replaces the one AddCircleView set,
		// so add taps reach onSelectCircle here and never AddCircleView's own listener.
		mTvAddCircle = (TextView) acv_view.findViewById(R.id.tv_add_circle);
		mTvAddCircle.setOnClickListener(this);
		view.findViewById(R.id.iv_picture).setOnClickListener(this);
		view.findViewById(R.id.iv_emoji).setOnClickListener(this);
		view.findViewById(R.id.iv_tag_someone).setOnClickListener(this);
		view.findViewById(R.id.iv_voice).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		// The add button is matched by reference, not by id, so only the button found inside the
		// embedded view counts.
		if (v == mTvAddCircle) {
			if (mOnClickListener != null) {
				mOnClickListener.onSelectCircle(v);
			}
		} else if (i == R.id.iv_picture) {
			if (mOnClickListener != null) {
				mOnClickListener.onClickPicture(v);
			}
		} else if (i == R.id.iv_emoji) {
			if (mOnClickListener != null) {
				mOnClickListener.onClickEmoji(v);
			}
		} else if (i == R.id.iv_tag_someone) {
			if (mOnClickListener != null) {
				mOnClickListener.onClickSomeone(v);
			}
		} else if (i == R.id.iv_voice) {
			if (mOnClickListener != null) {
				mOnClickListener.onClickVoice(v);
			}
		}
	}

	/**
	 * This overloads View.setOnClickListener with the nested type; it only stores the callback and
	 * does not register a click listener on this view.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	public void isVisibleAddCircle(boolean visible) {
		acv_view.isVisibleAddCircle(visible);
	}

	public void setAddCircleEnabled(boolean enabled) {
		acv_view.isAddCircleEnabled(enabled);
	}

	public void setCircleInfo(String id, String name) {
		acv_view.setCircleInfo(id, name);
	}

	public void setCircleName() {
		acv_view.setCircleName();
	}
}
