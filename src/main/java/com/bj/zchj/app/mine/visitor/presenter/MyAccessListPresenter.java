/*
 * Loads the visitor access records and sends add-friend requests through the shared mine API
 * service, passing each parsed result to the View. Both methods build a string-keyed map, hand it
 * to IRequestParams.requestBody and subscribe with a BaseObserver whose failures are logged with
 * LogUtils. The list request uses RxTransformer.transform, while add-friend uses
 * transformWithLoading.
 */
package com.bj.zchj.app.mine.visitor.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.MyAccessEntity;
import com.bj.zchj.app.mine.visitor.contract.MyAccessListContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class MyAccessListPresenter extends BasePresenter<MyAccessListContract.View> implements MyAccessListContract {
    //访问记录列表
    @Override
    public void getAccessRecord(String UserId,String TimeType,String PageNum,String PageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", UserId);
        // TimeType is forwarded unchanged alongside the paging values; this class gives it no
        // meaning of its own.
        map.put("TimeType", TimeType);
        map.put("PageNum", PageNum);
        map.put("PageSize", PageSize);
        mMineApiService.GetAccessRecord(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MyAccessEntity>() {
                    @Override
                    public void onSuccess(MyAccessEntity data) {
                        getView().getAccessRecordSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Error code and message are joined with no separator, so code 404 with
                        // message "x" logs as "404x".
                        LogUtils.d("GetAccessRecord", errorCode + msg);
                    }
                });
    }

    //添加好友
    @Override
    public void getAddFriend(String FriendUserId,int position) {
        Map<String, Object> map = new HashMap<>();
        // The requesting user is the id stored in PrefUtilsData; only the friend's id comes from
        // the caller.
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FriendUserId", FriendUserId);
        mMineApiService.AddFriend(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // position is captured from the method argument and handed back untouched,
                        // so the View knows which row the reply belongs to.
                        getView().getAddFriendSuc(data,position);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        LogUtils.d("AddFriend", errorCode + msg);
                    }
                });
    }
}
