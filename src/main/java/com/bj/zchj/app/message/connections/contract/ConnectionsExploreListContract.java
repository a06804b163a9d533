/*
 * Pairs the explore-list requests with the View callbacks that receive their results. Paging
 * values travel as strings. The row position given to getAddFriend comes back unchanged in both
 * add-friend callbacks, so the view knows which row to update.
 */
package com.bj.zchj.app.message.connections.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.message.ConnectionsExploreListEntity;

/**
 * 人脉探索列表 契约类
 */
public interface ConnectionsExploreListContract extends BaseModel {
    abstract interface View extends BaseView {
        void getConnectionExploreListSuc(ConnectionsExploreListEntity entity);
        void getConnectionExploreListErr(int code, String msg);
        void getAddFriendSuc(BaseResponseNoData entity, int position);
        void getAddFriendErr(int code, String msg, int position);
    }

    abstract void getConnectionExploreList(String type, String page, String pageSize);
    abstract void getAddFriend(String friendUserId, int position);
}
