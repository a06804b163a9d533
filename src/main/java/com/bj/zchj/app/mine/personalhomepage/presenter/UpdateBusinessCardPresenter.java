/*
 * Supports editing the signed-in user's business card with four independent requests. They load
 * the current card, upload a head image, save the edited card, and load one level of the area
 * dictionary for location pickers. The card, save and area calls post a map body through
 * mMineApiService. The image upload goes through mUploadFileApiService as a multipart part, with
 * its parameters in the URL query string. Each request is composed with transformWithLoading, and
 * results reach the view through per-request callbacks. Two of them echo a caller flag back so the
 * view can tell which trigger started the request.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.UpdateBusinessCardContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateBusinessCardPresenter extends BasePresenter<UpdateBusinessCardContract.View> implements UpdateBusinessCardContract {

    @Override
    public void getUserInfo(final boolean updateFlag) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        mMineApiService.GetVisitCardInfo(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UserInformationEntity>() {
                    @Override
                    public void onSuccess(UserInformationEntity userInformationEntity) {
                        // A null entity shows a fixed error toast and stops. An entity whose
                        // getUser() is null is dropped without any callback.
                        if (userInformationEntity == null) {
                            ToastUtils.popUpToast("系统异常，数据获取失败");
                            return;
                        }
                        if (userInformationEntity.getUser() != null) {
                            getView().getUserInfoSuc(userInformationEntity, updateFlag);
                        }
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 上传图片
     *
     * @param imgPath
     * @param typeID
     * @param imgWidth
     * @param imgHeight
     */
    @Override
    public void uploadHeadPortrait(String imgPath, String typeID, String imgWidth, String imgHeight) {
        // The "height" parameter is filled with imgHeight and the "width" parameter with imgWidth.
        String heightStr = "height=" + imgHeight;
        String typeIdStr = "&typeid=" + typeID;
        String userIdStr = "&userId=" + PrefUtilsData.getUserId();
        String widthStr = "&width=" + imgWidth;
        // imgPath must name an existing file; RequestBody.create with a File streams the file's
        // bytes when OkHttp writes the request.
        File file = new File(imgPath);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part uses the form field name "file" and the file's own name, which is its last path
        // segment.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        // The values are concatenated as given. For example, imgHeight "200", typeID "1" and
        // imgWidth "100" produce "Common/ImgUpload?height=200&typeid=1&userId=<stored
        // id>&width=100".
        String appendUrl = "Common/ImgUpload?" + heightStr + typeIdStr + userIdStr + widthStr;
        mUploadFileApiService.UploadHeadPortrait(appendUrl, part)
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UploadFileEntity>() {
                    @Override
                    public void onSuccess(UploadFileEntity uploadFileEntity) {
                        getView().uploadHeadPortraitSuc(uploadFileEntity);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {
                        // Upload failures are passed to the view with the server message, so the
                        // view decides how to recover.
                        getView().uploadHeadPortraitErr(errorMsg);
                    }
                });
    }

    @Override
    public void getUpdateVisitingCard(String nickName, int sex, String headPortraitUrlServer, String smallHeadPortraitUrl, String companyName, String occupation, String firstIndustry, String secondIndustry, String position, String province, String city, String region, String companyAddress, List<String> tagNames) {
        // The parameters map onto server keys by position, not by name. companyName fills
        // CompanyId, occupation fills ExperienceId, position fills CareerId, and province, city
        // and region fill ProvinceId, CityId and AreaId.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("NickName", nickName);
        // sex is sent as its decimal string, so 1 becomes "1".
        params.put("Sex", sex + "");
        params.put("PhotoBig", headPortraitUrlServer);
        params.put("PhotoMiddle", smallHeadPortraitUrl);
        params.put("CompanyId", companyName);
        params.put("ExperienceId", occupation);
        params.put("BigIndustryId", firstIndustry);
        params.put("SmallIndustryId", secondIndustry);
        params.put("CareerId", position);
        params.put("ProvinceId", province);
        params.put("CityId", city);
        params.put("AreaId", region);
        params.put("Address", companyAddress);
        // tagNames goes into the map as a List under FlagList rather than being joined into one
        // string.
        params.put("FlagList", tagNames);
        mMineApiService.UpdateVisitingCard(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        // The response body is discarded; the view is only told that the save
                        // succeeded.
                        getView().getUpdateVisitingCardSuc();
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {
                        // A save failure shows the server's errorMsg as a toast, and the view gets
                        // no callback.
                        ToastUtils.popUpToast(errorMsg);
                    }
                });
    }

    /**
     * 获取地址
     *
     * @param areaDictId
     */
    @Override
    public void getAreaDictList(final String areaDictId, final int dialogType) {
        // areaDictId selects which level of the area tree to fetch. dialogType is not sent; it is
        // echoed back to getAreaDictListSuc so the view knows which picker the data is for.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("AreaDictId", areaDictId);
        //开始请求地址基础数据 省或市
        mMineApiService.GetAreaDictList(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseCityEntity>() {
                    @Override
                    public void onSuccess(BaseCityEntity baseCityEntity) {
                        getView().getAreaDictListSuc(baseCityEntity, dialogType);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }
}
