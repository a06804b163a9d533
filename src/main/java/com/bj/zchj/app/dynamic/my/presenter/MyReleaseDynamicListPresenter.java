/*
 * Presenter for the list of entries the user has released, with like and forward actions on the
 * rows. Every request builds a map, wraps it with IRequestParams.requestBody and composes it with
 * RxTransformer and the view. A BaseObserver routes success results to one view callback. Paging
 * comes from the caller, while like and forward read the current user id from PrefUtilsData.
 */
package com.bj.zchj.app.dynamic.my.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.my.contract.MyReleaseDynamicListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * 我发布的
 */
public class MyReleaseDynamicListPresenter extends BasePresenter<MyReleaseDynamicListContract.View> implements MyReleaseDynamicListContract {

    /**
     * The moduleType argument is sent as ModuleType, so the same GetMyFeedList endpoint can serve
     * different modules; any failure shows the data error view.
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
     * A single id fills both FkValue and UserFeedId, and the acting user is always the stored one.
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
        mDynamicApiService.Support(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData response) {
                // SupportSuc runs on every success callback, while the log needs a 200 code and
                // supportValue of exactly "1" or "-1"; with code 403 and "-1" nothing is logged
                // but SupportSuc still runs.
                if (response.getCode() == 200) {
                    if (supportValue.equals("1")) {
                        LogUtils.i("点赞成功！");
                    } else if (supportValue.equals("-1")) {
                        LogUtils.i("去赞成功！");
                    }
                }
                getView().SupportSuc(response);
            }

            // Failures call nothing on the view.
            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * The forward always sends ModuleType "1", IsForwartOut "1" and empty Content; position stays
     * local and is handed back with the response.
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
        // Composes transformWithLoading instead of transform.
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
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
