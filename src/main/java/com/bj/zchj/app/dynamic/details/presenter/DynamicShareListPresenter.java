/*
 * Loads the paged list of users who reposted an item and sends friend requests from that list. It
 * mirrors the like-list presenter: each method maps its arguments plus the stored user id, calls
 * the inherited API service and passes the result to the view. A list failure shows the data-error
 * view, and a friend-request failure toasts the server message.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.details.contract.DynamicShareListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class DynamicShareListPresenter extends BasePresenter<DynamicShareListContract.View> implements DynamicShareListContract {
    @Override
    public void getForwartList(String FkValue, String ModuleType, String PageNum, String PageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", FkValue);
        map.put("ModuleType", ModuleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", PageNum);
        map.put("PageSize", PageSize);
        mDynamicApiService.GetForwartList(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<DynamicShareEntity>() {
                    @Override
                    public void onSuccess(DynamicShareEntity dynamicShareEntity) {
                        getView().getForwartListSuc(dynamicShareEntity);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().showDataErrView();
                    }
                });
    }

    @Override
    public void getAddFriend(String FriendUserId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FriendUserId", FriendUserId);
        mDynamicApiService.AddFriend(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().getAddFriendSuc(baseResponseNoData, position);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ToastUtils.popUpToast(errorMsg);
                    }
                });
    }
}
