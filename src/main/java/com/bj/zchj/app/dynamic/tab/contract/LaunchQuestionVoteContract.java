/*
 * Declares a request that creates a vote from a title, a list of VoteOptionEntity options, image
 * strings and extra, plus a file upload, each with View callbacks.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.VoteOptionEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.io.File;
import java.util.List;

/**
 * 发起提问与投票契约类
 */
public interface LaunchQuestionVoteContract extends BaseModel {

    interface View extends BaseView {
        /**
         * Success returns a no-data response, unlike the answer contracts, which return a row
         * bean.
         */
        void getAddUserVoteSuc(BaseResponseNoData response);
        void uploadFileListSuc(UploadFileEntity response);
        void uploadFileListErr(String msg);
    }

    void getAddUserVote(String UserId, String title, List<VoteOptionEntity> QuestionVoteContent, List<String>  imgList, String extra);
    void uploadFileList(List<File> list, String filetype, String userid);
}
