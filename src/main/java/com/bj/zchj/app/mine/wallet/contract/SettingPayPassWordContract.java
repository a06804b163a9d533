/*
 * Declares a request that sets the pay password for a given user id and new password, with one
 * callback for the data-less reply.
 */
package com.bj.zchj.app.mine.wallet.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

/**
 *  我的 提现
 */
public interface SettingPayPassWordContract extends BaseModel {
    //设置修改支付密码
    void getUpdatePayPassword(String UserId,String NewPassword);

    interface View extends BaseView {
        //设置修改支付密码
        void getUpdatePayPasswordSuc(BaseResponseNoData data);

    }
}
