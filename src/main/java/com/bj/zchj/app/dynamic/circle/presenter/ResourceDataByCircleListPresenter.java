/*
 * Requests a page of resources for one circle and passes the ResourceDataByCircleEntity, or the
 * error code and message, to a ResourceDataByCircleListContract.View. It uses the same HashMap,
 * IRequestParams.requestBody and RxTransformer.transform(getView()) path as the other presenters.
 */
package com.bj.zchj.app.dynamic.circle.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.circle.contract.ResourceDataByCircleListContract;
import com.bj.zchj.app.entities.dynamic.ResourceDataByCircleEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 圈子资源列表
 */
public class ResourceDataByCircleListPresenter extends BasePresenter<ResourceDataByCircleListContract.View> implements ResourceDataByCircleListContract {
    /**
     * No user id is sent here, only CircleId, PageNum and PageSize.
     */
    @Override
    public void getResourceDataByCircle(String pageNum, String pageSize, String circleId) {
        // The parameters arrive as page number, page size, circle id; the order of puts does not
        // matter because HashMap keeps no insertion order.
        Map<String, Object> map = new HashMap<>();
        map.put("CircleId",circleId);
        map.put("PageNum",pageNum);
        map.put("PageSize",pageSize);
        mDynamicApiService.getResourceDataByCircle(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<ResourceDataByCircleEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getResourceDataByCircleErr(code,msg);
                    }

                    @Override
                    public void onSuccess(ResourceDataByCircleEntity res) {
                        getView().getResourceDataByCircleSuc(res);
                    }
                });

    }
}
