/*
 * Logs a user in with the phone number passed in and a typed password, and links to SMS login and
 * to password reset. The number is shown locked and the password field gets first focus. The login
 * button checks for a length of 6 to 20 before calling the presenter with the number, the password
 * and 1. On success the password is saved, and the user goes to PerfectUserInfoUI when the stored
 * profile flag is "0" or to the main screen otherwise. When LoginForgetPwdUI returns
 * RESULT_NEWPWD_CODE, the saved new password is filled in and login is retried automatically.
 */
package com.bj.zchj.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.PhoneFormatUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.login.contract.LoginPwdContract;
import com.bj.zchj.login.presenter.LoginPwdPresenter;

/**
 * 权限 ： 无
 *  密码登录
 */

public class LoginPwdUI extends BaseActivity<LoginPwdPresenter> implements LoginPwdContract.View {
    /**==================================View================================**/
    private EditText mEtPhoneNumber;
    private EditText mEditPassword;
    private ImageView mLeftCloseImage;
    private TextView mFreePwdText;
    private Button mLoginButton;
    /**==================================传入参数================================**/
    private String mPhoneNumber;
    /**
     * Read from the intent, with 1 as the default when the caller gives none.
     */
    private int mSource = 1;
    /**
     * Result code that LoginForgetPwdUI sets after a successful reset; onActivityResult needs both
     * it and REQUEST_NEWPWD_CODE before it logs in automatically.
     */
    public static final int RESULT_NEWPWD_CODE = 202;

    /**
     * Uses plain startActivity, so context need not be an Activity; this screen is itself the
     * Activity that LoginForgetPwdUI.jumpTo casts when it opens the reset screen.
     */
    public static void jumpTo(Context context, String phoneNumber,int source) {
        Intent intent = new Intent(context, LoginPwdUI.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_pwd;
    }

    @Override
    protected void onInitView() {
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        mSource = getIntent().getIntExtra("source", 1);
        /**==================================标题================================**/
        BaseTitleView baseTitleView = setDefaultTitle();
        baseTitleView.setIsShowBottomLine(false);
        mLeftCloseImage = baseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        // Passing this routes the right title text's clicks to onClick; the left close image is
        // wired separately in onInitListener.
        mFreePwdText = baseTitleView.addRightTextButton("免密码登录", this);
        mFreePwdText.setTextColor(getResources().getColor(R.color.basic_theme_text_color_141E32));
        /**==================================手机号码================================**/
        mEtPhoneNumber = ((CustomTextImageEditLine) $(R.id.cet_phone_number)).getEditTextView();
        PhoneFormatUtils.onEditViewChangeListener(mEtPhoneNumber);
        mEtPhoneNumber.setText(mPhoneNumber);
        mEtPhoneNumber.setEnabled(false);
        mEtPhoneNumber.setFocusableInTouchMode(false);//是否处于触摸模式下是否获得焦点
        mEtPhoneNumber.setFocusable(false);//禁止聚焦事件（不可编辑）
        /**==================================密码================================**/
        mEditPassword = ((CustomEditTextImageLine) $(R.id.cetil_password)).getEditTextView();
        //第一个获取焦点
        mEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置密码不可见
        mEditPassword.setFocusable(true);//设置是否可以获取焦点,默认为true。
        mEditPassword.setFocusableInTouchMode(true);//是否处于触摸模式下是否获得焦点
        mEditPassword.requestFocus();//请求获取焦点
        mEditPassword.findFocus();
        /**==================================apply================================**/
        CustomBottomButton bottomButton = $(R.id.btn_bottom_button);
        bottomButton.addAllEditTextListener(mEditPassword);
        mLoginButton = bottomButton.bottomButton();
    }

    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mLeftCloseImage.setOnClickListener(this);
        // The password label and the forget-password text are found by id and matched in onClick
        // by getId, not kept in fields.
        $(R.id.tv_password).setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        $(R.id.tv_forget_password).setOnClickListener(this);//忘记密码
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(mLeftCloseImage)) {
            finish();
        } else if (v.getId()==R.id.tv_password) {
            //密码
            mEditPassword.setFocusable(true);//设置是否可以获取焦点,默认为true。
            mEditPassword.setFocusableInTouchMode(true);//是否处于触摸模式下是否获得焦点
            mEditPassword.requestFocus();//请求获取焦点
            mEditPassword.findFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditPassword, 2);
            imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if (v.equals(mFreePwdText)) {
            //免密登录
            LoginFreePwdUI.jumpTo(this, mPhoneNumber);
        } else if (v.equals(mLoginButton)) {
            String password = mEditPassword.getText().toString().trim();
            if (StringUtils.isEmpty(password)) {
                ToastUtils.popUpToast("请输入密码");
                return;
            }
            // && binds tighter than ||, and empty input has already returned, so this rejects any
            // length under 6 or over 20: abcde (5 characters) and a 21-character password fail,
            // while 6 to 20 characters pass.
            if (!StringUtils.isEmpty(password) && password.length() < 6 ||
                    password.length() > 20) {
                ToastUtils.popUpToast("请输入6-20位密码");
                return;
            }
            mPresenter.passwordLogin(mPhoneNumber, password, 1);
        } else if (v.getId()==R.id.tv_forget_password) {
            //忘记密码
            LoginForgetPwdUI.jumpTo(this, mPhoneNumber);
        }

    }

    @Override
    public void passwordLoginSuc() {
        // The field is read again and saved on success, so preferences hold the last password that
        // logged in.
        PrefUtilsData.setUserPWd(mEditPassword.getText().toString().trim());
        // The flag is compared as the string "0"; on that branch this screen is not finished and
        // stays beneath PerfectUserInfoUI.
        if (PrefUtilsData.getUserIsPerfect().equals("0")) {
            //判断用户未完善
            PerfectUserInfoUI.jumpTo(this, PrefUtilsData.getUserId());
        } else {
            ToastUtils.popUpToast("登录成功");
            ARouter.getInstance().build("/app/MainActivity")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)//设置跳转动画
                    .navigation();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; leaving the reset screen without a successful reset never sets
        // RESULT_NEWPWD_CODE, so nothing happens here.
        if (requestCode == LoginForgetPwdUI.REQUEST_NEWPWD_CODE && resultCode == LoginPwdUI.RESULT_NEWPWD_CODE) {
            // LoginForgetPwdUI saved this password just before it finished, so the field shows it
            // and login is retried with it without a tap.
            mEditPassword.setText(PrefUtilsData.getUserPWd());
            mPresenter.passwordLogin(mPhoneNumber, PrefUtilsData.getUserPWd(), 1);
        }
    }

}
