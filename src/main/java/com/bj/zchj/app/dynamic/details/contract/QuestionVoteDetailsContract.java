/*
 * Declares requests to load a vote question, follow it and submit a vote option, with View
 * callbacks reporting each outcome.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionVoteDetailsEntity;

public interface QuestionVoteDetailsContract extends BaseModel {
    void getUserVoteDetail(String questionId);
    void getAddQuestionAttention(String userId,String questionId,String status);
    /**
     * Only the voter and a voteId are sent; success comes back through getAddVoteOpionSuc as a
     * bare response.
     */
    void getAddVoteOpion(String userId,String voteId);



    interface View extends BaseView {


        void getUserVoteDetailSuc(QuestionVoteDetailsEntity questionVoteDetailsEntity);
        /**
         * The detail load is the only request here with an error callback, carrying a code and
         * message.
         */
        void getUserVoteDetailErr(int code,String msg);



        void getAddQuestionAttentionSuc(BaseResponseNoData baseResponseNoData);

        void getAddVoteOpionSuc(BaseResponseNoData baseResponseNoData);
    }
}
