/*
 * MVP contract for the answer-invitation screen: the presenter requests one page of the user's
 * questions, and the view receives the parsed entity through getUserQuestionDataListSuc.
 */
package com.bj.zchj.app.message.systom.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.message.AnswerJuniorSecretaryEntity;

public interface AnswerJuniorSecretaryContract extends BaseModel {

    void getUserQuestionDataList(String pageNum, String pageSize);

    interface View extends BaseView{
        void getUserQuestionDataListSuc(AnswerJuniorSecretaryEntity entity);
    }

}
