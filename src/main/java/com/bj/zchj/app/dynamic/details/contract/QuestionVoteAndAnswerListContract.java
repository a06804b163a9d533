/*
 * Declares a paged answer-list request and a support request for a vote question, with callbacks
 * returning the list entity and the support result.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;

public interface QuestionVoteAndAnswerListContract extends BaseModel {
    void getQuestionAnswerDataList(String userId,String page, String questionId);

    /**
     * This Support variant adds a remark argument, and its callback carries no commentId.
     */
    void Support(String userId, String dynamicId, String commentId, String status,String remark);


    interface View extends BaseView {


        void getQuestionAnswerDataListSuc(QuestionVoteAndAnswerListEntity questionVoteDetailsEntity);

        void SupportSuc(BaseResponseNoData baseResponseNoData);
    }
}
