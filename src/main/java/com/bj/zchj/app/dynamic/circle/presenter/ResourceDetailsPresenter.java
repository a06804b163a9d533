/*
 * Drives a resource detail screen: it loads the detail, sends a like or unlike, sends a forward
 * and reports a download. Each request goes through mDynamicApiService with a HashMap body wrapped
 * by IRequestParams.requestBody. Support and getAddForwart both send a fixed ModuleType of 22 with
 * the id from PrefUtilsData.getUserId(), while getResourceDetail sends its fkUserId argument as
 * UserId. getResourceDetail and Support compose RxTransformer.transform; getAddForwart and
 * updateDownloadCount compose transformWithLoading. None of the four failure handlers calls the
 * view, and updateDownloadCount calls the view on neither outcome.
 */
package com.bj.zchj.app.dynamic.circle.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.circle.contract.ResourceDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.ResourceDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class ResourceDetailsPresenter extends BasePresenter<ResourceDetailsContract.View> implements ResourceDetailsContract {
    @Override
    public void getResourceDetail(String resId, String fkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ResourceId", resId);
        // UserId here is the fkUserId argument, not the stored user id that the other methods
        // send.
        map.put("UserId", fkUserId);
        mDynamicApiService.getResourceDetail(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<ResourceDetailsEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(ResourceDetailsEntity res) {
                        getView().getHeadLineFeedDetailsSuc(res);
                    }
                });
    }

    @Override
    public void Support(String fkValue, String supportValue, String FKUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        map.put("ModuleType", 22);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SupportValue", supportValue);
        map.put("FkUserId", FKUserId);
        // ModuleType is put as an Integer while IsFriendFeed is the string "0", so the body mixes
        // number and string values.
        map.put("IsFriendFeed", "0");
        mDynamicApiService.Support(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onFailure(int i, String s) {
                    }

                    @Override
                    public void onSuccess(BaseResponseNoData res) {
                        // A message is logged only when res.getCode() is 200 and supportValue is
                        // "1" or "-1"; supportValue must not be null, because equals is called on
                        // it when the code is 200.
                        if (res.getCode() == 200) {
                            if (supportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (supportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        // SupportSuc is called for every response that reaches onSuccess, whatever
                        // its code, so the view gets res and can check the code itself.
                        getView().SupportSuc(res);
                    }
                });
    }

    @Override
    public void getAddForwart(String fkValue, String fkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        map.put("ModuleType", 22);
        map.put("UserId", PrefUtilsData.getUserId());
        // The forward is sent with empty Content and IsForwartOut "1", and fkValue is used twice,
        // as FkValue and as UserFeedId.
        map.put("Content", "");
        map.put("FkUserId", fkUserId);
        map.put("IsForwartOut", "1");
        map.put("UserFeedId", fkValue);
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onFailure(int i, String s) {
                    }

                    @Override
                    public void onSuccess(BaseResponseNoData res) {
                        getView().getAddForwartSuc(res);
                    }
                });
    }

    @Override
    public void updateDownloadCount(String resId) {
        Map<String, Object> map = new HashMap<>();
        // Only the resource id is sent, under the lower-case key resourceId.
        map.put("resourceId",resId);
        mDynamicApiService.updateDownloadCount(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onFailure(int i, String s) {

                    }

                    // Success is ignored as well, so the caller gets no result from a download
                    // count update.
                    @Override
                    public void onSuccess(BaseResponseNoData res) {
                    }
                });
    }
}
