/*
 * Declares the forgot-password screen contract: the presenter sends a verification SMS and submits
 * the mobile number, code and new password, then reports each outcome to the View through a
 * success or error callback.
 */
package com.bj.zchj.login.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

public interface LoginForgetPwdContract extends BaseModel {
    interface View extends BaseView {
        void getForgotPasswordSuc(BaseResponseNoData entity);
        void getForgotPasswordErr(int code, String  message);

        void getUserSendSmsSuc(BaseResponseNoData entity);
        void getUserSendSmsErr(int code, String  message);
    }

    void getForgotPassword(String Mobile, int VerCode, String NewPassword);

    /**
     * 验证码
     */
    void getUserSendSms(String Mobile);
}
