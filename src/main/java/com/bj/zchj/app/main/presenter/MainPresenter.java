/*
 * Sends requests keyed by the stored user id and forwards the results to the attached view.
 * DataInit posts the id and passes the response straight to DataInitSuc. getUserMtaInfo posts the
 * same body and turns the returned profile into a JSON object of custom properties, which it
 * reports through StatService. It then stores whether contacts were imported, and calls
 * getUserMtaInfoSuc only when IsComplete is not "0". In both requests the failure callbacks do
 * nothing.
 */
package com.bj.zchj.app.main.presenter;

import android.util.Log;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.application.CoreApplication;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.GetUserMtaInfo;
import com.bj.zchj.app.main.contract.MainContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract {
    /**
     * 用户初始化
     */
    @Override
    public void DataInit() {
        // The request body carries only the user id read from preferences, and getUserMtaInfo
        // builds the same body.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        mLoginApiService.DataInit(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponse) {

                        // The whole response is handed to the view without any check on its
                        // contents.
                        getView().DataInitSuc(baseResponse);

                    }

                    // Failures are not passed to the view, so it gets no callback when this
                    // request fails.
                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                    }
                });
    }

    /**
     * 获取用户画像并上报统计
     */
    @Override
    public void getUserMtaInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        mLoginApiService.GetUserMtaInfo(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<GetUserMtaInfo>() {
                    @Override
                    public void onSuccess(GetUserMtaInfo getUserMtaInfo) {

                        try {
                            // Each profile field becomes one custom property, keyed by the same
                            // name as its getter.
                            JSONObject jo=new JSONObject();
                                // A Sex of "1" is reported as 男 (male) and any other value as 女
                                // (female).
                                jo.put("Sex",getUserMtaInfo.getSex().equals("1")?"男":"女");
                                jo.put("BigIndustryName", getUserMtaInfo.getBigIndustryName());
                                jo.put("SmallIndustryName", getUserMtaInfo.getSmallIndustryName());
                                jo.put("CareerName", getUserMtaInfo.getCareerName());
                                jo.put("HomeTownProvinceName", getUserMtaInfo.getHomeTownProvinceName());
                                jo.put("HomeTownCityName", getUserMtaInfo.getHomeTownCityName());
                                jo.put("ProvinceName", getUserMtaInfo.getProvinceName());
                                jo.put("CityName", getUserMtaInfo.getCityName());
                                jo.put("Location", getUserMtaInfo.getLocation());
                                jo.put("DegreeName", getUserMtaInfo.getDegreeName());
                                jo.put("Age", getUserMtaInfo.getAge());
                                jo.put("WorkYear", getUserMtaInfo.getWorkYear());
                                jo.put("JobName", getUserMtaInfo.getJobName());

                            Log.d("用户画像",jo.toString());
                                // The properties are sent to the statistics service with the
                                // application-wide context held by CoreApplication.
                                StatService.reportCustomProperty(CoreApplication.mCoreApplication, jo);


                            // An empty IsImportContact leaves the stored flag as it was, "0"
                            // stores false, and any other value stores true, so "1" gives true.
                            if (!StringUtils.isEmpty(getUserMtaInfo.getIsImportContact())){
                                if (getUserMtaInfo.getIsImportContact().equals("0")){
                                    PrefUtilsData.setIsUploadMail(false);
                                }else {
                                    PrefUtilsData.setIsUploadMail(true);
                                }
                            }

                            // The view hears of CompleteState only when IsComplete differs from
                            // "0", and a "0" ends the callback without calling the view.
                            if (!getUserMtaInfo.getIsComplete().equals("0")) {
                                getView().getUserMtaInfoSuc(getUserMtaInfo.getCompleteState());
                            }
                        } catch (JSONException e) {
                            // A JSONException from any put skips the report, the contact flag and
                            // the completion check, and is only printed and logged.
                            e.printStackTrace();
                            Log.d("用户画像","异常："+e);
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                    }
                });
    }
}
