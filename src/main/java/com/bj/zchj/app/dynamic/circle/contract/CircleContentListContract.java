/*
 * Declares the model side of a circle's content feed, with a paged, time-stamped content request
 * and a shield request for a list of people. The View receives success and error callbacks for
 * content but only a success callback for shielding.
 */
package com.bj.zchj.app.dynamic.circle.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.List;

public interface CircleContentListContract extends BaseModel {

    interface View extends BaseView {

        void getAddHateSuc(BaseResponseNoData mData, int position);
        void getContentListSuc(CircleContentEntity mData);
        void getContentListErr(int type, String msg);

    }

    void getContentList(String userId,String id,String circleId,String pageNum,String time, String type);

    /**
     * The position argument has a matching position parameter in getAddHateSuc, so a result can be
     * tied to a list row.
     */
    void getAddHate(String userId, List<ShieldEntity> shieldPeopleList, int position);

}
