/*
 * Presenter for the user's reply list that sends three kinds of request: a paged feed list, a like
 * or unlike, and a forward. Each method puts its arguments into a string-keyed map and wraps it
 * with IRequestParams.requestBody. It then composes the call with RxTransformer and the view, and
 * subscribes a BaseObserver whose onSuccess hands the parsed entity to a matching view callback.
 * The class declares no fields of its own.
 */
package com.bj.zchj.app.dynamic.my.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.my.contract.MyAnswerListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * 我回复的
 */
public class MyAnswerListPresenter extends BasePresenter<MyAnswerListContract.View> implements MyAnswerListContract {

    /**
     * Fetches one page of entries; all four values are sent as given with no checks here, and any
     * failure ends in showDataErrView.
     */
    @Override
    public void getMyFeedList(String userId, String pageNum, String pageSize, String moduleType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        map.put("ModuleType", moduleType);
        mDynamicApiService.GetMyFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<GoodFriendsEntity>() {
                    @Override
                    public void onSuccess(GoodFriendsEntity response) {
                        getView().getMyFeedListSuc(response);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();
                    }
                });
    }

    /**
     * The acting user always comes from PrefUtilsData rather than a parameter, and id fills both
     * FkValue and UserFeedId.
     */
    @Override
    public void Support(String id, String moduleType, String supportValue, String fkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", id);
        map.put("ModuleType", moduleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SupportValue", supportValue);// -1：去赞，1：点赞
        map.put("FkUserId", fkUserId);
        map.put("UserFeedId", id);
        mDynamicApiService.Support(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData response) {
                // Logging needs both a 200 code and a supportValue of exactly "1" or "-1", but
                // SupportSuc below runs on every success callback: code 500 with "1" logs nothing
                // yet still reaches SupportSuc. supportValue must be non-null whenever the code is
                // 200.
                if (response.getCode() == 200) {
                    if (supportValue.equals("1")) {
                        LogUtils.i("点赞成功！");
                    } else if (supportValue.equals("-1")) {
                        LogUtils.i("去赞成功！");
                    }
                }
                getView().SupportSuc(response);
            }

            // No view callback runs here, so the view hears nothing when a like fails.
            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Forwards entry id with ModuleType fixed at "1" and IsForwartOut "1"; position is never sent
     * and is only passed back to getAddForwartSuc with the response.
     */
    @Override
    public void getAddForwart(String id, String fkUserId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", id);
        map.put("ModuleType", "1");
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", "");//转发内容
        map.put("FkUserId", fkUserId);//被转发者id
        map.put("IsForwartOut", "1");
        map.put("UserFeedId", id);//动态id
        // Composes transformWithLoading instead of the transform used by the other two requests.
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map)).
                compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData response) {
                getView().getAddForwartSuc(response, position);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }
}
