/*
 * Serves a CircleListContract.View with three requests: recommended circles, a paged feed of
 * circle content, and "hate" lists. Each method fills a HashMap that includes the id from
 * PrefUtilsData.getUserId(). It sends the map through mDynamicApiService with
 * RxTransformer.transform(getView()) and forwards the response to a view callback. Nothing is
 * stored in the presenter, so the three requests do not depend on each other.
 */
package com.bj.zchj.app.dynamic.circle.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.circle.contract.CircleListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CircleListEntity;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleListPresenter extends BasePresenter<CircleListContract.View> implements CircleListContract {

    @Override
    public void getRecommendCircleList() {

        // The recommendation request carries only the stored user id, with no paging keys.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId",PrefUtilsData.getUserId());
        mDynamicApiService.getRecommendCircleList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CircleListEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {

                        getView().getRecommendCircleListError(code,msg);
                    }

                    @Override
                    public void onSuccess(CircleListEntity res) {

                        getView().getRecommendCircleListSuc(res);
                    }
                });
    }

    @Override
    public void GetCircleFeedList(String pageNum, String pageSize) {

        Map<String, Object> map = new HashMap<>();
        map.put("UserId",PrefUtilsData.getUserId());
        // Paging arguments pass through as strings, so GetCircleFeedList("2", "10") asks for
        // PageNum "2" with PageSize "10"; the caller keeps track of which page comes next.
        map.put("PageNum",pageNum);
        map.put("PageSize",pageSize);
        mDynamicApiService.GetCircleFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CircleContentEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {

                        getView().GetCircleFeedListErr(code,msg);
                    }

                    @Override
                    public void onSuccess(CircleContentEntity res) {
                        getView().GetCircleFeedListSuc(res);
                    }
                });
    }

    @Override
    public void getAddHate(String moduleType, List<ShieldEntity> hateList, int position) {

        Map<String, Object> map = new HashMap<>();
        map.put("ModuleType",moduleType);
        map.put("UserId",PrefUtilsData.getUserId());
        // hateList goes into the body under HateList, next to the module type and the user id.
        map.put("HateList",hateList);
        mDynamicApiService.AddHate(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onFailure(int i, String s) {
                        // Failure ignores the code and message and only triggers the view's
                        // generic showDataErrView.
                        getView().showDataErrView();
                    }

                    @Override
                    public void onSuccess(BaseResponseNoData res) {
                        // The position given to getAddHate comes back with the result, so the view
                        // knows which item the request was for.
                        getView().getAddHateSuc(res,position);
                    }
                });
    }
}
