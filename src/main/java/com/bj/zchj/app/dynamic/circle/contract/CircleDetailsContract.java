/*
 * Declares the model side of the circle details screen: loading one circle's info, following it
 * and cancelling the follow. The View has a success and an error callback for each of the three
 * requests, and the error callbacks take a type code and a message.
 */
package com.bj.zchj.app.dynamic.circle.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;

public interface CircleDetailsContract extends BaseModel {

    interface View extends BaseView {

        void getCircleDetailSuc(CircleInfoEntity mData);
        void getCircleDetailError(int type,String msg);
        void followCircleSuc(BaseResponseNoData mData);
        void followCircleError(int type,String msg);
        void cancelCircleSuc(BaseResponseNoData mData);
        void cancelCircleError(int type,String msg);

    }

    void getCircleDetail(String circleId,String userId);
    void followCircle(String circleId);
    void cancelCircle(String circleId);

}
