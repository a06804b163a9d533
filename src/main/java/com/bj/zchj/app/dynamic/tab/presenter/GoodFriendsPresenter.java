/*
 * Drives the friends feed screen: each method fills a map whose keys are the server's field names,
 * wraps it with IRequestParams.requestBody, sends it through mDynamicApiService and hands the
 * parsed result to the bound view. Almost every map carries the signed-in user's id read from
 * PrefUtilsData, so that id must be stored before any call. Every stream is composed with an
 * RxTransformer before subscribing; only forwarding and deleting use transformWithLoading, so only
 * those two tie a loading state to the request. Callbacks call getView() when the response
 * arrives, and row positions passed in are echoed back so the view can find the item to update.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.GoodFriendsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.entities.dynamic.NewDynamicCountEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 好友
 */

public class GoodFriendsPresenter extends BasePresenter<GoodFriendsContract.View> implements GoodFriendsContract {

    @Override
    public void GetNewFeedCount() {
        // The body holds only the user id; the returned NewDynamicCountEntity goes to the view
        // without any change.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        mDynamicApiService.GetNewFeedCount(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<NewDynamicCountEntity>() {
                    @Override
                    public void onSuccess(NewDynamicCountEntity newDynamicCountEntity) {
                        getView().GetNewFeedCountSuc(newDynamicCountEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().GetUserFriendFeedListErr(code, msg);
                    }
                });
    }

    @Override
    public void GetUserFriendFeedList(String pageIndex, String pageSize) {
        // Page index and size are sent as strings exactly as given, with no range check, so the
        // caller owns paging; for example, page "1" with size "10" sends PageNum "1" and PageSize
        // "10".
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", pageIndex);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetUserFriendFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<GoodFriendsEntity>() {
                    @Override
                    public void onSuccess(GoodFriendsEntity goodFriendsEntity) {
                        getView().GetUserFriendFeedListSuc(goodFriendsEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().GetUserFriendFeedListErr(code, msg);
                    }
                });
    }

    /**
     * // supportValue == 1       点赞
     * // supportValue == -1      取消点赞
     */
    @Override
    public void Support(String fkValue, String moduleType, String supportValue, String fkUserId) {
        // fkValue is sent twice, as FkValue and as UserFeedId, so both keys name the same feed
        // item; supportValue is passed through unchanged, and per the Javadoc "1" likes and "-1"
        // removes a like.
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        map.put("ModuleType", moduleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SupportValue", supportValue);
        map.put("FkUserId", fkUserId);
        map.put("UserFeedId", fkValue);
        mDynamicApiService.Support(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseSucEntityNoData) {
                        // The log line is written only when the body's code is 200 and
                        // supportValue is exactly "1" or "-1"; any other value logs nothing.
                        if (baseSucEntityNoData.getCode() == 200) {
                            if (supportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (supportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        // SupportSuc runs for every parsed response whatever its code, so the view
                        // has to read the code itself to tell acceptance from refusal.
                        getView().SupportSuc(baseSucEntityNoData);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * 转发
     */
    @Override
    public void getAddForwart(String feedId, String fkUserId, final int position) {
        // Forwarding always sends ModuleType "1", an empty Content and IsForwartOut "1"; feedId
        // fills both FkValue and UserFeedId.
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", feedId);
        map.put("ModuleType", "1");
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", "");
        map.put("FkUserId", fkUserId);
        map.put("IsForwartOut", "1");
        map.put("UserFeedId", feedId);
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseSucEntityNoData) {
                        // position is captured as final and returned with the response, so
                        // forwarding the item at row 3 ends in getAddForwartSuc(response, 3).
                        getView().getAddForwartSuc(baseSucEntityNoData, position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * 删除动态
     */
    @Override
    public void DeleteUserFeed(String userFeedId, final int pos) {
        // The body carries only the feed id; unlike the other requests in this class, no user id
        // is added.
        Map<String, Object> map = new HashMap<>();
        map.put("UserFeedId", userFeedId);

        mDynamicApiService.DeleteUserFeed(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseSucEntityNoData) {
                        // pos is echoed back so the view knows which list entry the delete result
                        // belongs to.
                        getView().getDeleteUserFeed(baseSucEntityNoData, pos);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * 屏蔽
     */
    @Override
    public void getAddHate(String moduleType, List<ShieldEntity> hateList, final int pos) {
        // hateList is put into the map as a List object, so requestBody must serialize a nested
        // list of ShieldEntity items; moduleType is forwarded unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("ModuleType", moduleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("HateList", hateList);

        mDynamicApiService.AddHate(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseSucEntityNoData) {
                        // pos comes back with the response so the view can act on the hidden row.
                        getView().getAddHateSuc(baseSucEntityNoData, pos);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the view switches to its data error view; the code and
                        // message are not passed on.
                        getView().showDataErrView();
                    }
                });
    }

    @Override
    public void followCircle(String id) {
        // Only the circle id and the user id are sent; success and failure each go to a
        // follow-specific callback, and failure keeps both code and message.
        Map<String, Object> map = new HashMap<>();
        map.put("CircleId", id);
        map.put("UserId", PrefUtilsData.getUserId());
        mDynamicApiService.followCircle(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().followCircleSuc(baseResponseNoData);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().followCircleError(code,msg);
                    }
                });
    }
}
