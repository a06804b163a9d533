/*
 * Declares the SMS-code login contract: the presenter sends a code of a caller-chosen type, then
 * registers or logs in with mobile and code, and the View hears of the SMS result and login
 * success.
 */
package com.bj.zchj.login.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

public interface LoginPwdFreeCodeContract extends BaseModel {
    interface View extends BaseView {
        void getUserSendSmsSuc(BaseResponseNoData entity);
        void getUserSendSmsErr(int code, String  message);
        void getPhoneLoginSuc();
    }

    void getUserSendSms(String Mobile, String SmsType);

    //快速注册
    void getQuickRegister(String Mobile, String VerCode);

    //手机登录
    void getPhoneLogin(String Mobile, String VerCode);
}
