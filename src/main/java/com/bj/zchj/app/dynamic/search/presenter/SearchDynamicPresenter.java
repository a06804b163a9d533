/*
 * Runs the dynamic search for its view. User id, query, type id, page number and page size are
 * posted as strings through FullTextSearch. A SearchAllEntity result goes to getSearchDynamicSuc
 * unchanged, and any failure calls showDataErrView, dropping the code and message.
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.search.contract.SearchDynamicContract;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchDynamicPresenter extends BasePresenter<SearchDynamicContract.View> implements SearchDynamicContract {
    @Override
    public void getSearchDynamic(String userId, String Content, String TypeId, String pageNum, String pageSize) {
        // The request uses the same five keys as the other full-text searches here, so what comes
        // back depends on the caller's TypeId and paging values.
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", userId);
        map.put("Content", Content);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                getView().getSearchDynamicSuc(entity);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showDataErrView();
            }
        });
    }
}
