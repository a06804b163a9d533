/*
 * Lets a user whose phone number comes in the launching intent set a new password by entering an
 * SMS code and the new password. The phone field is filled and locked, and the code field gets
 * first focus. Tapping the resend text asks the presenter to send an SMS, and a successful send
 * starts a one-second Handler loop that counts the label down from 60 and then re-enables it.
 * Submitting checks both fields and calls the presenter; on success the new password is saved to
 * preferences and the screen finishes with LoginPwdUI.RESULT_NEWPWD_CODE so that the caller can
 * log in again. The screen must be started through jumpTo for that result to come back.
 */
package com.bj.zchj.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.PhoneFormatUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.login.contract.LoginForgetPwdContract;
import com.bj.zchj.login.presenter.LoginForgetpwdPresenter;

/**
 * 权限 ： 无
 *  忘记密码
 */

public class LoginForgetPwdUI extends BaseActivity<LoginForgetpwdPresenter> implements LoginForgetPwdContract.View, CustomEditTextImageLine.OnRightTextClickListener {
    /**==================================View================================**/
    private CustomEditTextImageLine mCetil_verify_code;
    private TextView tv_verify_code, tv_password;
    private EditText mEtPhoneNumber, mEdit_verify_code, mEditNewPassword;
    private TextView mText_verify_code;
    private Button mUpdatePwdButton;
    /**
     * Number passed in by jumpTo; it is shown in the locked field and sent unchanged with both
     * presenter calls.
     */
    private String mPhoneNumber;

    /**
     * Request code used by jumpTo; LoginPwdUI checks it together with RESULT_NEWPWD_CODE in
     * onActivityResult to tell that a reset finished.
     */
    public static final int REQUEST_NEWPWD_CODE = 101;
    InputMethodManager imm;

    /**
     * Starts this screen for a result, so context must be an Activity; any other Context makes the
     * cast throw ClassCastException.
     */
    public static void jumpTo(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LoginForgetPwdUI.class);
        intent.putExtra("phoneNumber", phoneNumber);
        ((Activity) context).startActivityForResult(intent, REQUEST_NEWPWD_CODE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_forget_pwd;
    }


    @Override
    protected void onInitView() {
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        /**==================================中间标题================================**/
        setDefaultTitle("", view -> {
            finish();
        }).setIsShowBottomLine(false);
        /**==================================手机号码================================**/
        mEtPhoneNumber = ((CustomTextImageEditLine) $(R.id.cet_phone_number)).getEditTextView();
        PhoneFormatUtils.onEditViewChangeListener(mEtPhoneNumber);
        mEtPhoneNumber.setText(mPhoneNumber);
        // The field is disabled and made unfocusable so it can't be edited; the number actually
        // sent is mPhoneNumber, not this field's text.
        mEtPhoneNumber.setEnabled(false);
        mEtPhoneNumber.setFocusableInTouchMode(false);//是否处于触摸模式下是否获得焦点
        mEtPhoneNumber.setFocusable(false);//禁止聚焦事件（不可编辑）
        /**==================================验证码================================**/
        tv_verify_code = $(R.id.tv_verify_code);
        /**==================================验证码================================**/
        mCetil_verify_code = $(R.id.cetil_verify_code);
        // Input is digits only and 6 is passed to setFilters; the submit path still parses the
        // text with Integer.parseInt.
        mCetil_verify_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCetil_verify_code.setFilters(6);
        mEdit_verify_code = mCetil_verify_code.getEditTextView();
        //第一个获取焦点
        mEdit_verify_code.setFocusable(true);//设置是否可以获取焦点,默认为true。
        mEdit_verify_code.setFocusableInTouchMode(true);//是否处于触摸模式下是否获得焦点
        // Requesting focus here makes the code field the first to take input when the screen
        // opens.
        mEdit_verify_code.requestFocus();//请求获取焦点
        mEdit_verify_code.findFocus();
        /**==================================重新发送================================**/
        mText_verify_code = mCetil_verify_code.getTextView();
        // Blue marks the resend text as clickable; getIdentifyingCode switches it to grey while
        // counting and setResetIdentifyingCode restores this blue.
        mText_verify_code.setTextColor(getResources().getColor(R.color.basic_FF439AFF));
        /**==================================点击设置密码================================**/
        tv_password = $(R.id.tv_password);
        /**==================================新密码================================**/
        mEditNewPassword = ((CustomEditTextImageLine) $(R.id.cetil_new_password)).getEditTextView();
        /**==================================apply================================**/
        CustomBottomButton bottomButton = $(R.id.btn_bottom_button);
        // Both fields are registered with the bottom button, but the click handler below still
        // checks each one for emptiness itself.
        bottomButton.addAllEditTextListener(mEdit_verify_code, mEditNewPassword);
        mUpdatePwdButton = bottomButton.bottomButton();
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The right-text listener and the plain click listeners all go to this activity, and
        // onClick tells them apart by comparing the view.
        mCetil_verify_code.setOnRightTextClickListener(this);
        tv_verify_code.setOnClickListener(this);
        tv_password.setOnClickListener(this);
        mUpdatePwdButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        //发送验证码
        if (v.equals(mText_verify_code)) {
            // This only asks for the SMS; the countdown starts in getUserSendSmsSuc, so a failed
            // send leaves the label clickable.
            mPresenter.getUserSendSms(mPhoneNumber);
        } else if (v.equals(tv_verify_code)) {
            //点击验证码输入框
            mEdit_verify_code.setFocusable(true);//设置是否可以获取焦点,默认为true。
            mEdit_verify_code.setFocusableInTouchMode(true);//是否处于触摸模式下是否获得焦点
            mEdit_verify_code.requestFocus();//请求获取焦点
            mEdit_verify_code.findFocus();
            // Focuses the code field and raises the soft keyboard when its label is tapped; the
            // password branch below does the same for the new password.
            imm.showSoftInput(mEdit_verify_code, 2);
            imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if (v.equals(tv_password)) {
            //密码
            mEditNewPassword.setFocusable(true);//设置是否可以获取焦点,默认为true。
            mEditNewPassword.setFocusableInTouchMode(true);//是否处于触摸模式下是否获得焦点
            mEditNewPassword.requestFocus();//请求获取焦点
            mEditNewPassword.findFocus();
            imm.showSoftInput(mEditNewPassword, 2);
            imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if (v.equals(mUpdatePwdButton)) {
            //修改
            String verify_code = mEdit_verify_code.getText().toString().trim();
            if (StringUtils.isEmpty(verify_code)) {
                ToastUtils.popUpToast("请输入验证码");
                return;
            }
            String newPassword = mEditNewPassword.getText().toString().trim();
            if (StringUtils.isEmpty(newPassword)) {
                ToastUtils.popUpToast("请输入新密码");
                return;
            }
            // A code that Integer.parseInt cannot read throws NumberFormatException, which is
            // caught and printed, so no request is sent and no message is shown.
            try {
                mPresenter.getForgotPassword(mPhoneNumber, Integer.parseInt(verify_code), newPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void getForgotPasswordErr(int errCode, String msg) {

    }

    @Override
    public void getForgotPasswordSuc(BaseResponseNoData s) {
        // The password is read from the field again at success time and saved, because LoginPwdUI
        // reads it back from preferences in onActivityResult to log in automatically.
        PrefUtilsData.setUserPWd(mEditNewPassword.getText().toString().trim());
        setResult(LoginPwdUI.RESULT_NEWPWD_CODE);
        finish();
    }

    @Override
    public void getUserSendSmsErr(int errCode, String msg) {

    }


    @Override
    public void getUserSendSmsSuc(BaseResponseNoData s) {
        getIdentifyingCode();
    }


    /**
     * 重新获取倒计时
     */
    private void getIdentifyingCode() {

        // Schedules the next tick one second out and shows the current value; right after a send
        // the label reads 重新发送(60) and cannot be clicked.
        mHandler.postDelayed(run, 1000);
        mText_verify_code.setTextColor(getResources().getColor(R.color.basic_A5ABB7));
        mText_verify_code.setEnabled(false);
        mText_verify_code.setText("重新发送" + "(" + ms + ")");
    }

    /**
     * 倒计时结束，恢复重新发送
     */
    private void setResetIdentifyingCode() {
        // Resets the counter so the next successful send counts down from 60 again.
        ms = 60;
        mText_verify_code.setText("重新发送");
        mText_verify_code.setEnabled(true);
        mText_verify_code.setTextColor(getResources().getColor(R.color.basic_FF439AFF));
    }

    /**
     * 60秒倒计时
     */
    private Handler mHandler = new Handler();

    private int ms = 60;
    /**
     * Each tick lowers ms and either re-posts through getIdentifyingCode or stops at zero.
     * Starting from 60, the label shows 59, 58 and so on down to 1 over the following seconds; the
     * tick that reaches 0 restores the resend text instead of posting again, so about 60 seconds
     * pass in total.
     */
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            ms--;
            if (ms == 0) {
                setResetIdentifyingCode();
            } else {
                getIdentifyingCode();
            }
        }
    };

    @Override
    public void finish() {
        // Removing the pending tick stops the loop from touching views once the activity is
        // finishing.
        if (mHandler != null) {
            mHandler.removeCallbacks(run);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through the overridden finish, so the pending countdown is cancelled
            // before the default key handling runs.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
