/*
 * Declares the requests of a post-details screen (loading the post, supporting, forwarding,
 * commenting, deleting or hiding a feed, following a circle) plus the View callbacks that report
 * each result. DeleteUserFeed and getAddHate take an int position and their success callbacks take
 * an int, which lets an implementation hand that position back to the view.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicDetailsEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.List;

public interface DynamicDetailsContract extends BaseModel {
    /**
     * Unlike the other requests here, this takes a token string rather than a user id.
     */
    void DeleteUserFeed(String token,int position);

    /**
     * A list of ShieldEntity is sent together with the position of the affected entry.
     */
    void getAddHate(String token,List<ShieldEntity> shieldEntityList,int position);

    /**
     * followCircle takes only a circle id, with no user id, and has its own success and error
     * callbacks.
     */
    void followCircle(String circleId);

    void GetUserFriendDetail(String userId, String friendId,String dynamicId,String type,String remark);

    void Support(String userId, String dynamicId, String commentId,String status);

    void getAddForwart(String userId,String dynamicId);

    void AddComment(String userId, String dynamicId, String comment,String type,String replyUserId);

    interface View extends BaseView {

        void GetUserFriendDetailSuc(DynamicDetailsEntity dynamicDetailsEntity);
        void GetUserFriendDetailErr(int code,String msg);


        /**
         * commentId comes back with the support result so the screen knows which target changed.
         */
        void SupportSuc(BaseResponseNoData baseResponseNoData,String commentId);

        void getAddForwartSuc(BaseResponseNoData baseResponseNoData);

        void AddCommentSuc(CommentListEntity.RowsBean rowsBean);

        void getDeleteUserFeed(BaseResponseNoData baseResponseNoData,int type);

        void getAddHateSuc(BaseResponseNoData baseResponseNoData,int type);

        void followCircleSuc(BaseResponseNoData baseResponseNoData);

        void followCircleError(int code, String msg);

    }
}
