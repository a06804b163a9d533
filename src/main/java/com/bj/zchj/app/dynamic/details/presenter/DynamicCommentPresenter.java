/*
 * Sends the requests of a dynamic's comment list: fetching a page of comments, liking or unliking,
 * and deleting a comment. Each method builds a map of server field names, wraps it with
 * IRequestParams.requestBody, calls mDynamicApiService through RxTransformer.transform, and passes
 * the result to the view. Only the comment list reports failure, by showing the view's error
 * state; failures of Support and DeleteComment reach the view through no callback.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.DynamicCommentContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 动态详情列表
 */
public class DynamicCommentPresenter extends BasePresenter<DynamicCommentContract.View> implements DynamicCommentContract {

    @Override
    public void getCommentDataList(String fkValue, String moduleType, String pageIndex, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The current user is read from preferences; the page number and page size pass through as
        // strings.
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("FkValue", fkValue);
        //1.动态 2.资讯 3.问答 4.需求 5.求职 6.用户 7.赛事 8.场馆 9.课程 10.聚会 11.回答 12.赛事活动 13.赛事文档
        map.put("ModuleType", moduleType);
        map.put("PageNum", pageIndex);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetCommentDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CommentListEntity>() {

                    @Override
                    public void onSuccess(CommentListEntity entity) {
                        getView().getCommentDataListSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed fetch switches the view to its error state; the code and
                        // message go no further.
                        getView().showDataErrView();
                    }
                });

    }

    //点赞
    @Override
    public void Support(String fkValue, String moduleType, String supportValue, String fkUserId, String userFeedId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        //1.动态 2.资讯 3.问答 4.需求 5.求职 6.用户 7.赛事 8.场馆 9.课程 10.聚会 11.回答 12.赛事活动 13.赛事文档
        map.put("ModuleType", moduleType);
        map.put("UserId", PrefUtilsData.getUserId());
        //1:点赞 -1:取消点赞
        map.put("SupportValue", supportValue);
        map.put("FkUserId", fkUserId);
        // userFeedId comes from the caller here, rather than repeating fkValue as in the other
        // presenters.
        map.put("UserFeedId", userFeedId);
        // type must not be null. IsFriendFeed "0" is only added when type is "10"; for any other
        // type the key is left out.
        if (type.equals("10")) {
            map.put("IsFriendFeed", "0");
        }
        mDynamicApiService.Support(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        if (entity.getCode() == 200) {
                            if (supportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (supportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        // Unlike the other presenters, supportValue is not passed back to the
                        // view.
                        getView().SupportSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public void DeleteComment(String commentId, String fkValue, String moduleType, int position) {
        Map<String, Object> map = new HashMap<>();
        // The stored user id goes with the comment id, fkValue and module type.
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("CommentId", commentId);
        map.put("FkValue", fkValue);
        map.put("ModuleType", moduleType);
        mDynamicApiService.DeleteComment(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        // position is passed back untouched so the view can remove that row.
                        getView().DeleteCommentSuc(entity, position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }
}
