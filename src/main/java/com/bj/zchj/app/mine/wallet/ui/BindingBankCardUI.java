/*
 * Last step of adding a bank card: it shows a bank-name field, a reserved-phone field and an
 * agreement checkbox, and the next button sends the add-card request. The holder name and card
 * number arrive from the card-details screen through static fields set in jumpTo. They are
 * combined with the typed fields into a single presenter call. The service agreement text is
 * registered for clicks.
 */
package com.bj.zchj.app.mine.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
 * 绑定银行卡
 * 
 */

public class BindingBankCardUI extends BaseActivity<EditBankCardInfomationPresenter> implements EditBankCardInfomationContract.View {

    private EditText mCardType;
    private EditText mCardPhone;
    private Button mNextBtn;
    private CheckBox mCbAgree;
    private TextView mTvServiceAgreement;
    /**
     * These are static so that jumpTo can set them before the activity exists. Only onClick reads
     * them, so they hold the values from the most recent jumpTo call.
     */
    private static String mRealName;
    private static  String mBankCardId;

    /**
     * 跳转到绑定银行卡页面
     *
     * @param context
     */
    public static void jumpTo(Context context, String realName,String bankCardId) {
        Intent intent = new Intent(context, BindingBankCardUI.class);
        mRealName=realName;
        mBankCardId=bankCardId;
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_binding_bank_card;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("", (v) -> finish()).setIsShowBottomLine(false);

        mCardType = ((CustomEditTextImageLine) $(R.id.cetil_card_type)).getEditTextView();
        mCardPhone = ((CustomEditTextImageLine) $(R.id.cetil_bank_card_phone)).getEditTextView();
        mCbAgree = $(R.id.cb_agree);
        mTvServiceAgreement = $(R.id.tv_service_agreement);

        CustomBottomButton customBottomButton = (CustomBottomButton) $(R.id.btn_bottom_button);
        // The checkbox is not passed to the bottom button helper, so the agreement is enforced
        // only by the click check below.
        customBottomButton.addAllEditTextListener(mCardType, mCardPhone);
        mNextBtn = customBottomButton.bottomButton();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        mNextBtn.setOnClickListener(this);
        mTvServiceAgreement.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 点击服务协议时不做处理
        if (v.getId() != R.id.tv_service_agreement && v.equals(mNextBtn)) {
            // The checks run in the order bank name, phone, then agreement, and the first one that
            // fails shows its toast and stops. Fields are only tested for being empty after
            // trimming, so a phone field holding only spaces fails, while any non-empty text
            // passes.
            if (StringUtils.isEmpty(mCardType.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入银行名称 类型 ");
                return;
            }
            if (StringUtils.isEmpty(mCardPhone.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入11位预留手机号码");
                return;
            }
            if (!mCbAgree.isChecked()) {
                ToastUtils.popUpToast("请先同意协议");
                return;
            }
            // The form asks for no card date or PIN, so none is sent; the bank id and card type
            // are fixed, the typed bank name goes in as the bank code, and the card number comes
            // from the earlier screen.
            mPresenter.getAddBankCard( "11111111111111", mCardType.getText().toString().trim(),mRealName,"", "","1", mBankCardId, mCardPhone.getText().toString().trim());
        }
    }

    @Override
    public void getAddBankCardSuc(BaseResponseNoData dataInfo) {
    }
}
