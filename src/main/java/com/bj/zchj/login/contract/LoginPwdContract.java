package com.bj.zchj.login.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;

/**
 * Contract for password login; the view is told only on full success, and failures are shown as
 * toasts by the presenter.
 */
public interface LoginPwdContract extends BaseModel {
    interface View extends BaseView {
        void passwordLoginSuc();
    }

    /**
     * 密码登录
     *
     * @param UserName     用户名
     * @param UserPassword 密码
     * @param LoginType    登录方式
     */
    void passwordLogin(String UserName, String UserPassword, int LoginType);
}
