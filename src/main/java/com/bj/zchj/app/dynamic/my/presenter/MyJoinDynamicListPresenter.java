/*
 * Presenter for the list of feed entries the user has joined, with like and forward actions on the
 * rows. Each request is built from a map wrapped by IRequestParams.requestBody and composed with
 * RxTransformer for the view. A BaseObserver's onSuccess routes the result to one view callback.
 * Like and forward take the acting user from PrefUtilsData, while the list call gets the user id
 * from its caller.
 */
package com.bj.zchj.app.dynamic.my.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.my.contract.MyJoinDynamicListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * 我参与的动态
 */
public class MyJoinDynamicListPresenter extends BasePresenter<MyJoinDynamicListContract.View> implements MyJoinDynamicListContract {

    /**
     * Sends only UserId, PageNum and PageSize to GetMyFeedList, with no ModuleType key in the
     * body, and shows the data error view on any failure.
     */
    @Override
    public void getMyPartakeFeedList(String userId, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetMyFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<GoodFriendsEntity>() {
                    @Override
                    public void onSuccess(GoodFriendsEntity response) {
                        getView().getMyPartakeFeedListSuc(response);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();
                    }
                });
    }

    /**
     * id goes into both FkValue and UserFeedId, and fkUserId identifies the entry's owner as
     * passed in by the caller.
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
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData response) {
                        // The two log lines need a 200 code and a supportValue of exactly "1" or
                        // "-1", yet SupportSuc runs for any success callback; for example, code
                        // 200 with "0" logs nothing and still calls SupportSuc.
                        if (response.getCode() == 200) {
                            if (supportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (supportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        getView().SupportSuc(response);
                    }

                    // The view is not called here, so a failed like leaves its state as the view
                    // set it.
                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    /**
     * 转发
     */
    @Override
    public void getAddForwart(String id, String fkUserId, int position) {
        // ModuleType is fixed at "1" and Content is empty whatever the entry is; position is not
        // sent and only returns to the view through getAddForwartSuc.
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", id);
        map.put("ModuleType", "1");
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", "");//转发内容
        map.put("FkUserId", fkUserId);//被转发者id
        map.put("IsForwartOut", "1");
        map.put("UserFeedId", id);//动态id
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
