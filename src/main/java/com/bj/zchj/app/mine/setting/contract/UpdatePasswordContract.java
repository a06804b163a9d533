/*
 * Declares a two-step password reset. First an SMS code is requested for a phone number, then the
 * number, code and new password are submitted. The view gets separate success and error callbacks
 * for each step.
 */
package com.bj.zchj.app.mine.setting.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

public interface UpdatePasswordContract extends BaseModel {
    void getUserSendSms(String phoneNumber);

    void getForgotPassword(String phoneNumber, int code, String newPassword);

    interface View extends BaseView {
        void getUserSendSmsSuc(BaseResponseNoData data);

        void getUserSendSmsErr(int errorCode, String msg);

        void getForgotPasswordSuc(BaseResponseNoData data);

        void getForgotPasswordErr(int errorCode, String msg);
    }
}
