/*
 * Builds and sends two requests for answering a vote: one posts the answer fields as a body built
 * from a key-value map, and the other uploads local files as multipart parts with their settings
 * in the URL query. Both requests use the service fields inherited from BasePresenter and are
 * composed with the attached view through RxTransformer.transformWithLoading. Each success is
 * handed to a separate view callback. Nothing in this class chains the upload to the answer call,
 * so the view receives the two results independently.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchQuestionVoteAndAnswerContract;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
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
 * Describe:发起答案投票
 */
public class LaunchQuestionVoteAndAnswerPresenter extends BasePresenter<LaunchQuestionVoteAndAnswerContract.View> implements LaunchQuestionVoteAndAnswerContract {
    /**
     * The user id is read from PrefUtilsData when the call is made, not when the presenter is
     * created. Each argument is stored under a fixed capitalised key and turned into the body by
     * IRequestParams.requestBody. A successful reply arrives as one RowsBean and goes to
     * getAddUserVoteAnswerSuc. The failure callback does nothing, so the view hears nothing on
     * error.
     */
    @Override
    public void getAddUserVoteAnswer(String content, String voteId, String voteOptionId, String isRealName, String displayName, List<String> imageList) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", content);
        map.put("VoteId", voteId);
        map.put("VoteOptionId", voteOptionId);
        map.put("IsRealName", isRealName);
        map.put("DisplayName", displayName);
        // The List object itself is put in the map, so how the images appear in the body depends
        // on how requestBody serialises a List.
        map.put("ImageList", imageList);
        mDynamicApiService.AddUserVoteAnswer(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<QuestionVoteAndAnswerListEntity.RowsBean>() {

                    @Override
                    public void onSuccess(QuestionVoteAndAnswerListEntity.RowsBean beanBaseResponse) {
                        getView().getAddUserVoteAnswerSuc(beanBaseResponse);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                });
    }

    /**
     * The upload settings travel in the URL query, appended as raw text, while the files travel as
     * the multipart body.
     */
    @Override
    public void uploadFileList(List<File> files, String typeid, String size) {
        // 传递的参数
        List<MultipartBody.Part> allFiles = new ArrayList<>(files.size());
        // The same size value is sent as both height and width, so the requested image is square.
        // For example, size "200" gives "Common/ImgUpload?height=200&typeid=...&userId=...&width=200".
        StringBuilder buffer =
                new StringBuilder().append("Common/ImgUpload?").append("height=" + size).append("&typeid=" + typeid).append("&userId=" + PrefUtilsData.getUserId()).append("&width=" + size);

        // 循环添加file
        if (files != null && !files.isEmpty()) {
            // Every file becomes its own part under the same form name "file", keeps its own file
            // name, and is added in list order. With an empty list, the request goes out with no
            // parts.
            for (File file : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                allFiles.add(part);
            }
        }
        // On success the UploadFileEntity goes to uploadFileListSuc. On failure only the message
        // goes to uploadFileListErr, and the numeric code is dropped.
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
