/*
 * Declares one request for the finance account list and its View callback, which receives a
 * BaseResponseNoData.
 */
package com.bj.zchj.app.mine.wallet.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

/**
 *  我的 提现
 */
public interface MyWalletContract extends BaseModel {


    //专家提现列表
    void getFinanceAccountDataList();

    interface View extends BaseView {

        //专家提现列表
        void getFinanceAccountDataListSuc(BaseResponseNoData data);


    }
}
