/*
 * Declares the model side of the user's own circle list: one paged request by user id and page
 * number, answered through a success or an error callback on the View.
 */
package com.bj.zchj.app.dynamic.circle.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.circle.CircleListEntity;

public interface MyCircleListContract extends BaseModel {

    interface View extends BaseView {

        void getMyCircleListSuc(CircleListEntity entity);
        void getMyCircleListError(int type, String msg);

    }

    void getMyCircleList(String userId,String pageNum);

}
