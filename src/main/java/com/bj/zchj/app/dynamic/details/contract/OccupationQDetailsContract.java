/*
 * Declares requests for a question-details screen (loading the details, paging its comments,
 * support, forwarding, following, posting and deleting comments), each answered by a View
 * callback.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.OccupationQDetailsEntity;

public interface OccupationQDetailsContract extends BaseModel {
    void getCommentDataList(String userId,String page, String pageSize,String dynamicCommentId);
    void getOccupationQDetails(String userId, String dynamicId);
    void Support(String userId, String dynamicId, String commentId,String status);
    void getAddForwart(String userId,String dynamicId);
    void getAddOccupationQAttention(String userId,String dynamicId,String status);
    /**
     * AddComment here takes seven strings, adding remark and extra after the user, target, text,
     * type and reply-user fields; since all are Strings, a swapped argument compiles silently, so
     * callers must keep this order.
     */
    void AddComment(String userId, String dynamicId, String comment,String type,String replyUserId,String remark,String extra);
    /**
     * position is repeated in DeleteCommentSuc so the view can drop the deleted row.
     */
    void DeleteComment(String userId,String dynamicId, String mStoryId,int position);
    interface View extends BaseView {
        void getCommentDataListSuc(CommentListEntity entity);
        void getOccupationQDetailsSuc(OccupationQDetailsEntity occuQDetailsEntity);

        /**
         * Unlike most details contracts here, SupportSuc receives no commentId, only the response.
         */
        void SupportSuc(BaseResponseNoData baseResponseNoData);
        void getAddForwartSuc(BaseResponseNoData baseResponseEntity);
        void getAddOccupationQAttentionSuc(BaseResponseNoData baseResponseEntity);
        void AddCommentSuc(CommentListEntity.RowsBean rowsBean);
        void DeleteCommentSuc(BaseResponseNoData baseResponseNoData,int position);
    }
}
