/*
 * Talks to the message API for the contact list. getContactDataList posts the current user id and
 * hands the parsed list to the view. getUploadAddressList posts the user id together with a list
 * of local contacts. After an upload succeeds, the same list is passed to
 * ZCDAO.uploadContactsListSuc before the view is told, with limitNum handed back unchanged. Both
 * failure paths only log, so the view gets no callback on error.
 */
package com.bj.zchj.app.message.systom.persenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.db.dao.ZCDAO;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.entities.message.SystemMailListEntity;
import com.bj.zchj.app.message.systom.contract.SystemMailListContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMailListPresenter extends BasePresenter<SystemMailListContract.View> implements SystemMailListContract {


    @Override
    public void getContactDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());

        mMessageApiService.GetContactDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.<SystemMailListEntity>transform(getView()))
                .subscribe(new BaseObserver<SystemMailListEntity>() {
                    @Override
                    public void onSuccess(SystemMailListEntity data) {
                        getView().getContactDataListSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        LogUtils.d("GetContactDataList", code + message);
                    }
                });
    }

    @Override
    public void getUploadAddressList(final List<MyContactsEntity> myContactsEntityArrayList, final int limitNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId",  PrefUtilsData.getUserId());
        map.put("ContactList", myContactsEntityArrayList);
        mMessageApiService.UploadAddressList(IRequestParams.requestBody(map))
                .compose(RxTransformer.<BaseResponseNoData>transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        MLog.d("MineFragment:suc",data.toString());
                        // Local records are updated only after a successful upload, so a failed
                        // upload changes nothing locally; this call runs before the view callback.
                        ZCDAO.uploadContactsListSuc(myContactsEntityArrayList);
                        getView().getUploadAddressListSuc(data,limitNum);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        MLog.d("MineFragment:err",code + " " + message);
                    }
                });
    }
}
