/*
 * Backs the connections search screen with two requests that report to one view.
 * getSearchConnections posts the caller's user id, query, type id and paging strings through
 * FullTextSearch. It forwards the SearchAllEntity unchanged, or shows the data error view on
 * failure. getAddFriend posts a friend request from the stored current user to the given user
 * through the message service, using transformWithLoading where the search uses transform.
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.search.contract.SearchConnectionsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class SearchConnectonsPresenter extends BasePresenter<SearchConnectionsContract.View> implements SearchConnectionsContract {
    @Override
    public void getSearchConnections(String userId, String Content, String TypeId, String pageNum, String pageSize) {
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", userId);
        map.put("Content", Content);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                getView().getSearchConnectionsSuc(entity);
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
        // The requesting user comes from PrefUtilsData, so the current user's id must be stored
        // before this is called.
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FriendUserId", FriendUserId);
        mMessageApiService.AddFriend(IRequestParams.requestBody(map)).compose(RxTransformer.<BaseResponseNoData>transformWithLoading(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData data) {
                // position comes back with the response so the view can update the item the
                // request came from.
                getView().getAddFriendSuc(data,position);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the returned message as a toast; no view method is called,
                // so the search results shown stay as they are.
                ToastUtils.popUpToast(msg);
            }
        });
    }
}
