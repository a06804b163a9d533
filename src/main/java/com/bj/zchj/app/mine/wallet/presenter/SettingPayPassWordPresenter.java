/*
 * Submits a new pay password and its confirmation for the stored user id, wrapping the request
 * with the loading transformer. The view's success callback runs when the server accepts it.
 */
package com.bj.zchj.app.mine.wallet.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.wallet.contract.SettingPayPassWordContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class SettingPayPassWordPresenter extends BasePresenter<SettingPayPassWordContract.View> implements SettingPayPassWordContract {

    @Override
    public void getUpdatePayPassword(String newPayPassword, String confirmPayPassword) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("NewPayPassword", newPayPassword);//新交易密码
        map.put("ConfirmPayPassword", confirmPayPassword);//确认新交易密码
        mMineApiService.UpdatePayPassword(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData dataInfo) {
                        getView().getUpdatePayPasswordSuc(dataInfo);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {

                    }
                });
    }
}
