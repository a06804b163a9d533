/*
 * Collects the avatar, real name, sex, company, current position and work dates on one screen,
 * then submits them in two presenter steps. The avatar goes through a bottom dialog, then the
 * Matisse picker, then a UCrop crop, and displayImage records the cropped file path. Company and
 * position text comes back from EditInformationUI, and the two dates arrive through the two
 * onSureTimeClick overloads. The confirm button checks every field in a fixed order, uploads the
 * avatar, and on upload success sends the business-card data. The static mInFrom decides whether
 * leaving goes on to another page or only finishes.
 */
package com.bj.zchj.register.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectNowDialog;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectPictureDialog;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectTimeDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.app.utils.file.FileUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.login.ui.LoginPwdUI;
import com.bj.zchj.register.contract.PrefectUserInformationContract;
import com.bj.zchj.register.presenter.PrefectUserInformationPresenter;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * PrefectUserInformationUI
 * <p>
 * 完善用户信息页面: 头像, 真实姓名, 性别, 所在公司, 当前职位, 入职/离职时间
 */
public class PrefectUserInformationUI extends BaseActivity<PrefectUserInformationPresenter> implements PrefectUserInformationContract.View, BottomSelectPictureDialog.OnItemClickListener, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, BottomSelectTimeDialog.OnSureClickListener, BottomSelectNowDialog.OnSureClickListener {

    private CircleImageView mCiv_user_head_portrait;
    private EditText mEtRealName;
    private View mView_line;
    private RadioGroup mRg_radio_group;
    /**
     * Composite input rows whose inner EditTexts are held in mEditcompany and mEditCteblJob, so a
     * click on either the row or its field opens the same editor.
     */
    private CustomTextEditBackLine mCtebl_company, mCtebl_job;
    private RadioButton mRb_sex_man, mRb_sex_woman;
    private Button mButton;// 下一步按钮
    /**
     * These fields only display formatted text; the values sent to the presenter are kept
     * separately in entryDate and quitDate.
     */
    private EditText mEt_begin_time, mEt_end_time;
    private EditText mEditCteblJob, mEditcompany;

    /**
     * 图片选择请求码
     */
    private static final int REQUEST_CODE_CHOOSE = 250;
    /**
     * 图片地址
     */
    private String mResultUrl, mPhotoBig, mPhotoMiddle;
    /**
     * -1 means no choice yet, and both validation and closePage test for it; onCheckedChanged sets
     * 1 for the man button and 2 for the woman button.
     */
    private int sex = -1;// 性别
    /**
     * Refreshed only by getEditRealName, which runs during validation, so the name sent to
     * getAddVisitionCard is the trimmed value that passed the check.
     */
    private String mRealName;// 真实姓名
    /**
     * 从哪个页面过来的, -1 为默认值
     */
    private static int mInFrom = -1;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 职位类型id
     */
    private String currentPositionId;
    /**
     * 当前职位
     */
    private String currentPositionName;
    /**
     * 入职时间
     */
    private String entryDate;
    /**
     * 离职时间
     */
    private String quitDate;

    /**
     * 页面跳转
     *
     * @param context 上下文
     * @param mInFrom 从哪个页面过来的
     */
    public static void jumpTo(Context context, int mInFrom) {
        Intent intent = new Intent(context, PrefectUserInformationUI.class);
        // The origin is stored in a static field rather than an Intent extra, so it is shared by
        // every instance and keeps the last value set; isFrom() is true only when it is -1.
        PrefectUserInformationUI.mInFrom = mInFrom;
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_prefect_user_infomation;
    }

    @Override
    protected void onInitView() {
        // Applies the bottom enter/exit animations from the basic module when the page is set up.
        this.overridePendingTransition(com.bj.zchj.app.basic.R.anim.basic_timepicker_anim_enter_bottom, com.bj.zchj.app.basic.R.anim.basic_timepicker_anim_exit_bottom);
        TextView tvTipsOne = $(R.id.tv_tips_two);
        // The first phrase is given a different font colour from the rest of the tip through
        // Html.fromHtml.
        tvTipsOne.setText(Html.fromHtml("<font color='#FFDC04'>真实的 </font><font color='#FFFFFF'>职业信息是开启奇妙机遇的第一步，请先填写你最近的一段工作经历。</font>"));
        mCiv_user_head_portrait = $(R.id.civ_user_head_portrait);
        mEtRealName = $(R.id.et_realname);
        mView_line = $(R.id.view_realname_line);
        mRg_radio_group = $(R.id.rg_radio_group);
        mRb_sex_man = $(R.id.rb_sex_man);
        mRb_sex_woman = $(R.id.rb_sex_woman);

        mCtebl_company = $(R.id.ctebl_company);
        // The inner EditText is used directly for reading and writing the company text and as a
        // second click target.
        mEditcompany = mCtebl_company.getEditTextView();
        mCtebl_job = $(R.id.ctebl_job);
        mEditCteblJob = mCtebl_job.getEditTextView();
        mEt_begin_time = $(R.id.et_begin_time);
        mEt_end_time = $(R.id.et_end_time);
        CustomBottomButton customBottomButton = $(R.id.btn_bottom_button);
        // Only the real-name field is registered with the bottom button's edit-text listener; the
        // other fields are checked when the button is clicked.
        customBottomButton.addAllEditTextListener(mEtRealName);
        mButton = customBottomButton.bottomButton();
        // When the page is opened with a non-default origin, the label becomes 确认, which matches
        // nextPage and jumpToLogin only finishing in that case.
        if (!isFrom()) {
            mButton.setText("确认");
        }
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // Every view here dispatches to onClick, which matches some views by id and others by
        // object equality.
        $(R.id.tv_next).setOnClickListener(this);
        $(R.id.rl_user_head).setOnClickListener(this);
        mEtRealName.setOnFocusChangeListener(this);
        mRg_radio_group.setOnCheckedChangeListener(this);
        mCtebl_company.setOnClickListener(this);
        mEditcompany.setOnClickListener(this);
        mCtebl_job.setOnClickListener(this);
        mEditCteblJob.setOnClickListener(this);
        mEt_begin_time.setOnClickListener(this);
        mEt_end_time.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // Prefills the name from the stored nickname when one exists, so a returning user does not
        // retype it.
        if (!StringUtils.isEmpty(PrefUtilsData.getUserNickName())) {
            mEtRealName.setText(PrefUtilsData.getUserNickName());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_next) {
            // The top "next" text closes the page the same way the back key does, including the
            // discard-confirmation dialog.
            closePage();
        }
        if (id == R.id.rl_user_head) {// 本地照片
            new BottomSelectPictureDialog.Builder(this).onItemClickListener(this).show();
        }
        if (v.equals(mCtebl_company) || v.equals(mEditcompany)) {// 所在公司
            // The current trimmed text is passed to the editor, and the result comes back through
            // onActivityResult with extras named companyId and inputContent.
            EditInformationUI.jumpTo(this, 1, "所在公司", 200, "请输入公司全名", getEditcompanyName());
        }
        if (v.equals(mCtebl_job) || v.equals(mEditCteblJob)) {// 当前职位
            // The position editor returns its result through onActivityResult with extras named
            // dictTypeId and inputContent.
            EditInformationUI.jumpTo(this, 2, "当前职位", 200, "请输入当前职位全名", getEditCteblJobName());
        }
        if (id == R.id.et_begin_time) {// 入职时间
            // This defaults to today on first open so the dialog has a starting date. entryDate
            // itself is only filled when the user confirms a date.
            String startDate = entryDate;
            if (StringUtils.isEmpty(startDate)) {
                startDate = DateUtil.format(DateUtil.Constant.yyyy_MM_dd);
            }
            new BottomSelectTimeDialog.Builder(this)
                    .onOnSureClickListener(this)
                    .onHideDay(true)
                    .onEditText(mEt_begin_time)
                    .onDate(startDate)
                    .show();
        }
        if (id == R.id.et_end_time) {// 离职时间
            // This dialog gets no start date and no EditText; its choice arrives in the
            // four-string onSureTimeClick overload, which writes mEt_end_time itself.
            new BottomSelectNowDialog.Builder(this)
                    .onOnSureClickListener(this)
                    .show();
        }

        // Checks run in order: avatar, name, sex, company, position, entry date, quit date, then
        // date ordering. The first failure shows a toast and returns, so nothing is uploaded until
        // all of them pass.
        if (id == R.id.btn_button) {
            if (StringUtils.isEmpty(mResultUrl)) {
                ToastUtils.popUpToast("请添加头像");
                return;
            }

            if (StringUtils.isEmpty(getEditRealName())) {
                ToastUtils.popUpToast("请输入真实姓名");
                return;
            }

            if (sex == -1) {
                ToastUtils.popUpToast("请选择性别");
                return;
            }

            if (StringUtils.isEmpty(getEditcompanyName())) {
                ToastUtils.popUpToast("请填写所在公司");
                return;
            }

            if (StringUtils.isEmpty(getEditCteblJobName())) {
                ToastUtils.popUpToast("请填写当前职位");
                return;
            }

            if (StringUtils.isEmpty(entryDate)) {
                ToastUtils.popUpToast("请选择入职开始时间");
                return;
            }

            if (StringUtils.isEmpty(quitDate)) {
                ToastUtils.popUpToast("请选择入职结束时间");
                return;
            }

            // compare_date_yMd must return true for the upload to go ahead; when it returns false,
            // the page reports that the start date is not before the end date.
            if (!DateUtil.compare_date_yMd(entryDate, quitDate)) {
                ToastUtils.popUpToast("开始时间不能大于或等于结束时间");
                return;
            }

            // 上传头像
            mPresenter.uploadHeadPortrait(mResultUrl, "0", "300", "300");
        }
    }

    /**
     * 真实姓名
     */
    private String getEditRealName() {
        // This getter also caches the trimmed text in mRealName, which uploadHeadPortraitSuc later
        // reads.
        mRealName = mEtRealName.getText().toString().trim();
        return mRealName;
    }

    /**
     * 获取所在公司
     */
    private String getEditcompanyName() {
        // Reading the field overwrites companyName, so text typed into the field wins over the
        // value the editor returned; companyId keeps whatever the editor last returned.
        companyName = mEditcompany.getText().toString().trim();
        return companyName;
    }

    /**
     * 获取当前职位
     */
    private String getEditCteblJobName() {
        // The same caching pattern as the company getter, applied to currentPositionName.
        currentPositionName = mEditCteblJob.getText().toString().trim();
        return currentPositionName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker allows one item, so the first URI is the selection, and it goes straight into
        // cropping.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            startUcrop(mSelected.get(0));
        }

        // Both version branches end in displayImage, so the cropped image is shown the same way on
        // every API level.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4以上版本处理图片的方法
                handleImageOnKitKat(resultUri);
            } else {
                // 4.4以下版本处理图片的方法
                handleImageBeforeKitKat(resultUri);
            }
        }

        // This check ignores the request code and runs for any result that reports
        // UCrop.RESULT_ERROR.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            ToastUtils.popUpToast(cropError.toString());
        }

        // Both editors are answered under request code 209; result code 260 carries the company
        // extras and 270 the position extras.
        if (requestCode == 209 && resultCode == 260) {// 公司
            companyId = data.getStringExtra("companyId");
            String inputContent = data.getStringExtra("inputContent");
            companyName = inputContent;
            mEditcompany.setText(inputContent);
        }

        if (requestCode == 209 && resultCode == 270) {// 职位类型
            currentPositionId = data.getStringExtra("dictTypeId");
            String positionName = data.getStringExtra("inputContent");
            currentPositionName = positionName;
            mEditCteblJob.setText(positionName);
        }
    }

    private void displayImage(Uri resultUri) {
        // Stores the cropped file path; validation, the avatar upload and closePage all test this
        // field.
        mResultUrl = resultUri.getPath();
        ImageLoader.getInstance().load(resultUri).into(mCiv_user_head_portrait);
    }

    @Override
    public void uploadHeadPortraitErr(String err) {
    }

    @Override
    public void uploadHeadPortraitSuc(UploadFileEntity uploadFileEntity) {
        List<UploadFileEntity.RowsBean> rows = uploadFileEntity.getRows();
        if (uploadFileEntity == null || rows.size() == 0) {
            ToastUtils.popUpToast("用户头像上传异常，请重新上传");
            return;
        }

        // When several rows come back, the loop keeps only the last row's URLs; for example, with
        // two rows the second row's big and middle URLs are sent.
        for (int i = 0; i < rows.size(); i++) {
            mPhotoBig = rows.get(i).getCompImgUrl();
            mPhotoMiddle = rows.get(i).getThumMidImgUrl();
        }
        // The field values here are the ones cached during validation, with both photo URLs passed
        // through AppUtils.pictureSplit first.
        mPresenter.getAddVisitionCard(
                mRealName,
                sex,
                AppUtils.pictureSplit(mPhotoBig),
                AppUtils.pictureSplit(mPhotoMiddle),
                companyId, companyName, currentPositionId, currentPositionName,
                entryDate, quitDate);
    }

    @Override
    public void getAddVisitionCardSuc() {
        // Only a successful card submission moves the user on.
        nextPage();
    }

    @Override
    public void OnCameraClickListener() {// 打开相机
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
            // The camera option restricts choices to JPEG and PNG, uses the same request code and
            // capture settings as the album option, and runs only after the camera permission
            // check passes.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(false)
                    .maxSelectable(1)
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
    public void OnPictureClickListener() {// 打开相册
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            // The album option accepts any image MIME type; it is otherwise configured like the
            // camera option.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(false)
                    .maxSelectable(1)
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
     * 裁切头像
     *
     * @param uri 待裁切的图片
     */
    private void startUcrop(Uri uri) {
        // Writes the crop to FileUtils.outFile() with a fixed 1:1 ratio to fit the circular avatar
        // view.
        UCrop uCrop = UCrop.of(uri, FileUtils.outFile());
        uCrop.withAspectRatio(1, 1);// 设置裁切图片比例
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));// 设置顶部toolbar颜色
        options.setStatusBarColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));// 设置状态栏颜色
        options.setAllowedGestures(0, 3, 3);// 设置图片放大缩小旋转
        options.setShowCropFrame(true);// 显示裁切框
        uCrop.withOptions(options);
        // The crop result returns to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(PrefectUserInformationUI.this, UCrop.REQUEST_CROP);
    }

    /**
     * 4.4 以上版本系统处理图片的方法
     *
     * @param data 裁剪后的图片
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Uri data) {
        // 显示裁剪后的图片
        displayImage(data);
    }

    /**
     * 4.4 以下版本系统处理图片的方法
     *
     * @param data 裁剪后的图片
     */
    private void handleImageBeforeKitKat(Uri data) {
        // Behaves exactly like handleImageOnKitKat; the split exists only for the version check in
        // onActivityResult.
        displayImage(data);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The underline under the name field turns the theme colour while the field has focus and
        // gray when it loses focus.
        if (v.getId() == R.id.et_realname) {
            if (hasFocus) {
                mView_line.setBackgroundColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));
            } else {
                mView_line.setBackgroundColor(getResources().getColor(R.color.basic_grayBackground));
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button gets white text and the other the dark theme colour, and sex is set
        // to 1 or 2 to match.
        if (group.getCheckedRadioButtonId() == R.id.rb_sex_man) {// 男
            mRb_sex_man.setTextColor(getResources().getColor(R.color.basic_FFFFFF));
            mRb_sex_woman.setTextColor(getResources().getColor(R.color.basic_theme_text_color_141E32));
            sex = 1;
        }
        if (group.getCheckedRadioButtonId() == R.id.rb_sex_woman) {// 女
            mRb_sex_woman.setTextColor(getResources().getColor(R.color.basic_FFFFFF));
            mRb_sex_man.setTextColor(getResources().getColor(R.color.basic_theme_text_color_141E32));
            sex = 2;
        }
    }

    @Override
    public void onSureTimeClick(View view, int positon, int year, int month, String time, EditText editText) {
        // The dialog runs with the day hidden, so time is parsed with the yyyy_MM pattern and
        // stored as yyyy_MM_dd. onClick reuses that stored value as the dialog's start date the
        // next time it opens.
        entryDate = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, time, DateUtil.Constant.yyyy_MM);
        editText.setText(DateUtil.format(DateUtil.Constant.yyyy_MM3, time, DateUtil.Constant.yyyy_MM));

    }

    @Override
    public void onSureTimeClick(String textOne, String textTwo, String textThree, String time) {
        // quitDate always takes the raw time, even when 至今 is chosen and that label is shown
        // instead of a formatted date.
        quitDate = time;
        if (textOne.equals("至今")) {
            mEt_end_time.setText(textOne);
        } else {
            mEt_end_time.setText(DateUtil.format(DateUtil.Constant.yyyy_MM3, time, DateUtil.Constant.yyyy_MM_dd));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed because closePage returns true, so the page leaves only
        // through jumpToLogin.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭页面
     */
    private boolean closePage() {
        // The page leaves at once only when no avatar, sex, company, position or date is set; the
        // name field is not part of this check. Any one of those values shows a confirmation
        // dialog first.
        if (StringUtils.isEmpty(mResultUrl) && sex == -1 && StringUtils.isEmpty(companyName) && StringUtils.isEmpty(currentPositionName) && StringUtils.isEmpty(entryDate) && StringUtils.isEmpty(quitDate)) {
            jumpToLogin();
        } else {
            DialogUtils.showTipsDialog(this, "提示", "您确定将不保存此工作经历", "确定", view -> {
                jumpToLogin();
            }, false);
        }
        return true;
    }

    /**
     * 跳转到注册第二个页面
     */
    private void nextPage() {
        // Only the default origin (-1) goes on to EducationExperienceUI; other origins just
        // finish.
        if (isFrom()) {
            EducationExperienceUI.jumpTo(this);
        }
        finish();
    }

    /**
     * 跳转到某个页面
     */
    private void jumpToLogin() {
        // For the default origin, LoginPwdUI is opened with the stored mobile number before this
        // page finishes.
        if (isFrom()) {// LoginPwdUI, 登录页面
            LoginPwdUI.jumpTo(this, PrefUtilsData.getUserMobile(), 2);
        }
        finish();
    }

    /**
     * 从哪个页面跳转过来的
     *
     * @return mInFrom 为 -1 时返回 true
     */
    private boolean isFrom() {
        return mInFrom == -1;
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }
}
