/*
 * Screen where the user enters a phone number, agrees to the terms and submits the number for a
 * check; the presenter's result picks the next screen. Each edit reformats the number and repaints
 * the submit button. A success response with code 200 opens quick registration, error code 40001
 * opens the password-free code login, and any other error shows its message. A value of 55553 in
 * inFrom, read from the launching intent, shows a tip dialog when the view is set up.
 */
package com.bj.zchj.check.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.ZCWebActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.PhoneFormatUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewpager.viewpagergallery.BannerViewPager;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.check.contract.CheckMobileContract;
import com.bj.zchj.check.presenter.CheckMobilePersenter;
import com.bj.zchj.login.R;
import com.bj.zchj.login.ui.LoginPwdFreeCodeUI;
import com.bj.zchj.register.ui.QuickRegisterUI;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：检查手机号码
 */
@Route(path = "/login/activity/CheckMobileUI")
public class CheckMobileUI extends BaseActivity<CheckMobilePersenter>
        implements CheckMobileContract.View, CompoundButton.OnCheckedChangeListener, TextWatcher {
    private CheckBox cb_select;
    /**
     * Public so the injector can assign it; the default 0 shows no dialog.
     */
    public int inFrom = 0;


    private TextView tv_zc_server_protocol;
    private TextView tv_privacy_policy;
    private Button btn_button;
    private EditText et_phone_number;

    /**
     * 手机号码
     */
    private String mPhoneNumber;
    private BannerViewPager mBvp_banner;
    /**
     * Holds drawable resource ids turned into strings, not URLs; the banner takes them as its
     * image list, and the list's size also sets the number of indicator dots.
     */
    private List<String> picUrlList = new ArrayList<>();

    @Override
    public int setLayoutResource() {
        return R.layout.login_activity_register_phonenumber;
    }

    /**
     * 控件初始化
     */
    @Override
    protected void onInitView() {

        /**
         * 初始化 banner
         */
        picUrlList.add(R.drawable.login_banner1 + "");
        picUrlList.add(R.drawable.login_banner2 + "");
        picUrlList.add(R.drawable.login_banner3 + "");
        picUrlList.add(R.drawable.login_banner4 + "");

        // banner
        mBvp_banner = $(R.id.bvp_banner);
        cb_select = $(R.id.cb_select);
        /**
         * 轮播图基本配置
         */
        mBvp_banner.initBanner(picUrlList, true, true)
                .addPageMargin(-30, 8)
                .addPoint(picUrlList.size())
                .addStartTimer(5)
                .addRoundCorners(12)    //设置圆角
                .finishConfig()
                // 设置点击事件
                .addBannerListener(position -> {
                });

        // 被踢掉时的弹框
        if (inFrom == 55553) {
            // Reached only if inFrom was injected before onInitView runs; otherwise the default 0
            // skips this dialog.
            DialogUtils.showTipsDialog(this, "提示", "当前用户已在其他设备登录，请重新登录！", "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, false);
        }

        // 环境切换按钮隐藏或显示
        ImageView iv_replace_address = $(R.id.iv_replace_address);
        // The environment switcher is shown only when AppUtils.isDebug() is true; confirming in
        // its dialog sets RESULT_OK on this activity.
        if (AppUtils.isDebug()) {
            iv_replace_address.setVisibility(View.VISIBLE);
            // 打开“打开环境和版本选择”页面
            iv_replace_address.setOnClickListener(view -> DialogUtils.systemSelect(getContext(), view1 -> setResult(Activity.RESULT_OK)));
        } else {
            iv_replace_address.setVisibility(View.GONE);
        }


        // The EditText comes from the custom composite view, and PhoneFormatUtils attaches its own
        // change handling to it, separate from the TextWatcher this activity adds in
        // onInitListener.
        CustomTextImageEditLine cetPhoneNumber = $(R.id.cet_phone_number);
        et_phone_number = cetPhoneNumber.getEditTextView();
        PhoneFormatUtils.onEditViewChangeListener(et_phone_number);
        // 展示服务条款
        tv_zc_server_protocol = $(R.id.tv_zc_server_protocol);

        // 隐私书
        tv_privacy_policy = $(R.id.tv_privacy_policy);

        // 登录
        btn_button = $(R.id.btn_button);

        // 设置不可点击
        btn_button.setBackground(getResources().getDrawable(com.bj.zchj.app.basic.R.drawable.basic_shape_bg_theme_button_no_focus));
    }

    /**
     * 监听设置
     */
    @Override
    protected void onInitListener() {
        // Every click listener below is this activity, whose onClick dispatches by comparing the
        // clicked view.
        super.onInitListener();
        // 服务协议
        tv_zc_server_protocol.setOnClickListener(this);
        // 协议
        tv_privacy_policy.setOnClickListener(this);
        // Each edit triggers afterTextChanged, which reformats the text and repaints the button.
        et_phone_number.addTextChangedListener(this);
        btn_button.setOnClickListener(this);
        cb_select.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Separate ifs rather than else-if; a clicked view matches at most one of them.
        if (v.equals(tv_zc_server_protocol)) {
            ZCWebActivity.jumpTo(this, getResources().getString(R.string.basic_ui_zc_server_protocol), HttpUtils.BASE_SERVER_PROTOCOL);
        }
        if (v.equals(tv_privacy_policy)) {
            ZCWebActivity.jumpTo(this, getResources().getString(R.string.basic_ui_privacy_policy), HttpUtils.BASE_PRIVACY_POLICY);
        }
        if (v.equals(btn_button)) {
            /**
             * 检测手机号码
             */
            mPhoneNumber = et_phone_number.getText().toString().trim();
            // The emptiness check uses the trimmed text as displayed; the validity check and
            // everything after it use PhoneFormatUtils.getPhoneNumber on the field.
            if (StringUtils.isEmpty(mPhoneNumber)) {
                //提示
                ToastUtils.popUpToast("请输入手机号码");
                return;
            }

            if (!PhoneFormatUtils.checkMobile(PhoneFormatUtils.getPhoneNumber(et_phone_number))) {
                ToastUtils.popUpToast("请输入正确的手机号码");
                return;
            }
            // The agreement is checked last, so an empty or invalid number is reported before a
            // missing agreement.
            if (!cb_select.isChecked()) {
                ToastUtils.popUpToast("！登录前请先阅读并同意相关协议");
                return;
            }
            // The number is saved to preferences before the request, so it is stored even when the
            // check then fails.
            PrefUtilsData.setUserMobile(PhoneFormatUtils.getPhoneNumber(et_phone_number));
            mPresenter.CheckMobile(PhoneFormatUtils.getPhoneNumber(et_phone_number));
        }
    }

    /**
     * CheckMobile 成功
     *
     * @param checkMobileSucResp
     */
    @Override
    public void checkMobileSuc(BaseResponseNoData checkMobileSucResp) {
        // A success callback with any other code does nothing and leaves the user on this screen.
        if (checkMobileSucResp.getCode() == 200) {
            QuickRegisterUI.jumpTo(this, PhoneFormatUtils.getPhoneNumber(et_phone_number));
        }
    }

    /***
     * CheckMobile 失败
     *
     * @param code
     * @param message
     */
    @Override
    public void checkMobileErr(int code, String message) {
        // Code 40001 opens the password-free code login for the same number instead of showing a
        // toast.
        if(code == 40001){
            LoginPwdFreeCodeUI.jumpTo(this, PhoneFormatUtils.getPhoneNumber(et_phone_number));
        }else{
            ToastUtils.popUpToast(message);
        }
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onDestroy() {
        // Stops the auto-scroll timer started by addStartTimer(5) before the activity is torn
        // down.
        mBvp_banner.stopTimer();
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Ticking or unticking the box re-evaluates the button's look.
        isSubmit();
    }

    /**
     * 监听按钮重绘
     */
    private void isSubmit() {
        // The length is taken from the displayed, formatted text, so 13 is compared against that
        // string. Only the background changes; the button stays clickable, and onClick still runs
        // its own checks.
        if (et_phone_number.getText().length() == 13 && cb_select.isChecked()) {
            btn_button.setBackground(getResources().getDrawable(com.bj.zchj.app.basic.R.drawable.basic_ripple_theme_click_white_btn_radius_24));
        } else {//非完成提交状态
            btn_button.setBackground(getResources().getDrawable(com.bj.zchj.app.basic.R.drawable.basic_shape_bg_theme_button_no_focus));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Formatting runs before the repaint, so isSubmit measures the reformatted length.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 监听格式转换
        PhoneFormatUtils.onTextChanged344(et_phone_number, s.toString());
        // 监听按钮重绘
        isSubmit();
    }

    /**
     * 禁用返回按钮
     */
    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of closing this activity, so the screen stays in its
        // task behind the launcher.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        super.startActivity(home);
    }

}
