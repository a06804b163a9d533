/*
 * Declares requests for a question-details screen with its answers (the question itself, a paged
 * answer list, support, following, forwarding and marking read), paired with View callbacks.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerDetailsEntity;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;

public interface QuestionAndAnswerDetailsContract extends BaseModel {
    void getUserQuestionDetail(String questionId);
    void getQuestionAnswerDataList(String userId,String page, String questionId);
    void Support(String userId, String dynamicId, String commentId, String status);

    void getAddQuestionAttention(String userId,String questionId,String status);

    void getAddForwart(String userId,String answerId);

    /**
     * getAddForwart is overloaded: this form with an int position pairs with
     * getAddForwartSuc(response, position), letting a forward made from an answer row update that
     * row, while the two-argument form reports without a position.
     */
    void getAddForwart(String userId,String answerId,int position);

    /**
     * updateReadState takes a remark, but its View callback takes no arguments, so the view
     * receives no response object.
     */
    void updateReadState(String remark);

    interface View extends BaseView {


        void getUserQuestionDetailSuc(QuestionAndAnswerDetailsEntity questionAndAnswerDetailsEntity);
        void getUserQuestionDetailErr(int code,String msg);

        void getQuestionAnswerDataListSuc(QuestionAndAnswerListEntity questionAndAnswerListEntity);

        void SupportSuc(BaseResponseNoData baseResponseNoData);

        void getAddQuestionAttentionSuc(BaseResponseNoData baseResponseNoData);

        void getAddForwartSuc(BaseResponseNoData baseResponseNoData);

        void getAddForwartSuc(BaseResponseNoData baseResponseNoData,int position);

        void updateReadState();
    }
}
