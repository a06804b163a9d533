/*
 * Declares the visitor-list requests, a paged access-record query and an add-friend call, together
 * with the View callbacks for their results.
 */
package com.bj.zchj.app.mine.visitor.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.MyAccessEntity;

/**
 * desc   :我的访客列表
 */
public interface MyAccessListContract extends BaseModel {
    //访问记录列表
    void getAccessRecord(String UserId,String TimeType,String PageNum,String PageSize);
    //添加好友
    void getAddFriend(String FriendUserId,int position);
    /**
     * getAddFriendSuc gets back the same position passed to getAddFriend, so the callback can tell
     * which list row the request was made for.
     */
    interface View extends BaseView {
        //访问记录列表
        void getAccessRecordSuc(MyAccessEntity data);
        //添加好友
        void getAddFriendSuc(BaseResponseNoData data,int position);
    }
}
