/*
 * Declares loading the occupation dictionary; unlike the industry contract, the View receives the
 * whole IndustryEntity rather than only its rows.
 */
package com.bj.zchj.register.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.login.IndustryEntity;

public interface SelectOccupationListContract extends BaseModel {
    interface View extends BaseView {
        void GetDictListSuc(IndustryEntity industryEntity);
        void GetDictListErr(String msg);
    }

    //获取字典列表
    void GetDictList();
}
