/*
 * Sends the screen's shield entries to the server and reports the outcome to the view. getAddHate
 * builds a request body from the module type, the user id stored in preferences and the entry
 * list, then posts it through the dynamic API service. Success goes to getAddHateSuc and failure
 * to the view's error state.
 */
package com.bj.zchj.app.dynamic.shield.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.shield.contract.ShieldContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShieldPresenter extends BasePresenter<ShieldContract.View> implements ShieldContract {
    @Override
    public void getAddHate(String ModuleType, List<ShieldEntity> HateList) {
        Map<String, Object> map = new HashMap<>();
        map.put("ModuleType", ModuleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("HateList", HateList);

        // The entry list goes in unchanged, so an empty list is posted as well.
        mDynamicApiService.AddHate(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData response) {
                        getView().getAddHateSuc(response);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failure only switches the view to its error state; the code and message
                        // are not shown.
                        getView().showDataErrView();
                    }
                });
    }

}
