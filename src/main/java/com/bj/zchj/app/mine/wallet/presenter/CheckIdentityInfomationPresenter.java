/*
 * Sends the identity check for the signed-in user. The holder's name and ID number go into a
 * request map together with the stored user id, and the inherited service posts it. A success
 * hands the response back to the view, which on the identity screen opens the card-details screen.
 */
package com.bj.zchj.app.mine.wallet.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.wallet.contract.CheckIdentityInfomationContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class CheckIdentityInfomationPresenter extends BasePresenter<CheckIdentityInfomationContract.View> implements CheckIdentityInfomationContract {

    @Override
    public void getAddBankAccount(String cardOwner, String cardCertificateNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("CardOwner", cardOwner);//开卡人姓名
        map.put("CardCertificateNo", cardCertificateNo);//持卡人身份证号码

        // The body is built straight from the map just filled. The keys must match the names the
        // server reads, because nothing here renames them.
        mMineApiService.AddBankAccount(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData dataInfo) {
                        getView().getAddBankAccountSuc(dataInfo);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {

                    }
                });
    }
}
