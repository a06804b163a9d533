/*
 * Pairs four name-based requests (school, major, current position, company) with one View success
 * callback each; the View declares no error callbacks.
 */
package com.bj.zchj.register.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.login.CommpanyAddEntity;
import com.bj.zchj.app.entities.login.DicAddEntity;
import com.bj.zchj.app.entities.login.SchoolAddEntity;

public interface EditInformationContract extends BaseModel {
    interface View extends BaseView {
        void getSchoolNameSuc(SchoolAddEntity schoolAddEntity);

        /**
         * Major and current position both answer with DicAddEntity, so each has its own callback
         * to keep the two replies apart.
         */
        void getSchoolMajorSuc(DicAddEntity addSuc);

        void getCurrentPostionSuc(DicAddEntity dicAddSuc);

        void getMatchingCompanySuc(CommpanyAddEntity commpanyAddEntity);
    }

    //学校
    void getSchoolName(String name);
    //专业
    void getSchoolMajor(String name);

    //当前职位
    void getCurrentPostion(String name);
    //所属公司
    void getMatchingCompany(String name);
}
