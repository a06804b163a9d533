/*
 * Declares a paged connections search and a friend-add request, matching SearchAllContract's
 * shape; getAddFriendSuc takes a position just as getAddFriend does, so a caller can carry the row
 * index from request to reply.
 */
package com.bj.zchj.app.dynamic.search.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

/**
 * 搜索人脉Contract
 */

public interface SearchConnectionsContract extends BaseModel {
    void getSearchConnections(String userId, String lastTime, String pageIndex, String pageSize, String keyword);
    void getAddFriend(String connectionUserId, int position);


    interface View extends BaseView {
        void getSearchConnectionsSuc(SearchAllEntity data);
        void getAddFriendSuc(BaseResponseNoData data,int position);
    }
}
