/*
 * Runs the friends search for its view. User id, query, type id, page number and page size are
 * posted as strings through FullTextSearch. A SearchAllEntity result goes to getSearchFriendsSuc
 * unchanged, and any failure calls showDataErrView, dropping the code and message.
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.search.contract.SearchFriendsContract;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchFriendsPresenter extends BasePresenter<SearchFriendsContract.View> implements SearchFriendsContract {
    @Override
    public void getSearchFriends(String userId, String Content, String TypeId, String pageNum, String pageSize) {
        // Nothing is checked here: empty or null values go into the map and the request as given.
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", userId);
        map.put("Content", Content);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                getView().getSearchFriendsSuc(entity);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showDataErrView();
            }
        });
    }
}
