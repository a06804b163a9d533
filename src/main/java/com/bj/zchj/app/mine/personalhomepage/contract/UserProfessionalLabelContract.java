/*
 * Declares a label list fetch for likeUserId and the deletion of one label by flagId, each with
 * one View success callback that carries its response entity.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;

public interface UserProfessionalLabelContract extends BaseModel {

        void getUserFlagDataList(String likeUserId);
        void getDeleteUserFlag(String flagId);

    interface View extends BaseView{
        void getUserFlagDataListSuc(UserFlagDataEntity userFlagDataEntity);
        void getDeleteUserFlagSuc(BaseResponseNoData baseResponseNoData);
    }

}
