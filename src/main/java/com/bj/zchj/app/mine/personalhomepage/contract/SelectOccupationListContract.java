/*
 * Declares a dictionary fetch with a View that receives the whole IndustryEntity on success or a
 * message string on failure.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.login.IndustryEntity;

public interface SelectOccupationListContract extends BaseModel {

        void GetDictList();

    interface View extends BaseView {
        void GetDictListSuc(IndustryEntity industryEntity);

        void GetDictListErr(String msg);

    }
}
