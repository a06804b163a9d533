/*
 * Collects the user's industry, career direction and work region, then submits them through the
 * presenter's getUpdateCareerInfo. Industry and career are picked on separate list screens and
 * come back through onActivityResult under request code 55555. The region comes from a bottom
 * three-level city dialog; onRequestData asks the presenter for each level's data, and
 * getAreaDictListSuc hands it to the dialog. The static mInFrom, set by jumpTo before the activity
 * starts, decides through isFrom whether leaving the page continues the registration flow or
 * simply closes it.
 */
package com.bj.zchj.register.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectThreeCityDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.login.ui.LoginPwdUI;
import com.bj.zchj.register.contract.ProfessionalImageContract;
import com.bj.zchj.register.presenter.ProfessionalImagePresenter;

public class ProfessionalImageUI extends BaseActivity<ProfessionalImagePresenter> implements BottomSelectThreeCityDialog.OnSelectCityCallBackListener, ProfessionalImageContract.View {

    /**
     * Static, so jumpTo can set it before the new instance exists. It keeps the value from the
     * last jumpTo call, and -1, its initial value, marks the registration path that
     * RegisterFirstUI uses.
     */
    private static int mInFrom = -1;

    private CustomTextEditBackLine ctebl_industry, ctebl_occupation, ctebl_job;
    private EditText mEt_industry, mEt_occupation, mEt_job;
    private Button mButton;
    private BottomSelectThreeCityDialog mBottomSelectCityDialog;

    /**
     * These stay empty strings until a selection arrives and are sent as they are, so only the
     * text checks in onClick guard against a missing choice.
     */
    private String mBigIndustryId = "", mSmallIndustryId = "", mCareerId = "";
    private String mProvinceId = "", mCityId = "", mAreaId = "";

    public static void jumpTo(Context mContext, int inFrom) {
        Intent mIntent = new Intent(mContext, ProfessionalImageUI.class);
        mInFrom = inFrom;
        mContext.startActivity(mIntent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_professional_image;
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected void onInitView() {
        overridePendingTransition(com.bj.zchj.app.basic.R.anim.basic_timepicker_anim_enter_bottom, com.bj.zchj.app.basic.R.anim.basic_timepicker_anim_exit_bottom);
        TextView tv_tips_two = $(R.id.tv_tips_two);
        tv_tips_two.setText(Html.fromHtml("<font color='#FFFFFF'>确定行业、方向及地区，获取 </font><font color='#FFDC04'>优质人脉 </font><font color='#FFFFFF'>及 </font><font color='#FFDC04'>行业最新动态 </font><font color='#FFFFFF'>激发工作灵感！</font>"));

        ctebl_industry = $(R.id.ctebl_industry);
        mEt_industry = ctebl_industry.getEditTextView();

        ctebl_occupation = $(R.id.ctebl_occupation);
        mEt_occupation = ctebl_occupation.getEditTextView();

        ctebl_job = $(R.id.ctebl_job);
        mEt_job = ctebl_job.getEditTextView();

        CustomBottomButton btn_bottom_button = $(R.id.btn_bottom_button);
        btn_bottom_button.addAllEditTextListener(mEt_industry, mEt_occupation, mEt_job);
        mButton = btn_bottom_button.bottomButton();
        // Off the registration path the button gets a confirm label, matching nextPage, which then
        // only finishes.
        if (!isFrom())
            mButton.setText("确认");
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // Both each wrapper line and its inner EditText get the listener, so a tap on either one
        // opens the same picker in onClick.
        $(R.id.tv_next).setOnClickListener(this);
        ctebl_industry.setOnClickListener(this);
        mEt_industry.setOnClickListener(this);
        ctebl_occupation.setOnClickListener(this);
        mEt_occupation.setOnClickListener(this);
        ctebl_job.setOnClickListener(this);
        mEt_job.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // Restores the industry saved by RegisterFirstUI.UserRegisterSuc only when the name and
        // both IDs are all non-empty; a partial record leaves the field and the IDs blank.
        if (!StringUtils.isEmpty(PrefUtilsData.getUserIndustry()) && !StringUtils.isEmpty(PrefUtilsData.getUserBigIndustryId()) && !StringUtils.isEmpty(PrefUtilsData.getUserSmallIndustryId())) {
            mEt_industry.setText(PrefUtilsData.getUserIndustry());
            mBigIndustryId = PrefUtilsData.getUserBigIndustryId();
            mSmallIndustryId = PrefUtilsData.getUserSmallIndustryId();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_next) {
            closePage();
        }
        if (v == ctebl_industry || v == mEt_industry) {
            SelectIndustryListUI.jumpTo(this, mBigIndustryId, mSmallIndustryId);
        }
        if (v == ctebl_occupation || v == mEt_occupation) {
            SelectOccupationListUI.jumpTo(this, mEt_occupation.getText().toString().trim(), mCareerId);
        }
        if (v == ctebl_job || v == mEt_job) {
            // A new dialog is built on every tap and replaces the field, and that field is the one
            // getAreaDictListSuc later fills.
            mBottomSelectCityDialog = new BottomSelectThreeCityDialog.Builder(this)
                    .onOnSureClickListener(this)
                    .show();
        }
        // Checks industry, then occupation, then region, and stops with a toast at the first empty
        // one. Success of the update arrives at getUpdateCareerInfoSuc.
        if (id == R.id.btn_button) {
            if (StringUtils.isEmpty(mEt_industry.getText().toString().trim())) {
                ToastUtils.popUpToast("请选择所在行业");
                return;
            }
            if (StringUtils.isEmpty(mEt_occupation.getText().toString().trim())) {
                ToastUtils.popUpToast("请选择职业方向");
                return;
            }
            if (StringUtils.isEmpty(mEt_job.getText().toString().trim())) {
                ToastUtils.popUpToast("请选择工作地区");
                return;
            }
            mPresenter.getUpdateCareerInfo(mBigIndustryId, mSmallIndustryId, mCareerId, mProvinceId, mCityId, mAreaId);
        }
    }

    @Override
    public void getUpdateCareerInfoSuc() {
        nextPage();
    }

    @Override
    public void getUpdateCareerInfoErr(int errorCode, String errorMsg) {
    }

    @Override
    public void getAreaDictListSuc(BaseCityEntity data, int type) {
        // Assumes the dialog was already built in onClick before any area data returns; type tells
        // it which level the list belongs to.
        mBottomSelectCityDialog.setData(data, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers reply under request code 55555. Result 201 carries the industry name and
        // two IDs, and 202 carries the occupation name and career ID. Any other result code
        // changes nothing.
        if (requestCode == 55555 && resultCode == 201) {
            mEt_industry.setText(data.getStringExtra("industryName"));
            mBigIndustryId = data.getStringExtra("BigIndustryId");
            mSmallIndustryId = data.getStringExtra("SmallIndustryId");
        }
        if (requestCode == 55555 && resultCode == 202) {
            mEt_occupation.setText(data.getStringExtra("occupationName"));
            mCareerId = data.getStringExtra("careerId");
        }
    }

    @Override
    public void onSureClick(String provinceCode, String provinceName, String cityCode, String cityName, String areaCode, String areaName) {
        // Keeps the codes for submission and shows the names joined with no separator, so A, B and
        // C display as ABC.
        mProvinceId = provinceCode;
        mCityId = cityCode;
        mAreaId = areaCode;
        mEt_job.setText(provinceName + cityName + areaName);
    }

    @Override
    public void onRequestData(String pid, int type) {
        mPresenter.getAreaDictList(pid, type);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // closePage always returns true, so the back key is never passed on to the system from
            // here.
            return closePage();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private boolean closePage() {
        // Industry is not part of this test because it may be prefilled. With neither occupation
        // nor region chosen the page leaves at once; otherwise the user must accept the dialog
        // first.
        if (StringUtils.isEmpty(mEt_occupation.getText().toString()) && StringUtils.isEmpty(mEt_job.getText().toString())) {
            jumpToLogin();
        } else {
            DialogUtils.showTipsDialog(this, "提示", "您确定将不保存此职业形象", "确定", view -> {
                jumpToLogin();
            }, false);
        }
        return true;
    }

    private void nextPage() {
        // On the registration path the flow moves on to PrefectUserInformationUI with -1;
        // otherwise finishing just returns to the caller.
        if (isFrom())
            PrefectUserInformationUI.jumpTo(this, -1);
        finish();
    }

    private void jumpToLogin() {
        // On the registration path the user lands on LoginPwdUI with the stored mobile number
        // rather than back on the previous screen.
        if (isFrom())
            LoginPwdUI.jumpTo(this, PrefUtilsData.getUserMobile(), 2);
        finish();
    }

    private boolean isFrom() {
        return mInFrom == -1;
    }

}
