/*
 * Declares one request that loads a user's detail info from userId and clickUserId, with a View
 * callback that receives the PersonalHomePageEntity.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;

public interface PersonalHomePageContract extends BaseModel {

        void getUserDetailInfo(String userId, String clickUserId);

    interface View extends BaseView{
        void getUserDetailInfoSuc(PersonalHomePageEntity personalHomePageEntity);
    }

}
