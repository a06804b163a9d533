/*
 * Submits the user's profile fields (user id, nickname and two industry ids) as one request with
 * loading shown on the View, and calls PerfectInfoSuc once the server answers with a body.
 */
package com.bj.zchj.login.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.login.contract.PerfectUserInfoContract;

import java.util.HashMap;
import java.util.Map;

public class PerfectUserInfoPresenter extends BasePresenter<PerfectUserInfoContract.View> implements PerfectUserInfoContract {
    @Override
    public void PerfectInfo(String UserId, String NickName, String BigIndustryId, String SmallIndustryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", UserId);
        params.put("NickName", NickName);
        params.put("BigIndustryId", BigIndustryId);
        params.put("SmallIndustryId", SmallIndustryId);
        // The ids are sent as strings exactly as given, and nothing is checked before the request.
        mLoginApiService.PerfectInfo(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        // A null body shows a toast and skips the View callback.
                        if (entity==null){
                            ToastUtils.popUpToast( "服务器异常");
                            return;
                        }
                        // Success needs only a non-null body, and its contents are not read.
                        getView().PerfectInfoSuc();
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                });
    }
}
