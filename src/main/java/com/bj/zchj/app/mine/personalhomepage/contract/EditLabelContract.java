/*
 * Declares one request that accepts or removes user labels, and a View callback that receives its
 * no-data response.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

public interface EditLabelContract extends BaseModel {

        /**
         * flagIds and flagLibIds are each passed as one string rather than as a list.
         */
        void acceptUserFlag(boolean isRemove,
                                   String userId,
                                   String flagIds,
                                   String flagLibIds);

    interface View extends BaseView{
        void acceptUserFlagSuc(BaseResponseNoData baseResponseNoData);
    }

}
