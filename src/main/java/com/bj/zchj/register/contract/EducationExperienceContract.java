/*
 * Declares the education-experience step, where a presenter loads one dictionary list and submits
 * one education record. The View gets a success and an error callback for each of the two
 * requests. Java binds the eight getAddEducation strings by position, so callers must keep the
 * signature's order.
 */
package com.bj.zchj.register.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.IndustryEntity;

import java.util.List;

public interface EducationExperienceContract extends BaseModel {
    interface View extends BaseView {
        void GetDictListSuc(List<IndustryEntity.RowsBean> successData);
        void GetDictListErr(String msg);

        void getAddEducationSuc(BaseResponseNoData dataSuc);

        void getAddEducationErr(String msg);
    }

    //获取字典列表
    void GetDictList();

    //添加教育经历
    void getAddEducation(String schoolId, String specialtyId, String degreeId, String beginTime, String entTime,
                         String eduConent,String raceConent,String intrestConent);
}
