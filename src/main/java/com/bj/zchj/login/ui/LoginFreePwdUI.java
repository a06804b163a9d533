/*
 * Shows the phone number passed in, locked, and lets the user request an SMS login code for it or
 * go back to password login. The request button opens LoginPwdFreeCodeUI with the number read back
 * from the formatted field, and the right title text just finishes this screen. It has no
 * presenter and loads nothing remotely.
 */
package com.bj.zchj.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.PhoneFormatUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextImageEditLine;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.login.R;

/**
 * 权限 ： 无
 * 手机号码免密登录
 */

public class LoginFreePwdUI extends BaseActivity {
    /**==================================View================================**/
    private EditText mEtPhoneNumber;
    private String mPhoneNumber;
    private Button mQuestSmsButton;
    private TextView mPasswordLoginText;

    /**
     * Started with plain startActivity, so any Context works and no result comes back.
     */
    public static void jumpTo(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LoginFreePwdUI.class);
        intent.putExtra("phoneNumber", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_password_free;
    }

    @Override
    protected void onInitView() {
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        /**==================================标题================================**/
        BaseTitleView baseTitleView = setDefaultTitle();
        baseTitleView.setIsShowBottomLine(false);
        baseTitleView.setMiddleTitleAndLeftIcon("", R.drawable.basic_vector_theme_return_fork_44);
        // Passing this to addRightTextButton routes the title text's clicks to onClick, which is
        // why onInitListener registers only the bottom button.
        mPasswordLoginText = baseTitleView.addRightTextButton("密码登录", this);
        mPasswordLoginText.setTextColor(getResources().getColor(R.color.basic_theme_text_color_141E32));
        /**==================================手机号码================================**/
        mEtPhoneNumber = ((CustomTextImageEditLine) $(R.id.cet_phone_number)).getEditTextView();
        PhoneFormatUtils.onEditViewChangeListener(mEtPhoneNumber);
        mEtPhoneNumber.setText(mPhoneNumber);
        // Disabled, so the number can only come from the intent.
        mEtPhoneNumber.setEnabled(false);
        /**==================================apply================================**/
        CustomBottomButton bottomButton = (CustomBottomButton) $(R.id.btn_bottom_button);
        bottomButton.addAllEditTextListener(mEtPhoneNumber);
        mQuestSmsButton = bottomButton.bottomButton();
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mQuestSmsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(mPasswordLoginText)) {
            // Finishing returns to whichever screen opened this one, such as LoginPwdUI through
            // its 免密码登录 text.
            finish();
        }
        if (v.equals(mQuestSmsButton)) {
            // getPhoneNumber reads the number back out of the formatted field instead of reusing
            // mPhoneNumber.
            LoginPwdFreeCodeUI.jumpTo(this, PhoneFormatUtils.getPhoneNumber(mEtPhoneNumber));
        }
    }
}
