/*
 * Declares the career step: fetching an area dictionary list for an area id and updating the
 * user's industry, career and location. Only the update has an error callback.
 */
package com.bj.zchj.register.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseCityEntity;

public interface ProfessionalImageContract extends BaseModel {
    interface View extends BaseView {
        /**
         * cityType is the value the caller passed to getAreaDictList, returned unchanged so a view
         * with several area requests can tell the replies apart.
         */
        void getAreaDictListSuc(BaseCityEntity successData ,int cityType);

        void getUpdateCareerInfoSuc();
        void getUpdateCareerInfoErr(int code ,String msg );
    }

    void getAreaDictList(String areaDictId,int cityType);

    void getUpdateCareerInfo(String bigIndustryId,String smallIndustryId,String careerId,String provinceId,
                             String cityId,String AreaId);
}
