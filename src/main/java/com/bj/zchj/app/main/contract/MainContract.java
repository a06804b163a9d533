/*
 * Declares the main screen's contract, in which the presenter side starts user initialisation and
 * fetches the user profile, and View receives each successful result.
 */
package com.bj.zchj.app.main.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

public interface MainContract extends BaseModel {


    interface View extends BaseView {
        void DataInitSuc(BaseResponseNoData baseResponse);

        void getUserMtaInfoSuc(String completeState);
    }

    void DataInit();

    /**
     * 获取用户画像并上报统计
     */
    void getUserMtaInfo();
}
