/*
 * Inflates a menu layout and adds one text entry for each builder string into its ll_menu
 * container. When a reference view is set, the constructor shows the menu straight away. The
 * builder only collects the activity, the anchor and a copy of the items, and show() runs the
 * constructor. A listener set on the returned window afterwards is still used, because each entry
 * reads the listener field at tap time.
 */
package com.bj.zchj.app.basic.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更多菜单：在参照控件下方（右对齐）弹出一列文字项，点一项后关闭并把该项文字交给监听。
 * Built with new Builder(activity).ReferenceWidget(view).DataList(items).show().
 */
public class ShowAtLocationPopupWindow extends PopupWindow {

    /** A tap on one menu entry, given by its text. */
    public interface OnPopupWindowClickListener {
        void OnItemClick(String item);
    }

    private OnPopupWindowClickListener mOnPopupWindowClickListener;

    private ShowAtLocationPopupWindow(Builder builder) {
        // Uses a wrap-content size and focusable true, so the window takes focus and touches while
        // it is shown.
        super(LayoutInflater.from(builder.mActivity).inflate(R.layout.basic_popup_window_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the menu
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        LinearLayout list = getContentView().findViewById(R.id.ll_menu);
        for (final String item : builder.mDataList) {
            TextView entry = (TextView) LayoutInflater.from(builder.mActivity)
                    .inflate(R.layout.basic_item_popup_window_menu, list, false);
            entry.setText(item);
            // The window is dismissed before the listener runs, so the listener already sees a
            // closed menu.
            entry.setOnClickListener(v -> {
                dismiss();
                if (mOnPopupWindowClickListener != null) {
                    mOnPopupWindowClickListener.OnItemClick(item);
                }
            });
            list.addView(entry);
        }
        if (builder.mReferenceWidget != null) {
            // Gravity.END lines the menu's right edge up with the anchor's right edge, just under
            // it. Without a reference widget the window is built but never shown.
            showAsDropDown(builder.mReferenceWidget, 0, 0, Gravity.END);
        }
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        mOnPopupWindowClickListener = listener;
    }

    public static class Builder {
        private final Activity mActivity;
        private View mReferenceWidget;
        private List<String> mDataList = new ArrayList<>();

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /** The view the menu drops down from. */
        public Builder ReferenceWidget(View view) {
            mReferenceWidget = view;
            return this;
        }

        public Builder DataList(String[] items) {
            // The array is copied, so later changes to it do not reach the menu; null gives a menu
            // with no entries.
            mDataList = items == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(items));
            return this;
        }

        public Builder DataList(List<String> items) {
            // Copied likewise; null also yields a menu with no entries.
            mDataList = items == null ? new ArrayList<String>() : new ArrayList<>(items);
            return this;
        }

        /** Builds the menu and shows it under the reference widget. */
        public ShowAtLocationPopupWindow show() {
            return new ShowAtLocationPopupWindow(this);
        }
    }
}
