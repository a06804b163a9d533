/*
 * Presenter for a vote detail screen: loading the vote, following it, and casting a choice. Each
 * method builds a map with the id from PrefUtilsData.getUserId() as UserId, sends it through
 * mDynamicApiService, and forwards a successful result to the view. Only the detail load reports
 * failure, passing code and message to getUserVoteDetailErr. Attention and voting failures reach
 * nothing.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.QuestionVoteDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionVoteDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class QuestionVoteDetailsPresenter extends BasePresenter<QuestionVoteDetailsContract.View> implements QuestionVoteDetailsContract {
    @Override
    public void getUserVoteDetail(String VoteId) {
        Map<String, Object> params = new HashMap<>();
        params.put("VoteId", VoteId);
        params.put("UserId", PrefUtilsData.getUserId());

        // This detail load uses transformWithLoading, whereas the detail loads in the question
        // presenters use transform.
        mDynamicApiService.GetUserVoteDetail(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<QuestionVoteDetailsEntity>() {
                    @Override
                    public void onSuccess(QuestionVoteDetailsEntity data) {
                        getView().getUserVoteDetailSuc(data);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().getUserVoteDetailErr(code, message);
                    }
                });

    }

    @Override
    public void getAddQuestionAttention(String FkVaue, String Type, String IsAttention) {
        Map<String, Object> params = new HashMap<>();
        params.put("FkVaue", FkVaue);
        params.put("Type", Type);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("IsAttention", IsAttention);

        // This shares the AddQuestionAttention endpoint and the FkVaue key with the other detail
        // presenters.
        mDynamicApiService.AddQuestionAttention(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        getView().getAddQuestionAttentionSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });

    }

    @Override
    public void getAddVoteOpion(String VoteId, String VoteOptionId) {
        // VoteId names the vote and VoteOptionId the chosen option; each call sends exactly one
        // option id.
        Map<String, Object> params = new HashMap<>();
        params.put("VoteId", VoteId);
        params.put("VoteOptionId", VoteOptionId);
        params.put("UserId", PrefUtilsData.getUserId());
        mDynamicApiService.AddVoteOpion(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // The raw response goes to the view with its code, and nothing here checks
                        // data.getCode().
                        getView().getAddVoteOpionSuc(data);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }
}
