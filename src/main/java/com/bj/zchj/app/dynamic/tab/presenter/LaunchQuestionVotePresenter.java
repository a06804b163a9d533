/*
 * Creates a new vote and uploads its images through the services inherited from BasePresenter. The
 * vote call sends title, content, options, image strings and type as a map-built body. The upload
 * call puts its settings in a hand-built query string and sends the files as multipart parts. Both
 * results reach the view only through success or error callbacks, and nothing here links the two
 * calls.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchQuestionVoteContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.VoteOptionEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Describe:发起投票，上传文件
 */
public class LaunchQuestionVotePresenter extends BasePresenter<LaunchQuestionVoteContract.View> implements LaunchQuestionVoteContract {
    /**
     * The stored user id is added at call time alongside the caller's fields. Success forwards the
     * bare BaseResponseNoData to getAddUserVoteSuc. The failure handler is empty, so an error
     * produces no view callback.
     */
    @Override
    public void getAddUserVote(String voteTitle, String content, List<VoteOptionEntity> voteOptionList, List<String> imageList, String voteType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("VoteTitle", voteTitle);
        map.put("Content", content);
        // Unlike the other fields, this value is a list of VoteOptionEntity objects, so
        // requestBody has to serialise nested objects here.
        map.put("VoteOptionList", voteOptionList);
        map.put("ImageList", imageList);
        map.put("VoteType", voteType);
        mDynamicApiService.AddUserVote(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onSuccess(BaseResponseNoData beanBaseResponse) {
                        getView().getAddUserVoteSuc(beanBaseResponse);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                });
    }

    @Override
    public void uploadFileList(List<File> files, String typeid, String size) {
        // 传递的参数
        List<MultipartBody.Part> allFiles = new ArrayList<>(files.size());
        // Height and width both take the same size string, so for example size "300" and typeid
        // "2" give "Common/ImgUpload?height=300&typeid=2&userId=…&width=300".
        StringBuilder buffer =
                new StringBuilder()
                        .append("Common/ImgUpload?")
                        .append("height=" + size)
                        .append("&typeid=" + typeid)
                        .append("&userId=" + PrefUtilsData.getUserId())
                        .append("&width=" + size);

        // 循环添加file
        if (files != null && !files.isEmpty()) {
            // Each file gets a part named "file" carrying its own name, in list order. An empty
            // list still sends the request, with no parts.
            for (File file : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                allFiles.add(part);
            }
        }
        // The success callback receives the parsed UploadFileEntity. The error callback receives
        // just the message, and the code is not passed on.
        mUploadFileApiService.UploadFileList(buffer.toString(), allFiles).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<UploadFileEntity>() {
            @Override
            public void onSuccess(UploadFileEntity beanBaseResponse) {
                getView().uploadFileListSuc(beanBaseResponse);
            }

            @Override
            public void onFailure(int code, String message) {
                getView().uploadFileListErr(message);
            }
        });
    }
}
