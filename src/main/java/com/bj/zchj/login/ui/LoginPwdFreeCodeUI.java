/*
 * Logs a user in with a phone number and an SMS code entered in a VerifyCodeView. Opening the
 * screen, and each tap on the resend text, checks the SMS-read permission, starts the view's SMS
 * listener with a filter when the permission is granted, and asks the presenter to send a code. A
 * successful send starts a 60-second Handler countdown on the resend text. A long press pastes a
 * code from the clipboard, and the login button checks that the code is complete before calling
 * the presenter. Success routes to the main screen through ARouter, and finish stops both the
 * listener and the countdown.
 */
package com.bj.zchj.login.ui;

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
 * 权限 ： 无
 *  说明：免密验证码
 */

public class LoginPwdFreeCodeUI extends BaseActivity<LoginPwdFreeCodePresenter> implements LoginPwdFreeCodeContract.View, View.OnLongClickListener {
    /**==================================View================================**/
    private TextView tv_phone_number;
    private TextView mTvIdentifyingCode;
    private Button mBtnLogin;
    //申明 自动读取短信验证码对象
    private VerifyCodeView mVerifyCodeView;
    /**==================================传入参数================================**/
    private String mPhotoNumber;
    /**
     * True only when the last permission check passed, which is also when the SMS listener was
     * started; finish uses it to decide whether stopListen is needed.
     */
    private boolean mIsCheckSms;

    public static void jumpTo(Context context, String photoNumber) {
        Intent intent = new Intent(context, LoginPwdFreeCodeUI.class);
        // The number travels under the extra key photoNumber, and onInitView reads it back with
        // the same key.
        intent.putExtra("photoNumber", photoNumber);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_pwd_free_code;
    }

    @Override
    protected void onInitView() {
        mPhotoNumber = getIntent().getStringExtra("photoNumber");
        /**==================================中间标题================================**/
        setDefaultTitle("", view -> {
            finish();
        }).setIsShowBottomLine(false);//取消底部分割线
        /**==================================phone================================**/
        tv_phone_number = (TextView) $(R.id.tv_phone_number);
        /**==================================verifyCodeView================================**/
        mVerifyCodeView = (VerifyCodeView) $(R.id.vcv_verifyCodeView);
        /**==================================重新发送================================**/
        mTvIdentifyingCode = (TextView) $(R.id.tv_identifying_code);
        /**==================================verifyCodeView================================**/
        CustomBottomButton bottomButton = $(R.id.btn_bottom_button);
        mBtnLogin = bottomButton.bottomButton();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mTvIdentifyingCode.setOnClickListener(this);
        // A long press on the code view pastes from the clipboard in onLongClick.
        mVerifyCodeView.setOnLongClickListener(this);
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        tv_phone_number.setText("+86 " + mPhotoNumber);
        // Loading triggers the first send, so a code is requested as soon as the screen opens,
        // with no tap needed.
        isCheckPermission();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ////获取验证码
        if (v.equals(mTvIdentifyingCode)) {
            isCheckPermission();
        }
        ////登录
        if (v.equals(mBtnLogin)) {
            String vcText = mVerifyCodeView.getVcText();
            if (StringUtils.isEmpty(vcText)) {
                ToastUtils.popUpToast("请输入正确的验证码");
                return;
            }
            // Codes shorter than 6 characters are rejected; for example, 12345 gets the 请输入完整的验证码
            // toast.
            if (vcText.length() < 6) {
                ToastUtils.popUpToast("请输入完整的验证码");
                return;
            }
            // The code is read from the view a second time and trimmed before it is sent.
            mPresenter.getPhoneLogin(mPhotoNumber, mVerifyCodeView.getVcText().trim());
        }
    }

    /**
     * 验证码功能 自动读取短信验证码权限
     *
     */
    private void isCheckPermission() {
        //isCheckSms 判断是否有读取短信的权限
        mIsCheckSms = PermissionUtils.getInstance().checkPermissionSms(this);
        // Without the permission no listener starts, but the send request below still goes out, so
        // the user types or pastes the code instead.
        if (mIsCheckSms) {//有权限，开启验证码监听器
            //SmsVerifyCodeFilter 验证码过滤器
            SmsVerifyCodeFilter filter = new SmsVerifyCodeFilter();
            //设置短信发送方前缀过滤
            filter.setSmsSenderStart("1069");
            //设置短息内容开头
            filter.setSmsBodyStart("【示例应用】");
            //设置短信内容包含
            filter.setSmsBodyContains("验证码");
            //设置验证码字符数量
            filter.setVerifyCodeCount(mVerifyCodeView.getVcTextCount());
            //开始监听
            mVerifyCodeView.startListen(filter);
        }
        //服务器获取验证码
        mPresenter.getUserSendSms(mPhotoNumber, "4");//4 登录获取验证码
    }

    @Override
    public void getUserSendSmsErr(int errCode, String msg) {
    }

    @Override
    public void getUserSendSmsSuc(BaseResponseNoData s) {
        getIdentifyingCode();
    }

    @Override
    public void getPhoneLoginSuc() {
        ToastUtils.popUpToast("登录成功");
        // Routes to the main screen by path and then finishes, so back does not return to the code
        // screen.
        ARouter.getInstance().build("/app/MainActivity")//跳转到主页
                .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)//设置跳转动画
                .navigation();
        finish();
    }

    @Override
    public void finish() {
        //如果当前存在 自动读取短信功能 并且正在开启监听  就关闭掉 监听 功能
        if (mVerifyCodeView != null && mIsCheckSms) {
            // stopListen is called only when the listener could have been started, matching the
            // branch in isCheckPermission.
            mVerifyCodeView.stopListen();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(run);
        }
        // Resets the countdown value along with removing the pending tick.
        ms = 60;
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重新获取倒计时
     */
    private void getIdentifyingCode() {

        // Schedules the next tick one second out and shows the current count; the text stays
        // disabled and grey until the count runs out.
        mHandler.postDelayed(run, 1000);
        mTvIdentifyingCode.setTextColor(getResources().getColor(R.color.basic_A5ABB7));
        mTvIdentifyingCode.setEnabled(false);
        mTvIdentifyingCode.setText("重新发送" + "(" + ms + ")");
    }

    /**
     * 倒计时结束，恢复重新发送
     */
    private void setResetIdentifyingCode() {
        ms = 60;
        mTvIdentifyingCode.setText("重新发送");
        mTvIdentifyingCode.setEnabled(true);
        mTvIdentifyingCode.setTextColor(getResources().getColor(R.color.basic_FF439AFF));
    }

    /**
     * 60秒倒计时
     */
    public Handler mHandler = new Handler();

    private int ms = 60;
    /**
     * Each tick lowers ms and re-posts through getIdentifyingCode until it reaches 0, where
     * setResetIdentifyingCode restores the resend text; starting from 60, the label shows 59 down
     * to 1 before it is re-enabled.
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
    public boolean onLongClick(View v) {
        // Any exception here, for example when the clipboard holds no clip or its first item has
        // no text, is caught and printed, so the long press then does nothing.
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 获取剪贴板的剪贴数据集
            ClipData clipData = cm.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            if (!StringUtils.isEmpty(item.getText().toString())) {
                String code = item.getText().toString();
                // A purely numeric clip is used only if it is exactly 6 digits: 123456 is pasted
                // and 1234 is ignored.
                if (isNumeric(code)) {
                    if (code.length() == 6) {
                        mVerifyCodeView.setVcText(code);
                    }
                } else {
                    // Other text has every non-digit stripped, so 验证码123456请勿泄露 becomes 123456,
                    // and the result is pasted whatever its length as long as it is not empty.
                    String cutCode = isCode(code);
                    if (!StringUtils.isEmpty(cutCode)) {
                        mVerifyCodeView.setVcText(cutCode);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false leaves the long click unconsumed, so other handling of the event can
        // still run.
        return false;
    }

    /**
     * 判断是否是数字
     */
    public boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string also counts as numeric; onLongClick
        // rules that case out beforehand with isEmpty.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 截取验证码
     */
    public String isCode(String code) {
        // Replaces each non-digit with nothing, keeping all digits in their original order.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher m = pattern.matcher(code);
        String n = m.replaceAll("").trim();
        return n;
    }
}
