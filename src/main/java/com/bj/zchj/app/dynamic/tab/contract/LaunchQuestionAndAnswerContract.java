/*
 * Declares a request that answers the question given by questionId with text, image strings, a
 * location string and extra, plus a file upload request, each with View callbacks.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.io.File;
import java.util.List;

/**
 * 问答契约类
 */
public interface LaunchQuestionAndAnswerContract extends BaseModel {

    interface View extends BaseView {
        /**
         * Success hands back one QuestionAndAnswerListEntity row, not a no-data response.
         */
        void getUserAnswerSuc(QuestionAndAnswerListEntity.RowsBean response);

        void uploadFileListSuc(UploadFileEntity response);

        void uploadFileListErr(String msg);
    }

    void getUserAnswer(String UserId, String longandlat, String questionId, String Text, List<String> imgList,  String extra);
    void uploadFileList(List<File> list, String filetype, String userid);
}
