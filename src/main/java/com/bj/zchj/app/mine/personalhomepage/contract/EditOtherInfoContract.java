/*
 * Declares an area dictionary lookup and a hometown update built from province, city and county
 * codes, with one View callback for each request.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.BaseResponseNoData;

public interface EditOtherInfoContract extends BaseModel {

        /**
         * getAreaDictListSuc also takes a level, so the View can tell replies for different levels
         * apart.
         */
        void getAreaDictList(String parentId, int level);
        void getUpdateUserHometown(String provinceCode,
                                          String cityCode,
                                          String countyCode);

    interface View extends BaseView{
        void getAreaDictListSuc(BaseCityEntity baseCityEntity, int level);
        void getUpdateUserHometownSuc(BaseResponseNoData baseResponseNoData);
    }

}
