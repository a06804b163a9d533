/*
 * Presenter for a user-question detail screen: the question itself, its paged answers, following
 * it, liking, forwarding and marking it read. Each method builds a parameter map that includes the
 * id from PrefUtilsData.getUserId() and turns it into a body via IRequestParams.requestBody. It
 * then subscribes a BaseObserver whose onSuccess forwards the entity to a matching view callback.
 * Failures of the detail and answer-list fetches are reported to the view, while attention,
 * support and forward failures are dropped. updateReadState goes through mMessageApiService and
 * only logs either outcome.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.QuestionAndAnswerDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerDetailsEntity;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class QuestionAndAnswerDetailsPresenter extends BasePresenter<QuestionAndAnswerDetailsContract.View> implements QuestionAndAnswerDetailsContract {
    @Override
    public void getUserQuestionDetail(String UserQuesId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserQuesId", UserQuesId);

        params.put("UserId", PrefUtilsData.getUserId());

        // On failure, the code and message are passed to getUserQuestionDetailErr, whereas the
        // answer-list fetch below only shows the generic error view.
        mDynamicApiService.GetUserQuestionDetail(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<QuestionAndAnswerDetailsEntity>() {
                    @Override
                    public void onSuccess(QuestionAndAnswerDetailsEntity data) {
                        getView().getUserQuestionDetailSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().getUserQuestionDetailErr(code, message);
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

        // The request has the same shape as in the other detail presenters: the FkVaue key, a Type
        // and an IsAttention value, all passed through as given.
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
    public void getAddForwart(String FkValue, String FkUserId) {
        Map<String, Object> params = new HashMap<>();

        params.put("FkValue", FkValue);
        // ModuleType is the string "1" for forwards from this screen; Content stays empty and
        // UserFeedId repeats FkValue.
        params.put("ModuleType", "1");
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("Content", "");
        params.put("FkUserId", FkUserId);
        params.put("IsForwartOut", "1");
        params.put("UserFeedId", FkValue);

        // This overload reports success with getAddForwartSuc(data), with no row position.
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

    @Override
    public void getQuestionAnswerDataList(String UserQuesId, String PageNum, String PageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserQuesId", UserQuesId);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("PageNum", PageNum);
        params.put("PageSize", PageSize);

        // UserQuesId selects the question, PageNum and PageSize are sent unparsed, and each page
        // entity goes to the view as received.
        mDynamicApiService.GetQuestionAnswerDataList(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<QuestionAndAnswerListEntity>() {
                    @Override
                    public void onSuccess(QuestionAndAnswerListEntity data) {
                        getView().getQuestionAnswerDataListSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();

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
        // Unlike the career-question version, this request also sends FkValue again as UserFeedId.
        params.put("UserFeedId", FkValue);

        mDynamicApiService.Support(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // A log line is written only for code 200 with SupportValue "1" or "-1";
                        // the view callback below runs for every successful delivery regardless of
                        // code.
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

    /**
     * This sends the same request as the two-argument getAddForwart. position is kept only in the
     * callback and returned through getAddForwartSuc(data, position), so the view can tell which
     * item was forwarded.
     */
    @Override
    public void getAddForwart(String FkValue, String FkUserId, int position) {
        Map<String, Object> params = new HashMap<>();

        params.put("FkValue", FkValue);
        params.put("ModuleType", "1");
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("Content", "");
        params.put("FkUserId", FkUserId);
        params.put("IsForwartOut", "1");
        params.put("UserFeedId", FkValue);

        mDynamicApiService.AddForwart(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        getView().getAddForwartSuc(data, position);
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    @Override
    public void updateReadState(String UserQuesId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserQuesId", UserQuesId);
        params.put("UserId", PrefUtilsData.getUserId());

        // The read state goes through mMessageApiService rather than the dynamic service, and
        // neither outcome reaches the view; both are only logged.
        mMessageApiService.updateReadState(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        LogUtils.d("updateReadState success",data.toString());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // code+message concatenates the int and the text, so 500 and "err" give
                        // "500err".
                        LogUtils.d("updateReadState failure",code+message);

                    }
                });

    }


}
