/*
 * MVP contract for the to-do list of friend requests awaiting review: the presenter loads a page
 * of pending items and submits a review decision. The review success callback echoes fkValue and
 * state back to the view, and a failed page load has its own error callback with the server code
 * and message.
 */
package com.bj.zchj.app.message.systom.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.message.TodoMatterEntity;

public interface TodoMatterContract extends BaseModel {

    void getAuditFriend(String todoId, String fkValue, String state);
    void getPendingAuditFriendList(String contentTypeId, String dataType, String pageNum, String pageSize);

    interface View extends BaseView{
        void getAuditFriendSuc(BaseResponseNoData entity, String fkValue, String state);
        void getPendingAuditFriendListSuc(TodoMatterEntity entity);
        void getPendingAuditFriendListErr(int code, String message);
    }
}
