/*
 * Loads pages of comments, likes or unlikes them, and deletes them. Each method builds a map that
 * includes the stored user id, posts it through the inherited API service and passes the result to
 * the view. A failed page load switches the view to its data-error state. Unlike the detail
 * presenters, SupportSuc here receives only the response, not the SupportValue that was sent.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.IndustryStroriesCommentListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class IndustryStroriesCommentListPresenter extends BasePresenter<IndustryStroriesCommentListContract.View> implements IndustryStroriesCommentListContract {

    @Override
    public void getCommentDataList(String fkValue, String ModuleType, String PageNum, String PageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FkValue", fkValue);
        map.put("ModuleType", ModuleType);
        map.put("PageNum", PageNum);
        map.put("PageSize", PageSize);
        mDynamicApiService.GetCommentDataList(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CommentListEntity>() {
                    @Override
                    public void onSuccess(CommentListEntity commentListEntity) {
                        getView().getCommentDataListSuc(commentListEntity);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        getView().showDataErrView();
                    }
                });
    }

    @Override
    public void Support(String FkValue, String ModuleType, String SupportValue, String FkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", FkValue);
        map.put("ModuleType", ModuleType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SupportValue", SupportValue);
        map.put("FkUserId", FkUserId);
        map.put("IsFriendFeed", "0");//0 行业头条 //1 朋友圈动态
        mDynamicApiService.Support(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        // Logging needs code 200 and SupportValue exactly "1" or "-1". SupportSuc
                        // runs on every delivered success with only the response, so this callback
                        // cannot tell a like from an unlike.
                        if (baseResponseNoData.getCode() == 200) {
                            if (SupportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (SupportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        getView().SupportSuc(baseResponseNoData);

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void DeleteComment(String CommentId, String FkValue, String ModuleType, int position, int deletenumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("CommentId", CommentId);
        map.put("FkValue", FkValue);
        map.put("ModuleType", ModuleType);
        mDynamicApiService.DeleteComment(IRequestParams.requestBody(map)).compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>(){
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().DeleteCommentSuc(baseResponseNoData,position,deletenumber);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });

    }
}
