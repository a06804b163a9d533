/*
 * Builds a column post from a title, a body, an original flag and up to nine images.
 * mPictureFileList holds the images: the grid adapter shows it, showPictrueNum counts it against
 * the cap, and the upload sends it. Picking runs BottomSelectPictureDialog, then a Matisse camera
 * or gallery picker, then onActivityResult, which appends the chosen files and compresses the list
 * with Luban before refreshing the grid. Publishing checks the text and uploads the images first
 * when any exist; only uploadFileListSuc then calls getLaunchSpecialColumn with the returned URLs,
 * while without images the post is published directly. On success it posts an EventBus event,
 * navigates to the dynamic list route and finishes.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bj.zchj.app.dynamic.tab.adapter.DynamicAddImageAdapter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchSpecialColumnContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchSpecialColumnPresenter;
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

public class LaunchSpecialColumnUI extends BaseActivity<LaunchSpecialColumnPresenter> implements LaunchSpecialColumnContract.View, BottomSelectPictureDialog.OnItemClickListener, TextWatcher {
    private EditText et_question;
    private ImageView iv_remind;
    private EditText et_describe;
    private ImageView iv_picture;
    /**
     * Holds the selected images; it is replaced by the compressed list after each pick and edited
     * in place when an image is deleted.
     */
    private List<File> mPictureFileList = new ArrayList<>();
    private HeaderAndFooterGridView hafgv_grid_view;
    private CheckBox cb_original;

    private DynamicAddImageAdapter mDynamicImageAdapter;
    /**
     * Matisse returns this code to onActivityResult, which ignores results carrying any other
     * code.
     */
    private static final int REQUEST_CODE_CHOOSE = 250;
    private TextView mPublishText;
    /**
     * Filled from the upload response and passed to the publish call; it stays empty when no
     * upload has succeeded.
     */
    private List<String> imageIdList = new ArrayList<>();

    public static void jumpTo(Context context) {
        Intent mIntent = new Intent(context, LaunchSpecialColumnUI.class);
        context.startActivity(mIntent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_launch_special_column;
    }

    @Override
    protected void onInitView() {
        // Gives the cell width for three grid columns with four gaps. Example: a 1080 px screen
        // with a 30 px gap gives (1080 - 120) / 3 = 320 px.
        int width = (int) (WindowUtils.getScreenWidth(this) - getResources().getDimension(R.dimen.basic_x30) * 4) / 3;
        BaseTitleView titleView = setDefaultTitle("发专栏");
        titleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        titleView.setIsShowBottomLine(false);
        mPublishText = titleView.addRightTextButton("发布", this);
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        mPublishText.setEnabled(false);

        et_question = $(R.id.et_question);
        iv_remind = $(R.id.iv_remind);
        et_describe = $(R.id.et_describe);
        iv_picture = $(R.id.iv_picture);
        hafgv_grid_view = $(R.id.hafgv_grid_view);
        cb_original = $(R.id.cb_original);

        mDynamicImageAdapter = new DynamicAddImageAdapter(this, mPictureFileList, width);
        mDynamicImageAdapter.setOnImageClickListener(new DynamicAddImageAdapter.OnImageClickListener() {
            @Override
            public void onDeleteImageClick(int position) {
                DialogUtils.showTipsDialog(LaunchSpecialColumnUI.this, "提示", "您确定删除此照片吗？", "取消", "确定",
                        v -> {
                            // Removing by position and then calling setData refreshes the grid and
                            // frees one slot in showPictrueNum.
                            mPictureFileList.remove(position);
                            mDynamicImageAdapter.setData(mPictureFileList);
                        }, false);
            }

            // Reused across previews and rebuilt from mPictureFileList each time, so the preview
            // always matches the current order and count.
            ArrayList<String> urlList;

            @Override
            public void onPreviewImageClick(int position, View view) {
                if (urlList == null) {
                    urlList = new ArrayList<>();
                } else {
                    urlList.clear();
                }
                for (int i = 0; i < mPictureFileList.size(); i++) {
                    File file = mPictureFileList.get(i);
                    urlList.add(file.getPath());
                }
                PreviewImageUI.JumpTo(LaunchSpecialColumnUI.this, urlList, position, view);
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
        iv_picture.setOnClickListener(this);
        et_question.addTextChangedListener(this);
        et_describe.addTextChangedListener(this);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // This is not an else-if: the image icon and the publish button are checked independently,
        // and the icon opens the same picker as the grid's add cell.
        if (view.getId() == R.id.iv_picture) {
            pullSelectPictrueDialog();
        }

        if (view.equals(mPublishText)) {
            String title = et_question.getText().toString().trim();
            if (StringUtils.isEmpty(title)) {
                ToastUtils.popUpToast("请输入标题（1～30字）");
                return;
            }

            String describe = et_describe.getText().toString().trim();
            // Example: a 100-character body or a 2500-character body shows the body-length toast
            // and stops here. An empty body passes this check, though afterTextChanged keeps the
            // button disabled while the body is blank.
            if (!StringUtils.isEmpty(describe) && describe.length() < 250 || describe.length() > 2000) {
                ToastUtils.popUpToast("请输入正文（250～2000字）");
                return;
            }

            // With images, publishing is deferred: uploadFileList runs first, and
            // uploadFileListSuc calls getLaunchSpecialColumn once the URLs arrive.
            if (mPictureFileList.size() != 0) {
                mPresenter.uploadFileList(mPictureFileList, "2", "300");
            } else {
                getLaunchSpecialColumn();
            }
        }
    }

    /**
     * Sends the trimmed title and the trimmed body (or an empty string), then "1" when the
     * original box is checked and "2" otherwise, and the URLs held in imageIdList.
     */
    public void getLaunchSpecialColumn() {
        mPresenter.getLaunchSpecialColumn(et_question.getText().toString().trim(),
                StringUtils.isEmpty(et_describe.getText().toString().trim()) ? "" : et_describe.getText().toString().trim(),
                cb_original.isChecked() ? "1" : "2", imageIdList);
    }

    /**
     * Example: with 7 images showPictrueNum gives 2 and the dialog opens; with 9 it gives 0, a
     * toast shows and no dialog opens.
     */
    private void pullSelectPictrueDialog() {
        if (showPictrueNum() <= 0) {
            ToastUtils.popUpToast("最多选择9张图片");
            return;
        }
        new BottomSelectPictureDialog.Builder(this)
                .onItemClickListener(this)
                .show();
    }

    private int showPictrueNum() {
        return 9 - mPictureFileList.size();
    }

    /**
     * Both pickers launch only when their permission check passes, and both cap the selection at
     * the remaining slots. The camera path accepts JPEG and PNG only, the gallery path any image
     * type, and both hand captured photos to the FileProvider authority given in CaptureStrategy.
     */
    @Override
    public void OnCameraClickListener() {
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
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

    //图片选择返回结果，压缩后加入列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes fall through without touching the
        // list.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            // New picks are appended to the files already held, and the whole list, not only the
            // new picks, is passed to Luban.
            for (int i = 0; i < mSelected.size(); i++) {
                mPictureFileList.add(new File(mSelected.get(i)));
            }
            Luban.compress(this, mPictureFileList)
                    .putGear(3)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            LaunchSpecialColumnUI.this.showLoading();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            LaunchSpecialColumnUI.this.hideLoading();
                            // With the compressed files swapped in, the grid, showPictrueNum and a
                            // later upload all work on them.
                            mPictureFileList = fileList;
                            mDynamicImageAdapter.setData(fileList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the loading view is dismissed and a toast is shown; the
                            // grid is not refreshed on this path.
                            e.printStackTrace();
                            LaunchSpecialColumnUI.this.hideLoading();
                            ToastUtils.popUpToast("图片压缩异常");
                        }
                    });
        }
    }

    @Override
    public void getLaunchSpecialColumnSuc(BaseResponseNoData data) {
        ToastUtils.popUpToast("发布成功");
        // The DyanmicListEvent is posted before navigation, then the list route opens with the
        // slide-down transition and finish closes this screen.
        EventBus.getDefault().post(new Event.DyanmicListEvent(1, new Object()));
        ARouter.getInstance().build("/dynamic/fragment/DynamicListFragment")
                .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                .navigation();
        finish();
    }

    @Override
    public void uploadFileListSuc(UploadFileEntity entity) {
        List<UploadFileEntity.RowsBean> rows = entity.getRows();
        // imageIdList is cleared before the returned URLs are added, so publishing again after a
        // failed request sends only the URLs of the latest upload.
        imageIdList.clear();
        // Each row adds its thumbnail URL in response order, and publishing starts straight after
        // the loop.
        for (int i = 0; i < rows.size(); i++) {
            imageIdList.add(rows.get(i).getThumImgUrl());
        }
        getLaunchSpecialColumn();
    }

    @Override
    public void uploadFileListErr(String error) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by both text fields, it reads both fields rather than s, so an edit in either one
     * re-checks the button. The button is enabled only when the title and the body are both
     * non-blank.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        if (StringUtils.isEmpty(et_question.getText().toString().trim()) ||
                StringUtils.isEmpty(et_describe.getText().toString().trim())) {
            mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
            mPublishText.setEnabled(false);
        } else {
            mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
            mPublishText.setEnabled(true);
        }
    }
}
