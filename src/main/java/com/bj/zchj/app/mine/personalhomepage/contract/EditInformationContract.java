/*
 * Declares four lookups, each keyed by one string: school name, school major, company name and
 * current position. Each lookup has its own View callback. Major and position both return a
 * DicAddEntity, school returns a SchoolAddEntity and company returns a CommpanyAddEntity.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.login.CommpanyAddEntity;
import com.bj.zchj.app.entities.login.DicAddEntity;
import com.bj.zchj.app.entities.login.SchoolAddEntity;

public interface EditInformationContract extends BaseModel {

        void getSchoolName(String schoolName);

        void getSchoolMajor(String dicLabel);

        void getMatchingCompany(String compName);

        void getCurrentPostion(String dicLabel);

    interface View extends BaseView{
        void getSchoolNameSuc(SchoolAddEntity schoolAddEntity);
        void getSchoolMajorSuc(DicAddEntity dicAddEntity);
        void getMatchingCompanySuc(CommpanyAddEntity commpanyAddEntity);
        void getCurrentPostionSuc(DicAddEntity dicAddEntity);
    }

}
