/*
 * Sends a phone number to the login service as a request body keyed "Mobile" and routes the
 * outcome back to the attached view. A success goes to checkMobileSuc, and a failure goes with its
 * code and message to checkMobileErr.
 */
package com.bj.zchj.check.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.check.contract.CheckMobileContract;

import java.util.HashMap;
import java.util.Map;

public class CheckMobilePersenter extends BasePresenter<CheckMobileContract.View>
        implements CheckMobileContract {

    @Override
    public void CheckMobile(String Mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", Mobile);
        // mLoginApiService is inherited from BasePresenter; the call is composed with a
        // transformer that is given the view, and only then subscribed.
        mLoginApiService.CheckMobile(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().checkMobileSuc(baseResponseNoData);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().checkMobileErr(code, message);
                    }
                });
    }
}
