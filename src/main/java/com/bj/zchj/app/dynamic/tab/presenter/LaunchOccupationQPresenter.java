/*
 * Posts career questions and uploads their images. getCareerQuestionFeed always marks the post
 * with CareerQType "1", may hide the author behind a given name and avatar, and returns the
 * created row to the view. uploadFileList builds the same image upload request as the other
 * publish screens. Both calls use transformWithLoading.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.tab.contract.LaunchOccupationQContract;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述: 职业交流
 */
public class LaunchOccupationQPresenter extends BasePresenter<LaunchOccupationQContract.View> implements LaunchOccupationQContract {

    @Override
    public void getCareerQuestionFeed(String content, String name, String avatar, List<String> images) {
        // Content becomes "" when StringUtils.isEmpty says it is empty, so the body never carries
        // a null Content; name and avatar fill HideName and HideNameUrl as given.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("CareerQType", "1");
        map.put("Content", StringUtils.isEmpty(content)?"":content);
        map.put("HideName", name);
        map.put("HideNameUrl", avatar);
        map.put("ImageList", images);
        mDynamicApiService.AddCareerQuestionFeed(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<OccupationQEntity.RowsBean>() {
                    @Override
                    public void onSuccess(OccupationQEntity.RowsBean addCareerQuestionFeedEntity) {
                        // The response is parsed as a single OccupationQEntity.RowsBean, one row
                        // of the list type, and not as a bare status.
                        getView().getCareerQuestionFeedSuc(addCareerQuestionFeedEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure, loading is hidden before the server message appears as a
                        // toast.
                        getView().hideLoading();
                        ToastUtils.popUpToast(msg);
                    }
                });
    }

    @Override
    public void uploadFileList(List<File> list, String typeId, String categoryCode) {
        List<MultipartBody.Part> fileSignStrList = new ArrayList<>(list.size());
        // The query repeats categoryCode for height and width; for example, typeId "3" and
        // categoryCode "100" give Common/ImgUpload?height=100&typeid=3&userId=<id>&width=100.
        StringBuffer url = new StringBuffer("Common/ImgUpload?");
        url.append("height=" + categoryCode);
        url.append("&typeid=" + typeId);
        url.append("&userId=" + PrefUtilsData.getUserId());
        url.append("&width=" + categoryCode);

        // One "file" form-data part is built per File, keeping the list order; with no files the
        // request is sent with no parts.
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
        // The upload runs under transformWithLoading; its result goes to uploadFileListSuc, and on
        // failure only the message goes to uploadFileListErr.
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
