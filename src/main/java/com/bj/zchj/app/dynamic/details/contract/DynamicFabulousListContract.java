/*
 * Declares a paged support-list request and an add-friend request, with View callbacks for both
 * results.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;

public interface DynamicFabulousListContract extends BaseModel {
    void getGetSupportAllList(String userId,String page, String pageSize,String dynamicId);
    /**
     * The int position passed here has an int counterpart in getAddFriendSuc, so the affected row
     * can be updated once the request succeeds.
     */
    void getAddFriend(String token,int position);

    interface View extends BaseView {

        void getGetSupportAllListSuc(DynamicFabulousListEntity dynamicCommentListEntity);

        void getAddFriendSuc(BaseResponseNoData baseResponseNoData,int type);
    }
}
