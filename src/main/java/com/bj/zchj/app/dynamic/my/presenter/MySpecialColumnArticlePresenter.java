/*
 * Presenter that loads one page of the user's column articles through GetColumnDataList. It sends
 * UserId, PageNum and PageSize as strings. On success it passes a MySpecialColumnArticleEntity to
 * getColumnDataListSuc, and on failure it calls showDataErrView.
 */
package com.bj.zchj.app.dynamic.my.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.my.contract.MySpecialColumnArticaleContract;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnArticleEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的文章
 */
public class MySpecialColumnArticlePresenter extends BasePresenter<MySpecialColumnArticaleContract.View> implements MySpecialColumnArticaleContract {

    /**
     * Arguments go to the server unchanged; nothing here checks that the page values are numeric.
     */
    @Override
    public void getColumnDataList(String userId, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetColumnDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MySpecialColumnArticleEntity>() {
                    @Override
                    public void onSuccess(MySpecialColumnArticleEntity response) {
                        getView().getColumnDataListSuc(response);
                    }

                    // Every failure, whatever its code, ends in showDataErrView.
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();
                    }
                });
    }
}
