/*
 * Screen for writing a text post with up to nine optional images and an optional circle. The
 * circle comes either from jumpTo, which writes the static circle fields before starting the
 * activity so onInitView can read them, or later from the select-circle dialog through
 * selectCircle. Images picked with Matisse are appended to mPictureFileList, compressed by Luban,
 * and shown in a three-column grid through DynamicAddImageAdapter. On publish the text is trimmed
 * and checked. If images exist they are uploaded first, and uploadFileListSuc stores the returned
 * ids before calling getLaunchDynamic, so the post request only runs after the upload answer
 * arrives.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectPictureDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.gridview.HeaderAndFooterGridView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.dialog.SelectCircleDialogUI;
import com.bj.zchj.app.dynamic.circle.dialog.impl.SelectCircleListener;
import com.bj.zchj.app.dynamic.tab.adapter.DynamicAddImageAdapter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchDynamicContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchDynamicPresenter;
import com.bj.zchj.app.dynamic.widget.LaunchOperateView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布动态
 */

public class LaunchDynamicUI extends BaseActivity<LaunchDynamicPresenter> implements LaunchDynamicContract.View
    , BottomSelectPictureDialog.OnItemClickListener, LaunchOperateView.OnClickListener, SelectCircleListener, TextWatcher {

    /**
     * Request code used by both Matisse launches; onActivityResult only handles results that carry
     * this code.
     */
    private static final int REQUEST_CODE_CHOOSE = 250;
    /**
     * Static so jumpTo can set them before the activity exists; being static they keep their last
     * value between launches, and selectCircle also overwrites them.
     */
    private static String mCircleId = "";
    private static String mCircleName = "";

    private EditText         et_content;                // 发布文字
    private TextView         mPublishText;              // 发布
    private LaunchOperateView mLaunchOperateView;       // 底部发布动态操作栏目部分
    private HeaderAndFooterGridView hafgv_grid_view;    // 动态添加的图片部分

    private DynamicAddImageAdapter mDynamicImageAdapter;// 动态图片适配器
    private String mDynamicStr     = "";                // 动态文字信息
    /**
     * The selected images in grid order. The adapter is built on this list, and after compression
     * the field is replaced by Luban's result list, which is then handed to the adapter again.
     */
    private List<File> mPictureFileList = new ArrayList<>();
    /**
     * Filled only by uploadFileListSuc with two ids per uploaded image, compressed id then
     * thumbnail id, and cleared there first, so a second upload in the same screen replaces the
     * earlier ids.
     */
    private List<String> imageIdList = new ArrayList<>();
    private String mFeedType     = "1";                 // 动态类型


    /**
     * Stores the circle in the static fields and then starts the activity. With an empty circleId,
     * onInitView leaves the operate view's circle part in its default state.
     */
    public static void jumpTo(Context context, String circleId, String circleName){
        Intent intent = new Intent(context, LaunchDynamicUI.class);
        mCircleId   = circleId;
        mCircleName = circleName;
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_launch_dynamic;
    }

    @Override
    protected void onInitView() {
        int column = 3; // 3列
        // Width of one grid cell: four basic_x30 gaps are taken from the screen width and the rest
        // is split three ways, e.g. a 1080 px screen with a 30 px dimen gives (1080 - 120) / 3 =
        // 320.
        int imageWidth = (int)(WindowUtils.getScreenWidth(this) - 4 * getResources().getDimension(R.dimen.basic_x30)) / column;

        BaseTitleView baseTitleView = setDefaultTitle("发布动态");
        baseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        baseTitleView.setIsShowBottomLine(false);
        // Publish starts grey and disabled; afterTextChanged switches it to blue and enabled once
        // the trimmed text is non-empty.
        mPublishText  = baseTitleView.addRightTextButton("发布", this);
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        mPublishText.setEnabled(false);

        et_content = (EditText)$(R.id.et_content);
        hafgv_grid_view = (HeaderAndFooterGridView) $(R.id.hafgv_grid_view);
        mDynamicImageAdapter = new DynamicAddImageAdapter(this, mPictureFileList, imageWidth);
        mDynamicImageAdapter.setOnImageClickListener(new DynamicAddImageAdapter.OnImageClickListener() {
            @Override
            public void onPreviewImageClick(int position, View view) {

                // urlList belongs to this listener object and is rebuilt from the current file
                // paths on every click, so the preview index matches the grid position after
                // images are added or deleted.
                if (urlList == null){
                    urlList = new ArrayList<>();
                }else{
                    urlList.clear();
                }

                for (int i = 0; i < mPictureFileList.size(); i++) {
                    File file = mPictureFileList.get(i);
                    urlList.add(file.getPath());
                }
                PreviewImageUI.JumpTo(LaunchDynamicUI.this, urlList, position, view);
            }

            @Override
            public void onDeleteImageClick(final int position) {
                // The file is removed only after the user confirms, and the adapter gets the
                // shortened list so the grid and mPictureFileList stay aligned.
                DialogUtils.showTipsDialog(LaunchDynamicUI.this, "提示", "您确定删除此照片吗？", "取消", "确定", v -> {
                    mPictureFileList.remove(position);
                    mDynamicImageAdapter.setData(mPictureFileList);
                },false);
            }

            @Override
            public void onAddImageClick() {
                pullSelectPictrueDialog();
            }

            ArrayList<String> urlList;
        });
        hafgv_grid_view.setAdapter(mDynamicImageAdapter);

        mLaunchOperateView = (LaunchOperateView)$(R.id.rl_lov);
        mLaunchOperateView.setOnClickListener((LaunchOperateView.OnClickListener) this);

        // A circle passed through jumpTo is fixed: the add-circle control is disabled and hidden,
        // and the given circle's name is shown.
        if (!StringUtils.isEmpty(mCircleId)){
            mLaunchOperateView.setAddCircleEnabled(false);
            mLaunchOperateView.isVisibleAddCircle(false);
            mLaunchOperateView.setCircleInfo(mCircleId, mCircleName);
            mLaunchOperateView.setCircleName();
        }
    }

    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The watcher drives the Publish button state through afterTextChanged.
        et_content.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(mPublishText)){ // 发布信息
            // The trimmed text is checked again here before any request is sent.
            mDynamicStr = et_content.getText().toString().trim();
             if (StringUtils.isEmpty(mDynamicStr)) {
                ToastUtils.popUpToast("请输入动态内容");
                return;
            }

            // With images, the post waits until uploadFileListSuc has the image ids; without
            // images it is sent at once with the current imageIdList.
            if (mPictureFileList.size() != 0) { // 上传的图片
                uploadFileList();
            } else {
                getLaunchDynamic();
            }
        }
    }

    /**
     * 发布动态
     */
    public void getLaunchDynamic(){
        // mCircleId holds whatever jumpTo or selectCircle last stored.
        mPresenter.getLaunchDynamic(mFeedType, mDynamicStr, imageIdList, mCircleId);
    }

    @Override
    public void getLaunchDynamicSuc(BaseResponseNoData data) {
        ToastUtils.popUpToast("发布成功");
        // Two refresh events are posted, one for the general dynamic list and one for the circle
        // dynamic list, before routing to the list fragment and closing this screen.
        EventBus.getDefault().post(new Event.DyanmicListEvent(1, new Object()));
        EventBus.getDefault().post(new Event.CircleDynamicListEvent(0, new Object()));
        ARouter.getInstance().build("/dynamic/fragment/DynamicListFragment")
                .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                .navigation();

        finish();
    }

    /**
     * 批量上传动态图片
     */
    private void uploadFileList() {
        // Uploads every file in mPictureFileList in one call; the answer arrives in
        // uploadFileListSuc.
        mPresenter.uploadFileList(mPictureFileList, "2", "300");
    }

    @Override
    public void uploadFileListSuc(UploadFileEntity uploadFileEntity) {
        List<UploadFileEntity.RowsBean> rows = uploadFileEntity.getRows();
        imageIdList.clear();
        // For example, three returned rows give a six-entry id list.
        for (int i = 0; i < rows.size(); i ++) {
            imageIdList.add(rows.get(i).getCompImgId());
            imageIdList.add(rows.get(i).getThumImgId());
        }

        getLaunchDynamic(); // 上传成功后发布动态
    }

    @Override
    public void uploadFileListErr(String msg) {
    }

    //显示图库dialog
    private void pullSelectPictrueDialog() {
        new BottomSelectPictureDialog.Builder(this)
                .onItemClickListener(this)
                .show();
    }

    /**
     * 计算当前可以添加多少图片
     */
    private int showPictrueNum(){
        int pictrueSize = mPictureFileList.size();
        // Remaining slots under the nine-image cap, e.g. four selected images leave 5; this value
        // sets Matisse's maxSelectable.
        return 9 - pictrueSize;
    }

    @Override
    public void OnCameraClickListener() {
        // The camera entry limits the picker to JPEG and PNG, while the gallery entry below
        // accepts any image MIME type. Each opens the picker only when its permission check
        // passes.
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)//true:选中后显示数字;false:选中后显示对号
                    .maxSelectable(showPictrueNum())//总数最多9张
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                    .capture(true) // 同时提供了拍照功能
                    .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider")) // 在manifest中准备的public provider路径
                    .restrictOrientation(-1)//图像方向
                    .thumbnailScale(0.85f)// 缩略比例
                    .imageEngine(new GlideEngine())// 接入Glide 加载框架
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    public void OnPictureClickListener() {
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)//true:选中后显示数字;false:选中后显示对号
                    .maxSelectable(showPictrueNum())//总数最多9张
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                    .capture(true) // 同时提供了拍照功能
                    .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider")) // 在manifest中准备的public provider路径
                    .restrictOrientation(-1)//图像方向
                    .thumbnailScale(0.85f)// 缩略比例
                    .imageEngine(new GlideEngine())// 接入Glide 加载框架
                    .forResult(REQUEST_CODE_CHOOSE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they come from the Matisse request and the user confirmed the
        // selection.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            //图片路径数组
            List<String> select = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + select);

            // New paths are appended after the existing images, so the list is the old selection
            // followed by the new one.
            for (int i = 0; i < select.size(); i ++) {
                mPictureFileList.add(new File(select.get(i)));
            }

            // The whole list, including images compressed in earlier rounds, is passed to Luban
            // again, and a loading indicator covers the compression.
            Luban.compress(this, mPictureFileList)
                    .putGear(3)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            hideLoading();
                            // The field now points at Luban's output list, so later uploads,
                            // previews and deletions use the compressed files.
                            mPictureFileList = fileList;
                            // 预览刷新
                            mDynamicImageAdapter.setData(fileList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideLoading();
                            ToastUtils.popUpToast("图片压缩异常");
                        }
                    });

        }
    }

    @Override
    public void onSelectCircle(View view) {
        // The dialog reports the chosen circle back through selectCircle.
        SelectCircleDialogUI selectCircleDialog = SelectCircleDialogUI.newInstance();
        selectCircleDialog.setSelectCircleListener(this);
        selectCircleDialog.show(getSupportFragmentManager(), "SelectCircleDialogUI");
    }

    @Override
    public void onClickSomeone(View view) {

    }

    @Override
    public void onClickEmoji(View view) {

    }

    @Override
    public void onClickVoice(View view) {

    }

    @Override
    public void onClickPicture(View view) {
        // Keeps the picker closed once nine images are already selected.
        if (showPictrueNum() <= 0) {
            ToastUtils.popUpToast("最多只能选择9张图片");
            return;
        }
        pullSelectPictrueDialog();
    }

    @Override
    public void selectCircle(String circleId, String circleName) {
        mCircleId   = circleId;
        mCircleName = circleName;

        // An empty circleId still overwrites the stored circle but leaves the operate view
        // unchanged; a non-empty one enables and shows the circle control with the new name.
        if (!StringUtils.isEmpty(circleId)){
            mLaunchOperateView.setAddCircleEnabled(true);
            mLaunchOperateView.isVisibleAddCircle(true);
            mLaunchOperateView.setCircleInfo(mCircleId, mCircleName);
            mLaunchOperateView.setCircleName();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button follows the trimmed content, so text made only of spaces keeps Publish
        // disabled.
        if (s != null){
            String input = s.toString().trim();
            if (!StringUtils.isEmpty(input)){
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
                mPublishText.setEnabled(true);
            }else{
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
                mPublishText.setEnabled(false);
            }
        }
    }
}
