/*
 * Registration form for the phone number handed over in the intent. The user requests an SMS code
 * and enters it with a password, a name and an industry; the presenter's UserRegister then submits
 * them. Industry comes from SelectIndustryListUI and returns in onActivityResult under request
 * code 55555, result 201. After success the entered values are written to PrefUtilsData and the
 * user moves to ProfessionalImageUI with -1, which reads the industry back from those preferences.
 * A 60-second Handler countdown, started after each successful SMS send, disables the resend text
 * until it runs out.
 */
package com.bj.zchj.register.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.register.contract.RegsiterFirstContract;
import com.bj.zchj.register.presenter.RegisterFirstPresenter;

public class RegisterFirstUI extends BaseActivity<RegisterFirstPresenter> implements RegsiterFirstContract.View {

    private CustomEditTextImageLine mCetil_verify_code, mCetil_industry;
    private EditText mEdit_verify_code, mEdit_password, mEdit_username, mEdit_industry;
    private TextView mText_verify_code;
    private Button mBtn_button;

    private String mPhoneNumber;
    private String mBigIndustryId = "", mSmallIndustryId = "";

    public static void jumpTo(Context mContext, String mobile) {
        Intent mIntent = new Intent(mContext, RegisterFirstUI.class);
        mIntent.putExtra("phoneNumber", mobile);
        mContext.startActivity(mIntent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_register_first;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("注册")
                .setIsShowBottomLine(false);

        mCetil_verify_code = $(R.id.cetil_verify_code);
        mCetil_verify_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Numeric input with setFilters(6), in line with the six-character minimum checked on
        // submit.
        mCetil_verify_code.setFilters(6);
        mEdit_verify_code = mCetil_verify_code.getEditTextView();
        mEdit_verify_code.setFocusableInTouchMode(true);
        mEdit_verify_code.setFocusable(true);
        mEdit_verify_code.requestFocus();
        mEdit_verify_code.findFocus();     //获取焦点
        mText_verify_code = mCetil_verify_code.getTextView();

        CustomEditTextImageLine mCetil_password = $(R.id.cetil_password);
        mEdit_password = mCetil_password.getEditTextView();
        mEdit_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        CustomEditTextImageLine mCetil_username = $(R.id.cetil_username);
        mEdit_username = mCetil_username.getEditTextView();
        mEdit_username.setSingleLine();
        // Caps the name at 15 characters, the same upper bound the submit check uses.
        mEdit_username.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        mCetil_industry = $(R.id.cetil_industry);
        mEdit_industry = mCetil_industry.getEditTextView();

        CustomBottomButton btn_bottom_button = $(R.id.btn_bottom_button);
        mBtn_button = btn_bottom_button.addAllEditTextListener(mEdit_verify_code, mEdit_password, mEdit_username, mEdit_industry);
    }

    @Override
    protected void onLoadData2Remote() {
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        // The phone number is read here, and no SMS is sent until the right-hand text of the code
        // field is tapped.
        mPresenter.getNetIp(this, 0);
    }

    private void getSendSms() {
        mPresenter.UserSendSms(mPhoneNumber);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mCetil_verify_code.setOnRightTextClickListener((CustomEditTextImageLine.OnRightTextClickListener) view -> getSendSms());
        // The casts choose which listener interface each lambda implements. The current IDs go to
        // the picker, and the choice comes back through onActivityResult.
        mCetil_industry.setOnRightTextClickListener((CustomEditTextImageLine.OnEditeTextClickListener) view -> SelectIndustryListUI.jumpTo(this, mBigIndustryId, mSmallIndustryId));
        mBtn_button.setOnClickListener(view -> {
            String identifyCode = mEdit_verify_code.getText().toString().trim();
            // Fields are checked in order: code, password, name, industry. The first failure shows
            // a toast and stops the submit.
            if (StringUtils.isEmpty(identifyCode)) {
                ToastUtils.popUpToast("请输入验证码");
                return;
            }
            if (identifyCode.length() < 6) {
                ToastUtils.popUpToast("请正确验证码");
                return;
            }

            String passWd = mEdit_password.getText().toString().trim();
            if (StringUtils.isEmpty(passWd)) {
                ToastUtils.popUpToast("请输入密码");
                return;
            }
            // && binds tighter than ||, and the empty case has already returned, so this is a
            // plain 6–20 range check; lengths 5 and 21 are both rejected.
            if (!StringUtils.isEmpty(passWd) && passWd.length() < 6 || passWd.length() > 20) {
                ToastUtils.popUpToast("请输入6-20位密码");
                return;
            }

            String username = mEdit_username.getText().toString().trim();
            if (StringUtils.isEmpty(username)) {
                ToastUtils.popUpToast("请输入真实姓名");
                return;
            }
            // The same precedence gives a 2–15 range check, so a one-character name is rejected.
            if (!StringUtils.isEmpty(username) && username.length() < 2 || username.length() > 15) {
                ToastUtils.popUpToast("请输入两位以上的姓名");
                return;
            }
            if (StringUtils.isEmpty(mEdit_industry.getText().toString().trim())) {
                ToastUtils.popUpToast("请选择行业");
                return;
            }
            mPresenter.UserRegister(mPhoneNumber, identifyCode, username, passWd, mBigIndustryId, mSmallIndustryId);
        });
    }


    @Override
    public void getSendSmsSuc() {
        getIdentifyingCode();
    }

    @Override
    public void getSendSmsErr(int errorCode, String errorMsg) {
        ToastUtils.popUpToast(errorMsg);
    }

    @Override
    public void UserRegisterSuc() {
        // Values are read again from the fields when the reply arrives, not saved at submit time.
        PrefUtilsData.setUserPWd(mEdit_password.getText().toString().trim());
        PrefUtilsData.setUserNickName(mEdit_username.getText().toString().trim());
        PrefUtilsData.setUserIndustry(mEdit_industry.getText().toString().trim());
        PrefUtilsData.setUserBigIndustryId(mBigIndustryId);
        PrefUtilsData.setUserSmallIndustryId(mSmallIndustryId);
        // -1 puts ProfessionalImageUI on its registration path, where leaving leads on to
        // PrefectUserInformationUI or the login screen.
        ProfessionalImageUI.jumpTo(this, -1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 55555 && resultCode == 201) {
            mEdit_industry.setText(data.getStringExtra("industryName"));
            mBigIndustryId = data.getStringExtra("BigIndustryId");
            mSmallIndustryId = data.getStringExtra("SmallIndustryId");
        }
    }

    public Handler mHandler = new Handler();

    private int ms = 60;
    /**
     * Same countdown as in QuickRegisterUI: it shows 60 down to 1 at one-second steps, then
     * re-enables the resend text and sets ms back to 60.
     */
    private Runnable run = () -> {
        ms--;
        if (ms == 0) {
            setResetIdentifyingCode();
        } else {
            getIdentifyingCode();
        }
    };

    private void getIdentifyingCode() {
        mHandler.postDelayed(run, 1000);
        mText_verify_code.setTextColor(getResources().getColor(R.color.basic_A5ABB7));
        mText_verify_code.setEnabled(false);
        mText_verify_code.setText("重新发送(" + ms + ")");
    }

    private void setResetIdentifyingCode() {
        ms = 60;
        mText_verify_code.setText("重新发送");
        mText_verify_code.setEnabled(true);
        mText_verify_code.setTextColor(getResources().getColor(R.color.basic_FF439AFF));
    }

    private String getText(TextView mText) {
        return mText.getText().toString().trim();
    }

    @Override
    public void finish() {
        // Removing the pending run keeps the countdown from updating the resend text after close,
        // and the reset means a later start begins at 60.
        if (mHandler != null) {
            mHandler.removeCallbacks(run);
        }
        ms = 60;
        super.finish();
    }

}
