/*
 * Sends the requests behind the combined search results screen and passes their outcomes to its
 * view. getFullTextSearch puts the caller's user id, query, type id and paging values into a map.
 * It posts the map through the dynamic service's FullTextSearch and hands the SearchAllEntity to
 * the view unchanged. getAddFriend posts a friend request through the message service. Both
 * subscribe with a BaseObserver whose success and failure callbacks call back into getView().
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.search.contract.SearchAllContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class SearchAllPresenter extends BasePresenter<SearchAllContract.View> implements SearchAllContract{

    /**
     * 获取全文搜索
     * @param userId
     * @param Content
     * @param TypeId
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getFullTextSearch(String userId, String Content, String TypeId, String pageNum, String pageSize) {
        // All five values go into the request exactly as the caller passed them, as strings, so
        // the caller formats the page number and size.
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", userId);
        map.put("Content", Content);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                getView().getFullTextSearchSuc(entity);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showDataErrView();
            }
        });
    }

    @Override
    public void getAddFriend(String FriendUserId, int position) {
        Map<String,Object> map=new HashMap<>();
        // The requesting user's id is read from stored preferences, not passed in, so it must be
        // saved before this runs.
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FriendUserId", FriendUserId);
        mMessageApiService.AddFriend(IRequestParams.requestBody(map)).compose(RxTransformer.<BaseResponseNoData>transformWithLoading(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData data) {
                // position is sent back with the response so the view can match the result to the
                // item that started the request.
                getView().getAddFriendSuc(data,position);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed friend request only shows the returned message as a toast. Unlike a
                // failed search, it does not switch the view to its error display.
                ToastUtils.popUpToast(msg);
            }
        });
    }
}
