/*
 * Declares a paged feed list request, the per-item actions Support, forward, hide and delete, and
 * the View callbacks they report to. Each action that takes a position has a callback that also
 * carries a position, so the view can match a reply to its list row.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.List;

/**
 * 发现契约
 */
public interface FindContract extends BaseModel {

    // view
    interface View extends BaseView {
        void getGetFeedListSuc(GoodFriendsEntity response);

        void getGetFeedListErr(int code, String msg);

        /**
         * Only the feed list has an error callback; none of the action replies has a failure path.
         */
        void SupportSuc(BaseResponseNoData httpResponse);

        void getAddForwartSuc(BaseResponseNoData response, int position);

        void getAddHateSuc(BaseResponseNoData httpResponse, int position);

        void getDeleteUserFeed(BaseResponseNoData response, int position);
    }

    /**
     * Paging values are strings, given as index then size; GoodFriendsContract takes the same pair
     * in the other order.
     */
    void getGetFeedList(String pageIndex, String pageSize);

    void Support(String userId, String target, String feedId, String state);

    void getAddForwart(String feedId, String userId, int position);

    void getAddHate(String userId, List<ShieldEntity> tags, int position);

    void DeleteUserFeed(String userId, int position);

}
