/*
 * Presenter that asks GetColumnStatistics for one user's column statistics, using a body with only
 * UserId. On success the MySpecialColumnEntity goes to getColumnStatisticsSuc, and on failure the
 * view's data error view is shown.
 */
package com.bj.zchj.app.dynamic.my.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.my.contract.MySpecialColumnContract;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;

import java.util.HashMap;
import java.util.Map;

public class MySpecialCoumnPresenter extends BasePresenter<MySpecialColumnContract.View> implements MySpecialColumnContract {

    /**
     * There is no paging here, so one call returns the whole statistics entity for userId.
     */
    @Override
    public void getColumnStatistics(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        mDynamicApiService.GetColumnStatistics(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<MySpecialColumnEntity>() {
            @Override
            public void onSuccess(MySpecialColumnEntity response) {
                getView().getColumnStatisticsSuc(response);
            }

            // Any failure code leads to the same showDataErrView.
            @Override
            public void onFailure(int code, String message) {
                getView().showDataErrView();
            }
        });
    }
}
