/*
 * Bottom sheet offering camera, album and cancel actions. The builder's show() runs the
 * constructor, which inflates the layout, routes all three clicks to onClick and shows the sheet
 * through DialogUtils. Camera and album clicks call the matching listener method and then dismiss;
 * cancel only dismisses.
 */
package com.bj.zchj.app.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bj.zchj.app.basic.R;

/**
 * description：选择图片
 */
public class BottomSelectPictureDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mBottomDialog;
    private String mCamera;
    private String mAlbum;
    private OnItemClickListener mOnItemClickListener;

    public BottomSelectPictureDialog(Builder builder) {
        this.mContext = builder.mContext;
        this.mCamera = builder.mCamera;
        this.mAlbum = builder.mAlbum;
        this.mOnItemClickListener = builder.mOnItemClickListener;
        initView();
    }

    private void initView() {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.basic_dialog_bottom_select_picture_layout, null);
        mRootView.findViewById(R.id.tv_camera).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_picture).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        DialogUtils dialogUtils = new DialogUtils();
        mBottomDialog = dialogUtils.showBottomWindowDialog(mContext, mBottomDialog, mRootView);
    }

    /**
     * Returns the Dialog built in initView, so callers can dismiss it or attach their own
     * listeners.
     */
    public Dialog getBottomDialog() {
        return mBottomDialog;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The listener is called without a null check, so one must be set through
        // onItemClickListener before show(). It runs before dismiss, so it sees the sheet still
        // open.
        if (i == R.id.tv_camera) {
            mOnItemClickListener.OnCameraClickListener();
            mBottomDialog.dismiss();
        } else if (i == R.id.tv_picture) {
            mOnItemClickListener.OnPictureClickListener();
            mBottomDialog.dismiss();
        } else if (i == R.id.tv_cancel) {
            mBottomDialog.dismiss();
        }
    }

    /**
     * Setters return the builder for chaining; show() both creates and displays the sheet, so it
     * must come last.
     */
    public static class Builder {
        private Context mContext;
        private OnItemClickListener mOnItemClickListener;
        private String mCamera;
        private String mAlbum;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder cameraContent(String camera) {
            this.mCamera = camera;
            return this;
        }

        public Builder albumContent(String album) {
            this.mAlbum = album;
            return this;
        }


        public Builder onItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
            return this;
        }


        public BottomSelectPictureDialog show() {
            return new BottomSelectPictureDialog(this);
        }
    }

    public interface OnItemClickListener {
        void OnCameraClickListener();

        void OnPictureClickListener();
    }
}
