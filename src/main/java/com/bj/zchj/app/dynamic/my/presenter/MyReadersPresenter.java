/*
 * Presenter that loads one page of the user's subscribers, or readers, through GetReadersList. It
 * sends UserId, PageNum and PageSize as strings. On success it passes the MySpecialColumnEntity to
 * getReadersListSuc, and on failure it calls showDataErrView.
 */
package com.bj.zchj.app.dynamic.my.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.my.contract.MyReadersContract;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的-我的订阅人列表
 */
public class MyReadersPresenter extends BasePresenter<MyReadersContract.View> implements MyReadersContract {

    /**
     * The response type is MySpecialColumnEntity, the same type the column statistics and
     * subscribe-all requests parse into.
     */
    @Override
    public void getReadersList(String userId, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetReadersList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MySpecialColumnEntity>() {
                    @Override
                    public void onSuccess(MySpecialColumnEntity response) {
                        getView().getReadersListSuc(response);
                    }

                    // Any failure code gives the same showDataErrView call.
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();
                    }
                });
    }
}
