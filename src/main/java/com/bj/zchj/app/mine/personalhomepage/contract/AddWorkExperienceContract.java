/*
 * Declares requests to add, update and delete a work-experience entry, plus a View with one
 * success callback per request. Add and update both hand back a WorkExperienceEntity, while delete
 * yields a response without data.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.WorkExperienceEntity;

public interface AddWorkExperienceContract extends BaseModel {

    void AddJobExperience(String compId,String compName,String compIndustry,String jobPostion,String entryTime,String resignTime
            ,String  compRemark,String  jobRemark);

    /**
     * Takes the same fields in the same order as AddJobExperience, preceded by jobSubId, the same
     * id that DeleteJobExperience takes.
     */
    void UpdateJobExperience(String jobSubId,String compId,String compName,String compIndustry,String jobPostion,String entryTime,String resignTime,
                                    String compRemark,String  jobRemark);

    void DeleteJobExperience(String jobSubId);

    interface View extends BaseView{
        void getAddJobExperienceSuc(WorkExperienceEntity workExperienceEntity);
        void getUpdateJobExperienceSuc(WorkExperienceEntity workExperienceEntity);
        void getDeleteJobExperienceSuc(BaseResponseNoData baseResponseNoData);
    }
}
