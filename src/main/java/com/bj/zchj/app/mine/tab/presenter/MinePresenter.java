/*
 * Loads the signed-in user's summary profile: it posts the stored user id to GetUserSimpleInfo
 * and, on success, hands the MineEntity to the attached view; failures are only logged.
 */
package com.bj.zchj.app.mine.tab.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.mine.MineEntity;
import com.bj.zchj.app.mine.tab.contract.MineContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract{
    
    @Override
    public void getUserSimpleInfo() {
        Map<String, Object> params = new HashMap<>();
        // The request body holds this single UserId entry, read from preferences.
        params.put("UserId", PrefUtilsData.getUserId());

        // RxTransformer.transform is given the current view, and onSuccess calls getView() again,
        // so this request expects a view to be attached.
        mMineApiService.GetUserSimpleInfo(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MineEntity>() {
                    @Override
                    public void onSuccess(MineEntity iMineEntity) {
                        getView().getUserSimpleInfoSuc(iMineEntity);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure only the log is written; getUserSimpleInfoSuc is not called.
                        LogUtils.i(code + message);
                    }
                });
    }


}
