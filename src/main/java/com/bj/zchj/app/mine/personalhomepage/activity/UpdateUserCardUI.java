/*
 * Edits the user's business card: the presenter loads the current profile, the form shows it, and
 * the user can change the avatar, name, sex, work experience, industry, career direction, labels,
 * work area and address before the form is submitted. The fields hold the ids that are submitted,
 * while the edit texts show the matching names. Selection screens return through onActivityResult
 * and are told apart by request and result codes. A new avatar goes picker → UCrop → displayImage;
 * on submit it is uploaded first, and uploadHeadPortraitSuc then continues with
 * getUpdateVisitingCard. The work-area dialog loads each level through onRequestData, the
 * presenter and getAreaDictListSuc.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectPictureDialog;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectThreeCityDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.contract.UpdateBusinessCardContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.UpdateBusinessCardPresenter;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.app.utils.file.FileUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserCardUI extends BaseActivity<UpdateBusinessCardPresenter> implements UpdateBusinessCardContract.View, BottomSelectPictureDialog.OnItemClickListener, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, BottomSelectThreeCityDialog.OnSelectCityCallBackListener {
    private CircleImageView mCiv_user_head_portrait;
    private EditText mEtRealName;
    private View mView_line;
    private ImageView mIvAddLogo;
    private RadioGroup mRg_radio_group;
    private RadioButton mRb_sex_man;
    private RadioButton mRb_sex_woman;
    private BottomSelectThreeCityDialog mBottomSelectCityDialog;
    /**
     * Local path of the cropped avatar, set in displayImage. When it is non-empty, submitting
     * uploads it before saving the card. Nothing here clears it, so once set, every later submit
     * uploads it again.
     */
    private String mResultUrl;
    /**
     * Flag ids of the labels bound to the user. They are rebuilt from every profile load,
     * refreshes included, and sent unchanged with the card.
     */
    private List<String> mFlagList = new ArrayList<>();
    /**
     * Server URLs of the avatar. They come from the profile, are replaced by the upload result,
     * and are submitted and cached locally on success.
     */
    private String mPhotoBig = "";
    private String mPhotoMiddle = "";
    private String mNickName = "";
    /**
     * -1 when unknown or unparsable, 1 for man, 2 for woman (see onCheckedChanged). The value is
     * submitted as it stands.
     */
    private int sex = -1;
    private String companyId = "";
    private String experienceId = "";
    private String currentPositionName = "";
    private String mBigIndustryId = "";//行业一级id
    private String mBigIndustryName = "";//行业一级name
    private String mSmallIndustryId = "";//行业二级id
    private String mSmallIndustryName = "";//行业二级name
    private String mCareerId = "";
    private String mProvinceId = "";
    private String mCityId = "";
    private String mAreaId = "";
    /**
     * Each custom row is paired with the edit text it wraps, and both views are wired to the same
     * click action in onClick.
     */
    private CustomTextEditBackLine ctebl_company, ctebl_job, cteblInIndustry, cteblCareerDirection, ctebl_professional_labelling, ctebl_work_area;
    private EditText mEditcompany, mEditCteblJob, mEditInIndustry, mEditCareerDirection, mEditProfessionalLabelling, mEditWorkArea;
    private EditText mEtAddAddress;
    private Button mButton;


    /**
     * The context must be an Activity because of the cast. Request code 55555 is the same one the
     * label, industry and occupation screens appear to use, so callers tell results apart by
     * result code.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, UpdateUserCardUI.class);
        ((Activity) context).startActivityForResult(intent, 55555);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_update_business_card;
    }

    @Override
    protected void onInitView() {
        // The title back button asks for confirmation before finishing without saving, unlike the
        // hardware back key in onKeyDown.
        setDefaultTitle("编辑名片信息", v -> DialogUtils.showTipsDialog(this, "提示", "确定将不保存数据", "确定", v1 -> finish(), true)).setIsShowBottomLine(false);
        mCiv_user_head_portrait   = $(R.id.civ_user_head_portrait);
        mEtRealName               = $(R.id.et_realname);
        mView_line                = $(R.id.view_realname_line);
        mRg_radio_group           = $(R.id.rg_radio_group);
        mRb_sex_man               = $(R.id.rb_sex_man);
        mRb_sex_woman             = $(R.id.rb_sex_woman);

        ctebl_company             = $(R.id.ctebl_company);
        ctebl_job                 = $(R.id.ctebl_job);
        cteblInIndustry           = $(R.id.ctebl_in_industry);
        cteblCareerDirection      = $(R.id.ctebl_career_direction);
        ctebl_professional_labelling = $(R.id.ctebl_professional_labelling);
        ctebl_work_area           = $(R.id.ctebl_work_area);

        mEditcompany              = ctebl_company.getEditTextView();
        mEditCteblJob             = ctebl_job.getEditTextView();
        mEditInIndustry           = cteblInIndustry.getEditTextView();
        mEditCareerDirection      = cteblCareerDirection.getEditTextView();
        mEditProfessionalLabelling = ctebl_professional_labelling.getEditTextView();
        mEditWorkArea              = ctebl_work_area.getEditTextView();
        mEtAddAddress              = $(R.id.mine_add_address);
        CustomBottomButton bottomButton = $(R.id.btn_bottom_button);
        bottomButton.addAllEditTextListener(mEtRealName);
        mButton = bottomButton.bottomButton();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.rl_user_head).setOnClickListener(this);
        mEtRealName.setOnFocusChangeListener(this);
        mRg_radio_group.setOnCheckedChangeListener(this);
        ctebl_company.setOnClickListener(this);
        mEditcompany.setOnClickListener(this);
        ctebl_job.setOnClickListener(this);
        mEditCteblJob.setOnClickListener(this);
        cteblInIndustry.setOnClickListener(this);
        mEditInIndustry.setOnClickListener(this);
        cteblCareerDirection.setOnClickListener(this);
        mEditCareerDirection.setOnClickListener(this);
        ctebl_professional_labelling.setOnClickListener(this);
        mEditProfessionalLabelling.setOnClickListener(this);
        ctebl_work_area.setOnClickListener(this);
        mEditWorkArea.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // The first load passes isRefresh false, so showViewData fills every field and not just
        // the labels.
        getUserInfo(false);
    }

    private void getUserInfo(boolean isRefresh) {
        mPresenter.getUserInfo(isRefresh);
    }

    //提交名片信息
    private void getUpdateVisitingCard() {
        // The photo URLs are passed through AppUtils.pictureSplit before sending, and the address
        // is trimmed. companyId and experienceId are whatever the profile or the last experience
        // result set.
        mPresenter.getUpdateVisitingCard(mNickName, sex,
                AppUtils.pictureSplit(mPhotoBig),
                AppUtils.pictureSplit(mPhotoMiddle),
                companyId, experienceId, mBigIndustryId, mSmallIndustryId, mCareerId, mProvinceId, mCityId, mAreaId, mEtAddAddress.getText().toString().trim(), mFlagList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These checks are independent ifs, not an else-if chain; each view matches at most one of
        // them.
        if (v.getId() == R.id.rl_user_head) {//添加照片
            new BottomSelectPictureDialog.Builder(this)
                    .onItemClickListener(UpdateUserCardUI.this).show();
        }

        // Company and job open the same screen because its result (301/302 in onActivityResult)
        // returns both together.
        if (v.equals(ctebl_company) || v.equals(mEditcompany) || v.equals(ctebl_job) || v.equals(mEditCteblJob)) {
            ReplaceWorkExperienceListUI.jumpTo(this);
        }
        if (v.equals(cteblInIndustry) || v.equals(mEditInIndustry)) {
            SelectIndustryListUI.jumpTo(this, mBigIndustryId, mSmallIndustryId, mBigIndustryName, mSmallIndustryName);
        }
        if (v.equals(cteblCareerDirection) || v.equals(mEditCareerDirection)) {
            SelectOccupationListUI.jumpTo(this, mEditCareerDirection.getText().toString().trim(), mCareerId);
        }
        if (v.equals(ctebl_professional_labelling) || v.equals(mEditProfessionalLabelling)) {
            UserProfessionalLabelUI.jumpTo(this);
        }
        if (v.equals(ctebl_work_area) || v.equals(mEditWorkArea)) {
            // The dialog is kept in a field because area levels arrive asynchronously and are
            // pushed into it by getAreaDictListSuc.
            mBottomSelectCityDialog = new BottomSelectThreeCityDialog.Builder(this)
                    .onOnSureClickListener(this).show();
        }

        // Validation order is name, then career direction. For example, with the name filled, a
        // career chosen and a newly cropped avatar, the avatar is uploaded first and the card is
        // saved from uploadHeadPortraitSuc; with no new avatar, the card is saved straight away.
        if (v.getId() == R.id.btn_button) {
            mNickName = mEtRealName.getText().toString().trim();
            if (StringUtils.isEmpty(mNickName)) {
                ToastUtils.popUpToast("请输入真实姓名");
            } else if (StringUtils.isEmpty(mEditCareerDirection.getText().toString().trim())) {
                ToastUtils.popUpToast("请选择职业方向");
            } else {
                if (!StringUtils.isEmpty(mResultUrl)) {
                    mPresenter.uploadHeadPortrait(mResultUrl, "0", "300", "300");
                } else {
                    getUpdateVisitingCard();
                }
            }
        }
    }

    @Override
    public void getUserInfoSuc(UserInformationEntity entity, boolean isRefresh) {
        showViewData(entity, isRefresh);
    }

    /**
     * With isRefresh true, only the labels are updated; this is used after returning from the
     * label screen, so unsaved edits in the other fields are not overwritten. Any exception is
     * printed and leaves the fields filled up to that point.
     */
    private void showViewData(UserInformationEntity entity, boolean isRefresh) {
        try {
            List<UserInformationEntity.FlagListBean> flagList = entity.getFlagList();//用户已绑定标签

            mFlagList.clear();
            if (flagList != null) {
                for (int i = 0; i < flagList.size(); i++) {
                    mFlagList.add(flagList.get(i).getFlagId());
                }
            }

            if (flagList != null && flagList.size() != 0) {
                // For example, three bound flags show as "职业标签等3个标签".
                mEditProfessionalLabelling.setText("职业标签等" + flagList.size() + "个标签");
            } else {
                mEditProfessionalLabelling.setText("职业标签暂无");
            }
            UserInformationEntity.UserBean user = entity.getUser();
            if (user != null && !isRefresh) {
                mPhotoBig = user.getPhotoBig();
                mPhotoMiddle = user.getPhotoMiddle();
                ImageLoader.getInstance().load(mPhotoBig).placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(mCiv_user_head_portrait);
                mNickName = user.getNickName();
                mEtRealName.setText(mNickName);
                // An empty or non-numeric sex value is treated like a null one. A null value, like
                // any value other than 1, shows as the woman button.
                try {
                    sex = user.getSex() != null ? Integer.parseInt(user.getSex()) : -1;
                } catch (NumberFormatException e) {
                    sex = -1;
                }
                if (sex == 1) {
                    mRb_sex_man.setChecked(true);
                    mRb_sex_woman.setChecked(false);
                    mRb_sex_man.setTextColor(getResources().getColor(R.color.basic_FFFFFF));
                    mRb_sex_woman.setTextColor(getResources().getColor(R.color.basic_theme_text_color_141E32));
                } else {
                    mRb_sex_woman.setChecked(true);
                    mRb_sex_man.setChecked(false);
                    mRb_sex_woman.setTextColor(getResources().getColor(R.color.basic_FFFFFF));
                    mRb_sex_man.setTextColor(getResources().getColor(R.color.basic_theme_text_color_141E32));
                }

                companyId = user.getCompanyId();
                mEditcompany.setText(user.getCompanyName());
                currentPositionName = user.getPositionName();
                mEditCteblJob.setText(currentPositionName);
                mBigIndustryId = user.getBigIndustryId();
                mBigIndustryName = user.getBigIndustryName();
                mSmallIndustryId = user.getSmallIndustryId();
                mSmallIndustryName = user.getSmallIndustryName();
                // The most specific industry level is shown: the second-level name when present,
                // otherwise the first-level one.
                if (StringUtils.isEmpty(mSmallIndustryName)) {
                    mEditInIndustry.setText(mBigIndustryName);
                } else {
                    mEditInIndustry.setText(mSmallIndustryName);
                }
                mCareerId = user.getCareerId();
                mEditCareerDirection.setText(user.getCareerName());
                mProvinceId = user.getProvinceId();
                mCityId = user.getCityId();
                mAreaId = user.getAreaId();
                // Province, city and area names are joined with no separator. The three ids are
                // stored separately for submission.
                mEditWorkArea.setText(user.getProvinceName() + user.getCityName() + user.getAreaName());

                if (!StringUtils.isEmpty(user.getAddress())) {
                    mEtAddAddress.setText(user.getAddress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadHeadPortraitErr(String msg) {
    }

    @Override
    public void uploadHeadPortraitSuc(UploadFileEntity entity) {
        // A null entity, null rows or empty rows count as a failed upload: a toast is shown and
        // the card is not submitted.
        List<UploadFileEntity.RowsBean> rows = entity == null ? null : entity.getRows();
        if (rows == null || rows.size() == 0) {
            ToastUtils.popUpToast("用户头像上传异常，请重新上传");
        } else {
            // Each row overwrites the URLs, so the last row wins; with the single image picked
            // here, that is its only row.
            for (int i = 0; i < rows.size(); i++) {
                mPhotoBig = rows.get(i).getCompImgUrl();
                mPhotoMiddle = rows.get(i).getThumMidImgUrl();
            }
            getUpdateVisitingCard();
        }
    }

    @Override
    public void getUpdateVisitingCardSuc() {
        ToastUtils.popUpToast("保存成功");
        // The saved values are also cached locally, with sex as a string such as "1" and company
        // and job taken from the shown text. RESULT_OK tells the caller the card changed.
        AppUtils.saveUpdateUserInfo(mPhotoBig, mPhotoMiddle, mNickName, sex + "", mBigIndustryId, mSmallIndustryId, mCareerId, mEditcompany.getText().toString().trim(), mEditCteblJob.getText().toString().trim());
        setResult(RESULT_OK);
        finish();
    }

    private static final int REQUEST_CODE_CHOOSE = 250;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Matisse is limited to one selection, so the first URI is the only one. It goes straight
        // to cropping, and the crop result is handled below.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(intent);
            Log.d("Matisse", "mSelected: " + mSelected);
            startUcrop(mSelected.get(0));
        }
        // Both version branches end in displayImage, which keeps the local path for upload on
        // submit.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(intent);
            //根据系统版本选择合适的方法显示图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                handleImageOnKitKat(resultUri);//对于版本为Android4.4以上的系统直接进行解析该图片
            } else {
                handleImageBeforeKitKat(resultUri);//对于版本为Android4.4以下的系统直接进行解析该图片
            }
        }
        // A crop error is reported whatever the request code, since UCrop's error result code is
        // checked on its own.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(intent);
            ToastUtils.popUpToast(cropError.toString());
        }

        //职场经历
        if (requestCode == 301 && resultCode == 302) {
            // The work-experience screen returns company and job together; the ids are kept for
            // submission and the names are shown.
            companyId = intent.getStringExtra("companyId");
            experienceId = intent.getStringExtra("experienceId");
            mEditcompany.setText(intent.getStringExtra("companyName"));
            currentPositionName = intent.getStringExtra("jobName");
            mEditCteblJob.setText(currentPositionName);
        }

        //选择行业
        if (requestCode == 55555 && resultCode == 201) {
            // Every screen opened with 55555 shares that request code, so the result code decides
            // the case: 201 for industry, 202 for career direction, and RESULT_OK to refresh the
            // labels.
            mBigIndustryId = intent.getStringExtra("bigIndustryId");
            mBigIndustryName = intent.getStringExtra("industryBigName");
            mSmallIndustryId = intent.getStringExtra("smallIndustryId");
            mSmallIndustryName = intent.getStringExtra("industrySmallName");
            if (StringUtils.isEmpty(mSmallIndustryName)) {
                mEditInIndustry.setText(mBigIndustryName);
            } else {
                mEditInIndustry.setText(mSmallIndustryName);
            }
        }

        //职业方向
        if (requestCode == 55555 && resultCode == 202) {
            mEditCareerDirection.setText(intent.getStringExtra("occupationName"));
            mCareerId = intent.getStringExtra("careerId");
        }

        //刷新
        if (requestCode == 55555 && resultCode == RESULT_OK) {
            // Refreshing with isRefresh true reloads only the label list and count, keeping the
            // user's unsaved edits.
            getUserInfo(true);
        }
    }

    @Override
    public void OnCameraClickListener() {
        // If the camera permission check fails, nothing opens. Capture uses the FileProvider
        // authority given here, and only JPEG and PNG are offered.
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
            Matisse.from(UpdateUserCardUI.this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//只显示JPEG和PNG图片
                    .countable(false)//不显示选择序号
                    .maxSelectable(1)//最大选择数量为1
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))//图片显示表格的大小
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)//缩放比例
                    .imageEngine(new GlideEngine())//图片加载引擎
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    public void OnPictureClickListener() {
        // The gallery path allows any image type and has no capture button; both paths return with
        // REQUEST_CODE_CHOOSE.
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            Matisse.from(UpdateUserCardUI.this)
                    .choose(MimeType.ofImage())
                    .countable(false)//不显示选择序号
                    .maxSelectable(1)//最大选择数量为1
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))//图片显示表格的大小
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)//缩放比例
                    .imageEngine(new GlideEngine())//图片加载引擎
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    private void startUcrop(Uri uri) {
        // The crop is written to FileUtils.outFile() and locked to a square (1:1) aspect ratio.
        final UCrop uCrop = UCrop.of(uri, FileUtils.outFile());
        uCrop.withAspectRatio(1, 1);

        UCrop.Options option = new UCrop.Options();

        //设置标题栏颜色
        option.setToolbarColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));
        //设置状态栏颜色
        option.setStatusBarColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));

        //设置裁剪图片可操作的手势
        option.setAllowedGestures(UCropActivity.NONE, UCropActivity.ALL, UCropActivity.ALL);
        //是否显示裁剪框框
        option.setShowCropFrame(true);

        // The options must be attached before start, or the crop screen opens with UCrop's
        // defaults.
        uCrop.withOptions(option);

        uCrop.start(UpdateUserCardUI.this, UCrop.REQUEST_CROP);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Uri uri) {
        displayImage(uri);
    }

    private void handleImageBeforeKitKat(Uri uri) {
        displayImage(uri);
    }

    private void displayImage(Uri uri) {
        //将图片加到视图上
        mResultUrl = uri.getPath();
        // The avatar view shows the local crop right away; nothing is uploaded until the user
        // submits.
        ImageLoader.getInstance().load(uri)
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait).into(mCiv_user_head_portrait);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The real-name underline takes the theme colour while the field has focus and turns grey
        // when it loses focus.
        if (v.equals(mEtRealName)) {
            if (hasFocus) {
                mView_line.setBackgroundColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));
            } else {
                mView_line.setBackgroundColor(getResources().getColor(R.color.basic_grayBackground));
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Checking man sets sex to 1 and checking woman sets it to 2, and the checked button gets
        // white text. Any other checked id, such as -1 after clearing, leaves sex unchanged.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_sex_man) {
            mRb_sex_man.setTextColor(getResources().getColor(R.color.basic_FFFFFF));
            mRb_sex_woman.setTextColor(getResources().getColor(R.color.basic_theme_text_color_141E32));
            sex = 1;
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_sex_woman) {
            mRb_sex_woman.setTextColor(getResources().getColor(R.color.basic_FFFFFF));
            mRb_sex_man.setTextColor(getResources().getColor(R.color.basic_theme_text_color_141E32));
            sex = 2;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with RESULT_OK straight away, with no save and no
        // confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSureClick(String provinceId, String provinceName, String cityId, String cityName, String distId, String distName) {
        mProvinceId = provinceId;
        mCityId     = cityId;
        mAreaId     = distId;
        mEditWorkArea.setText(provinceName + cityName + distName);
    }

    @Override
    public void onRequestData(String parentId, int level) {
        // The dialog asks for the children of parentId at the given level, and the reply comes
        // back in getAreaDictListSuc with the same level.
        mPresenter.getAreaDictList(parentId, level);
    }

    @Override
    public void getAreaDictListSuc(BaseCityEntity entity, int level) {
        // This relies on the dialog created by the work-area click, since only that dialog issues
        // the requests.
        mBottomSelectCityDialog.setData(entity, level);
    }

}
