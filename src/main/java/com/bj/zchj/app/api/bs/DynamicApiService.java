/*
 * Retrofit declaration of the server endpoints for channels, circles and resources, feeds,
 * columns, comments, questions and answers, votes, and headlines. Every method is a POST that
 * sends the caller's RequestBody as is and returns an RxJava Observable. ApiEngine's response
 * converter turns each response into the declared entity. Several create calls, such as
 * AddComment, AddUserAnswer and AddCareerQuestionFeed, return the RowsBean type of the matching
 * list entity, so the new item arrives in the same shape the list uses. Callers reach this service
 * through BaseModel.mDynamicApiService, which is the proxied instance, so a new method declared
 * here needs no other registration.
 */
package com.bj.zchj.app.api.bs;

import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CircleCategoryEntity;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.entities.circle.CircleListEntity;
import com.bj.zchj.app.entities.circle.CreationlistEntity;
import com.bj.zchj.app.entities.dynamic.AnswerDetailsEntity;
import com.bj.zchj.app.entities.dynamic.ChannelListEntity;
import com.bj.zchj.app.entities.dynamic.CircleContentEntity;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicDetailsEntity;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryStroriesDetailsEntity;
import com.bj.zchj.app.entities.dynamic.MyHistoryDynamicNoticeEntity;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnArticleEntity;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;
import com.bj.zchj.app.entities.dynamic.NewDynamicCountEntity;
import com.bj.zchj.app.entities.dynamic.OccupationQDetailsEntity;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerDetailsEntity;
import com.bj.zchj.app.entities.dynamic.QuestionAndAnswerListEntity;
import com.bj.zchj.app.entities.dynamic.QuestionContentBean;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
import com.bj.zchj.app.entities.dynamic.QuestionVoteDetailsEntity;
import com.bj.zchj.app.entities.dynamic.ReplyCommentListEntity;
import com.bj.zchj.app.entities.dynamic.ResourceDataByCircleEntity;
import com.bj.zchj.app.entities.dynamic.ResourceDetailsEntity;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.entities.dynamic.SpecialColumnDetailsEntity;
import com.bj.zchj.app.entities.dynamic.SuggestSearchEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's path: against a base
 * ending in api/, "Circle/GetCircleList" is sent to api/Circle/GetCircleList, and a leading slash
 * would drop the api/ segment. The Observables from the RxJava2 adapter are cold, so no request is
 * sent until subscription, and each new subscription sends the request again. Only the annotation
 * decides the endpoint, so renaming a method changes nothing on the wire, though its callers must
 * be updated.
 */
public interface DynamicApiService {

    /* -------------------  频道接口 -------------------*/

    /**
     * 获取我的频道列表
     */
    @POST("Navigation/GetMyNavigationList")
    Observable<ChannelListEntity> getChannelList(@Body RequestBody info);

    /**
     * 获取全部频道列表
     */
    @POST("Navigation/GetAllNavigationList")
    Observable<ChannelListEntity> getAllChannelList(@Body RequestBody info);

    /**
     * 保存频道
     */
    @POST("Navigation/UpdateNav")
    Observable<BaseResponseNoData> UpdateNav(@Body RequestBody info);

    /**
     * 关注/取消关注
     */
    @POST("Behavior/AddAttention")
    Observable<BaseResponseNoData> AddQuestionAttention(@Body RequestBody info);

    /* -------------------  圈子接口 -------------------*/

    /**
     *  获取圈子分类
     */
    @POST("Circle/GetCircleCategoryList")
    Observable<CircleCategoryEntity> getCircleCategoryList(@Body RequestBody info);

    /**
     *  获取圈子列表
     */
    @POST("Circle/GetCircleList")
    Observable<CircleListEntity> getCircleList(@Body RequestBody info);

    /**
     *  获取推荐圈子
     */
    @POST("Circle/GetRecommendCircleList")
    Observable<CircleListEntity> getRecommendCircleList(@Body RequestBody info);

    /**
     *  获取我加入的圈子
     */
    @POST("Circle/GetMyCircleList")
    Observable<CircleListEntity> getMyCircleList(@Body RequestBody info);

    /**
     *  获取圈子详情页
     */
    @POST("Circle/GetCircleDetail")
    Observable<CircleInfoEntity> getCircleDetail(@Body RequestBody info);

    /**
     *  加入圈子
     */
    @POST("Circle/Follow")
    Observable<BaseResponseNoData> followCircle(@Body RequestBody info);

    /**
     *  退出圈子
     */
    @POST("Circle/Cancel")
    Observable<BaseResponseNoData> cancelCircle(@Body RequestBody info);

    /**
     *  查看圈子内容列表
     */
    @POST("Circle/GetContentList")
    Observable<CircleContentEntity> getContentList(@Body RequestBody info);

    /**
     *  获取圈子动态列表
     */
    @POST("Circle/GetCircleFeedList")
    Observable<CircleContentEntity> GetCircleFeedList(@Body RequestBody info);

    /**
     *  查看圈子排名列表
     */
    @POST("Circle/GetRankList")
    Observable<CreationlistEntity> getCreationList(@Body RequestBody info);

    /**
     *  查看圈子月排名列表
     */
    @POST("Circle/GetMonthRankList")
    Observable<CreationlistEntity> getMonthCreationList(@Body RequestBody info);

    /**
     *  获取圈子相关资源
     */
    @POST("resource/GetResourceDataByCircle")
    Observable<ResourceDataByCircleEntity> getResourceDataByCircle(@Body RequestBody info);

    /**
     *  获取资源详情
     */
    @POST("resource/GetResourceDetail")
    Observable<ResourceDetailsEntity> getResourceDetail(@Body RequestBody info);

    /**
     *  更新下载量
     */
    @POST("resource/UpdateDownloadCount")
    Observable<BaseResponseNoData> updateDownloadCount(@Body RequestBody info);

    /* -------------------  动态接口 -------------------*/

    /**
     *  获取动态列表
     */
    @POST("Feed/GetFeedList")
    Observable<GoodFriendsEntity> GetFeedList(@Body RequestBody info);

    /**
     *  获取好友动态列表
     */
    @POST("FriendFeed/GetMyFeedList")
    Observable<GoodFriendsEntity> GetMyFeedList(@Body RequestBody info);

    /**
     *  获取用户好友动态列表
     */
    @POST("FriendFeed/GetUserFriendFeedList")
    Observable<GoodFriendsEntity> GetUserFriendFeedList(@Body RequestBody info);

    /**
     *  获取好友动态详情
     */
    @POST("FriendFeed/GetUserFriendDetail")
    Observable<DynamicDetailsEntity> GetUserFriendDetail(@Body RequestBody info);

    /**
     *  获取点赞用户列表
     */
    @POST("Behavior/GetSupportAllList")
    Observable<DynamicFabulousListEntity> GetSupportAllList(@Body RequestBody info);

    /**
     *  对好友或文章点赞/取消点赞
     */
    @POST("Behavior/Support")
    Observable<BaseResponseNoData> Support(@Body RequestBody info);

    /**
     *  发表好友动态
     */
    @POST("Feed/AddUserFeed")
    Observable<BaseResponseNoData> AddUserFeed(@Body RequestBody info);

    /**
     *  删除好友动态
     */
    @POST("FriendFeed/DeleteUserFeed")
    Observable<BaseResponseNoData> DeleteUserFeed(@Body RequestBody info);

    /**
     *  好友动态提醒通知条数
     */
    @POST("FriendFeed/GetNewFeedCount")
    Observable<NewDynamicCountEntity> GetNewFeedCount(@Body RequestBody info);

    /**
     *  好友动态历史提醒记录
     */
    @POST("FriendFeed/GetFeedNoticeList")
    Observable<MyHistoryDynamicNoticeEntity> GetFeedNoticeList(@Body RequestBody info);

    /**
     *  添加好友
     */
    @POST("Connection/AddFriend")
    Observable<BaseResponseNoData> AddFriend(@Body RequestBody info);

    /**
     *  全文搜索
     */
    @POST("Behavior/FullTextSearch")
    Observable<SearchAllEntity> FullTextSearch(@Body RequestBody info);
    /**
     *  搜索联想词
     */
    @POST("Behavior/SuggestSearch")
    Observable<SuggestSearchEntity> getSuggestSearch(@Body RequestBody info);

    /**
     *  好友分享
     */
    @POST("Behavior/AddForwart")
    Observable<BaseResponseNoData> AddForwart(@Body RequestBody info);

    /**
     *  查看分享详情
     */
    @POST("Behavior/GetForwartList")
    Observable<DynamicShareEntity> GetForwartList(@Body RequestBody info);

    /**
     *  获取专栏分析的我的订阅
     */
    @POST("Behavior/GetSubscribeAllList")
    Observable<MySpecialColumnEntity> GetSubscribeAllList(@Body RequestBody info);

    /**
     *  获取专栏分析的我的读者
     */
    @POST("Behavior/GetReadersList")
    Observable<MySpecialColumnEntity> GetReadersList(@Body RequestBody info);

    /**
     *  订阅/取消订阅专栏
     */
    @POST("Behavior/AddSubscribe")
    Observable<BaseResponseNoData> AddSubscribe(@Body RequestBody info);

    /**
     *  新建专栏
     */
    @POST("UserColumn/AddColumn")
    Observable<BaseResponseNoData> AddColumn(@Body RequestBody info);

    /**
     *  获取我的专栏订阅信息
     */
    @POST("UserColumn/GetColumnStatistics")
    Observable<MySpecialColumnEntity> GetColumnStatistics(@Body RequestBody info);

    /**
     *  获取我的专栏文章列表
     */
    @POST("UserColumn/GetColumnDataList")
    Observable<MySpecialColumnArticleEntity> GetColumnDataList(@Body RequestBody info);

    /**
     *  获取专栏文章详情
     */
    @POST("UserColumn/GetColumnDetail")
    Observable<SpecialColumnDetailsEntity> GetColumnDetail(@Body RequestBody info);

    /* -------------------  评论相关接口 -------------------*/

    /**
     *  新增评论
     */
    @POST("Behavior/AddComment")
    Observable<CommentListEntity.RowsBean> AddComment(@Body RequestBody info);

    /**
     *  获取评论列表
     */
    @POST("Behavior/GetCommentDataList")
    Observable<CommentListEntity> GetCommentDataList(@Body RequestBody info);

    /**
     *  新增评论回答
     */
    @POST("Behavior/AddCommentAnswer")
    Observable<ReplyCommentListEntity.RowsBean> AddCommentAnswer(@Body RequestBody info);

    /**
     *  获取评论回答列表
     */
    @POST("Behavior/GetCommentAnswerDataList")
    Observable<ReplyCommentListEntity> GetCommentAnswerDataList(@Body RequestBody info);

    /**
     *  删除评论
     */
    @POST("Behavior/DeleteComment")
    Observable<BaseResponseNoData> DeleteComment(@Body RequestBody info);

    /**
     *  举报
     */
    @POST("Behavior/AddTipoff")
    Observable<BaseResponseNoData> AddTipoff(@Body RequestBody info);


    /**
     *  点踩或取消点踩
     */
    @POST("Behavior/AddHate")
    Observable<BaseResponseNoData> AddHate(@Body RequestBody info);

    /**
     *  获取点踩列表
     */
    @POST("Behavior/GetHateDataList")
    Observable<BaseResponseNoData> GetHateDataList(@Body RequestBody info);
    /**
     *  删除不喜欢
     */
    @POST("Behavior/DeleteHate")
    Observable<BaseResponseNoData> DeleteHate(@Body RequestBody info);

    /* -------------------  我的问答接口 -------------------*/

    /**
     *  获取提问详情
     */
    @POST("UserQuestion/GetUserQuestionDetail")
    Observable<QuestionAndAnswerDetailsEntity> GetUserQuestionDetail(@Body RequestBody info);

    /**
     *  获取问题答案列表
     */
    @POST("UserAnswer/GetQuestionAnswerDataList")
    Observable<QuestionAndAnswerListEntity> GetQuestionAnswerDataList(@Body RequestBody info);

    /**
     *  获取回答详情
     */
    @POST("UserAnswer/GetAnswerDetail")
    Observable<AnswerDetailsEntity> GetAnswerDetail(@Body RequestBody info);

    /**
     *  采纳答案
     */
    @POST("UserAnswer/Adopt")
    Observable<BaseResponseNoData> Adopt(@Body RequestBody info);

    /**
     *  添加答案
     */
    @POST("UserAnswer/Add")
    Observable<QuestionAndAnswerListEntity.RowsBean> AddUserAnswer(@Body RequestBody info);

    /**
     *  添加问题
     */
    @POST("UserQuestion/Add")
    Observable<QuestionContentBean> AddQuestion(@Body RequestBody info);

    /* -------------------  投票接口 -------------------*/

    /**
     *  添加投票
     */
    @POST("UserVote/AddUserVote")
    Observable<BaseResponseNoData> AddUserVote(@Body RequestBody info);

    /**
     *  添加投票选项
     */
    @POST("UserVote/AddVoteOpion")
    Observable<BaseResponseNoData> AddVoteOpion(@Body RequestBody info);

    /**
     *  获取投票详情
     */
    @POST("UserVote/GetUserVoteDetail")
    Observable<QuestionVoteDetailsEntity> GetUserVoteDetail(@Body RequestBody info);

    /**
     *  添加投票答案
     */
    @POST("UserVote/AddUserVoteAnswer")
    Observable<QuestionVoteAndAnswerListEntity.RowsBean> AddUserVoteAnswer(@Body RequestBody info);

    /**
     *  投票答案列表
     */
    @POST("UserVote/GetUserVoteAnswerList")
    Observable<QuestionVoteAndAnswerListEntity> GetUserVoteAnswerList(@Body RequestBody info);

    /**
     *  添加职业问答
     */
    @POST("CareerQuestionFeed/AddCareerQuestionFeed")
    Observable<OccupationQEntity.RowsBean> AddCareerQuestionFeed(@Body RequestBody info);

    /**
     *  添加头条动态
     */
    @POST("HeadLineFeed/AddHeadLineFeed")
    Observable<BaseResponseNoData> AddHeadLineFeed(@Body RequestBody info);

    /**
     *  头条资讯列表
     */
    @POST("HeadLineFeed/GetHeadLineFeedList")
    Observable<IndustryHeadlinesListEntity> GetHeadLineFeedList(@Body RequestBody info);

    /**
     *  头条资讯详情
     */
    @POST("HeadLineFeed/GetHeadLineFeedDetail")
    Observable<IndustryStroriesDetailsEntity> GetHeadLineFeedDetail(@Body RequestBody info);

    /**
     *  职业问答提问信息
     */
    @POST("CareerQuestionFeed/GetCareerQuestionFeedList")
    Observable<OccupationQEntity> GetCareerQuestionFeedList(@Body RequestBody info);

    /**
     *  我的职业问答列表
     */
    @POST("FriendFeed/GetMyCareerQuestionFeedList")
    Observable<OccupationQEntity> GetMyCareerQuestionFeedList(@Body RequestBody info);

    /**
     *  我参与的职业问答列表
     */
    @POST("FriendFeed/GetMyPartakeCareerQuestionFeedList")
    Observable<OccupationQEntity> GetMyPartakeCareerQuestionFeedList(@Body RequestBody info);

    /**
     *  职业问答详情
     */
    @POST("CareerQuestionFeed/GetCareerQuestionFeedDetail")
    Observable<OccupationQDetailsEntity> GetCareerQuestionFeedDetail(@Body RequestBody info);
}
