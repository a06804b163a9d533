/*
 * Declares a request that adds a column from a title, content and image strings, plus a file
 * upload request, with their View callbacks.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.io.File;
import java.util.List;

/**
 * 添加专栏契约
 */
public interface LaunchSpecialColumnContract extends BaseModel {

    interface View extends BaseView {
        /**
         * Adding reports success only; uploads report either success or failure.
         */
        void getLaunchSpecialColumnSuc(BaseResponseNoData response);

        void uploadFileListSuc(UploadFileEntity response);

        void uploadFileListErr(String msg);
    }

    void getLaunchSpecialColumn(String userId, String Title, String content, List<String> imgList);
    void uploadFileList(List<File> list, String filetype, String userid);
}
