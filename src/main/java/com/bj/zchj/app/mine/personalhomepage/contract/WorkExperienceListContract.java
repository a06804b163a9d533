/*
 * Declares a work-experience list fetch for userId. Its View callback receives a
 * ReplaceWorkExperienceEntity rather than the WorkExperienceEntity used when adding or updating an
 * entry.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.mine.ReplaceWorkExperienceEntity;

public interface WorkExperienceListContract extends BaseModel {

        void getJobExperienceList(String userId);

    interface View extends BaseView{
        void getJobExperienceListSuc(ReplaceWorkExperienceEntity workExperienceEntity);
    }

}
