/*
 * Collects a numeric payment password twice and submits it when both entries match. The two entry
 * fields come from custom line widgets and take hidden numeric input, and the bottom button is
 * linked to both fields. Nothing is loaded on entry. The confirm tap checks that both fields are
 * filled and equal, then sends the update request, and its success callback shows a toast and
 * closes the screen.
 */
package com.bj.zchj.app.mine.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.wallet.contract.SettingPayPassWordContract;
import com.bj.zchj.app.mine.wallet.presenter.SettingPayPassWordPresenter;
import com.bj.zchj.app.utils.StringUtils;

/**************************
 * 设置支付密码
 ***************************/
public class SettingPayPassWordUI extends BaseActivity<SettingPayPassWordPresenter> implements SettingPayPassWordContract.View {
    private EditText mEtPay_Password, mEtConfirm_Password;
    private Button sureButton;

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, SettingPayPassWordUI.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_setting_pay_password;
    }

    @Override
    protected void onInitView() {
        // The title is left empty and the back action closes this screen; the line under the title
        // is hidden.
        setDefaultTitle("", view -> this.finish()).setIsShowBottomLine(false);
        CustomEditTextImageLine mEtPay_Password_Text = $(R.id.cetil_pay_password);
        mEtPay_Password = mEtPay_Password_Text.getEditTextView();
        // Both fields take a hidden numeric password.
        mEtPay_Password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        CustomEditTextImageLine mEtConfirm_Password_Text = $(R.id.cetil_confirm_password);
        mEtConfirm_Password = mEtConfirm_Password_Text.getEditTextView();
        mEtConfirm_Password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        CustomBottomButton customBottomButton = $(R.id.btn_bottom_button);
        // Both fields are registered with the bottom button's helper before the button itself is
        // taken out for the click handler.
        customBottomButton.addAllEditTextListener(mEtPay_Password, mEtConfirm_Password);
        sureButton = customBottomButton.bottomButton();
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view, int id) {
        super.onClick(view, id);
        if (view.equals(sureButton)) {
            // Values are trimmed before every check, so input of only spaces counts as empty.
            if (StringUtils.isEmpty(mEtPay_Password.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入6位数字密码");
                return;
            }
            // The checks run in order, first field empty, then confirm field empty, then mismatch,
            // and each failure shows its own toast and stops.
            if (StringUtils.isEmpty(mEtConfirm_Password.getText().toString().trim())) {
                ToastUtils.popUpToast("请确认支付密码");
                return;
            }
            // For example, 123456 and 123465 are both filled but differ, so only the mismatch
            // toast appears and no request is sent.
            if (mEtPay_Password.getText().toString().trim().equals(mEtConfirm_Password.getText().toString().trim())) {
                // Both trimmed values are passed even though they are equal at this point.
                mPresenter.getUpdatePayPassword(mEtPay_Password.getText().toString().trim(), mEtConfirm_Password.getText().toString().trim());
            } else {
                ToastUtils.popUpToast("密码输入不一致");
            }
        }
    }


    @Override
    public void getUpdatePayPasswordSuc(BaseResponseNoData entity) {
        ToastUtils.popUpToast("成功添加支付密码");
        // Closing returns the user to the previous screen, which in this flow is the wallet's
        // menu.
        finish();
    }
}
