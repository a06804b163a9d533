/*
 * Builds the add-card request from eight card fields plus the stored user id, posts it with the
 * loading transformer, and reports success to whichever view is attached. Both the bind-card
 * screen and the card-details screen implement that view, but only the bind-card screen calls this
 * method.
 */
package com.bj.zchj.app.mine.wallet.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.wallet.contract.EditBankCardInfomationContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class EditBankCardInfomationPresenter extends BasePresenter<EditBankCardInfomationContract.View> implements EditBankCardInfomationContract {

    @Override
    public void getAddBankCard(String cardOwnerBankId, String cardOwnerBankCode, String cardOwner, String cardDate, String pin, String cardType, String cardNo, String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("BankId", cardOwnerBankId);//银行id
        map.put("BankId", cardOwnerBankCode);//银行代码
        map.put("CardOwner", cardOwner);//持卡人姓名
        map.put("CardDate", cardDate);//有效期（信用卡）
        map.put("Pin", pin);//安全码（信用卡）
        map.put("CardType", cardType);//账户类型  1储蓄卡 2信用卡
        map.put("CardNo", cardNo); //银行卡号
        map.put("Mobile", mobile);//预留手机号

        mMineApiService.AddBankCard(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData dataInfo) {
                        getView().getAddBankCardSuc(dataInfo);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {

                    }
                });
    }
}
