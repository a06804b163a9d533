/*
 * Asks the server for the user's finance accounts and forwards the response to the wallet view.
 * The request carries the stored user id and a fixed account type, and a failure is only logged.
 */
package com.bj.zchj.app.mine.wallet.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.wallet.contract.MyWalletContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.View> implements MyWalletContract {

    @Override
    public void getFinanceAccountDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        // The type is sent as a string, not a number. The response is typed as BaseResponseNoData,
        // so the view receives only the base response fields.
        map.put("AccountType", "2");//类型  1余额 2绑定银行卡
        mMineApiService.GetFinanceAccountDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData dataInfo) {
                        getView().getFinanceAccountDataListSuc(dataInfo);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        // Code and message are joined with no separator, so code 500 with message
                        // "error" logs as "500error".
                        LogUtils.i(errCode+message);

                    }
                });
    }
}
