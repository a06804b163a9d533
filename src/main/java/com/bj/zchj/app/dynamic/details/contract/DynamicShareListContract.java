/*
 * Declares a paged request for a post's forward list and an add-friend request, each with a View
 * callback.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;

public interface DynamicShareListContract extends BaseModel {

    void getForwartList(String userId,String page, String pageSize,String dynamicId);
    /**
     * As in the support list, the position given here pairs with the int in getAddFriendSuc for
     * updating the right row.
     */
    void getAddFriend(String token,int position);
    interface View extends BaseView {

        void getForwartListSuc(DynamicShareEntity dynamicShareEntity);

        void getAddFriendSuc(BaseResponseNoData baseResponseNoData,int type);
    }
}
