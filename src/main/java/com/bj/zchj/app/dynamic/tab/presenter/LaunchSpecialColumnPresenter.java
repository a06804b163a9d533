/*
 * Creates a special column and uploads images for it, using the dynamic and upload services
 * inherited from BasePresenter. The column call maps title, content, type and an image string list
 * into a request body. The upload call builds its query string by hand and sends every file as a
 * multipart part. Both calls go through RxTransformer.transformWithLoading with the current view,
 * and their results come back through separate view callbacks.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchSpecialColumnContract;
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
 * Describe:发起专栏，上传文件
 */
public class LaunchSpecialColumnPresenter extends BasePresenter<LaunchSpecialColumnContract.View> implements LaunchSpecialColumnContract {
    /**
     * The stored user id is read at call time and sent with the four caller values under fixed
     * keys. A successful reply is passed unchanged to getLaunchSpecialColumnSuc. A failure
     * triggers no view method.
     */
    @Override
    public void getLaunchSpecialColumn(String columnTitle, String content, String columnType, List<String> imageList) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("ColumnTitle", columnTitle);
        map.put("Content", content);
        map.put("ColumnType", columnType);
        // The list is placed in the map as is, so its wire form is decided by
        // IRequestParams.requestBody.
        map.put("ImageList", imageList);
        mDynamicApiService.AddColumn(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onSuccess(BaseResponseNoData beanBaseResponse) {
                        getView().getLaunchSpecialColumnSuc(beanBaseResponse);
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
        // The single size value is written as both height and width, and typeid and the user id
        // are appended as plain strings between them.
        StringBuilder buffer =
                new StringBuilder()
                        .append("Common/ImgUpload?")
                        .append("height=" + size)
                        .append("&typeid=" + typeid)
                        .append("&userId=" + PrefUtilsData.getUserId())
                        .append("&width=" + size);

        // 循环添加file
        if (files != null && !files.isEmpty()) {
            // Parts share the form name "file" and keep each file's own name, added in the order
            // of the list. No files means a request with an empty part list.
            for (File file : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                allFiles.add(part);
            }
        }
        // Success hands the UploadFileEntity to uploadFileListSuc. Failure keeps only the message
        // for uploadFileListErr.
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
