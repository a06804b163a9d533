/*
 * Loads the headline feed one page at a time and lets the user hide articles. Both methods put the
 * user id from PrefUtilsData into a map, send it through mDynamicApiService composed with
 * RxTransformer.transform(getView()), and pass either the parsed entity or the error details to
 * the view.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.IndustryHeadlinesContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产业资讯presenter
 */

public class IndustryHeadlinesPresenter extends BasePresenter<IndustryHeadlinesContract.View> implements IndustryHeadlinesContract{

    @Override
    public void getHeadLineFeedList(String pageIndex, String navId, String pageSize) {

        // navId chooses the list to load, and pageIndex and pageSize are forwarded as strings; for
        // example, page "2" with size "20" asks for the second page of twenty rows.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("NavId", navId);
        map.put("PageNum", pageIndex);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetHeadLineFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<IndustryHeadlinesListEntity>() {
                    @Override
                    public void onSuccess(IndustryHeadlinesListEntity industryHeadlinesListEntity) {
                        getView().getHeadLineFeedListSuc(industryHeadlinesListEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only the numeric code reaches the view; msg is dropped here.
                        getView().getHeadLineFeedListErr(code);
                    }
                });
    }

    /**
     * 屏蔽 文章
     */
    @Override
    public void getAddHate(String moduleType, List<ShieldEntity> list, final int pos) {
        // The body holds the module type, the user id and the list of ShieldEntity items as one
        // nested value; pos comes back on success so the view can find the hidden article, and
        // failure reports both code and msg.
        Map<String, Object> map = new HashMap<>();
        map.put("ModuleType", moduleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("HateList", list);

        mDynamicApiService.AddHate(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseSucEntityNoData) {
                        getView().getAddHateSuc(baseSucEntityNoData, pos);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getAddHateErr(code, msg);
                    }
                });
    }
}
