/*
 * Drives the headline-article detail screen: it loads the article, loads pages of related
 * headlines, adds comments, likes or unlikes, and reposts. Each method maps its arguments, plus
 * fixed flags and sometimes the stored user id, into a request body. It calls the inherited API
 * service and reports the parsed result to the view through a BaseObserver. Requests that concern
 * this content set IsFriendFeed to "0", while the feed detail presenter sends UserFeedId instead.
 * The presenter keeps no state of its own: SupportValue reaches SupportSuc only by being captured
 * in the observer.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.IndustryStroriesDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryStroriesDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class IndustryStroriesDetailsPresenter extends BasePresenter<IndustryStroriesDetailsContract.View> implements IndustryStroriesDetailsContract {
    @Override
    public void getHeadLineFeedDetails(String ContentId, String CommentTop, String UserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ContentId", ContentId);
        map.put("CommentTop", CommentTop);
        map.put("UserId", UserId);
        map.put("DeviceType", "1");//1 安卓 2 IOS
        mDynamicApiService.GetHeadLineFeedDetail(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<IndustryStroriesDetailsEntity>() {
                    @Override
                    public void onSuccess(IndustryStroriesDetailsEntity industryStroriesDetailsEntity) {
                        getView().getHeadLineFeedDetailsSuc(industryStroriesDetailsEntity);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().showDataErrView();
                    }
                });
    }

    @Override
    public void getHeadLineFeedList(String PageNum, String navId, String PageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("NavId", navId);
        map.put("PageNum", PageNum);
        map.put("PageSize", PageSize);
        mDynamicApiService.GetHeadLineFeedList(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<IndustryHeadlinesListEntity>() {
                    @Override
                    public void onSuccess(IndustryHeadlinesListEntity industryHeadlinesListEntity) {
                        getView().getHeadLineFeedListSuc(industryHeadlinesListEntity);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().getHeadLineFeedListErr(errorCode);
                    }
                });
    }

    @Override
    public void AddComment(String BeCommentUserId, String UserId, String Content, String ModuleType, String FkValue, String CircleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("BeCommentUserId", BeCommentUserId);
        map.put("UserId", UserId);
        map.put("Content", Content);
        map.put("ModuleType", ModuleType);
        map.put("FkValue", FkValue);
        map.put("HideName", "");
        map.put("HideNameUrl", "");
        map.put("IsFriendFeed", "0");//1 朋友圈动态
        map.put("CircleId", CircleId);
        mDynamicApiService.AddComment(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<CommentListEntity.RowsBean>() {
                    @Override
                    public void onSuccess(CommentListEntity.RowsBean rowsBean) {
                        getView().AddCommentSuc(rowsBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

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
        map.put("IsFriendFeed", "0");//0 行业头条 //1 朋友圈动态
        mDynamicApiService.Support(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        // The logs fire only for code 200 with SupportValue "1" or "-1".
                        // SupportSuc is called either way, with the response and the original
                        // SupportValue.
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
        map.put("ModuleType", 2);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", "");
        map.put("FkUserId", FkUserId);
        map.put("IsForwartOut", "1");
        map.put("UserFeedId", UserFeedId);
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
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
}
