/*
 * Declares a paged friend feed request, the per-item actions Support, forward, hide and delete, a
 * follow request and a new-feed count request, with one View callback per result. Calls that take
 * a position have success callbacks that also carry a position, so the view can tie each reply to
 * its list row. Only the feed list and follow requests declare error callbacks.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.entities.dynamic.NewDynamicCountEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.List;

/**
 * 朋友圈契约类
 */
public interface GoodFriendsContract extends BaseModel {

    interface View extends BaseView {
        void GetUserFriendFeedListSuc(GoodFriendsEntity response);

        void GetUserFriendFeedListErr(int code, String msg);

        void SupportSuc(BaseResponseNoData httpResponse);

        void getAddForwartSuc(BaseResponseNoData response, int position);

        void getAddHateSuc(BaseResponseNoData httpResponse, int position);

        void getDeleteUserFeed(BaseResponseNoData response, int position);

        void followCircleSuc(BaseResponseNoData response);

        void followCircleError(int code, String msg);

        /**
         * Answer to GetNewFeedCount, which takes no arguments; only success is declared.
         */
        void GetNewFeedCountSuc(NewDynamicCountEntity response);
    }

    /**
     * Takes size before index, the reverse of FindContract.getGetFeedList, so swapping them asks
     * for the wrong page.
     */
    void GetUserFriendFeedList(String pageSize, String pageIndex);

    void Support(String userId, String target, String feedId, String state);

    void getAddForwart(String feedId, String userId, int position);

    void getAddHate(String userId, List<ShieldEntity> tags, int position);

    /**
     * Deletes by userId and position only; no feed id is passed.
     */
    void DeleteUserFeed(String userId, int position);

    void followCircle(String userId);

    void GetNewFeedCount();
}
