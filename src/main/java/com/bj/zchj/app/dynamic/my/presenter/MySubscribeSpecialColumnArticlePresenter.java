/*
 * Presenter that loads one page of everything the user subscribes to through GetSubscribeAllList.
 * It sends UserId, PageNum and PageSize. On success it passes the parsed MySpecialColumnEntity to
 * getSubscribeAllListSuc, and on failure it calls showDataErrView.
 */
package com.bj.zchj.app.dynamic.my.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.my.contract.MySubscribeSpecialSpecialColumnArticaleContract;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我订阅的系列动态/系列文章(全部)
 */
public class MySubscribeSpecialColumnArticlePresenter extends BasePresenter<MySubscribeSpecialSpecialColumnArticaleContract.View> implements MySubscribeSpecialSpecialColumnArticaleContract {

    /**
     * The result is parsed into MySpecialColumnEntity, the same type used for the readers list and
     * the column statistics.
     */
    @Override
    public void getSubscribeAllList(String userId, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);//用户id
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        // Composes the plain transform, as the other list loads in this package do.
        mDynamicApiService.GetSubscribeAllList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MySpecialColumnEntity>() {
                    @Override
                    public void onSuccess(MySpecialColumnEntity response) {
                        getView().getSubscribeAllListSuc(response);
                    }

                    // A failure of any code gives the same showDataErrView call.
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();
                    }
                });
    }
}
