/*
 * Declares the requests an answer-details screen can make and, in the nested View, the callbacks
 * that carry their outcomes back. Every request returns void, so outcomes come back through View
 * methods rather than as return values.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.AnswerDetailsEntity;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;

public interface AnswerDetailsContract extends BaseModel {
    void GetAnswerDetail(String userId, String dynamicId);

    void Support(String userId, String dynamicId, String commentId,String status);

    void getAddForwart(String userId,String answerId);

    void AddComment(String userId,String answerId,String comment,String type,String replyUserId);

    void getAdopt(String userId, String answerId);

    void getAddAttention(String userId, String questionId,String type);

    interface View extends BaseView {

        void GetAnswerDetailSuc(AnswerDetailsEntity dynamicDetailsEntity);
        void GetAnswerDetailErr(int code,String msg);


        /**
         * commentId is handed back alongside the response so the screen can match the result to
         * the comment or item it targeted.
         */
        void SupportSuc(BaseResponseNoData baseResponseNoData,String commentId);

        void getAddForwartSuc(BaseResponseNoData baseResponseNoData);

        /**
         * A successful comment returns a single RowsBean, the row type nested in
         * CommentListEntity, so it can be added to an existing comment list.
         */
        void AddCommentSuc(CommentListEntity.RowsBean rowsBean);

        void getAdoptSuc(BaseResponseNoData baseResponseNoData);

        void getAddAttentionSuc(BaseResponseNoData baseResponseNoData);
    }
}
