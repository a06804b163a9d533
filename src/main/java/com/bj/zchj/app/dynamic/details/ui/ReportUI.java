/*
 * Shows a report screen in which the user picks a reason, types an optional remark and attaches up
 * to nine images from the camera or gallery, then submits it through the presenter. Picked images
 * are compressed with Luban and held in mPictureFileList, which drives the grid adapter, the
 * switch between the single add button and the grid, and how many more images the picker allows.
 * On submit with images, the presenter uploads them first, and uploadFileListSuc collects the
 * returned image IDs before calling addTipoff. Without images, addTipoff is called at once with an
 * empty ID list.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectPictureDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.gridview.HeaderAndFooterGridView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.contract.ReportContract;
import com.bj.zchj.app.dynamic.details.presenter.ReportPresenter;
import com.bj.zchj.app.dynamic.tab.adapter.DynamicAddImageAdapter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * 举报
 */
public class ReportUI extends BaseActivity<ReportPresenter> implements RadioGroup.OnCheckedChangeListener, BottomSelectPictureDialog.OnItemClickListener, ReportContract.View {

    /**
     * Set from the title bar's right button, so onClick tells a submit tap apart by comparing the
     * view itself rather than an id.
     */
    private TextView mTvSubmit;

    private HeaderAndFooterGridView hafgv_grid_view;
    private ImageView mIvAddImage;
    /**
     * 选图片
     */
    private static final int REQUEST_CODE_CHOOSE = 250;
    /**
     * Holds the images to upload; after a successful compression this reference is replaced by
     * Luban's output list, so callers must not keep the old list.
     */
    private List<File> mPictureFileList = new ArrayList<>();

    /**
     * 压缩图、缩略图ID
     */
    private List<String> imageIdList = new ArrayList<>();

    private RadioGroup mRg_report;

    private EditText mEtreportRemark;
    private String moduleType = "";
    private String fkValue = "";
    /**
     * Starts at "1", the code for the advertisement reason, so submitting without touching the
     * radio group reports it as an advertisement.
     */
    private String mTipOffReason = "1";

    /**
     * 跳转到此页面
     *
     * @param context
     * @param moduleType 模块类型
     * @param fkValue    被举报对象
     */
    public static void jumpTo(Context context, String moduleType, String fkValue) {
        // The extra keys must match the ones read back in onInitView.
        Intent intent = new Intent(context, ReportUI.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("fkValue", fkValue);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_report;
    }

    @Override
    protected void onInitView() {

        // Fits three columns with four gaps of basic_x30; the cast applies before the integer
        // division, e.g. a 1080 px screen with 30 px gaps gives (1080 - 120) / 3 = 320.
        int width = (int) (WindowUtils.getScreenWidth(this) - getResources().getDimension(R.dimen.basic_x30) * 4) / 3;

        mTvSubmit = setDefaultTitle("举报").addRightTextButton("提交", this);
        // Expects the extras set by jumpTo; both values are passed unchanged to AddTipoff.
        Bundle bundle = getIntent().getExtras();
        moduleType = bundle.getString("moduleType");
        fkValue = bundle.getString("fkValue");

        mRg_report = $(R.id.rg_report);
        mEtreportRemark = $(R.id.et_report_remark);
        mIvAddImage = $(R.id.iv_add_image);
        hafgv_grid_view = $(R.id.hafgv_grid_view);
        mDynamicImageAdapter = new DynamicAddImageAdapter(this, mPictureFileList, width);
        mDynamicImageAdapter.setOnImageClickListener(new DynamicAddImageAdapter.OnImageClickListener() {

            // Reused across previews and cleared each time, so it always mirrors the current file
            // list in order.
            ArrayList<String> urlList;

            @Override
            public void onDeleteImageClick(int position) {
                DialogUtils.showTipsDialog(ReportUI.this, "提示", "您确定删除此照片吗？", "取消", "确定",
                        (view) -> {
                            // Runs only after the dialog is confirmed; when the last image is
                            // removed the grid is hidden and the single add button comes back.
                            mPictureFileList.remove(position);
                            mDynamicImageAdapter.setData(mPictureFileList);
                            if (mPictureFileList.size() == 0) {
                                mIvAddImage.setVisibility(View.VISIBLE);
                                hafgv_grid_view.setVisibility(View.GONE);
                            }
                        }, false);
            }

            @Override
            public void onPreviewImageClick(int position, View view) {
                if (urlList == null) {
                    urlList = new ArrayList<>();
                } else {
                    urlList.clear();
                }
                for (int i = 0; i < mPictureFileList.size(); i++) {
                    File file = mPictureFileList.get(i);
                    String path = file.getPath();

                    urlList.add(path);
                }

                PreviewImageUI.JumpTo(ReportUI.this, urlList, position, view);
            }

            @Override
            public void onAddImageClick() {
                pullSelectPictrueDialog();
            }
        });
        hafgv_grid_view.setAdapter(mDynamicImageAdapter);

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mRg_report.setOnCheckedChangeListener(this);
        // Clicks on the add button go to onClick(view, id), which dispatches on the view id.
        mIvAddImage.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    public void onClick(View view, int id) {
        super.onClick(view, id);
        if (id == R.id.iv_add_image) {
            pullSelectPictrueDialog();
        } else if (view.equals(mTvSubmit)) {
            if (mPictureFileList.size() != 0) {
                mPresenter.uploadFileList(mPictureFileList, "2", "300");

            } else {
                addTipoff();
            }
        }
    }


    public void addTipoff() {
        // The remark is trimmed; imageIdList is empty when no images were uploaded.
        mPresenter.AddTipoff(moduleType, fkValue, mTipOffReason, mEtreportRemark.getText().toString().trim(), imageIdList);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button to a reason code from "1" to "5"; any other id leaves the
        // previous code unchanged.
        if (checkedId == R.id.rb_advertisement) {
            mTipOffReason = "1";
        } else if (checkedId == R.id.rb_pornographic) {
            mTipOffReason = "2";
        } else if (checkedId == R.id.rb_political_harm) {
            mTipOffReason = "3";
        } else if (checkedId == R.id.rb_identity_fraud) {
            mTipOffReason = "4";
        } else if (checkedId == R.id.rb_other) {
            mTipOffReason = "5";
        }
    }

    /**
     * 拉起图片选择dialog
     */
    private void pullSelectPictrueDialog() {
        //底部dialog 相机 相册
        new BottomSelectPictureDialog.Builder(ReportUI.this)
                .onItemClickListener(ReportUI.this)
                .show();
    }

    @Override
    public void OnCameraClickListener() {
        //拍照
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
            // The camera path limits picks to JPEG and PNG, while the gallery path below accepts
            // every image type; both cap the count at the remaining free slots.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .maxSelectable(showPictrueNum())
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    public void OnPictureClickListener() {
        //本地相册
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(showPictrueNum())
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    /**
     * Remaining slots out of nine; e.g. with 3 images already attached the picker allows 6 more.
     */
    private int showPictrueNum() {
        return 9 - mPictureFileList.size();
    }

    private DynamicAddImageAdapter mDynamicImageAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {

            // Newly picked paths are appended, then the whole list, including images compressed
            // earlier, is passed to Luban again.
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);

            if (mSelected.size() != 0) {

                // The grid is shown before compression finishes, so it first shows the old adapter
                // data until onSuccess calls setData.
                mIvAddImage.setVisibility(View.GONE);
                hafgv_grid_view.setVisibility(View.VISIBLE);
                for (int i = 0; i < mSelected.size(); i++) {
                    mPictureFileList.add(new File(mSelected.get(i)));
                }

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
                                // The adapter and the field are both switched to the compressed
                                // files, so later deletes and uploads use them.
                                mPictureFileList = fileList;
                                mDynamicImageAdapter.setData(fileList);

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                hideLoading();
                                // On failure mPictureFileList still holds the uncompressed files
                                // appended above, and those are what a later submit uploads.
                                ToastUtils.popUpToast("图片压缩异常");
                            }
                        });
            }
        }
    }

    @Override
    public void AddTipoffSuc(BaseResponseNoData result)
    {
        ToastUtils.popUpToast("举报已提交，系统将立即核实处理");
        // Closes the screen once the server accepts the report.
        finish();
    }

    @Override
    public void uploadFileListSuc(UploadFileEntity result) {
        // Each uploaded row adds two IDs, the compressed one followed by the thumbnail one, e.g. 3
        // images give 6 IDs in that order.
        List<UploadFileEntity.RowsBean> rowsBeans = result.getRows();
        for (int i = 0; i < rowsBeans.size(); i++) {
            imageIdList.add(rowsBeans.get(i).getCompImgId());
            imageIdList.add(rowsBeans.get(i).getThumImgId());
        }
        // The IDs are appended to imageIdList without clearing it, so a second successful upload
        // adds to the IDs from the first.
        addTipoff();
    }

    @Override
    public void uploadFileListErr(String error) {

    }
}
