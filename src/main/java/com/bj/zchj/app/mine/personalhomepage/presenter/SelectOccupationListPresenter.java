/*
 * Fetches the occupation dictionary and passes the whole IndustryEntity straight to the view, or
 * the server's error message to GetDictListErr on failure.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.SelectOccupationListContract;

import java.util.HashMap;
import java.util.Map;

public class SelectOccupationListPresenter extends BasePresenter<SelectOccupationListContract.View> implements SelectOccupationListContract {

    @Override
    public void GetDictList() {
        Map<String, Object> params = new HashMap<>();
        // DictId is a fixed value sent to GetDictListOccupation on mLoginApiService. The response
        // reuses the IndustryEntity type used for industries.
        params.put("DictId", "11000000");
        mLoginApiService.GetDictListOccupation(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<IndustryEntity>() {
                    @Override
                    public void onSuccess(IndustryEntity occupationEntity) {
                        // The entity goes to the view unprocessed; no group hints are built here,
                        // unlike the industry presenter.
                        getView().GetDictListSuc(occupationEntity);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {
                        getView().GetDictListErr(errorMsg);
                    }
                });
    }
}
