/*
 * Presenter for the main feed tab. Each method builds a parameter map with the current user id,
 * sends it through mDynamicApiService and passes the result to FindContract.View. It fetches a
 * page of the feed, likes or unlikes, records an outside forward, deletes a post and hides
 * content. Where the caller passes a row position, it comes back in the success callback so the
 * view can update that row. Failures of like, forward and delete are ignored, while feed and hide
 * failures reach the view.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.FindContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态列表
 */
public class FindPresenter extends BasePresenter<FindContract.View> implements FindContract {

    /**
     * 动态列表
     */
    @Override
    public void getGetFeedList(String mPage, String mLimit) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        // IsOld is always "1" in this request; only the page number and page size vary.
        params.put("IsOld", "1");
        params.put("PageNum", mPage);
        params.put("PageSize", mLimit);

        mDynamicApiService.GetFeedList(IRequestParams.requestBody(params)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<GoodFriendsEntity>() {
            @Override
            public void onSuccess(GoodFriendsEntity data) {
                getView().getGetFeedListSuc(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().getGetFeedListErr(code, msg);
            }
        });
    }

    @Override
    public void Support(String feedId, String moduleType, String supportVal, String fkUserId) {
        Map<String, Object> params = new HashMap<>();
        // The feed id is sent twice, as FkValue and as UserFeedId.
        params.put("FkValue", feedId);
        params.put("ModuleType", moduleType);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("SupportValue", supportVal);//点赞：1点赞-1去赞
        params.put("FkUserId", fkUserId);
        params.put("UserFeedId", feedId);
        mDynamicApiService.Support(IRequestParams.requestBody(params)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData bean) {
                // Code 200 only decides what is logged; SupportSuc runs whenever onSuccess is
                // called, whatever the code.
                if (bean.getCode() == 200) {
                    if (supportVal.equals("1")) {
                        LogUtils.i("点赞成功！");
                    } else if (supportVal.equals("-1")) {
                        LogUtils.i("去赞成功！");
                    }
                }
                getView().SupportSuc(bean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 转发接口
     *
     * @param userFeedId 动态id
     * @param fkUserId   发布人id
     */
    @Override
    public void getAddForwart(String userFeedId, String fkUserId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("FkValue", userFeedId);//互动业务id
        // Unlike Support, the module type here is always "1" and the forward text is always empty.
        params.put("ModuleType", "1");
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("Content", "");//转发文字
        params.put("FkUserId", fkUserId); //发布人id
        params.put("IsForwartOut", "1");//是否外转
        params.put("UserFeedId", userFeedId);

        // Forward and delete use transformWithLoading, while the other requests here use
        // transform.
        mDynamicApiService.AddForwart(IRequestParams.requestBody(params)).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData bean) {
                getView().getAddForwartSuc(bean, position);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 删除动态
     *
     * @param userFeedId 动态id
     * @param position   当前点击的位置
     */
    @Override
    public void DeleteUserFeed(String userFeedId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserFeedId", userFeedId);

        mDynamicApiService.DeleteUserFeed(IRequestParams.requestBody(params)).compose(RxTransformer.transformWithLoading(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData bean) {
                // The clicked position is returned with the response so the view knows which row
                // was deleted.
                getView().getDeleteUserFeed(bean, position);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    @Override
    public void getAddHate(String rconmendType, List<ShieldEntity> addHateList, int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("ModuleType", rconmendType);
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("HateList", addHateList);
        mDynamicApiService.AddHate(IRequestParams.requestBody(params)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData data) {
                getView().getAddHateSuc(data, pos);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the view is switched to its error view; the code and the message are
                // not passed on.
                getView().showDataErrView();
            }
        });
    }

}
