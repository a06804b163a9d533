/*
 * Declares a request to publish a dynamic from text, image strings and a location string, and a
 * separate file upload request, each with its own View callbacks.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.io.File;
import java.util.List;

/**
 * 发布动态契约类
 */
public interface LaunchDynamicContract extends BaseModel {

    interface View extends BaseView {
        /**
         * Publishing has only a success callback; uploads also have an error callback with a
         * message.
         */
        void getLaunchDynamicSuc(BaseResponseNoData response);
        void uploadFileListSuc(UploadFileEntity response);
        void uploadFileListErr(String msg);
    }

    void getLaunchDynamic(String UserId, String Text, List<String> imgList, String longandlat);
    void uploadFileList(List<File> list, String filetype, String userid);
}
