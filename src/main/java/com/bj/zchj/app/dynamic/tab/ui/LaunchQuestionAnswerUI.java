/*
 * Lets the user write an answer to a question chosen by the caller, optionally with up to nine
 * images, and publish it. jumpTo puts the question data into static fields before starting the
 * screen, and initData shows the title in et_question. Images are picked with Matisse, compressed
 * with Luban and kept in mPictureFileList for the grid adapter. Publishing shows a loading state,
 * uploads any images and then calls getUserAnswer with the returned ids. On success the new row
 * goes back to the caller through setResult, and the screen finishes.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.bj.zchj.app.dynamic.tab.contract.LaunchQuestionAndAnswerContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchQuestionAndAnswerPresenter;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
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

/**
 * 发布问答
 */

public class LaunchQuestionAnswerUI extends BaseActivity<LaunchQuestionAndAnswerPresenter> implements LaunchQuestionAndAnswerContract.View, BottomSelectPictureDialog.OnItemClickListener, TextWatcher {
    private HeaderAndFooterGridView hafgv_grid_view;
    private DynamicAddImageAdapter mDynamicImageAdapter;
    private TextView mPublishText;
    private static final int REQUEST_CODE_CHOOSE = 250;
    /**
     * jumpTo starts the screen with this request code, and success sets the result code below; a
     * caller matches both in its own onActivityResult.
     */
    public static final int INTENT_REQUEST_CODE = 0xC9;
    public static final int INTENT_RESULT_CODE = 0xCA;
    private EditText et_question,et_content;
    private ImageView iv_picture;
    /**
     * Name sent with the answer: the stored real name, read once per instance; nothing on this
     * screen changes it.
     */
    private String mHideName =PrefUtilsData.getUserRealName();
    private List<File> mPictureFileList = new ArrayList<>();
    private List<String> imageIdList = new ArrayList<>();
    /**
     * These static fields are filled by jumpTo and read after the screen starts. They keep the
     * last stored values across instances, or empty strings if jumpTo was never called.
     */
    private static String mUserQuesId="";//问题id
    private static String mPhotoMidde="";//问题人头像
    private static String mTitle="";//问题
    private static String mName="";//问题人名字
    private static String mCircleId="";//圈子id

    public static void jumpTo(Activity activity, String userQuesId, String photoMidde, String title, String name,String circleId){
        Intent intent = new Intent(activity, LaunchQuestionAnswerUI.class);
        // The question data goes into statics instead of Intent extras. startActivityForResult
        // then lets the caller receive the posted answer.
        mUserQuesId = userQuesId;
        mPhotoMidde = photoMidde;
        mTitle = title;
        mName = name;
        mCircleId = circleId;
        activity.startActivityForResult(intent,INTENT_REQUEST_CODE);
    }


    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_launch_question_and_answer;
    }

    @Override
    protected void onInitView() {
        int scWidth = WindowUtils.getScreenWidth(this);
        float dimens = this.getResources().getDimension(R.dimen.basic_x30);
        // Cell width for three columns with four basic_x30 gaps, for example (1080 - 4 × 30) / 3 =
        // 320 px, truncated to int before the integer division.
        int itemWidth = (int) (scWidth - (dimens * 4)) / 3;

        BaseTitleView baseTitleView = setDefaultTitle("发表观点");
        baseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        baseTitleView.setIsShowBottomLine(false);
        mPublishText = baseTitleView.addRightTextButton("发布", this);
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        // Publish stays disabled until afterTextChanged finds non-blank answer text.
        mPublishText.setEnabled(false);

        et_question=$(R.id.et_question);
        et_content=$(R.id.et_content);
        hafgv_grid_view = $(R.id.hafgv_grid_view);
        iv_picture = $(R.id.iv_picture);
        // initData writes into et_question, so it runs after that view is looked up.
        initData();

        mDynamicImageAdapter = new DynamicAddImageAdapter(this, mPictureFileList, itemWidth);
        mDynamicImageAdapter.setOnImageClickListener(new DynamicAddImageAdapter.OnImageClickListener() {
            ArrayList<String> urlList;

            @Override
            public void onDeleteImageClick(int position) {
                // The image is deleted only after the user confirms, and the adapter is then
                // refreshed from the same list.
                DialogUtils.showTipsDialog(LaunchQuestionAnswerUI.this, "提示", "您确定删除此照片吗？", "取消", "确定", dialog -> {
                    mPictureFileList.remove(position);
                    mDynamicImageAdapter.setData(mPictureFileList);
                }, false);
            }

            @Override
            public void onPreviewImageClick(int position, View view) {
                // The reused list is refilled in grid order so that position selects the tapped
                // image in the preview.
                if (urlList == null) {
                    urlList = new ArrayList<>();
                } else {
                    urlList.clear();
                }
                for (int i = 0; i < mPictureFileList.size(); i++) {
                    File file = mPictureFileList.get(i);
                    urlList.add(file.getPath());
                }
                PreviewImageUI.JumpTo(LaunchQuestionAnswerUI.this, urlList, position, view);

            }

            @Override
            public void onAddImageClick() {
                pullSelectPictrueDialog();
            }
        });
        hafgv_grid_view.setAdapter(mDynamicImageAdapter);

    }

    private void initData() {
        // Shows the question title stored by jumpTo.
        et_question.setText(mTitle);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        iv_picture.setOnClickListener(this);
        // Only et_content is watched, so only the answer text turns publish on or off.
        et_content.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // iv_picture opens the same picker as the grid's add cell, and the nine-image limit
        // applies to both.
        if (v.getId() == R.id.iv_picture) {
            pullSelectPictrueDialog();
        }

        // Loading is shown before either branch and is hidden in getUserAnswerSuc or
        // uploadFileListErr.
        if (v.equals(mPublishText)) {
            if (StringUtils.isEmpty(et_content.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入回答内容");
                return;
            }
            showLoading();
            if (mPictureFileList.size() != 0) {
                mPresenter.uploadFileList(mPictureFileList, "2", "300");
            } else {
                getUserAnswer();//直接发布

            }

        }
    }

    private void getUserAnswer() {
        // Sends the trimmed content, the question id, a fixed "0", mHideName, the image ids and
        // the circle id to the presenter.
        mPresenter.getUserAnswer(et_content.getText().toString().trim(),mUserQuesId,"0",mHideName,imageIdList,mCircleId);
    }

    /**
     * 发布成功
     *
     * @param rowsBean
     */
    @Override
    public void getUserAnswerSuc( QuestionAndAnswerListEntity.RowsBean rowsBean) {
        // Clears the loading state shown when publish was tapped.
        hideLoading();
        ToastUtils.popUpToast("发布成功");
        Intent intent = new Intent();
        // The row travels under the key questionAndAnswerListEntity with INTENT_RESULT_CODE
        // instead of RESULT_OK, so the caller has to check for that code.
        intent.putExtra("questionAndAnswerListEntity", rowsBean);
        setResult(INTENT_RESULT_CODE, intent);
        finish();

    }

    /**
     * 图片上传成功，记录图片id后发布
     *
     * @param uploadFileEntity
     */
    @Override
    public void uploadFileListSuc(UploadFileEntity uploadFileEntity) {
        // Each row adds its compressed id and then its thumbnail id, so two images give comp1,
        // thum1, comp2, thum2. The list is cleared first so a repeated upload replaces the earlier
        // ids.
        List<UploadFileEntity.RowsBean> rows = uploadFileEntity.getRows();
        imageIdList.clear();
        for (int i = 0; i < rows.size(); i++) {
            imageIdList.add(rows.get(i).getCompImgId());
            imageIdList.add(rows.get(i).getThumImgId());
        }
        getUserAnswer();
    }

    @Override
    public void uploadFileListErr(String errorMessage) {
        // Ends the loading state and shows the presenter's message, leaving the text and images in
        // place for another attempt.
        hideLoading();
        ToastUtils.popUpToast(errorMessage);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    /**
     * 选择照片相册/相机
     */
    private void pullSelectPictrueDialog() {
        // Free slots are 9 minus the current count, so a full grid gives 0 and only the toast
        // appears.
        if (showPictrueNum() <= 0) {
            ToastUtils.popUpToast("最多只能选择9张图片");
            return;
        }
        new BottomSelectPictureDialog.Builder(this).onItemClickListener(this).show();
    }

    /**
     * 允许选择的图片数量
     */
    private int showPictrueNum() {
        return 9 - mPictureFileList.size();
    }

    @Override
    public void OnCameraClickListener() {
        // The camera entry runs only when checkPermissionCamera returns true; it allows JPEG and
        // PNG and caps the selection at the free slots.
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true).maxSelectable(showPictrueNum()) // 最大数量
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f).imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    public void OnPictureClickListener() {
        // The gallery entry accepts every image type but otherwise uses the same limits as the
        // camera entry.
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true).maxSelectable(showPictrueNum()) // 最大数量
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f).imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked paths are appended, and the full list, earlier images included, is recompressed.
        // On error the appended uncompressed files remain in the list and a toast is shown.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            for (int i = 0; i < mSelected.size(); i++) {
                mPictureFileList.add(new File(mSelected.get(i)));
            }
            Luban.compress(this, mPictureFileList)
                    .putGear(Luban.THIRD_GEAR)      // 设定压缩档次
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            hideLoading();
                            // Luban's returned list replaces mPictureFileList, so uploads and
                            // removals use the compressed files from now on.
                            mPictureFileList = fileList;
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty and keeps publish grey and disabled; any other
        // character makes it blue and enabled.
        if (s != null) {
            if (!StringUtils.isEmpty(s.toString().trim())) {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
                mPublishText.setEnabled(true);
            } else {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
                mPublishText.setEnabled(false);
            }
        }
    }
}
