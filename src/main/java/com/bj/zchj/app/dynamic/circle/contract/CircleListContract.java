/*
 * Declares the model side of the circle home list, with a paged feed request, a recommended-circle
 * request and a shield request. Feed and recommendations each have success and error callbacks on
 * the View, while shielding reports only success, carrying the row position it was given.
 */
package com.bj.zchj.app.dynamic.circle.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CircleListEntity;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.List;

public interface CircleListContract extends BaseModel {

    interface View extends BaseView {

        void GetCircleFeedListSuc(CircleContentEntity circleContentEntity);
        void GetCircleFeedListErr(int type, String msg);
        void getRecommendCircleListSuc(CircleListEntity circleListEntity);
        void getRecommendCircleListError(int type, String msg);
        void getAddHateSuc(BaseResponseNoData mData, int position);

    }

    void GetCircleFeedList(String userId,String pageNum);
    void getRecommendCircleList();

    void getAddHate(String userId, List<ShieldEntity> shieldPeopleList, int position);

}
