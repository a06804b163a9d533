/*
 * Loads the occupation dictionary through the separate GetDictListOccupation endpoint and forwards
 * the whole reply to the View, or the failure message on error.
 */
package com.bj.zchj.register.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.register.contract.SelectOccupationListContract;

import java.util.HashMap;
import java.util.Map;

public class SelectOccupationListPresenter extends BasePresenter<SelectOccupationListContract.View> implements SelectOccupationListContract  {

    @Override
    public void GetDictList() {
        Map<String, Object> params = new HashMap<>();
        // The fixed DictId picks the dictionary; the request shape matches the other GetDictList
        // callers, but the endpoint differs.
        params.put("DictId", "11000000");
        mLoginApiService.GetDictListOccupation(IRequestParams.requestBody(params))
                .compose(RxTransformer.<IndustryEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<IndustryEntity>() {
                    @Override
                    public void onSuccess(IndustryEntity data) {
                        // The full IndustryEntity goes to the View with nothing extracted here,
                        // unlike the industry and education presenters, which pass only the rows.
                        getView().GetDictListSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        getView().GetDictListErr(message);
                    }
                });
    }
}
