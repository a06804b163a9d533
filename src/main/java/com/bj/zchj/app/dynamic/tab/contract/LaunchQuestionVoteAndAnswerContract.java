/*
 * Declares a request that adds a vote answer to the given QuestionVoteId, with a title, content,
 * an IsAnonymous string and image strings, plus a file upload, each with View callbacks.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.io.File;
import java.util.List;

/**
 * 投票问答契约
 */
public interface LaunchQuestionVoteAndAnswerContract extends BaseModel {

    interface View extends BaseView {
        void getAddUserVoteAnswerSuc(QuestionVoteAndAnswerListEntity.RowsBean response);

        void uploadFileListSuc(UploadFileEntity response);

        void uploadFileListErr(String msg);
    }

    /**
     * IsAnonymous is passed as a String, not a boolean.
     */
    void getAddUserVoteAnswer(String UserId, String QuestionVoteId, String Title, String FeedContent, String IsAnonymous, List<String> imgList);
    void uploadFileList(List<File> list, String filetype, String userid);
}
