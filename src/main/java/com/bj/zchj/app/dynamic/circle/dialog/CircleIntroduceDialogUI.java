/*
 * Shows a circle's introduction text in a bottom sheet sized to 30% of the screen height.
 * newInstance stores the text, onCreateDialog inflates the layout, clears the sheet container's
 * background and sets the sheet height and peek height, and initView then fills the text and wires
 * the close button. The sheet closes either through the close icon or when dragged down to the
 * hidden state.
 */
package com.bj.zchj.app.dynamic.circle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.zchj.app.dynamic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CircleIntroduceDialogUI extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Static, so the text shown is whatever the most recent newInstance call stored at the moment
     * initView runs, shared by every instance.
     */
    private static String mContent = "";

    private BottomSheetDialog dialog;

    private View mView;
    private Context mContext;
    private BottomSheetBehavior mBehavior;

    private ImageView iv_close_page;

    public static CircleIntroduceDialogUI newInstance(String content) {
        CircleIntroduceDialogUI circleIntroduceDialogUI = new CircleIntroduceDialogUI();
        mContent = content;
        return circleIntroduceDialogUI;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both the host activity's window and the dialog's window are set to adjust nothing, so an
        // on-screen keyboard does not resize or pan either of them.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        mContext = getContext();
        mView = View.inflate(mContext, R.layout.dynamic_ui_circle_introduce, null);
        dialog.setContentView(mView);
        // After setContentView the layout's parent is the bottom sheet container, and clearing its
        // background lets the layout's own background and corners show; any failure here is only
        // logged and the dialog still opens.
        try {
            ViewGroup viewById = (ViewGroup) mView.getParent();
            viewById.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        // Example: on a 2000 px tall screen the height and peek height are both (int)(2000 × 0.3)
        // = 600 px, so the sheet opens fully expanded to that size.
        int mPeekHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.3);
        layoutParams.height = mPeekHeight;
        mView.setLayoutParams(layoutParams);
        // The behavior is looked up on the parent, so this has to come after setContentView has
        // attached mView to the sheet container.
        mBehavior = BottomSheetBehavior.from((View) mView.getParent());
        mBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        mBehavior.setPeekHeight(mPeekHeight);

        initView();
        return dialog;
    }


    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging the sheet fully down cancels the dialog, and no other state change is
            // handled.
            if (newState == BottomSheetBehavior.STATE_HIDDEN){
                dialog.cancel();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Must run after mView is inflated in onCreateDialog, since it looks up views inside it.
     */
    private void initView() {
        iv_close_page = mView.findViewById(R.id.iv_close_page);
        TextView tv_content = mView.findViewById(R.id.tv_content);
        iv_close_page.setOnClickListener(this);
        tv_content.setText(mContent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_page){
            dialog.cancel();
        }
    }
}
