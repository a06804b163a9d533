/*
 * Builds the request maps for the question-and-answer tab, sends them through mDynamicApiService
 * and passes each result to the matching view callback. getHeadLineFeedList fetches one page of
 * the headline feed, filtered by question state. getAddHate posts a list of ShieldEntity items for
 * a module and returns the caller's position on success, so the view can act on that row.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.AskAndAnswerContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ask and answer presenter
 */
public class AskAndAnswerPresenter extends BasePresenter<AskAndAnswerContract.View> implements AskAndAnswerContract {
    @Override
    public void getHeadLineFeedList(String page, String mLimit, String questionState) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        // NavId is always "10" here, so callers choose only the page, the page size and the
        // question state.
        params.put("NavId", "10");
        params.put("PageNum", page);
        params.put("PageSize", mLimit);
        params.put("QuestionState", questionState);

        mDynamicApiService.GetHeadLineFeedList(IRequestParams.requestBody(params)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<IndustryHeadlinesListEntity>() {
            @Override
            public void onSuccess(IndustryHeadlinesListEntity data) {
                getView().getHeadLineFeedListSuc(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the error code reaches the view; the message is dropped.
                getView().getHeadLineFeedListErr(code);
            }
        });
    }

    @Override
    public void getAddHate(String rconmendType, List<ShieldEntity> addHateList, int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("ModuleType", rconmendType);
        params.put("UserId", PrefUtilsData.getUserId());
        // The ShieldEntity list goes into the map as is and is serialized together with the other
        // parameters by IRequestParams.requestBody.
        params.put("HateList", addHateList);
        mDynamicApiService.AddHate(IRequestParams.requestBody(params)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData data) {
                getView().getAddHateSuc(data, pos);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().getAddHateErr(code, msg);
            }
        });
    }
}
