package com.bj.zchj.app.api.bs;

import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.message.AnswerJuniorSecretaryEntity;
import com.bj.zchj.app.entities.message.AreaListEntity;
import com.bj.zchj.app.entities.message.CareerListEntity;
import com.bj.zchj.app.entities.message.CompanyListEntity;
import com.bj.zchj.app.entities.message.ConnectionsExploreListEntity;
import com.bj.zchj.app.entities.message.MessageUserInfoEntity;
import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.entities.message.SchoolListEntity;
import com.bj.zchj.app.entities.message.SystemMailListEntity;
import com.bj.zchj.app.entities.message.TodoMatterEntity;
import com.bj.zchj.app.entities.message.TypeFriendsDetailsListEntity;
import com.bj.zchj.app.entities.message.UnreadMessage;
import com.bj.zchj.app.entities.mine.GetHateDateListEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 系统消息接口
 */
public interface MessageApiService {

    /**
     * 小秘书聊天列表
     */
    @POST("UserQuestion/GetUserQuestionDataList")
    Observable<AnswerJuniorSecretaryEntity> GetUserQuestionDataList(@Body RequestBody body);

    /**
     * 获取用户基本信息
     */
    @POST("User/GetUserBaseInfo")
    Observable<MessageUserInfoEntity> GetUserBaseInfo(@Body RequestBody body);


    /**
     * 友邻探索列表
     */
    @POST("Connection/GetConnectionExploreList")
    Observable<ConnectionsExploreListEntity> GetConnectionExploreList(@Body RequestBody body);

    /**
     * 行业学校友邻列表
     */
    @POST("Connection/GetFriendDetailList")
    Observable<TypeFriendsDetailsListEntity> GetFriendDetailList(@Body RequestBody body);

    /**
     * 公司友邻列表
     */
    @POST("Connection/GetFriendList")
    Observable<CompanyListEntity> GetCompanyFriendList(@Body RequestBody body);

    /**
     * 职业友邻列表
     */
    @POST("Connection/GetFriendList")
    Observable<CareerListEntity> GetCareerFriendList(@Body RequestBody body);

    /**
     * 地区友邻列表
     */
    @POST("Connection/GetFriendList")
    Observable<AreaListEntity> GetAreaFriendList(@Body RequestBody body);

    /**
     * 学校友邻列表
     */
    @POST("Connection/GetFriendList")
    Observable<SchoolListEntity> GetSchoolFriendList(@Body RequestBody body);

    /**
     * 添加好友
     */
    @POST("Connection/AddFriend")
    Observable<BaseResponseNoData> AddFriend(@Body RequestBody body);

    /**
     * 审核添加好友
     */
    @POST("Connection/AuditFriend")
    Observable<BaseResponseNoData> AuditFriend(@Body RequestBody body);

    /**
     * 我的好友列表
     */
    @POST("Connection/GetFriendList")
    Observable<MyFriendsListEntity> GetFriendList(@Body RequestBody body);

    /**
     * 待审核好友列表
     */
    @POST("Connection/PendingAuditFriendList")
    Observable<TodoMatterEntity> PendingAuditFriendList(@Body RequestBody body);

    /**
     * 我的通讯录列表
     */
    @POST("Contact/GetContactDataList")
    Observable<SystemMailListEntity> GetContactDataList(@Body RequestBody body);

    /**
     * 批量上传通讯录
     */
    @POST("Contact/Add")
    Observable<BaseResponseNoData> UploadAddressList(@Body RequestBody body);

    /**
     * 友邻我的好友等列表
     */
    @POST("Behavior/GetHateDataList")
    Observable<GetHateDateListEntity> GetHateDataList(@Body RequestBody body);


    /**
     * 查询小秘书未读消息
     */
    @POST("UserQuestion/GetUnreadCount")
    Observable<UnreadMessage> getUnreadCount(@Body RequestBody body);

    /**
     * 更新已读状态
     */
    @POST("UserQuestion/UpdateReadState")
    Observable<BaseResponseNoData> updateReadState(@Body RequestBody body);

    /**
     * 清空小秘书未读消息
     */
    @POST("UserQuestion/ClearUnread")
    Observable<BaseResponseNoData> clearUnread(@Body RequestBody body);

    /**
     * 友盟注册
     */
    @POST("user/UmengRegister")
    Observable<BaseResponseNoData> UmengRegister(@Body RequestBody body);
}
