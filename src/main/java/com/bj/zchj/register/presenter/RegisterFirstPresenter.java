/*
 * Drives the first registration screen. A background thread looks up a network IP into mIp,
 * UserSendSms requests a verification code, and UserRegister posts the account details with that
 * IP. A successful registration stores the returned user id and access token through
 * PrefUtilsData, the store the other presenters read UserId from, before telling the View.
 * getNetIp has to run before UserRegister for mIp to have a chance to be filled.
 */
package com.bj.zchj.register.presenter;

import android.content.Context;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.UserRegisterEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.NetUtils;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.register.contract.RegsiterFirstContract;

import java.util.HashMap;
import java.util.Map;

public class RegisterFirstPresenter extends BasePresenter<RegsiterFirstContract.View> implements RegsiterFirstContract {
    // public IP of the device, fetched in the background
    private String mIp = "";
    /**
     * Holds the last IP lookup thread; UserRegister drops the reference once mIp is non-empty.
     */
    private Thread thread;

    @Override
    public void getNetIp(final Context context, final int type) {
        // The lookup runs off the calling thread, so mIp is written later and may still hold its
        // initial value when UserRegister reads it.
        thread = new Thread(() -> {
            mIp = NetUtils.getOutNetIP(context, type);
        });
        thread.start();
    }

    @Override
    public void UserSendSms(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("SmsType", "3");
        mLoginApiService.SendSms(IRequestParams.requestBody(params))
                .compose(RxTransformer.<BaseResponseNoData>transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        // The confirmation toast comes before the View callback; failures skip the
                        // toast and go to the View with code and message.
                        ToastUtils.popUpToast("验证码已成功发送,请注意查收");
                        getView().getSendSmsSuc();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        getView().getSendSmsErr(errorCode, message);
                    }
                });
    }

    @Override
    public void UserRegister(String phone, String Vcode, String nickName, String Pwd, String bigIndustryId,
                             String smallIndustryId) {
        // The reference is dropped only once mIp has a value; the thread is neither stopped nor
        // joined, so registration never waits for the lookup.
        if (null != thread) {
            if (!StringUtils.isEmpty(mIp)) {
                thread = null;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", phone);
        params.put("VerCode", Vcode);
        params.put("NickName", nickName);
        params.put("UserPassword", Pwd);
        params.put("BigIndustryId", bigIndustryId);
        params.put("SmallIndustryId", smallIndustryId);
        // RegIp is whatever mIp holds at this moment.
        params.put("RegIp", mIp);
        params.put("RegSource", "4");
        mLoginApiService.Register(IRequestParams.requestBody(params))
                .compose(RxTransformer.<UserRegisterEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<UserRegisterEntity>() {
                    @Override
                    public void onSuccess(UserRegisterEntity data) {
                        // A success with a null body shows a server error toast and skips both
                        // storing credentials and the View callback.
                        if (data == null) {
                            ToastUtils.popUpToast("服务器异常");
                            return;
                        }
                        // The id and token are saved before UserRegisterSuc, so code run from that
                        // callback can already read them.
                        PrefUtilsData.setUserId(data.getUserID());
                        PrefUtilsData.setUserAccessToken(data.getAccess_token());
                        getView().UserRegisterSuc();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        ToastUtils.popUpToast(message);
                    }
                });
    }
}
