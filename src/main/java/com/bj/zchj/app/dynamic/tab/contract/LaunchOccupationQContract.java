/*
 * Declares a request that posts a question with a title, text and image strings, plus a file
 * upload request, each with its View callbacks.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.io.File;
import java.util.List;

/**
 * 职业Q茶园发起问题契约
 */
public interface LaunchOccupationQContract extends BaseModel {

    interface View extends BaseView {
        /**
         * Success hands the view a single OccupationQEntity row bean rather than a no-data
         * response.
         */
        void getCareerQuestionFeedSuc(OccupationQEntity.RowsBean response);

        void uploadFileListSuc(UploadFileEntity response);

        void uploadFileListErr(String msg);
    }

    void getCareerQuestionFeed(String UserId, String title, String Text, List<String> imgList);
    void uploadFileList(List<File> list, String filetype, String userid);
}
