/*
 * Declares one request that submits an account name and account number, and the View callback that
 * receives its data-less response.
 */
package com.bj.zchj.app.mine.wallet.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

/**
 *  我的 提现
 */
public interface CheckIdentityInfomationContract extends BaseModel {
    //提交身份与银行账户信息
    void getAddBankAccount(String AccountName,String AccountNo);

    interface View extends BaseView {
        //提交身份与银行账户信息
        void getAddBankAccountSuc(BaseResponseNoData data);

    }
}
