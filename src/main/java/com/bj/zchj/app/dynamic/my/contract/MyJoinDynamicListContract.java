/*
 * Requests the feeds or articles the user has taken part in, paged and filtered by feedType, and
 * also sends likes and counts forwards. The nested View receives each result. The position passed
 * to getAddForwart is returned unchanged in getAddForwartSuc so the matching row can be updated.
 */
package com.bj.zchj.app.dynamic.my.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;

public interface MyJoinDynamicListContract extends BaseModel {
    //获取我的动态/文章参与列表
    void getMyPartakeFeedList(String pageNo, String pageSize, String feedType);

    //赞/表态
    void Support(String feedId, String userId, String type, String extra);

    //增加转发次数
    void getAddForwart(String feedId, String userId, int position);

    interface View extends BaseView {
        //获取我的动态/文章参与列表
        void getMyPartakeFeedListSuc(GoodFriendsEntity goodFriendsEntity);

        //赞/表态
        void SupportSuc(BaseResponseNoData baseResponseNoData);

        //增加转发次数
        void getAddForwartSuc(BaseResponseNoData baseResponseNoData, int position);

    }
}
