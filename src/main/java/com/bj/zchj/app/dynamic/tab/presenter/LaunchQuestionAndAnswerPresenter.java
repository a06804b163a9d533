/*
 * Submits an answer to a question, along with an image upload method. getUserAnswer sends the
 * answer text, question id, real-name flag, display name, image strings and circle id, and returns
 * the created answer row to the view. uploadFileList sends local files as multipart parts. Both
 * calls use RxTransformer.transform, not the loading variant.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.tab.contract.LaunchQuestionAndAnswerContract;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;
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
 * 描述: 回答
 */
public class LaunchQuestionAndAnswerPresenter extends BasePresenter<LaunchQuestionAndAnswerContract.View> implements LaunchQuestionAndAnswerContract{

    /**
     * 回答问题
     *
     * @param answerContent  内容
     * @param qusId          问题id
     * @param anonymous      是否匿名
     * @param pseudonymNAme  匿名内容
     * @param releaseImgList 图片list
     */
    @Override
    public void getUserAnswer(String answerContent, String qusId, String anonymous, String pseudonymNAme, List<String> releaseImgList, String circleId) {

        // Each argument is forwarded unchanged: qusId becomes UserQuesId, anonymous becomes
        // IsRealName and pseudonymNAme becomes DisplayName, and releaseImgList is sent as a nested
        // list.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", answerContent);
        map.put("UserQuesId", qusId);
        map.put("IsRealName", anonymous);
        map.put("DisplayName", pseudonymNAme);
        map.put("ImageList", releaseImgList);
        map.put("CircleId", circleId);
        mDynamicApiService.AddUserAnswer(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<QuestionAndAnswerListEntity.RowsBean>() {
                    @Override
                    public void onSuccess(QuestionAndAnswerListEntity.RowsBean addAnswerEntity) {
                        // The reply is parsed as one QuestionAndAnswerListEntity.RowsBean, so the
                        // view gets the new answer in list-row form.
                        getView().getUserAnswerSuc(addAnswerEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure calls hideLoading on the view, then shows the server message as
                        // a toast.
                        getView().hideLoading();
                        ToastUtils.popUpToast(msg);
                    }
                });
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadFileList(List<File> list, String typeId1, String categoryCode) {
        List<MultipartBody.Part> fileSignStrList = new ArrayList<>(list.size());
        // The query takes typeId1 and puts categoryCode into both height and width; for example,
        // "4" and "300" give height=300&typeid=4&userId=<id>&width=300.
        StringBuffer url = new StringBuffer("Common/ImgUpload?");
        url.append("height=" + categoryCode);
        url.append("&typeid=" + typeId1);
        url.append("&userId=" + PrefUtilsData.getUserId());
        url.append("&width=" + categoryCode);

        // Every File becomes a "file" part that carries its own name; an empty list leaves
        // fileSignStrList empty, but the request still goes out.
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
        // This upload uses transform, so no loading state is tied to it; success passes the
        // UploadFileEntity on, and failure passes only msg.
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
}
