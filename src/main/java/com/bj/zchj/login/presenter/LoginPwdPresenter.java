/*
 * Logs in with a user name and password, then completes the login in two steps:
 * AppUtils.saveUserLoginData stores the returned UserInfoEntity, and getUserInfo fetches the card
 * info for the stored user id, saves its user and calls the View's passwordLoginSuc. Null bodies
 * and failures end in a toast with no View callback. rongYunRegister stores a returned access
 * token and joins the same getUserInfo step.
 */
package com.bj.zchj.login.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.entities.login.UserInfoEntity;
import com.bj.zchj.app.entities.login.UserRyToken;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.contract.LoginPwdContract;

import java.util.HashMap;
import java.util.Map;

public class LoginPwdPresenter extends BasePresenter<LoginPwdContract.View> implements LoginPwdContract {
    @Override
    public void passwordLogin(String UserName, String UserPassword, int LoginType) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", UserName);
        params.put("UserPassword", UserPassword);
        // LoginType is sent as an int alongside the name and password.
        params.put("LoginType", LoginType);
        mLoginApiService.PasswordLogin(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        // A null body is treated as a failed login.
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
                        // Errors only toast the server's message, because LoginPwdContract.View
                        // has no error callback.
                        ToastUtils.popUpToast( message);
                    }
                });
    }

    /**
     * 融云注册
     */
    public void rongYunRegister() {
        Map<String, Object> params = new HashMap<>();
        // The user id, nickname and photo come from preferences, so they reflect the last saved
        // login.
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
                        // The token must be non-null and not empty; anything else shows the same
                        // toast as a null body.
                        if (entity.getRyAccessToken()!=null&& !StringUtils.isEmpty(entity.getRyAccessToken())){
                            PrefUtilsData.setUserRyAccessToken(entity.getRyAccessToken());
                            // This chains into getUserInfo, so this path also ends in
                            // passwordLoginSuc.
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
        // The stored user id is the only request field.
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

                        // Both the body and its user must be present before anything is saved or
                        // the View is told.
                        if (entity.getUser() != null) {

                            AppUtils.saveUserInfo(entity.getUser());

                            // This is the single point where the View learns that the password
                            // login has finished.
                            getView().passwordLoginSuc();
                        }else {
                            ToastUtils.popUpToast( "服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Login data saved earlier stays in place on failure, and only the message
                        // is toasted.
                        ToastUtils.popUpToast( message);
                    }
                });

    }

}
