/*
 * Middle step of adding a bank card. The holder's name from the identity step is shown in a locked
 * field, and the user enters the card number. The next button sends nothing to the server; it
 * passes the name and number on to the bind-card screen, so the presenter is attached here but
 * never called.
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
import com.bj.zchj.app.mine.wallet.contract.EditBankCardInfomationContract;
import com.bj.zchj.app.mine.wallet.presenter.EditBankCardInfomationPresenter;
import com.bj.zchj.app.utils.StringUtils;

/**
 * 完善银行卡信息
 *
 */

public class EditBankCardInfomationUI extends BaseActivity<EditBankCardInfomationPresenter> implements EditBankCardInfomationContract.View {
 private EditText mCardholderName;
 private EditText mBankCardNumber;
 private Button mNextBtn;
    /**
     * Static, set by jumpTo just before the activity starts and read once in onInitView. Opening
     * this screen any other way shows whatever name was stored last.
     */
    private static String mRealName;

    /**
     * 完善银行卡信息
     *
     * @param context
     */
    public static void jumpTo(Context context,String realName) {
        Intent intent = new Intent(context, EditBankCardInfomationUI.class);
        mRealName=realName;
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_edit_bank_card_infomation;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("", (v) -> finish()).setIsShowBottomLine(false);
        mCardholderName = ((CustomEditTextImageLine) $(R.id.cetil_cardholder_name)).getEditTextView();
        mCardholderName.setText(mRealName);
        // The field is disabled so the name stays the one the identity step accepted. The empty
        // check in onClick still runs on it.
        mCardholderName.setEnabled(false);
        mBankCardNumber = ((CustomEditTextImageLine) $(R.id.cetil_bank_card_number)).getEditTextView();
        CustomBottomButton customBottomButton = (CustomBottomButton) $(R.id.btn_bottom_button);
        customBottomButton.addAllEditTextListener(mCardholderName, mBankCardNumber);
        mNextBtn = customBottomButton.bottomButton();
    }




    @Override
    protected void onInitListener() {
        super.onInitListener();
        mNextBtn.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(mNextBtn)) {
            if (StringUtils.isEmpty(mCardholderName.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入持卡人姓名");
                return;
            }
            if (StringUtils.isEmpty(mBankCardNumber.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入银行卡号");
                return;
            }
            // Both values are passed as trimmed strings. The card number is checked only for being
            // non-empty, and trimming removes only the ends, so "6222 0000" keeps its inner space.
            BindingBankCardUI.jumpTo(EditBankCardInfomationUI.this,mCardholderName.getText().toString().trim(),mBankCardNumber.getText().toString().trim());
        }
    }

    @Override
    public void getAddBankCardSuc(BaseResponseNoData dataInfo) {

    }
}
