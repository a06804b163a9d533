/*
 * Fetches one page of circles for the stored user and hands it to a MyCircleListContract.View. It
 * sends the id from PrefUtilsData.getUserId() with PageNum and PageSize through mDynamicApiService
 * under RxTransformer.transform(getView()). The CircleListEntity or the error code and message
 * then go to the view.
 */
package com.bj.zchj.app.dynamic.circle.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.circle.contract.MyCircleListContract;
import com.bj.zchj.app.entities.circle.CircleListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class MyCircleListPresenter extends BasePresenter<MyCircleListContract.View> implements MyCircleListContract {

    @Override
    public void getMyCircleList(String pageNum,String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId",PrefUtilsData.getUserId());
        // Paging values are sent as the caller's strings, so getMyCircleList("1", "20") asks for
        // page "1" of size "20".
        map.put("PageNum",pageNum);
        map.put("PageSize",pageSize);
        mDynamicApiService.getMyCircleList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CircleListEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {

                        // The code and message go to the view unchanged.
                        getView().getMyCircleListError(code,msg);
                    }

                    @Override
                    public void onSuccess(CircleListEntity res) {

                        getView().getMyCircleListSuc(res);
                    }
                });
    }
}
