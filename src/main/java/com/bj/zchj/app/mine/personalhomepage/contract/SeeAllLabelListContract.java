/*
 * Declares a label list fetch for likeUserId and a request to accept or remove a label, each with
 * one View success callback.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;

public interface SeeAllLabelListContract extends BaseModel {

        void getUserFlagDataList(String likeUserId);
        /**
         * position is also a parameter of acceptUserFlagSuc, so the View can tell which list item
         * a response concerns.
         */
        void acceptUserFlag(boolean isRemove,
                                   String userId,
                                   String flagIds,
                                   String flagLibIds,
                                     int position);

    interface View extends BaseView{
        void getUserFlagDataListSuc(UserFlagDataEntity userFlagDataEntity);
        void acceptUserFlagSuc(BaseResponseNoData baseResponseNoData, int position);
    }

}
