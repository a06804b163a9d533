/*
 * Declares the first registration step: looking up a network IP, sending an SMS code to a phone
 * and registering the account. The View hears about SMS success or failure and registration
 * success only.
 */
package com.bj.zchj.register.contract;

import android.content.Context;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;

public interface RegsiterFirstContract extends BaseModel {

    interface View extends BaseView {
        void getSendSmsSuc();
        void getSendSmsErr(int code ,String errMsg);

        void UserRegisterSuc();
    }

    /**
     * code reaches the implementation as the lookup's type argument.
     */
    void getNetIp(final Context context, final int code);

    void UserSendSms(String phone);

    void UserRegister(String phone, String Vcode, String nickName, String Pwd, String bigIndustryId,
                      String smallIndustryId);
}
