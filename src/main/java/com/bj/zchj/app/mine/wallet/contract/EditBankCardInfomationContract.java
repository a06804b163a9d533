/*
 * Declares a single add-bank-card request carrying eight string fields, from bank id and card
 * number to contact details and two picture values, with one View callback for its data-less
 * response.
 */
package com.bj.zchj.app.mine.wallet.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

/**
 *  我的 提现
 */
public interface EditBankCardInfomationContract extends BaseModel {
    //增加银行卡
    void getAddBankCard(String BankId,String CardName,String CardNo,String BankBranch,String ContactTel,String ContactName,String AccountBankIdPic
    ,String IdBankCardPic);

    interface View extends BaseView {
        //新增银行卡
        void getAddBankCardSuc(BaseResponseNoData data);

    }
}
