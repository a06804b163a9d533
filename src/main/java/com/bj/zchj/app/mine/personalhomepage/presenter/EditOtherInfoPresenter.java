/*
 * Loads area dictionary lists and saves the stored user's hometown and birthday. getAreaDictList
 * fetches the list for a given AreaDictId and hands the caller's cityType back with the result, so
 * the view can tell which request a list answers. getUpdateUserHometown sends the province id,
 * city id and birthday together with the user id from PrefUtilsData. Both use the inherited mine
 * API service, the view-bound loading transformer, and a BaseObserver that forwards successes to
 * the view.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.personalhomepage.contract.EditOtherInfoContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class EditOtherInfoPresenter extends BasePresenter<EditOtherInfoContract.View> implements EditOtherInfoContract {

    /**
     * cityType is never sent to the server. The anonymous observer captures it and passes it back
     * in getAreaDictListSuc. For example, a call made with cityType 1 returns its list tagged 1,
     * even if a later call with 2 finishes first.
     */
    @Override
    public void getAreaDictList(String AreaDictId,int cityType) {
        Map<String, Object> map = new HashMap<>();
        map.put("AreaDictId", AreaDictId);
        mMineApiService.GetAreaDictList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseCityEntity>() {
                    @Override
                    public void onSuccess(BaseCityEntity baseEntity) {
                        getView().getAreaDictListSuc(baseEntity,cityType);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    /**
     * All three values go in one request, so province, city and birthday are saved together.
     * Birthday is passed as a String in whatever format the caller builds.
     */
    @Override
    public void getUpdateUserHometown(String HomeTownProvinceId, String HomeTownCityId, String Birthday) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("HomeTownProvinceId", HomeTownProvinceId);  //家乡  省编号
        map.put("HomeTownCityId", HomeTownCityId);  //家乡  市编号
        map.put("Birthday", Birthday);  //生日
        mMineApiService.UpdateUserHometown(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseEntity) {
                        getView().getUpdateUserHometownSuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }
}
