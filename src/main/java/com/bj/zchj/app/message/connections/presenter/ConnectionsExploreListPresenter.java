/*
 * Sends the connection-explore list request and the add-friend request for the current user, and
 * hands each server result back to the attached view. Each method builds a parameter map with the
 * user id read from shared preferences under UserId. It wraps the map with
 * IRequestParams.requestBody and subscribes through a BaseObserver whose success and failure
 * callbacks call the matching view methods. Both callbacks call getView(), so the view attached
 * through BasePresenter must still be available when a response arrives.
 */
package com.bj.zchj.app.message.connections.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.message.ConnectionsExploreListEntity;
import com.bj.zchj.app.message.connections.contract.ConnectionsExploreListContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class ConnectionsExploreListPresenter extends BasePresenter<ConnectionsExploreListContract.View> implements ConnectionsExploreListContract {

    @Override
    public void getConnectionExploreList(String source, String pageNum, String pageSize) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("UserId", PrefUtilsData.getUserId());
        paramsMap.put("Source", source);
        paramsMap.put("PageNum", pageNum);
        paramsMap.put("PageSize", pageSize);

        // This call is composed with transform(getView()), unlike the add-friend call below, which
        // uses transformWithLoading.
        mMessageApiService.GetConnectionExploreList(IRequestParams.requestBody(paramsMap))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<ConnectionsExploreListEntity>() {
                    @Override
                    public void onSuccess(ConnectionsExploreListEntity connectionsExploreListEntity) {
                        getView().getConnectionExploreListSuc(connectionsExploreListEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getConnectionExploreListErr(code, msg);
                    }
                });
    }

    @Override
    public void getAddFriend(String friendUserId, int position) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("UserId", PrefUtilsData.getUserId());
        paramsMap.put("FriendUserId", friendUserId);

        mMessageApiService.AddFriend(IRequestParams.requestBody(paramsMap))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().getAddFriendSuc(baseResponseNoData, position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The view is told about the failure first, and then the server message is
                        // shown as a toast.
                        getView().getAddFriendErr(code, msg, position);
                        ToastUtils.popUpToast(msg);
                    }
                });
    }
}
