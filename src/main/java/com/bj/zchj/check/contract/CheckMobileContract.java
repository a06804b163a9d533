/*
 * Pairs the model call that checks a phone number with the view callbacks that receive either its
 * success response or an error code and message.
 */
package com.bj.zchj.check.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

/**
 * describe：检查手机号码
 */
public interface CheckMobileContract extends BaseModel {
    void CheckMobile(String phoneNum);

    interface View extends BaseView {
        void checkMobileErr(int code, String message);

        void checkMobileSuc(BaseResponseNoData checkMobileResp);
    }
    
}
