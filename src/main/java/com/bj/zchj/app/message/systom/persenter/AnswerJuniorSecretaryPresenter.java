/*
 * Fetches one page of the current user's questions. The user id from preferences, plus the page
 * number and page size, go into a request body. The response passes through RxTransformer tied to
 * the view, and a success is handed to the view. Failures are only logged, so the view gets no
 * callback when a request fails.
 */
package com.bj.zchj.app.message.systom.persenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.message.AnswerJuniorSecretaryEntity;
import com.bj.zchj.app.message.systom.contract.AnswerJuniorSecretaryContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class AnswerJuniorSecretaryPresenter extends BasePresenter<AnswerJuniorSecretaryContract.View> implements AnswerJuniorSecretaryContract {


    @Override
    public void getUserQuestionDataList(String pageNum, String pageSize) {

        Map<String, Object> map = new HashMap<>();
        // The keys are the server's parameter names, so their spelling and case must match what
        // the API expects.
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mMessageApiService.GetUserQuestionDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.<AnswerJuniorSecretaryEntity>transform(getView()))
                .subscribe(new BaseObserver<AnswerJuniorSecretaryEntity>() {
                    @Override
                    public void onSuccess(AnswerJuniorSecretaryEntity data) {
                        getView().getUserQuestionDataListSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        LogUtils.d("getUserQuestionDataList", code + message);
                    }
                });
    }
}
