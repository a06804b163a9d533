/*
 * Lists the requests a presenter exposes: the user's feed or article list by type, page and
 * status, a like, and a forward count. The nested View receives each result. The position given to
 * getAddForwart comes back in getAddForwartSuc, so the view knows which row to update.
 */
package com.bj.zchj.app.dynamic.my.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;

public interface MyAnswerListContract extends BaseModel {
    //获取我的动态/文章列表
    void getMyFeedList(String type, String pageNo, String pageSize, String status);

    //赞/表态
    void Support(String feedId, String userId, String type, String typeName);

    //增加转发次数
    void getAddForwart(String feedId, String userId, int position);

    interface View extends BaseView {
        //获取我的动态/文章列表
        void getMyFeedListSuc(GoodFriendsEntity goodFriendsEntity);

        //赞/表态
        void SupportSuc(BaseResponseNoData baseResponseNoData);

        //增加转发次数
        void getAddForwartSuc(BaseResponseNoData baseResponseNoData, int position);
    }
}
