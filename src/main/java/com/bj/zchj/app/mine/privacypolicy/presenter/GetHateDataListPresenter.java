/*
 * Sends the hidden-user page and delete requests and routes their results to the attached view.
 * Each call builds a parameter map and turns it into a request body. It then applies the shared Rx
 * transform bound to the view and subscribes with an observer whose success and failure go to the
 * matching view callback.
 */
package com.bj.zchj.app.mine.privacypolicy.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.GetHateDateListEntity;
import com.bj.zchj.app.mine.privacypolicy.contract.GetHateDataListContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class GetHateDataListPresenter extends BasePresenter<GetHateDataListContract.View> implements GetHateDataListContract {
    @Override
    public void GetHateDataList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("PageNum", page);
        // Page size is fixed at 10 while the page number comes from the screen, so page 2 asks for
        // rows 11 to 20.
        map.put("PageSize", 10);

        mMessageApiService.GetHateDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<GetHateDateListEntity>() {
                    @Override
                    public void onSuccess(GetHateDateListEntity entity) {
                        getView().GetHateDataListSuc(entity);
                    }

                    @Override
                    public void onFailure(int state, String message) {
                        getView().GetHateDataListErr(state, message);
                    }
                });
    }

    @Override
    public void DeleteHate(String hateId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("HateId", hateId);

        // Deletion goes through the dynamic API service while listing uses the message service;
        // both are inherited from the base presenter.
        mDynamicApiService.DeleteHate(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        // The position is only carried through so the screen can remove the tapped
                        // row.
                        getView().DeleteHateSuc(baseResponseNoData, position);
                    }

                    @Override
                    public void onFailure(int state, String message) {
                        // A failed delete shows the data error view, and the position is not used.
                        getView().showDataErrView();
                    }
                });
    }
}
