/*
 * First step of adding a bank card. The user enters the holder's name and ID number, and the
 * button sends them as a bank account request. On success the screen opens the card-details screen
 * with the same name. Nothing is loaded when the screen opens.
 */
package com.bj.zchj.app.mine.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.wallet.contract.CheckIdentityInfomationContract;
import com.bj.zchj.app.mine.wallet.presenter.CheckIdentityInfomationPresenter;
import com.bj.zchj.app.utils.StringUtils;

/**
 * 验证身份信息
 * 
 */

public class CheckIdentityInfomationUI extends BaseActivity<CheckIdentityInfomationPresenter> implements CheckIdentityInfomationContract.View {
    private Button mSureBtn;
    private EditText mCardholderName;
    private EditText mEtUserId;

    /**
     * 验证身份信息
     *
     * @param context
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, CheckIdentityInfomationUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_check_identity_infomation;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("", (v) -> finish()).setIsShowBottomLine(false);
        mCardholderName = ((CustomEditTextImageLine) $(R.id.cetil_cardholder_name)).getEditTextView();
        mEtUserId = ((CustomEditTextImageLine) $(R.id.cetil_user_id)).getEditTextView();
        CustomBottomButton customBottomButton = (CustomBottomButton) $(R.id.btn_bottom_button);
        // Both fields are registered with the bottom button helper, and onClick checks the same
        // two again before anything is sent.
        customBottomButton.addAllEditTextListener(mCardholderName, mEtUserId);
        mSureBtn = customBottomButton.bottomButton();
    }


    @Override
    protected void onInitListener() {
        super.onInitListener();
        mSureBtn.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(mSureBtn)) {
            // A field that is empty after trimming is rejected with a toast. The ID number is only
            // checked for being non-empty; its length and format are not checked here.
            if (StringUtils.isEmpty(mCardholderName.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入持卡人姓名");
                return;
            }
            if (StringUtils.isEmpty(mEtUserId.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入18位身份证号码");
                return;
            }
            mPresenter.getAddBankAccount(mCardholderName.getText().toString().trim(), mEtUserId.getText().toString().trim());
        }
    }

    @Override
    public void getAddBankAccountSuc(BaseResponseNoData dataInfo) {
        // The name is read back from the field rather than kept from the request, so it is the
        // field's text at the moment the response arrives. It reaches the next screen through that
        // screen's static field.
        EditBankCardInfomationUI.jumpTo(CheckIdentityInfomationUI.this,mCardholderName.getText().toString().trim());
    }
}
