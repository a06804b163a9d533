/*
 * Uploads a batch of contacts under the stored user id. On success it gives the uploaded entries
 * to the local DAO before notifying the view. The size argument plays no part in building the
 * request; it is handed unchanged to the view callback. A failure is only logged.
 */
package com.bj.zchj.app.mine.setting.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.db.dao.ZCDAO;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.mine.setting.contract.SettingAutoMailListContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineSettingAutoMailListPresenter extends BasePresenter<SettingAutoMailListContract.View> implements SettingAutoMailListContract {
    @Override
    public void getUploadAddressList(List<MyContactsEntity> myContactsEntityArrayList, int size) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("UserId", PrefUtilsData.getUserId());
        maps.put("ContactList", myContactsEntityArrayList);
        mMessageApiService.UploadAddressList(IRequestParams.requestBody(maps))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData response) {
                        MLog.d("MineFragment:suc", response.toString());
                        // The entries reach the DAO only on success. A failed request leaves both
                        // the DAO and the view untouched.
                        ZCDAO.uploadContactsListSuc(myContactsEntityArrayList);
                        getView().getUploadAddressListSuc(response, size);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        MLog.d("MineFragment:err", errorCode + " " + msg);
                    }
                });
    }
}
