/*
 * Runs the search for the SearchOccupationQ view. User id, query, type id, page number and page
 * size are posted as strings through FullTextSearch. A SearchAllEntity result goes to
 * getSearchOccupationQSuc unchanged, and any failure calls showDataErrView, dropping the code and
 * message.
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.search.contract.SearchOccupationQContract;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchOccupationQPresenter extends BasePresenter<SearchOccupationQContract.View> implements SearchOccupationQContract {
    @Override
    public void getSearchOccupationQ(String userId, String Content, String TypeId, String pageNum, String pageSize) {
        // Values go into the map as given; an empty or null query is not rejected here and is sent
        // in the request.
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", userId);
        map.put("Content", Content);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                getView().getSearchOccupationQSuc(entity);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showDataErrView();
            }
        });
    }
}
