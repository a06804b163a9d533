/*
 * Sends a forward of an existing item as a single map-built request through the inherited dynamic
 * service, and reports success to the view.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchShareDynamicContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:发起分享
 */
public class LaunchShareDynamicPresenter extends BasePresenter<LaunchShareDynamicContract.View> implements LaunchShareDynamicContract {
    /**
     * fkValue, moduleType and fkUserId are passed through unchanged, the user id comes from
     * PrefUtilsData, and the type argument only selects which extra key is added.
     */
    @Override
    public void getAddForwart(String fkValue, String moduleType, String content, String fkUserId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        map.put("ModuleType", moduleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", content);
        map.put("FkUserId", fkUserId);
        // This class sends "0" for this key, while OccupationQPresenter sends "1" for the same
        // key.
        map.put("IsForwartOut", "0");
        // For type 1, fkValue is repeated under UserFeedId. Types 2 and 3 both add IsFriendFeed
        // "0". Any other type adds neither key.
        if (type == 1) {
            map.put("UserFeedId", fkValue);
        } else if (type == 2) {
            map.put("IsFriendFeed", "0");
        } else if (type == 3) {
            map.put("IsFriendFeed", "0");
        }
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    // Only success reaches the view. The failure handler below leaves the view
                    // without a callback.
                    @Override
                    public void onSuccess(BaseResponseNoData beanBaseResponse) {
                        getView().getAddForwartSuc(beanBaseResponse);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                });
    }

}
