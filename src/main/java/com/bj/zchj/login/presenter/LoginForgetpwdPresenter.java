/*
 * Sends the forgot-password SMS and resets the password, each as one request built from a map of
 * named fields. Both calls show loading on the View through RxTransformer and route the
 * BaseObserver result to the View's matching Suc or Err callback.
 */
package com.bj.zchj.login.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.login.contract.LoginForgetPwdContract;

import java.util.HashMap;
import java.util.Map;

public class LoginForgetpwdPresenter extends BasePresenter<LoginForgetPwdContract.View> implements LoginForgetPwdContract {
    @Override
    public void getUserSendSms(String Mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", Mobile);
        // SmsType is fixed to "2" here, unlike the free-code presenter, where the caller passes it
        // in.
        params.put("SmsType", "2");
        mLoginApiService.SendSms(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        // Success raises a fixed toast first and then hands the response to the
                        // View, while failure only forwards the code and message.
                        ToastUtils.popUpToast( "验证码已成功发送,请注意查收");
                        getView().getUserSendSmsSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().getUserSendSmsErr(code,message);
                    }

                });
    }

    @Override
    public void getForgotPassword(String Mobile, int VerCode, String NewPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", Mobile);
        // VerCode goes into the body as an int, not as a string as in the free-code login
        // requests.
        params.put("VerCode", VerCode);
        params.put("NewPassword", NewPassword);
        mLoginApiService.ForgotPassword(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        // No toast is shown here, so the View decides what to show for both
                        // success and error.
                        getView().getForgotPasswordSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().getForgotPasswordErr(code,message);
                    }

                });
    }
}
