/*
 * Loads and acts on career-question feeds for one view. Three list methods send the same paging
 * map to different service endpoints and report into the same success callback. Support sends a
 * like value and logs the outcome. getAddForwart forwards a feed item and echoes the list position
 * back. The list and support calls are composed with RxTransformer.transform, while the forward
 * call uses transformWithLoading. Every request adds the user id stored in PrefUtilsData at the
 * moment it is sent.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.OccuptaionQContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:功能：职业问答页面
 */
public class OccupationQPresenter extends BasePresenter<OccuptaionQContract.View> implements OccuptaionQContract {


    /**
     * pageNum and pageSize are sent as the given strings, with no checks, next to the stored user
     * id. Success goes to GetCareerQuestionFeedListSuc and failure passes both code and message to
     * GetCareerQuestionFeedListErr.
     */
    @Override
    public void GetCareerQuestionFeedList(String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        // This request uses RxTransformer.transform rather than the transformWithLoading variant
        // used by the forward call below.
        mDynamicApiService.GetCareerQuestionFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<OccupationQEntity>() {

                    @Override
                    public void onSuccess(OccupationQEntity beanBaseResponse) {
                        getView().GetCareerQuestionFeedListSuc(beanBaseResponse);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().GetCareerQuestionFeedListErr(code, message);
                    }

                });
    }

    /**
     * This builds the same map as the general list but calls the GetMyCareerQuestionFeedList
     * endpoint.
     */
    @Override
    public void GetMyCareerQuestionFeedList(String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetMyCareerQuestionFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<OccupationQEntity>() {

                    @Override
                    public void onSuccess(OccupationQEntity beanBaseResponse) {
                        // This shares the success callback with the other two lists, so the view
                        // cannot tell from the callback alone which list the page came from.
                        getView().GetCareerQuestionFeedListSuc(beanBaseResponse);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().GetCareerQuestionFeedListErr(code, message);
                    }

                });
    }

    /**
     * Same paging map, sent to the GetMyPartakeCareerQuestionFeedList endpoint.
     */
    @Override
    public void GetMyPartakeCareerQuestionFeedList(String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetMyPartakeCareerQuestionFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<OccupationQEntity>() {

                    @Override
                    public void onSuccess(OccupationQEntity beanBaseResponse) {
                        getView().GetCareerQuestionFeedListSuc(beanBaseResponse);
                    }

                    // Unlike the two list calls above, a failure here is not passed to
                    // GetCareerQuestionFeedListErr.
                    @Override
                    public void onFailure(int code, String message) {
                    }

                });
    }

    /**
     * The caller's four values are sent as given, with the stored user id added under UserId.
     */
    @Override
    public void Support(String fkValue, String moduleType, String supportValue, String fkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        map.put("ModuleType", moduleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SupportValue", supportValue);
        map.put("FkUserId", fkUserId);
        mDynamicApiService.Support(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onSuccess(BaseResponseNoData beanBaseResponse) {
                        // A log line is written only when the response code is 200 and
                        // supportValue is exactly "1" or "-1". For example, a code of 200 with "0"
                        // logs nothing.
                        if (beanBaseResponse.getCode() == 200) {
                            if (supportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (supportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        // The view gets the response whatever its code was, so checking the code
                        // is left to SupportSuc.
                        getView().SupportSuc(beanBaseResponse);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                });
    }

    /**
     * The feed id fills both FkValue and UserFeedId. Content is an empty string and IsForwartOut
     * is "1", unlike the "0" sent by LaunchShareDynamicPresenter.
     */
    @Override
    public void getAddForwart(String feedId, String fkUserId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", feedId);
        // ModuleType is added as the Integer 3 here, while LaunchShareDynamicPresenter passes a
        // caller-supplied String for the same key.
        map.put("ModuleType", 3);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", "");
        map.put("FkUserId", fkUserId);
        map.put("IsForwartOut", "1");
        map.put("UserFeedId", feedId);
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onSuccess(BaseResponseNoData beanBaseResponse) {
                        // position is never sent to the server. It is held by the callback and
                        // handed back with the response.
                        getView().getAddForwartSuc(beanBaseResponse, position);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                });
    }
}
