/*
 * Declares the model side of a creation ranking list, with overall and monthly variants that take
 * the same arguments, and an add-friend request. Both list requests report through the same
 * getCreationListSuc and getCreationListError callbacks.
 */
package com.bj.zchj.app.dynamic.circle.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CreationlistEntity;

public interface CreationListContract extends BaseModel {

    interface View extends BaseView {

        void getCreationListSuc(CreationlistEntity mData);
        void getCreationListError(int type,String msg);
        void getAddFriendSuc(BaseResponseNoData mData,int pos);
    }

    void getCreationList(String userId,String pageNum,String x);
    void getMonthCreationList(String userId,String pageNum,String x);
    /**
     * The pos argument reappears in getAddFriendSuc, so the view can update the matching row.
     */
    void getAddFriend(String userId,int pos);

}
