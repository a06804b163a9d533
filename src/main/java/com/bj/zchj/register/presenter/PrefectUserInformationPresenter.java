/*
 * Uploads an avatar file as a multipart request and submits the user's card details as a parameter
 * map. The upload goes through a separate upload API service with its settings in the URL query,
 * while the card goes through the login API service. Upload results and errors reach the View; a
 * failed card submission only pops a toast with the server message.
 */
package com.bj.zchj.register.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.register.contract.PrefectUserInformationContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PrefectUserInformationPresenter extends BasePresenter<PrefectUserInformationContract.View> implements PrefectUserInformationContract {

    @Override
    public void uploadHeadPortrait(String filePath,String typeId,String height,String width) {
        // The pieces join in this order: height, typeid, userId, width. Example: height "200",
        // typeId "1", user id "42", width "100" give
        // Common/ImgUpload?height=200&typeid=1&userId=42&width=100, with values concatenated as
        // given and not encoded.
        String heightMsg = "height=" + height;
        String typeIdMsg = "&typeid=" + typeId;
        String userIdMsg = "&userId=" + PrefUtilsData.getUserId();
        String widthMsg = "&width=" + width;

        // filePath must name a readable file; RequestBody.create with a File reads it only when
        // the request is sent.
        File file = new File(filePath);
        // The part is named "file" and carries the file's own name as the upload filename.
        MultipartBody.Part avatarPart0 = MultipartBody.Part.createFormData("file"
                , file.getName()
                , RequestBody.create(MediaType.parse("multipart/form-data"), file));
        mUploadFileApiService.UploadHeadPortrait("Common/ImgUpload?"+heightMsg+typeIdMsg+userIdMsg+widthMsg,avatarPart0)
                .compose(RxTransformer.<UploadFileEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<UploadFileEntity>() {
                    @Override
                    public void onSuccess(UploadFileEntity data) {
                        getView().uploadHeadPortraitSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        getView().uploadHeadPortraitErr(message);
                    }
                });
    }

    @Override
    public void getAddVisitionCard(String nickName, int sex, String photoBig, String photoMiddle,
                                   String companyId, String companyName, String currentPositionId, String currentPositionName,
                                   String entryDate, String quitDate) {
        Map<String, Object> params = new HashMap<>();
        // UserId comes from stored preferences; the other ten values come straight from the
        // arguments, with sex kept as an int.
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("NickName", nickName);
        params.put("Sex", sex);
        params.put("PhotoBig", photoBig);
        params.put("PhotoMiddle", photoMiddle);
        params.put("CompanyId", companyId);
        params.put("CompanyName", companyName);
        params.put("CurrentPositionId", currentPositionId);
        params.put("CurrentPositionName", currentPositionName);
        params.put("EntryDate", entryDate);
        params.put("QuitDate", quitDate);

        mLoginApiService.AddVisitingCard(IRequestParams.requestBody(params))
                .compose(RxTransformer.<BaseResponseNoData>transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // The reply body is not passed on; the View only learns that the card was
                        // accepted.
                        getView().getAddVisitionCardSuc();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // Failure shows the message as a toast and does not call the View, which
                        // has no error callback for this request.
                        ToastUtils.popUpToast(message);
                    }
                });
    }
}
