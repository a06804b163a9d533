/*
 * Posts an external-link share to the server: it builds a request from the title, link, content
 * and the stored user id, sends it through the dynamic API service with a loading transformer
 * bound to the view, and then either passes the reply to the view or shows the failure message as
 * a toast.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.tab.contract.LaunchExternalShareDynamicContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 外链分享
 */
public class LaunchExternalShareDynamicPresenter extends BasePresenter<LaunchExternalShareDynamicContract.View> implements LaunchExternalShareDynamicContract {

    /**
     * 外链分享
     */
    @Override
    public void getAddHeadLineFeed(String title, String sourceUrl, String feedContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("Title", title);
        map.put("SourceUrl", sourceUrl);
        // The user id is read from saved preferences at call time rather than passed in by the
        // caller.
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FeedContent", feedContent);
        mDynamicApiService.AddHeadLineFeed(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData addDynamicEntity) {
                        // Only the success path calls back into the view.
                        getView().getAddHeadLineFeedSuc(addDynamicEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the view gets no callback.
                        ToastUtils.popUpToast(msg);
                    }
                });
    }
}
