/*
 * Declares requests for another user's home page: loading their detail info, adding attention, and
 * adding or removing them as a friend. Each request has one View success callback. Only the detail
 * load returns a PersonalHomePageEntity; the others return a no-data response.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;

public interface OthersHomePageContract extends BaseModel {

        void getUserDetailInfo(String userId, String likeUserId, String clickUserId);
        void getAddAttention(String userId, String likeUserId, String clickUserId);
        void getAddFriend(String clickUserId);
        void getDeleteFriend(String clickUserId);

    interface View extends BaseView{
        void getUserDetailInfoSuc(PersonalHomePageEntity personalHomePageEntity);
        void getAddAttentionSuc(BaseResponseNoData baseResponseNoData);
        void getAddFriendSuc(BaseResponseNoData baseResponseNoData);
        void getDeleteFriendSuc(BaseResponseNoData baseResponseNoData);
    }

}
