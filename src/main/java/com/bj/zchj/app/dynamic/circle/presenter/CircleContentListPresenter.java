/*
 * Fetches a page of circle content and sends "hate" lists of ShieldEntity items for a
 * CircleContentListContract.View. Each method fills a HashMap body and sends it through
 * mDynamicApiService with RxTransformer.transform(getView()). The result goes to the view's
 * success or error method. The presenter has no fields; the only value carried across the
 * asynchronous call is the list position captured by getAddHate.
 */
package com.bj.zchj.app.dynamic.circle.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.circle.contract.CircleContentListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleContentListPresenter extends BasePresenter<CircleContentListContract.View> implements CircleContentListContract {
    @Override
    public void getContentList(String contentType, String userId, String pageNum, String pageSize, String sort, String circleId) {
        // All six arguments go into the body unchanged under capitalised keys and none are
        // checked, so a null argument is stored in the map as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("ContentType",contentType);
        map.put("UserId",userId);
        map.put("PageNum",pageNum);
        map.put("PageSize",pageSize);
        map.put("Sort",sort);
        map.put("CircleId",circleId);

        mDynamicApiService.getContentList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CircleContentEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getContentListErr(code,msg);
                    }

                    @Override
                    public void onSuccess(CircleContentEntity res) {
                        getView().getContentListSuc(res);
                    }
                });

    }

    @Override
    public void getAddHate(String moduleType, List<ShieldEntity> hateList, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("ModuleType",moduleType);
        // The user id comes from PrefUtilsData.getUserId() rather than from a parameter, so the
        // caller cannot send another id.
        map.put("UserId",PrefUtilsData.getUserId());
        map.put("HateList",hateList);
        mDynamicApiService.AddHate(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onFailure(int i, String s) {
                        // The error code and message are dropped; the view only gets
                        // showDataErrView.
                        getView().showDataErrView();
                    }

                    @Override
                    public void onSuccess(BaseResponseNoData res) {
                        // position is captured from the call, so getAddHate(t, list, 4) ends in
                        // getAddHateSuc(res, 4) and the view knows the request was for row 4.
                        getView().getAddHateSuc(res,position);
                    }
                });
    }

}
