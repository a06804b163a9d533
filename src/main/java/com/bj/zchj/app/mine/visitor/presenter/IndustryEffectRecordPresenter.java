/*
 * Fetches the current user's short profile and a page of the effect log through the shared mine
 * API service, handing each parsed entity to the matching View callback. Each method builds a
 * string-keyed map, passes it to IRequestParams.requestBody, sends the call through
 * RxTransformer.transform with the view, and subscribes with a BaseObserver. The two requests do
 * not depend on each other, so they can be made in either order.
 */
package com.bj.zchj.app.mine.visitor.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.mine.IndustryEffectRecordEntity;
import com.bj.zchj.app.entities.mine.MineEntity;
import com.bj.zchj.app.mine.visitor.contract.IndustryEffectRecordContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class IndustryEffectRecordPresenter extends BasePresenter<IndustryEffectRecordContract.View> implements IndustryEffectRecordContract {
    //专家简要信息接口
    @Override
    public void getUserSimpleInfo() {
        Map<String, Object> map = new HashMap<>();
        // The id is read from PrefUtilsData rather than passed in, so this profile request is
        // always for the stored user.
        map.put("UserId", PrefUtilsData.getUserId());
        mMineApiService.GetUserSimpleInfo(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MineEntity>() {
                    @Override
                    public void onSuccess(MineEntity data) {
                        getView().getUserSimpleInfoSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    //行业效果日志接口
    @Override
    public void getEffectLog(String UserId,String PageNum,String PageSize) {
        Map<String, Object> map = new HashMap<>();
        // The user id and paging values are kept as strings in the map and go into the body
        // exactly as the caller gave them.
        map.put("UserId", UserId);
        map.put("PageNum", PageNum);
        map.put("PageSize", PageSize);
        mMineApiService.GetEffectLog(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<IndustryEffectRecordEntity>() {
                    @Override
                    public void onSuccess(IndustryEffectRecordEntity data) {
                        getView().getEffectLogSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }
}
