/*
 * Declares an industry dictionary fetch and requests to add, update and delete an education entry,
 * with a View that has a success callback and an error callback for each of the four. Each error
 * callback takes only a message string. The dictionary result arrives as a list of IndustryEntity
 * rows rather than the whole entity.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.entities.mine.EducationExperienceEntity;

import java.util.List;

public interface EditEducationExperienceContract extends BaseModel {

        void GetDictList();

        void getAddEducation( String schoolId, String schoolName
                , String schoolRegion, String major,
                                    String profession, String schoolTime,String schoolEndTime, String  schoolRemark);

        /**
         * Takes the same fields in the same order as getAddEducation, preceded by
         * schoolExperienceId, the id that getDeleteEducation also takes.
         */
        void getUpdateEducation( String schoolExperienceId, String schoolId ,String schoolName, String schoolRegion,
                                       String major, String profession, String schoolTime,String schoolEndTime, String schoolRemark);

        void getDeleteEducation(String schoolExperienceId);

    interface View extends BaseView{
        void GetDictListSuc(List<IndustryEntity.RowsBean> rowsBeanList);
        void GetDictListErr(String msg);
        void getAddEducationSuc(EducationExperienceEntity educationExperienceEntity);
        void getAddEducationErr(String msg);
        void getUpdateEducationSuc(EducationExperienceEntity educationExperienceEntity);
        void getUpdateEducationErr(String msg);
        void getDeleteEducationSuc(BaseResponseNoData baseResponseNoData);
        void getDeleteEducationErr(String msg);
    }

}
