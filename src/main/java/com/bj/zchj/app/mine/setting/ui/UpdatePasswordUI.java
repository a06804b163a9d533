/*
 * Account-security screen that changes the password with an SMS code sent to the stored mobile
 * number. Tapping the code button asks the presenter to send the SMS. Only the success callback
 * starts a 60-second countdown, driven by a main-thread Handler that reposts one Runnable every
 * second and shares the seconds counter with it. The bottom button checks that both fields are
 * filled, then sends phone, numeric code and new password. On success the new password is also
 * saved to preferences.
 */
package com.bj.zchj.app.mine.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.PhoneFormatUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextBackLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.setting.contract.UpdatePasswordContract;
import com.bj.zchj.app.mine.setting.presenter.UpdatePasswordPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;

/**
 * 功能：修改密码
 */
public class UpdatePasswordUI extends BaseActivity<UpdatePasswordPresenter> implements UpdatePasswordContract.View {

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, UpdatePasswordUI.class));
    }

    /**
     * 获取验证码按钮
     */
    private TextView tv_get_verify_code;
    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity; the countdown Runnable updates views through it.
     */
    private Handler mHandler = new Handler();
    /**
     * 手机号码
     */
    private String mPhoneNumber = PrefUtilsData.getUserMobile();
    /**
     * 验证码输入框
     */
    private EditText et_verify_code;
    /**
     * 新密码输入框
     */
    private EditText et_new_password;
    /**
     * 修改密码按钮
     */
    private Button mUpdatePwdButton;

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_update_password;
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitView() {
        setDefaultTitle("账号安全");
        CustomTextBackLine ctbl_photo_number = $(R.id.ctbl_photo_number);
        ctbl_photo_number.setRightText(PhoneFormatUtils.hideMobile(mPhoneNumber));
        // The same masked number is shown again here with a "+86" prefix.
        TextView tv_photo_number_two = $(R.id.tv_photo_number_two);
        tv_photo_number_two.setText("＋86 " + PhoneFormatUtils.hideMobile(mPhoneNumber));

        tv_get_verify_code = $(R.id.tv_get_verify_code);
        tv_get_verify_code.setOnClickListener(this);

        et_verify_code = $(R.id.et_verify_code);
        et_new_password = $(R.id.et_new_password);

        CustomBottomButton btn_bottom_button = $(R.id.btn_bottom_button);
        btn_bottom_button.addAllEditTextListener(et_verify_code, et_new_password);
        mUpdatePwdButton = btn_bottom_button.bottomButton();
        mUpdatePwdButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view, int id) {
        super.onClick(view, id);
        if (id == R.id.tv_get_verify_code) {
            // 获取验证码
            mPresenter.getUserSendSms(mPhoneNumber);
        } else if (view.equals(mUpdatePwdButton)) {
            // 校验验证码是否输入
            String verifyCode = et_verify_code.getText().toString().trim();
            if (StringUtils.isEmpty(verifyCode)) {
                ToastUtils.popUpToast("请输入验证码");
                return;
            }

            // 判断新密码是否输入
            String newPassword = et_new_password.getText().toString().trim();
            if (StringUtils.isEmpty(newPassword)) {
                ToastUtils.popUpToast("请输入新密码");
                return;
            }

            // Integer.parseInt throws on a non-numeric or overlong code; the catch swallows it, so
            // no request is sent and the user sees no message.
            try {
                // 修改密码
                mPresenter.getForgotPassword(mPhoneNumber, Integer.parseInt(verifyCode), newPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 倒计时剩余秒数
     */
    private int seconds = 60;

    /**
     * 获取验证码后的倒计时
     */
    private void getIdentifyingCode() {
        // Schedules one tick a second from now and disables the button, so a second SMS cannot be
        // requested while the countdown runs. Each tick calls this method again while seconds is
        // above zero.
        mHandler.postDelayed(run, 1000);
        tv_get_verify_code.setTextColor(getResources().getColor(R.color.basic_A5ABB7));
        tv_get_verify_code.setEnabled(false);
        tv_get_verify_code.setText("重新发送(" + seconds + ")");
    }

    /**
     * 设置重新获取
     */
    private void setResetIdentifyingCode() {
        // Restores the counter to 60 so the next successful SMS request starts a full countdown.
        seconds = 60;
        tv_get_verify_code.setText("重新发送");
        tv_get_verify_code.setEnabled(true);
        tv_get_verify_code.setTextColor(getResources().getColor(R.color.basic_FF439AFF));
    }

    /**
     * Trace: success shows "(60)"; each tick decrements first, so the label reads 59, 58 … 1. The
     * tick that reaches 0 re-enables the button instead of reposting.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            --seconds;
            if (seconds == 0) {
                setResetIdentifyingCode();
            } else {
                getIdentifyingCode();
            }
        }
    };

    @Override
    public void finish() {
        // Removes any pending tick so the Runnable never touches the views after the screen has
        // finished.
        if (mHandler != null) {
            mHandler.removeCallbacks(run);
        }
        super.finish();
    }

    /**
     * 获取验证码失败
     */
    @Override
    public void getUserSendSmsErr(int code, String msg) {

    }

    /**
     * 获取验证码成功
     */
    @Override
    public void getUserSendSmsSuc(BaseResponseNoData baseObjBean) {
        // The countdown starts only after the server accepts the SMS request; a failure leaves the
        // button enabled.
        getIdentifyingCode();
    }

    /**
     * 修改密码成功
     */
    @Override
    public void getForgotPasswordSuc(BaseResponseNoData testUsernameBean) {
        // Rereads the input field rather than keeping the value that was sent, so an edit made
        // while the request was in flight is what gets stored.
        PrefUtilsData.setUserPWd(et_new_password.getText().toString().trim());// 设置登录密码
        ToastUtils.popUpToast("修改成功");
    }

    /**
     * 修改密码失败
     */
    @Override
    public void getForgotPasswordErr(int code, String msg) {

    }

}
