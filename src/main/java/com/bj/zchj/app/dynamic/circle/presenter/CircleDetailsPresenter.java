/*
 * Loads one circle's details and follows or unfollows that circle for a
 * CircleDetailsContract.View. Each of the three methods puts the circle id and the id from
 * PrefUtilsData.getUserId() into a HashMap. It sends that through mDynamicApiService with
 * RxTransformer.transform(getView()) and reports to a matching Suc or Error method on the view.
 * Follow and cancel are separate requests and the presenter holds no follow state, so the view has
 * to track which one to call.
 */
package com.bj.zchj.app.dynamic.circle.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.circle.contract.CircleDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class CircleDetailsPresenter extends BasePresenter<CircleDetailsContract.View> implements CircleDetailsContract {

    @Override
    public void getCircleDetail(String resId, String fkUserId) {

        // resId is sent under the key CircleId, the same key that followCircle and cancelCircle
        // use.
        Map<String, Object> map = new HashMap<>();
        map.put("CircleId",resId);
        map.put("UserId",PrefUtilsData.getUserId());
        mDynamicApiService.getCircleDetail(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CircleInfoEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {

                        getView().getCircleDetailError(code,msg);
                    }

                    @Override
                    public void onSuccess(CircleInfoEntity res) {

                        getView().getCircleDetailSuc(res);
                    }
                });
    }

    @Override
    public void followCircle(String resId) {

        // The body matches getCircleDetail's, CircleId plus the stored user id; only the endpoint
        // differs.
        Map<String, Object> map = new HashMap<>();
        map.put("CircleId",resId);
        map.put("UserId",PrefUtilsData.getUserId());
        mDynamicApiService.followCircle(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onFailure(int code, String msg) {

                        // The server's code and message are passed on unchanged so the view can
                        // decide what to show.
                        getView().followCircleError(code,msg);
                    }

                    @Override
                    public void onSuccess(BaseResponseNoData res) {

                        getView().followCircleSuc(res);
                    }
                });
    }

    @Override
    public void cancelCircle(String resId) {

        // Same two-key body as followCircle, sent to the cancel endpoint instead.
        Map<String, Object> map = new HashMap<>();
        map.put("CircleId",resId);
        map.put("UserId",PrefUtilsData.getUserId());
        mDynamicApiService.cancelCircle(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onFailure(int code, String msg) {

                        getView().cancelCircleError(code,msg);
                    }

                    @Override
                    public void onSuccess(BaseResponseNoData res) {

                        // Success carries a BaseResponseNoData, so the view gets no updated circle
                        // data from this call and has to refresh itself or call getCircleDetail
                        // again.
                        getView().cancelCircleSuc(res);
                    }
                });
    }
}
