/*
 * Declares a request to update a user's introduction, given only a userId, and a View callback
 * that receives the no-data response.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

public interface EditMyselfIntroduceContract extends BaseModel {

        void getUpdateUserIntroduce(String userId);

    interface View extends BaseView{
        void getUpdateUserIntroduceSuc(BaseResponseNoData baseResponseNoData);
    }

}
