/*
 * Declares requests for a column-details screen (loading the column by id, commenting, forwarding,
 * subscribing and support) with a View callback for each result.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.SpecialColumnDetailsEntity;

public interface SpecialColumnDetailsContract extends BaseModel {
    void getColumnDetail(String columnId);
    /**
     * A new comment comes back as one CommentListEntity.RowsBean, the same row type the other
     * comment lists use.
     */
    void AddComment(String userId, String dynamicId, String comment,String type,String replyUserId);
    void getAddForwart(String userId,String dynamicId);
    void getAddSubscribe(String userId,String dynamicId,String type);
    void Support(String userId, String dynamicId, String commentId,String status);
    interface View extends BaseView {
        void getColumnDetailSuc(SpecialColumnDetailsEntity specialColumnDetailsEntity);
        void AddCommentSuc(CommentListEntity.RowsBean rowsBean);
        /**
         * commentId returns with the support result so the view can tell which target changed.
         */
        void SupportSuc(BaseResponseNoData baseResponseNoData, String commentId);
        void getAddForwartSuc(BaseResponseNoData baseResponseNoData);
        void getAddSubscribeSuc(BaseResponseNoData baseResponseNoData);
    }
}
