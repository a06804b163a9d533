/*
 * Backs the bank card list screen with three calls that each send the stored user id: fetching the
 * user's cards, unbinding one card, and checking the account. Each result goes to its own success
 * callback on the view. The two reads use the plain transformer and the unbind uses the loading
 * one. The methods share no state, so they can be called in any order.
 */
package com.bj.zchj.app.mine.wallet.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.CheckAccountEntity;
import com.bj.zchj.app.entities.mine.MyBankCardListEntity;
import com.bj.zchj.app.mine.wallet.contract.MyBankCardListContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class MyBankCardListPresenter extends BasePresenter<MyBankCardListContract.View> implements MyBankCardListContract {

    @Override
    public void GetBankCardDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        mMineApiService.GetBankCardDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MyBankCardListEntity>() {
                    @Override
                    public void onSuccess(MyBankCardListEntity dataInfo) {
                        getView().GetBankCardDataListSuc(dataInfo);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                    }
                });
    }

    @Override
    public void GetBankCardUnBind(String cardId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("CardId", cardId);
        map.put("UserId", PrefUtilsData.getUserId());
        mMineApiService.BankUnBind(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData dataInfo) {
                        getView().GetBankCardUnBindSuc(dataInfo, position);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {

                    }
                });
    }

    @Override
    public void GetCheckAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        mMineApiService.CheckAccount(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CheckAccountEntity>() {
                    @Override
                    public void onSuccess(CheckAccountEntity dataInfo) {
                        getView().GetCheckAccountSuc(dataInfo);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {

                    }
                });

    }
}
