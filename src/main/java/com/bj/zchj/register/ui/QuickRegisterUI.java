/*
 * Verification-code screen for a phone number passed in the intent. It asks for an SMS code as
 * soon as data loads, may listen for the incoming SMS to fill the code view, and submits the
 * number and code through the presenter's getQuickRegister. A 60-second Handler countdown disables
 * the resend text after each successful send. finish stops both the countdown and the SMS
 * listener, and a long press on the code view pastes a code from the clipboard.
 */
package com.bj.zchj.register.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.verifycode.VerifyCodeView;
import com.bj.zchj.app.basic.widget.verifycode.sms.SmsVerifyCodeFilter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.login.contract.LoginPwdFreeCodeContract;
import com.bj.zchj.login.presenter.LoginPwdFreeCodePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快速注册页面
 */
public class QuickRegisterUI extends BaseActivity<LoginPwdFreeCodePresenter> implements LoginPwdFreeCodeContract.View, View.OnLongClickListener {

    private Button mBtnLogin;
    private TextView mTvIdentifyingCode, tv_phone_number;
    private VerifyCodeView mVerifyCodeView;

    private String mPhotoNumber;
    /**
     * True only when SMS permission was granted at the latest check; finish uses it to decide
     * whether a listener has to be stopped.
     */
    private boolean mIsCheckSms;

    public static void jumpTo(Context mContext, String PhoneNumber) {
        Intent mIntent = new Intent(mContext, QuickRegisterUI.class);
        mIntent.putExtra("photoNumber", PhoneNumber);
        mContext.startActivity(mIntent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_pwd_free_code;
    }

    @Override
    protected void onInitView() {
        mPhotoNumber = getIntent().getStringExtra("photoNumber");
        setDefaultTitle("", view -> finish())
                .setIsShowBottomLine(false);

        tv_phone_number = $(R.id.tv_phone_number);
        mVerifyCodeView = $(R.id.vcv_verifyCodeView);
        mTvIdentifyingCode = $(R.id.tv_identifying_code);
        mBtnLogin = ((CustomBottomButton) $(R.id.btn_bottom_button)).bottomButton();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mTvIdentifyingCode.setOnClickListener(this);
        mVerifyCodeView.setOnLongClickListener(this);
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        tv_phone_number.setText("+86 " + mPhotoNumber);
        // The first code request is sent on load, so the user never taps resend for the initial
        // code.
        isCheckPermission();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(mTvIdentifyingCode)) {   // 获取验证码
            isCheckPermission();
        }
        if (v.equals(mBtnLogin)) {   // 登录
            String content = mVerifyCodeView.getVcText();
            if (StringUtils.isEmpty(content)) {
                ToastUtils.popUpToast("请输入正确的验证码");
                return;
            }
            // At least six characters are required; for example, five typed digits stop here with
            // a toast.
            if (content.length() < 6) {
                ToastUtils.popUpToast("请输入完整的验证码");
                return;
            }
            mPresenter.getQuickRegister(mPhotoNumber, mVerifyCodeView.getVcText().trim());
        }
    }

    //验证权限
    private void isCheckPermission() {
        // The SMS listener is attached only with permission, but the send request below is made
        // either way, so the code can still be typed by hand.
        mIsCheckSms = PermissionUtils.getInstance().checkPermissionSms(this);
        if (mIsCheckSms) {
            SmsVerifyCodeFilter smsVerifyCodeFilter = new SmsVerifyCodeFilter();
            smsVerifyCodeFilter.setSmsSenderStart("1069");
            smsVerifyCodeFilter.setSmsBodyStart("【智财行家】");
            smsVerifyCodeFilter.setSmsBodyContains("验证码");
            // The filter looks for as many digits as the code view has slots.
            smsVerifyCodeFilter.setVerifyCodeCount(mVerifyCodeView.getVcTextCount());
            mVerifyCodeView.startListen(smsVerifyCodeFilter);
        }
        mPresenter.getUserSendSms(mPhotoNumber, "3");
    }

    @Override
    public void getUserSendSmsSuc(BaseResponseNoData data) {
        // The countdown starts only after the server confirms the send, so a failed send leaves
        // the resend text enabled.
        getIdentifyingCode();
    }

    @Override
    public void getUserSendSmsErr(int errorCode, String errorMsg) {

    }

    @Override
    public void getPhoneLoginSuc() {
        ToastUtils.popUpToast("登录成功");
        ARouter.getInstance()
                .build("/app/MainActivity")
                .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                .navigation();
        finish();
    }

    @Override
    public void finish() {
        // Removing the pending run stops the countdown from touching views after close, and ms
        // goes back to 60 for the next start.
        if (mVerifyCodeView != null && mIsCheckSms) {
            mVerifyCodeView.stopListen();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(run);
        }
        ms = 60;
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public Handler mHandler = new Handler();

    private int ms = 60;
    /**
     * Each run lowers ms by one and either reposts through getIdentifyingCode or resets. Starting
     * at 60, the text shows 60, 59 … 1, and it is re-enabled about 60 seconds after the first
     * post.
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

    private void getIdentifyingCode() {
        mHandler.postDelayed(run, 1000);
        mTvIdentifyingCode.setTextColor(getResources().getColor(R.color.basic_A5ABB7));
        mTvIdentifyingCode.setEnabled(false);
        mTvIdentifyingCode.setText("重新发送(" + ms + ")");
    }

    private void setResetIdentifyingCode() {
        ms = 60;
        mTvIdentifyingCode.setText("重新发送");
        mTvIdentifyingCode.setEnabled(true);
        mTvIdentifyingCode.setTextColor(getResources().getColor(R.color.basic_FF439AFF));
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData primaryClip = manager.getPrimaryClip();
            // getPrimaryClip returns null when the clipboard holds nothing. The exception that
            // follows, like any other here, is caught and only printed.
            ClipData.Item item = primaryClip.getItemAt(0);
            if (!StringUtils.isEmpty(item.getText().toString())) {
                String content = item.getText().toString();
                // A clip made only of digits is used only if it is exactly six long. Any other
                // clip is stripped of non-digits and the rest is used, so "code 123456." gives
                // 123456, but digits scattered through a text are joined together.
                if (isNumeric(content)) {
                    if (content.length() == 6) {
                        mVerifyCodeView.setVcText(content);
                    }
                } else {
                    String codeRegex = isCode(content);
                    if (!StringUtils.isEmpty(codeRegex)) {
                        mVerifyCodeView.setVcText(codeRegex);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 判断输入的字符是否为纯数字
     */
    public boolean isNumeric(String str) {
        // The * quantifier means an empty string also counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 提取字符串中的数字
     */
    public String isCode(String str) {
        String regex = "[^0-9]";
        return Pattern.compile(regex).matcher(str).replaceAll("").trim();
    }
}
