/*
 * Sends the actions of the answer detail screen: loading the answer, commenting, liking or
 * unliking, sharing out, following or unfollowing the question, and adopting the answer. Each
 * method puts the server's field names and values into a map, wraps it with
 * IRequestParams.requestBody, calls mDynamicApiService or mMineApiService, passes the result
 * through an RxTransformer tied to the view, and hands the decoded entity to the matching view
 * callback. Only GetAnswerDetail reports failures to the view; the other failure handlers are
 * empty, so the view hears nothing when those requests fail.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.AnswerDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.AnswerDetailsEntity;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 回答详情
 */
public class AnswerDetailsPresenter extends BasePresenter<AnswerDetailsContract.View> implements AnswerDetailsContract {

    @Override
    public void GetAnswerDetail(String answerId, String userId) {
        // The caller supplies both the answer id and the user id; the stored user id is not used
        // here.
        Map<String, Object> map = new HashMap<>();
        map.put("AnswerId", answerId);
        map.put("UserId", userId);
        mDynamicApiService.GetAnswerDetail(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<AnswerDetailsEntity>() {

                    @Override
                    public void onSuccess(AnswerDetailsEntity entity) {
                        // The entity goes to the view as received, with no check of its code.
                        getView().GetAnswerDetailSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Both the error code and the message are passed on so the view can react
                        // to them.
                        getView().GetAnswerDetailErr(code,msg);
                    }
                });
    }

    //评论
    @Override
    public void AddComment(String beCommentUserId, String userId, String content, String moduleType, String fkValue) {
        // The commenter id comes from the caller, unlike Support, which reads it from preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("BeCommentUserId", beCommentUserId);
        map.put("UserId", userId);
        map.put("Content", content);
        //1.动态 2.资讯 3.问答 4.需求 5.求职 6.用户 7.赛事 8.场馆 9.课程 10.聚会 11.回答 12.赛事活动 13.赛事文档
        map.put("ModuleType", moduleType);
        map.put("FkValue", fkValue);
        // UserFeedId gets the same fkValue as FkValue.
        map.put("UserFeedId", fkValue);
        map.put("HideName", "");//匿名
        map.put("HideNameUrl", "");//头像
        // Uses transformWithLoading instead of transform, unlike the detail request.
        mDynamicApiService.AddComment(IRequestParams.requestBody(map))
                .compose(RxTransformer.<CommentListEntity.RowsBean>transformWithLoading(getView()))
                .subscribe(new BaseObserver<CommentListEntity.RowsBean>() {

                    @Override
                    public void onSuccess(CommentListEntity.RowsBean entity) {
                        // The new comment row is passed to the view, which can add it to its list.
                        getView().AddCommentSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    //点赞
    @Override
    public void Support(String fkValue, String moduleType, String supportValue, String fkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        //1.动态 2.资讯 3.问答 4.需求 5.求职 6.用户 7.赛事 8.场馆 9.课程 10.聚会 11.回答 12.赛事活动 13.赛事文档
        map.put("ModuleType", moduleType);
        // The current user is read from stored preferences, not from the parameters.
        map.put("UserId", PrefUtilsData.getUserId());
        //1:点赞 -1:取消点赞
        map.put("SupportValue", supportValue);
        map.put("FkUserId", fkUserId);
        map.put("UserFeedId", fkValue);
        mDynamicApiService.Support(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        // Only the log depends on code 200; SupportSuc is called for any code the
                        // observer delivers as success.
                        if (entity.getCode() == 200) {
                            // supportValue must not be null; values other than "1" and "-1" log
                            // nothing.
                            if (supportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (supportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        // supportValue is passed back so the view can tell a like from an unlike.
                        getView().SupportSuc(entity, supportValue);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    @Override
    public void getAddForwart(String userFeedId, String FkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", userFeedId);
        // Module type is fixed to "1", the dynamic module in the list above.
        map.put("ModuleType", "1");
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", "");
        map.put("FkUserId", FkUserId);
        //是否为分享到外部 0否1是
        map.put("IsForwartOut", "1");
        map.put("UserFeedId", userFeedId);  //内容id
        // Like AddComment, this request uses transformWithLoading.
        mDynamicApiService.AddForwart(IRequestParams.requestBody(map))
                .compose(RxTransformer.<BaseResponseNoData>transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        getView().getAddForwartSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    @Override
    public void getAddAttention(String fkVaue, String Type, String isAttention) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkVaue", fkVaue); //内容id
        map.put("Type", Type); //1为项目问答模块 2为冠军问答模块
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("IsAttention", isAttention); //关注/取消收藏 是否关注yes=1收藏，no=-1取消收藏
        // The only request here sent through mMineApiService rather than mDynamicApiService.
        mMineApiService.AddQuestionAttention(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        getView().getAddAttentionSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }


    @Override
    public void getAdopt(String answerId, String questionId) {
        // The request carries only the answer id and the stored user id.
        Map<String, Object> map = new HashMap<>();
        map.put("AnswerId", answerId);
        map.put("UserId", PrefUtilsData.getUserId());
        mDynamicApiService.Adopt(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {

                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        // The view gets the response without any code check.
                        getView().getAdoptSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }
}
