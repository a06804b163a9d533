/*
 * Handles SMS-code login and quick registration, which share one path: the server returns a
 * UserInfoEntity, AppUtils.saveUserLoginData stores it, and getUserInfo then fetches the card info
 * for the stored user id, saves its user and calls the View's getPhoneLoginSuc. Login counts as
 * complete only after that second request, so a null response or a failure anywhere along the way
 * ends in a toast instead. rongYunRegister reads the stored user data, saves the returned access
 * token and then also runs getUserInfo.
 */
package com.bj.zchj.login.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.entities.login.UserInfoEntity;
import com.bj.zchj.app.entities.login.UserRyToken;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.contract.LoginPwdFreeCodeContract;

import java.util.HashMap;
import java.util.Map;

public class LoginPwdFreeCodePresenter extends BasePresenter<LoginPwdFreeCodeContract.View> implements LoginPwdFreeCodeContract {
    @Override
    public void getUserSendSms(String Mobile, String SmsType) {
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", Mobile);
        // SmsType comes from the caller and is sent unchanged.
        params.put("SmsType", SmsType);
        mLoginApiService.SendSms(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        // Success shows the toast before the View callback, while failure skips
                        // the toast and passes the code and message to the View.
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
    public void getQuickRegister(String Mobile, String VerCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", Mobile);
        params.put("VerCode", VerCode);
        // Quick register and phone login share the same success path and differ only in the
        // endpoint they call.
        mLoginApiService.RegisterNew(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        // A null body is treated as a failed login, not as a success without data.
                        if (entity != null) {
                            //保存用户信息
                            AppUtils.saveUserLoginData(entity);
                            // This runs only after the save, and it sends whatever user id
                            // PrefUtilsData holds at that point.
                            getUserInfo();
                        } else {
                            ToastUtils.popUpToast("系统异常，登录失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failures here only toast the server message, and the View gets no error
                        // callback.
                        ToastUtils.popUpToast( message);
                    }
                });
    }

    @Override
    public void getPhoneLogin(String Mobile, String VerCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", Mobile);
        params.put("VerCode", VerCode);
        mLoginApiService.PhoneLogin(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        if (entity != null) {
                            //保存用户信息
                            AppUtils.saveUserLoginData(entity);
                            // Same order as in quick register: store the login data, then fetch
                            // the profile.
                            getUserInfo();
                        } else {
                            ToastUtils.popUpToast("系统异常，登录失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.popUpToast( message);
                    }
                });
    }

    /**
     * 融云注册
     */
    public void rongYunRegister() {
        Map<String, Object> params = new HashMap<>();
        // All three fields are read from stored preferences, so the values sent are those saved by
        // an earlier login.
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("NickName", PrefUtilsData.getUserNickName());
        params.put("PhotoImg", PrefUtilsData.getUserPhotoBig());
        mLoginApiService.RongYunRegister(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UserRyToken>() {
                    @Override
                    public void onSuccess(UserRyToken entity) {
                        if (entity == null){
                            ToastUtils.popUpToast("服务器异常");
                            return;
                        }
                        // A token counts only when it is non-null and not empty by
                        // StringUtils.isEmpty; otherwise the same toast as for a null body is
                        // shown.
                        if (entity.getRyAccessToken()!=null&& !StringUtils.isEmpty(entity.getRyAccessToken())){
                            PrefUtilsData.setUserRyAccessToken(entity.getRyAccessToken());
                            // The token is stored before the profile is fetched, and that fetch
                            // then reports login success to the View.
                            getUserInfo();
                        }else {
                            ToastUtils.popUpToast("服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.popUpToast( message);
                    }
                });
    }


    /**
     * 获取个人信息
     */
    public void getUserInfo() {

        Map<String, Object> params = new HashMap<>();
        // The only input is the stored user id, so a caller must save the login data before
        // calling this.
        params.put("UserId", PrefUtilsData.getUserId());

        mLoginApiService.GetVisitCardInfo(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UserInformationEntity>() {
                    @Override
                    public void onSuccess(UserInformationEntity entity) {
                        if (entity == null) {
                            ToastUtils.popUpToast( "服务器异常");
                            return;
                        }

                        // Success needs both a body and its user; if either is missing, the same
                        // toast is shown and the View gets no callback.
                        if (entity.getUser() != null) {

                            AppUtils.saveUserInfo(entity.getUser());

                            // This is the only place that tells the View login has finished, and
                            // it is reached from register, phone login or rongYunRegister.
                            getView().getPhoneLoginSuc();
                        }else {
                            ToastUtils.popUpToast( "服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure the login data saved earlier stays in place and only the
                        // message is toasted.
                        ToastUtils.popUpToast( message);
                    }
                });

    }

}
