/*
 * Presenter for a special-column detail screen. It fetches the column, follows it, posts comments,
 * likes and forwards it through mDynamicApiService. Each method builds a HashMap of request fields
 * and wraps it with IRequestParams.requestBody. It composes the call with an RxTransformer bound
 * to the current view and hands only successful results back to the matching view callback. Most
 * calls take the user id from PrefUtilsData, but AddComment uses the id its caller passes.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.SpecialColumnDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.SpecialColumnDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * getView() and mDynamicApiService are not declared here, so they come from BasePresenter, and a
 * view must be attached before any method runs.
 */
public class SpecialColumnDetailsPresenter extends BasePresenter<SpecialColumnDetailsContract.View> implements SpecialColumnDetailsContract {
    @Override
    public void getColumnDetail(String userColumnId) {//获取专栏详情
        Map<String, Object> params = new HashMap<>();
        params.put("UserColumnId", userColumnId);
        params.put("UserId", PrefUtilsData.getUserId());
        // The device type is sent as the fixed string "1" on every detail request.
        params.put("DeviceType", "1");

        // Uses the plain transform, while AddComment and getAddForwart use transformWithLoading.
        mDynamicApiService.GetColumnDetail(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<SpecialColumnDetailsEntity>() {
                    @Override
                    public void onSuccess(SpecialColumnDetailsEntity data) {
                        getView().getColumnDetailSuc(data);
                    }

                    // Failure callbacks here and below are empty, so the view is only told about
                    // success.
                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    public void getAddSubscribe(String ModuleType, String FkValue, String IsSubscribe) {//专栏关注
        Map<String, Object> params = new HashMap<>();
        params.put("ModuleType", ModuleType);
        params.put("FkValue", FkValue);
        params.put("UserId", PrefUtilsData.getUserId());
        // IsSubscribe is sent exactly as the caller passes it, so the caller chooses follow or
        // unfollow.
        params.put("IsSubscribe", IsSubscribe);

        mDynamicApiService.AddSubscribe(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        getView().getAddSubscribeSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    public void AddComment(String BeCommentUserId, String UserId, String Content, String ModuleType, String FkValue) {//添加评论
        Map<String, Object> params = new HashMap<>();
        params.put("BeCommentUserId", BeCommentUserId);
        // Unlike the other requests, the commenter id comes from the argument rather than
        // PrefUtilsData.
        params.put("UserId", UserId);
        params.put("Content", Content);
        params.put("ModuleType", ModuleType);
        params.put("FkValue", FkValue);
        // HideName, HideNameUrl and IsFriendFeed are fixed, so every comment from this screen
        // sends the same values.
        params.put("HideName", "");
        params.put("HideNameUrl", "");
        params.put("IsFriendFeed", "0");

        mDynamicApiService.AddComment(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<CommentListEntity.RowsBean>() {
                    @Override
                    public void onSuccess(CommentListEntity.RowsBean data) {
                        // The server's reply is a single comment row, which the view receives to
                        // show the new comment.
                        getView().AddCommentSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public void Support(String fkValue, String moduleType, final String supportValue, String fkUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("FkValue", fkValue);
        params.put("ModuleType", moduleType);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("SupportValue", supportValue);
        params.put("FkUserId", fkUserId);
        params.put("IsFriendFeed", "0");

        mDynamicApiService.Support(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // The code check only decides whether to log. For example, code 200 with
                        // supportValue "-1" logs the unlike message, while code 500 logs nothing.
                        // Either way SupportSuc runs.
                        if (data.getCode() == 200) {
                            if (supportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (supportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        // The original supportValue is passed along so the view can tell a like
                        // from an unlike without reading the response.
                        getView().SupportSuc(data,supportValue);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public void getAddForwart(String fkValue, String FkUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("FkValue", fkValue);
        // ModuleType is fixed to the integer 10, not a string, and fkValue is sent both as FkValue
        // and as UserFeedId.
        params.put("ModuleType", 10);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("Content", "");
        params.put("FkUserId", FkUserId);
        params.put("IsForwartOut", "1");
        params.put("UserFeedId", fkValue);

        mDynamicApiService.AddForwart(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // The view is notified with the bare response; this method does not check
                        // the response code.
                        getView().getAddForwartSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}
