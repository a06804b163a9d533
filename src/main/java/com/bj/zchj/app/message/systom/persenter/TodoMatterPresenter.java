/*
 * Handles the to-do list of friend requests. getPendingAuditFriendList posts the content type,
 * data type, user and career ids from preferences and the paging values, then reports either the
 * list or the failure to the view. getAuditFriend posts the to-do id, user id, fkValue and state
 * through a transformer with a loading indicator. On success it passes fkValue and state back to
 * the view; its failures are only logged.
 */
package com.bj.zchj.app.message.systom.persenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.message.TodoMatterEntity;
import com.bj.zchj.app.message.systom.contract.TodoMatterContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class TodoMatterPresenter extends BasePresenter<TodoMatterContract.View> implements TodoMatterContract {


    @Override
    public void getPendingAuditFriendList(String contentTypeId, String dataType, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("ContentTypeId", contentTypeId);
        map.put("DataType", dataType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("CareerId", PrefUtilsData.getUserCareerId());
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mMessageApiService.PendingAuditFriendList(IRequestParams.requestBody(map))
                .compose(RxTransformer.<TodoMatterEntity>transform(getView()))
                .subscribe(new BaseObserver<TodoMatterEntity>() {
                    @Override
                    public void onSuccess(TodoMatterEntity data) {
                        getView().getPendingAuditFriendListSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        LogUtils.d("PendingAuditFriendList", code + message);
                        // A failed page load is the only failure here that reaches the view, with
                        // the server code and message, besides being logged.
                        getView().getPendingAuditFriendListErr(code, message);
                    }
                });
    }

    @Override
    public void getAuditFriend(String todoId, final String fkValue, final String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("TodoId", todoId);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FkValue", fkValue);
        map.put("State", state);
        mMessageApiService.AuditFriend(IRequestParams.requestBody(map))
                .compose(RxTransformer.<BaseResponseNoData>transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        getView().getAuditFriendSuc(data, fkValue, state);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        LogUtils.d("", code + message);
                    }
                });
    }
}
