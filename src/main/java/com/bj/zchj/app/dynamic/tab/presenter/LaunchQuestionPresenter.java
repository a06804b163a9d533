/*
 * Publishes questions and supports the posting form. getLaunchQuestion sends the title, body,
 * images and circle id with QuesType "1", and uploadFileList uploads picked files as multipart
 * parts. getSuggestSearch returns a first page of suggestions for the typed text. Every call uses
 * RxTransformer.transform and sends the user id from PrefUtilsData, and each result goes to its
 * own view callback.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.tab.contract.LaunchQuestionContract;
import com.bj.zchj.app.entities.dynamic.QuestionContentBean;
import com.bj.zchj.app.entities.dynamic.SuggestSearchEntity;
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
 * 描述: 发布问题
 */

public class LaunchQuestionPresenter extends BasePresenter<LaunchQuestionContract.View> implements LaunchQuestionContract {

    @Override
    public void getLaunchQuestion(String question, String content,
                                  List<String> imgList, String circleId) {

        // question is sent as QuesTitle and content as Content; QuesType is always "1", and
        // imgList is sent as a nested list of strings.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("QuesTitle", question);
        map.put("Content", content);
        map.put("QuesType", "1");
        map.put("ImageList", imgList);
        map.put("CircleId", circleId);
        mDynamicApiService.AddQuestion(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<QuestionContentBean>() {
                    @Override
                    public void onSuccess(QuestionContentBean addQuestionEntity) {
                        // The response is parsed as a QuestionContentBean and given to the view as
                        // is.
                        getView().getLaunchQuestionSuc(addQuestionEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure hides the view's loading state, then toasts the server message.
                        getView().hideLoading();
                        ToastUtils.popUpToast(msg);
                    }
                });
    }

    @Override
    public void uploadFileList(List<File> list, String typeId1, String categoryCode) {
        List<MultipartBody.Part> fileSignStrList = new ArrayList<>(list.size());
        // The URL follows the same pattern as the other upload calls; for example, typeId1 "1" and
        // categoryCode "150" give Common/ImgUpload?height=150&typeid=1&userId=<id>&width=150.
        StringBuffer url = new StringBuffer("Common/ImgUpload?");
        url.append("height=" + categoryCode);
        url.append("&typeid=" + typeId1);
        url.append("&userId=" + PrefUtilsData.getUserId());
        url.append("&width=" + categoryCode);

        // One "file" part is added per File, with its own name; with no files the request is still
        // sent with an empty part list.
        if (list != null && !list.isEmpty()) {
            for (File file : list
                    ) {
                RequestBody body = RequestBody
                        .create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part
                        .createFormData("file", file.getName(), body);
                fileSignStrList.add(part);
            }
        }
        // Upload results go to uploadFileListSuc, and on failure only msg goes to
        // uploadFileListErr.
        mUploadFileApiService.UploadFileList(url.toString(), fileSignStrList)
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<UploadFileEntity>() {
                    @Override
                    public void onSuccess(UploadFileEntity uploadFileEntity) {
                        getView().uploadFileListSuc(uploadFileEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().uploadFileListErr(msg);
                    }
                });
    }

    /**
     * 获得圈子列表数据
     */
    @Override
    public void getSuggestSearch(String content) {
        // The search always sends TypeId "5" and asks for the first page of 10; here PageNum and
        // PageSize are integers, while the feed list calls send paging as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());

        map.put("Content", content);
        map.put("TypeId", "5");
        map.put("PageNum", 1);
        map.put("PageSize", 10);
        mDynamicApiService.getSuggestSearch(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<SuggestSearchEntity>() {
                    @Override
                    public void onSuccess(SuggestSearchEntity entity) {
                        getView().getSuggestSearchSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed search only shows a toast; the view is not told, so whatever it
                        // showed before stays in place.
                        ToastUtils.popUpToast(msg);
                    }
                });
    }
}
