/*
 * Runs the headline search for its view. User id, query, type id, page number and page size are
 * posted as strings through FullTextSearch, and a SearchAllEntity result is passed to
 * getSearchHandlineSuc.
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.search.contract.SearchHandlineContract;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchHandinePresenter extends BasePresenter<SearchHandlineContract.View> implements SearchHandlineContract{

    /**
     * 获取头条搜索结果
     * @param userId
     * @param Content
     * @param TypeId
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getSearchHandline(String userId, String Content, String TypeId, String pageNum, String pageSize) {
        // The caller's values go into the map as given. The TypeId and paging strings are not
        // checked here, so the caller must supply ones the endpoint accepts.
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", userId);
        map.put("Content", Content);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                // The entity is handed over without filtering or reshaping.
                getView().getSearchHandlineSuc(entity);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
