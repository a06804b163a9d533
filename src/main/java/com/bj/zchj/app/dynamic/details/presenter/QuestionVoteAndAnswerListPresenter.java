/*
 * Presenter for the paged answer list of a question vote, plus liking an answer.
 * getQuestionAnswerDataList sends VoteId and paging values to GetUserVoteAnswerList and hands each
 * page to the view, showing the error view on failure. Support posts a like or unlike and reports
 * any successful delivery to SupportSuc, with failures dropped. Both requests send the id from
 * PrefUtilsData.getUserId() as UserId.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.QuestionVoteAndAnswerListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class QuestionVoteAndAnswerListPresenter extends BasePresenter<QuestionVoteAndAnswerListContract.View> implements QuestionVoteAndAnswerListContract {
    @Override
    public void getQuestionAnswerDataList(String VoteId, String PageNum, String PageSize) {

        Map<String, Object> params = new HashMap<>();
        params.put("VoteId", VoteId);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("PageNum", PageNum);
        params.put("PageSize", PageSize);

        // Although the method name matches the one in the question presenter, this calls
        // GetUserVoteAnswerList and is keyed by VoteId.
        mDynamicApiService.GetUserVoteAnswerList(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<QuestionVoteAndAnswerListEntity>() {
                    @Override
                    public void onSuccess(QuestionVoteAndAnswerListEntity data) {
                        getView().getQuestionAnswerDataListSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();

                    }
                });
    }

    @Override
    public void Support(String FkValue, String ModuleType, String SupportValue, String FkUserId, String UserFeedId) {
        Map<String, Object> params = new HashMap<>();
        params.put("FkValue", FkValue);
        params.put("ModuleType", ModuleType);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("SupportValue", SupportValue);
        params.put("FkUserId", FkUserId);
        // Here UserFeedId is a separate argument, not a copy of FkValue as in
        // QuestionAndAnswerDetailsPresenter.
        params.put("UserFeedId", UserFeedId);

        mDynamicApiService.Support(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // A log line is written only for code 200 with SupportValue "1" or "-1";
                        // SupportSuc below runs whatever the code.
                        if (data.getCode() == 200) {
                            if (SupportValue.equals("1")) {
                                com.apkfuns.logutils.LogUtils.i("点赞成功！");
                            } else if (SupportValue.equals("-1")) {
                                com.apkfuns.logutils.LogUtils.i("去赞成功！");
                            }
                        }
                        getView().SupportSuc(data);

                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });


    }
}
