/*
 * Presenter for a career-question detail screen. Each method puts request fields into a map, turns
 * the map into a body with IRequestParams.requestBody, calls one endpoint on mDynamicApiService,
 * and hands the result to the attached view through a BaseObserver. Most requests send the id from
 * PrefUtilsData.getUserId() as UserId, but AddComment takes UserId from its caller. The two
 * fetches, for the detail and the comment list, call showDataErrView on failure. The write calls
 * (attention, support, comment, delete, forward) leave onFailure empty, so the view hears only of
 * success. getView() is read inside each callback, when the response arrives.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.OccupationQDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.OccupationQDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class OccupationQDetailsPresenter extends BasePresenter<OccupationQDetailsContract.View> implements OccupationQDetailsContract {
    @Override
    public void getOccupationQDetails(String career_info_id, String userId) {

        // The second argument is sent under CommentTop, not under UserId; the current user's id
        // goes under UserId.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("ContentId", career_info_id);
        params.put("CommentTop", userId);
        // The response passes through RxTransformer.transform with the current view before the
        // observer sees it, and a successful entity goes straight to getOccupationQDetailsSuc.
        mDynamicApiService.GetCareerQuestionFeedDetail(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<OccupationQDetailsEntity>() {
                    @Override
                    public void onSuccess(OccupationQDetailsEntity data) {
                        getView().getOccupationQDetailsSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();

                    }
                });
    }

    @Override
    public void getCommentDataList(String FkValue, String ModuleType, String PageNum, String PageSize) {
        // PageNum and PageSize are sent as strings, as given, with no parsing or range check here.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("FkValue", FkValue);
        params.put("ModuleType", ModuleType);
        params.put("PageNum", PageNum);
        params.put("PageSize", PageSize);
        mDynamicApiService.GetCommentDataList(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CommentListEntity>() {
                    @Override
                    public void onSuccess(CommentListEntity data) {
                        getView().getCommentDataListSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // This is the same showDataErrView the detail fetch uses, so the view gets
                        // no hint of which request failed.
                        getView().showDataErrView();
                    }
                });
    }

    @Override
    public void getAddOccupationQAttention(String FkVaue, String Type, String IsAttention) {
        Map<String, Object> params = new HashMap<>();
        // The key is spelled FkVaue, matching the parameter; the other presenters that call
        // AddQuestionAttention use the same key.
        params.put("FkVaue", FkVaue);
        params.put("Type", Type);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("IsAttention", IsAttention);

        // This is the same AddQuestionAttention endpoint the question and vote presenters use, and
        // IsAttention is passed through unchanged.
        mDynamicApiService.AddQuestionAttention(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        getView().getAddOccupationQAttentionSuc(data);
                    }

                    // Nothing reaches the view on failure.
                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }

    @Override
    public void Support(String FkValue, String ModuleType, String SupportValue, String FkUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("FkValue", FkValue);
        params.put("ModuleType", ModuleType);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("SupportValue", SupportValue);
        params.put("FkUserId", FkUserId);

        mDynamicApiService.Support(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // A log line is written only when the code is 200 and SupportValue is "1"
                        // (like) or "-1" (unlike); any other code or value logs nothing.
                        if (data.getCode() == 200) {
                            if (SupportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (SupportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        // SupportSuc runs for every successful delivery whatever data.getCode()
                        // holds, so the view has to check the code itself.
                        getView().SupportSuc(data);

                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });


    }

    @Override
    public void AddComment(String BeCommentUserId, String UserId, String Content, String ModuleType, String FkValue, String HideName, String HideNameUrl) {

        Map<String, Object> params = new HashMap<>();

        params.put("BeCommentUserId", BeCommentUserId);
        // Unlike the other requests in this class, UserId comes from the caller rather than from
        // PrefUtilsData.getUserId().
        params.put("UserId", UserId);
        params.put("Content", Content);
        params.put("ModuleType", ModuleType);
        params.put("FkValue", FkValue);
        params.put("HideName", HideName);
        params.put("HideNameUrl", HideNameUrl);


        // This uses transformWithLoading rather than transform, and the response is parsed as a
        // single comment row, which AddCommentSuc receives.
        mDynamicApiService.AddComment(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<CommentListEntity.RowsBean>() {
                    @Override
                    public void onSuccess(CommentListEntity.RowsBean mData) {

                        getView().AddCommentSuc(mData);
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    @Override
    public void DeleteComment(String CommentId, String FkValue, String ModuleType, int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("CommentId", CommentId);
        params.put("FkValue", FkValue);
        params.put("ModuleType", ModuleType);
        mDynamicApiService.DeleteComment(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {

                        // position is never sent to the server; it is captured by the callback and
                        // handed back with the result, so the view knows which row the delete
                        // refers to.
                        getView().DeleteCommentSuc(data, position);
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });

    }

    @Override
    public void getAddForwart(String FkValue, String FkUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("FkValue", FkValue);
        // ModuleType is the integer 3 here, whereas the forward calls in the other presenters send
        // a string.
        params.put("ModuleType", 3);
        params.put("UserId", PrefUtilsData.getUserId());
        // Content is always empty and IsForwartOut is fixed to "1"; UserFeedId below repeats
        // FkValue.
        params.put("Content", "");
        params.put("FkUserId", FkUserId);
        params.put("IsForwartOut", "1");
        params.put("UserFeedId", FkValue);

        mDynamicApiService.AddForwart(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        getView().getAddForwartSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

}
