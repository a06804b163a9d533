/*
 * Loads the paged list of users who liked an item and sends friend requests from that list. Both
 * methods build a map that includes the stored user id, post it through the inherited API service
 * and give the parsed result to the view. A failed list load switches the view to its data-error
 * state. A failed friend request only pops up a toast with the server's message.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.details.contract.DynamicFabulousListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 点赞列表
 */
public class DynamicFabulousListPresenter extends BasePresenter<DynamicFabulousListContract.View> implements DynamicFabulousListContract {
    @Override
    public void getGetSupportAllList(String FkValue, String ModuleType, String PageNum, String PageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", FkValue);
        map.put("ModuleType", ModuleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", PageNum);
        map.put("PageSize", PageSize);
        mDynamicApiService.GetSupportAllList(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<DynamicFabulousListEntity>() {
                    @Override
                    public void onSuccess(DynamicFabulousListEntity dynamicFabulousListEntity) {
                        getView().getGetSupportAllListSuc(dynamicFabulousListEntity);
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
