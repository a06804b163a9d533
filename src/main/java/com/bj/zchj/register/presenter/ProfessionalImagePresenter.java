/*
 * Fetches area dictionary lists and saves the user's industry, career and location choices through
 * the login API service. getAreaDictList returns its cityType argument with the reply, so a view
 * issuing several area requests can route each answer. getUpdateCareerInfo passes both the error
 * code and the message to the View.
 */
package com.bj.zchj.register.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.register.contract.ProfessionalImageContract;

import java.util.HashMap;
import java.util.Map;

public class ProfessionalImagePresenter extends BasePresenter<ProfessionalImageContract.View> implements ProfessionalImageContract{

    @Override
    public void getAreaDictList(String areaDictId,int cityType) {
        Map<String, Object> params = new HashMap<>();
        params.put("AreaDictId", areaDictId);
        mLoginApiService.GetAreaDictList(IRequestParams.requestBody(params))
                .compose(RxTransformer.<BaseCityEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseCityEntity>() {
                    @Override
                    public void onSuccess(BaseCityEntity data) {
                        getView().getAreaDictListSuc(data,cityType);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void getUpdateCareerInfo(String bigIndustryId,String smallIndustryId,String careerId,String provinceId,
                                    String cityId,String areaId) {
        Map<String, Object> params = new HashMap<>();
        // UserId is read from stored preferences; the six arguments map one-to-one to the
        // remaining keys, with areaId sent as AreaId.
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("BigIndustryId", bigIndustryId);
        params.put("SmallIndustryId", smallIndustryId);
        params.put("CareerId", careerId);
        params.put("ProvinceId", provinceId);
        params.put("CityId", cityId);
        params.put("AreaId", areaId);
        mLoginApiService.UpdateCareerInfo(IRequestParams.requestBody(params))
                .compose(RxTransformer.<BaseResponseNoData>transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        getView().getUpdateCareerInfoSuc();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // Unlike getAreaDictList, failures here reach the View with the numeric
                        // code as well as the message.
                        getView().getUpdateCareerInfoErr(errorCode, message);
                    }
                });
    }
}
