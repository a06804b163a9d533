/*
 * Drives the password reset against the mine API. One call asks the server to text a verification
 * code to a phone number. The other submits the number, that code and the new password. Both wrap
 * the request in the loading transformer and forward every outcome, success or failure, to the
 * matching view callback, so the view decides how to react to errors.
 */
package com.bj.zchj.app.mine.setting.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.setting.contract.UpdatePasswordContract;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordContract.View> implements UpdatePasswordContract {
    @Override
    public void getUserSendSms(String phoneNumber) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", phoneNumber);
        // SmsType is sent as the string "2", not as a number.
        paramsMap.put("SmsType", "2");
        mMineApiService.SendSms(IRequestParams.requestBody(paramsMap))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData response) {
                        // The confirmation toast is shown here before the view callback, so the
                        // view does not need to show its own.
                        ToastUtils.popUpToast("验证码已成功发送,请注意查收");
                        getView().getUserSendSmsSuc(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        getView().getUserSendSmsErr(errorCode, msg);
                    }
                });
    }

    @Override
    public void getForgotPassword(String phoneNumber, int code, String newPassword) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("Mobile", phoneNumber);
        // VerCode goes out as an int. Leading zeros are already gone once the caller parses the
        // code; for example, a typed 0123 is sent as 123.
        maps.put("VerCode", code);
        maps.put("NewPassword", newPassword);
        mMineApiService.ForgotPassword(IRequestParams.requestBody(maps))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData response) {
                        getView().getForgotPasswordSuc(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        getView().getForgotPasswordErr(errorCode, msg);
                    }
                });
    }
}
