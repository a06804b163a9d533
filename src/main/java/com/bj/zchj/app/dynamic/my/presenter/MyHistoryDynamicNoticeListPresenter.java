/*
 * Presenter that asks the server for one page of the user's feed notices, filtered by a read state
 * given by the caller. It sends UserId, IsRead, PageNum and PageSize through GetFeedNoticeList. On
 * success it passes the parsed MyHistoryDynamicNoticeEntity to getFeedNoticeListSuc, and on
 * failure it calls showDataErrView.
 */
package com.bj.zchj.app.dynamic.my.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.my.contract.MyHistoryDynamicNoticeListContract;
import com.bj.zchj.app.entities.dynamic.MyHistoryDynamicNoticeEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的-历史消息通知列表
 */
public class MyHistoryDynamicNoticeListPresenter extends BasePresenter<MyHistoryDynamicNoticeListContract.View> implements MyHistoryDynamicNoticeListContract {

    /**
     * All four arguments are strings passed to the server unchanged, so paging and read-state
     * values are checked, if at all, on the server.
     */
    @Override
    public void getFeedNoticeList(String userId, String isRead, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("IsRead", isRead);//阅读状态
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetFeedNoticeList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MyHistoryDynamicNoticeEntity>() {
                    @Override
                    public void onSuccess(MyHistoryDynamicNoticeEntity response) {
                        getView().getFeedNoticeListSuc(response);
                    }

                    // Every failure, whatever its code, leads to the same showDataErrView call.
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDataErrView();
                    }
                });
    }
}
