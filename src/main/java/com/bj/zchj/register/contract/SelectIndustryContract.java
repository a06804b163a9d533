/*
 * Declares loading the industry dictionary; on success the View receives the rows together with
 * one hint string per row, built by the presenter.
 */
package com.bj.zchj.register.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.login.IndustryEntity;

import java.util.List;

public interface SelectIndustryContract extends BaseModel {
    interface View extends BaseView {
        void GetDictListSuc(List<IndustryEntity.RowsBean> successData, List<String> listGroupHint);
        void GetDictListErr(String msg);
    }

    //获取字典列表
    void GetDictList();
}
