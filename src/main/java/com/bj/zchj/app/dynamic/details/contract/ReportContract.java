/*
 * Declares a report submission request and a file-upload request, with View callbacks for both;
 * the upload also has an error callback carrying a string message.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.io.File;
import java.util.List;

public interface ReportContract extends BaseModel {
    /**
     * reason is a list of strings, so several reasons can be sent in one report.
     */
    void AddTipoff(String userId,String targetId, String remark,String type,List<String> reason);
    void uploadFileList(List<File> fileList, String userId, String type);
    interface View extends BaseView {
        void AddTipoffSuc(BaseResponseNoData baseResponseNoData);

        void uploadFileListSuc(UploadFileEntity uploadFileEntity);
        void uploadFileListErr(String msg);
    }
}
