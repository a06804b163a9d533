/*
 * Publishes a user post and uploads image files. getLaunchDynamic sends the post text, a type, a
 * list of image strings and a circle id to AddUserFeed, while uploadFileList sends local files as
 * multipart parts to an image upload path through mUploadFileApiService. Both calls use
 * transformWithLoading, and their results reach the view through separate success and error
 * callbacks.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.tab.contract.LaunchDynamicContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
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
 * 描述: 发布动态
 */

public class LaunchDynamicPresenter extends BasePresenter<LaunchDynamicContract.View> implements LaunchDynamicContract {

    @Override
    public void getLaunchDynamic(String imgType, String content,
                                 List<String> imgList, String circleId) {

        // imgType is sent as FeedType, and imgList is sent as a nested list of strings, not as
        // files; circleId is forwarded unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FeedType", imgType);
        map.put("Content", content);
        map.put("ImageList", imgList);
        map.put("CircleId", circleId);
        mDynamicApiService.AddUserFeed(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData addDynamicEntity) {
                        getView().getLaunchDynamicSuc(addDynamicEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The view's loading state is hidden here before the server message is
                        // shown as a toast.
                        getView().hideLoading();
                        ToastUtils.popUpToast(msg);
                    }
                });
    }

    @Override
    public void uploadFileList(List<File> list, String typeId, String categoryCode) {
        List<MultipartBody.Part> fileSignStrList = new ArrayList<>(list.size());
        // The upload target is a relative path plus query; for example, typeId "2", categoryCode
        // "200" and user "u1" build Common/ImgUpload?height=200&typeid=2&userId=u1&width=200.
        StringBuffer url = new StringBuffer("Common/ImgUpload?");
        url.append("height=" + categoryCode);
        url.append("&typeid=" + typeId);
        url.append("&userId=" + PrefUtilsData.getUserId());
        url.append("&width=" + categoryCode);

        // Each file becomes its own form-data part named "file" and carries its file name; an
        // empty list adds no parts, but the upload request is still sent.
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
        // The relative URL and the part list go to the upload service; success passes the
        // UploadFileEntity on, and failure passes only msg.
        mUploadFileApiService.UploadFileList(url.toString(), fileSignStrList)
                .compose(RxTransformer.transformWithLoading(getView()))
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
}
