/*
 * Declares three requests, posting a question, uploading files and a suggestion search on a typed
 * value, each answered by its own View success callback.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.QuestionContentBean;
import com.bj.zchj.app.entities.dynamic.SuggestSearchEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.io.File;
import java.util.List;

/**
 * 发起提问契约类
 */
public interface LaunchQuestionContract extends BaseModel {

    interface View extends BaseView {
        void getLaunchQuestionSuc(QuestionContentBean response);
        void uploadFileListSuc(UploadFileEntity response);
        /**
         * Only the upload has an error callback; a failed post or search has no declared path.
         */
        void uploadFileListErr(String msg);
        void getSuggestSearchSuc(SuggestSearchEntity response);
    }

    void getLaunchQuestion(String UserId, String Text, List<String> imgList, String extra);
    void uploadFileList(List<File> list, String filetype, String userid);
    void getSuggestSearch(String searchValue);
}
