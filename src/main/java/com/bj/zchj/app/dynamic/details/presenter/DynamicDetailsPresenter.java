/*
 * Drives the feed-item detail screen: it loads the item with its comments, adds comments, likes
 * and unlikes, reposts, deletes the item, hides content and follows a circle. Each method packs
 * its arguments into a string-keyed map, and several also add the stored user id from
 * PrefUtilsData. It turns the map into a body with IRequestParams.requestBody and calls the
 * matching endpoint on the inherited mDynamicApiService. The stream is composed with an
 * RxTransformer bound to getView(), and a BaseObserver passes the parsed reply to a view callback.
 * No state is kept between calls: values such as position, pos and SupportValue reach the
 * callbacks only by being captured in the observers.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.DynamicDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicDetailsEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailsPresenter extends BasePresenter<DynamicDetailsContract.View> implements DynamicDetailsContract {
    @Override
    public void GetUserFriendDetail(String UserFeedId, String PageNum, String PageSize, String CommentTop, String UserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserFeedId", UserFeedId);
        map.put("PageNum", PageNum);
        map.put("PageSize", PageSize);
        map.put("CommentTop", CommentTop);
        map.put("UserId", UserId);
        // Uses the plain transform, while adding a comment, reposting and deleting use
        // transformWithLoading.
        mDynamicApiService.GetUserFriendDetail(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<DynamicDetailsEntity>() {
                    @Override
                    public void onSuccess(DynamicDetailsEntity dynamicDetailsEntity) {
                        getView().GetUserFriendDetailSuc(dynamicDetailsEntity);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().GetUserFriendDetailErr(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void AddComment(String BeCommentUserId, String UserId, String Content, String ModuleType, String FkValue) {
        Map<String, Object> map = new HashMap<>();
        map.put("BeCommentUserId", BeCommentUserId);
        map.put("UserId", UserId);
        map.put("Content", Content);
        map.put("ModuleType", ModuleType);
        map.put("FkValue", FkValue);
        map.put("UserFeedId", FkValue);
        map.put("HideName", "");
        map.put("HideNameUrl", "");

        mDynamicApiService.AddComment(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<CommentListEntity.RowsBean>() {
                    @Override
                    public void onSuccess(CommentListEntity.RowsBean rowsBean) {
                        getView().AddCommentSuc(rowsBean);
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }

    @Override
    public void Support(String FkValue, String ModuleType, String SupportValue, String FkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", FkValue);
        map.put("ModuleType", ModuleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SupportValue", SupportValue);
        map.put("FkUserId", FkUserId);
        map.put("UserFeedId", FkValue);

        mDynamicApiService.Support(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        // The log lines are written only when the body code is 200 and
                        // SupportValue is exactly "1" or "-1". SupportSuc is called on every
                        // delivered success whatever the code, so the view has to read getCode()
                        // itself. A null SupportValue would throw at the equals call.
                        if (baseResponseNoData.getCode() == 200) {
                            if (SupportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (SupportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        getView().SupportSuc(baseResponseNoData, SupportValue);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void getAddForwart(String UserFeedId, String FkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", UserFeedId);
        map.put("ModuleType", "1");
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", "");
        map.put("FkUserId", FkUserId);
        map.put("IsForwartOut", "1");
        map.put("UserFeedId", UserFeedId);
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().getAddForwartSuc(baseResponseNoData);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void DeleteUserFeed(String UserFeedId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserFeedId", UserFeedId);
        mDynamicApiService.DeleteUserFeed(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().getDeleteUserFeed(baseResponseNoData, position);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void getAddHate(String ModuleType, List<ShieldEntity> HateList, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("ModuleType", ModuleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("HateList", HateList);
        mDynamicApiService.AddHate(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().getAddHateSuc(baseResponseNoData, pos);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().showDataErrView();
                    }
                });
    }

    @Override
    public void followCircle(String CircleId) {

        Map<String, Object> map = new HashMap<>();
        map.put("CircleId", CircleId);
        map.put("UserId", PrefUtilsData.getUserId());
        mDynamicApiService.followCircle(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().followCircleSuc(baseResponseNoData);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().followCircleError(errorCode, errorMsg);
                    }
                });
    }
}
