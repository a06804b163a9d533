/*
 * Declares the model side of a circle's resource list: one paged request by circle id, user id and
 * page number, whose response arrives at the View as a ResourceDataByCircleEntity or as an error
 * type and message.
 */
package com.bj.zchj.app.dynamic.circle.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.ResourceDataByCircleEntity;

public interface ResourceDataByCircleListContract extends BaseModel {

    interface View extends BaseView {
        void getResourceDataByCircleSuc(ResourceDataByCircleEntity resourceDataByCircleEntity);
        void getResourceDataByCircleErr(int type, String msg);
    }

    void getResourceDataByCircle(String circleId, String userId, String pageNum);
}
