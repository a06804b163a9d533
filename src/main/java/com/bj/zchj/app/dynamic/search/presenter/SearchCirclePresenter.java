/*
 * Runs the circle search. It posts the caller's user id, query, type id and paging strings through
 * FullTextSearch and passes the SearchAllEntity to getSearchCircleSuc as received.
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.search.contract.SearchCircleContract;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchCirclePresenter extends BasePresenter<SearchCircleContract.View> implements SearchCircleContract {
    @Override
    public void getSearchCircle(String UserId, String Content, String TypeId, String pageNum, String pageSize) {
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", UserId);
        map.put("Content", Content);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                getView().getSearchCircleSuc(entity);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Unlike the other search presenters here, a failure passes the code and message
                // on to the view, which decides how to present the error.
                getView().getSearchCircleError(code,msg);
            }
        });
    }
}
