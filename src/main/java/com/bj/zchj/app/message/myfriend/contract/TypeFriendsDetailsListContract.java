/*
 * Contract for one group's friend detail list: the presenter fetches rows for a group type and id,
 * and the view receives only the successful result.
 */
package com.bj.zchj.app.message.myfriend.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.message.TypeFriendsDetailsListEntity;

/**
 * My Friends Details
 */
public interface TypeFriendsDetailsListContract extends BaseModel {

    void getFriendDetailList(String friendType,String friendTypeDateId);

    interface View extends BaseView {

        void getFriendDetailListSuc(TypeFriendsDetailsListEntity typeFriendsDetailsListEntity);

    }


}
