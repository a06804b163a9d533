/*
 * Loads the list of circle categories and the circles in one category for a
 * CategoryListContract.View. Each call builds a HashMap body and wraps it with
 * IRequestParams.requestBody. It sends the body through the inherited mDynamicApiService, composes
 * RxTransformer.transform(getView()) and subscribes a BaseObserver that passes the result to the
 * view's matching success or error method. No fields are kept between calls, so the two methods
 * can be called in any order.
 */
package com.bj.zchj.app.dynamic.circle.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.circle.contract.CategoryListContract;
import com.bj.zchj.app.entities.circle.CircleCategoryEntity;
import com.bj.zchj.app.entities.circle.CircleListEntity;

import java.util.HashMap;
import java.util.Map;

public class CategoryListPresenter  extends BasePresenter<CategoryListContract.View> implements CategoryListContract {

    @Override
    public void getCircleCategoryList() {

        // The category request sends an empty map, so the body carries no parameters.
        Map<String, Object> map = new HashMap<>();
        mDynamicApiService.getCircleCategoryList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CircleCategoryEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getCircleCategoryLisrError(code,msg);
                    }

                    @Override
                    public void onSuccess(CircleCategoryEntity res) {
                        getView().getCircleCategoryListSuc(res);
                    }
                });
    }

    @Override
    public void getCircleList(String circleCategoryId, String pageNum, String pageSize) {

        Map<String, Object> map = new HashMap<>();
        // Paging values stay strings, so getCircleList("5", "1", "20") sends CircleCategoryId "5",
        // PageNum "1" and PageSize "20" as text.
        map.put("CircleCategoryId",circleCategoryId);
        map.put("PageNum",pageNum);
        map.put("PageSize",pageSize);
        mDynamicApiService.getCircleList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CircleListEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getCircleLisrError(code,msg);
                    }

                    @Override
                    public void onSuccess(CircleListEntity res) {
                        getView().getCircleListSuc(res);
                    }
                });
    }
}
