/*
 * Sends the actions of the article detail screen: loading an article, loading a headline feed
 * list, commenting, liking or unliking, and sharing out. Each method fills a map with the server's
 * field names, wraps it with IRequestParams.requestBody, calls mDynamicApiService, passes the
 * result through an RxTransformer tied to the view, and hands the success entity to the matching
 * view callback. Only getHeadLineFeedList reports failure to the view, and only with the error
 * code; the other failure handlers are empty.
 */
package com.bj.zchj.app.dynamic.details.presenter;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.details.contract.ArticleDetailsContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryStroriesDetailsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 文章详情
 */
public class ArticleDetailsPresenter extends BasePresenter<ArticleDetailsContract.View> implements ArticleDetailsContract {

    @Override
    public void getHeadLineFeedDetails(String contentId, String commentTop, String userId) {
        // The caller supplies the content id, the CommentTop value and the user id; DeviceType is
        // fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("ContentId", contentId);
        map.put("CommentTop", commentTop);
        map.put("UserId", userId);
        map.put("DeviceType", "1"); //1pc  2移动
        mDynamicApiService.GetHeadLineFeedDetail(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<IndustryStroriesDetailsEntity>() {

                    @Override
                    public void onSuccess(IndustryStroriesDetailsEntity entity) {
                        // The detail entity is passed on without any code check.
                        getView().getHeadLineFeedDetailsSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    @Override
    public void getHeadLineFeedList(String pageIndex, String catgoryId, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The current user comes from preferences, and catgoryId is sent as NavId.
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("NavId", catgoryId);
        // The page number and page size pass through as strings, with no checks here.
        map.put("PageNum", pageIndex);
        map.put("PageSize", pageSize);
        mDynamicApiService.GetHeadLineFeedList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<IndustryHeadlinesListEntity>() {

                    @Override
                    public void onSuccess(IndustryHeadlinesListEntity entity) {
                        getView().getHeadLineFeedListSuc(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only the code is passed on; the message is dropped.
                        getView().getHeadLineFeedListErr(code);
                    }
                });
    }

    //评论
    @Override
    public void AddComment(String beCommentUserId, String userId, String content, String moduleType, String fkValue) {
        Map<String, Object> map = new HashMap<>();
        map.put("BeCommentUserId", beCommentUserId);
        map.put("UserId", userId);
        map.put("Content", content);
        //1.动态 2.资讯 3.问答 4.需求 5.求职 6.用户 7.赛事 8.场馆 9.课程 10.聚会 11.回答 12.赛事活动 13.赛事文档
        map.put("ModuleType", moduleType);
        map.put("FkValue", fkValue);
        map.put("HideName", "");//匿名
        map.put("HideNameUrl", "");//头像
        // Marks the comment as not a comment on a forward, while AnswerDetailsPresenter sends
        // UserFeedId instead of this flag.
        map.put("IsFriendFeed", "0");//是否评论转发 0否 1是
        // Uses transformWithLoading, unlike the detail and list requests.
        mDynamicApiService.AddComment(IRequestParams.requestBody(map))
                .compose(RxTransformer.<CommentListEntity.RowsBean>transformWithLoading(getView()))
                .subscribe(new BaseObserver<CommentListEntity.RowsBean>() {

                    @Override
                    public void onSuccess(CommentListEntity.RowsBean entity) {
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
        map.put("UserId", PrefUtilsData.getUserId());
        //1:点赞 -1:取消点赞
        map.put("SupportValue", supportValue);
        map.put("FkUserId", fkUserId);
        // As in AddComment, the like is marked as not on a forward.
        map.put("IsFriendFeed", "0");//是否点赞转发 0否1是
        mDynamicApiService.Support(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData entity) {
                        // Only the log depends on code 200; SupportSuc runs either way, with
                        // supportValue so the view knows which action finished.
                        if (entity.getCode() == 200) {
                            if (supportValue.equals("1")) {
                                LogUtils.i("点赞成功！");
                            } else if (supportValue.equals("-1")) {
                                LogUtils.i("去赞成功！");
                            }
                        }
                        getView().SupportSuc(entity, supportValue);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public void getAddForwart(String fkValue, String fkUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FkValue", fkValue);
        // ModuleType is put in as the Integer 2, not the String "2", unlike the other values in
        // these maps; 2 is the news module in the list above.
        map.put("ModuleType", 2);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", "");
        map.put("FkUserId", fkUserId);
        //是否为分享到外部 0否1是
        map.put("IsForwartOut", "1");
        // UserFeedId repeats fkValue, as in AnswerDetailsPresenter.getAddForwart.
        map.put("UserFeedId", fkValue);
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
}
