/*
 * Declares the login and registration endpoints as a Retrofit interface, so Retrofit generates the
 * implementation at runtime. Each method POSTs the caller's prebuilt RequestBody to a path
 * relative to the Retrofit base URL. It returns an RxJava Observable that emits the response
 * decoded into the declared entity type, and the request is sent when that Observable is
 * subscribed. The interface fixes no body format, so the caller must encode the fields each path
 * expects. Some paths are declared twice: GetDictList and GetDictListOccupation both post to
 * Common/GetDictList with the same response type. They differ only in the body the caller sends.
 */
package com.bj.zchj.app.api.bs;

import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.entities.login.CommpanyAddEntity;
import com.bj.zchj.app.entities.login.DicAddEntity;
import com.bj.zchj.app.entities.login.GetUserMtaInfo;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.entities.login.SchoolAddEntity;
import com.bj.zchj.app.entities.login.TokenEntity;
import com.bj.zchj.app.entities.login.UserInfoEntity;
import com.bj.zchj.app.entities.login.UserRegisterEntity;
import com.bj.zchj.app.entities.login.UserRyToken;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录模块接口
 */

public interface LoginApiService {
    /**
     * 注册
     */
    @POST("User/Register")
    Observable<UserRegisterEntity> Register(@Body RequestBody body);

    /**
     * Posts to the same User/Register path as Register, but decodes the reply as UserInfoEntity
     * rather than UserRegisterEntity. The converter maps the JSON onto whichever type the chosen
     * method declares. Fields that the server's reply lacks stay at their defaults, so pick the
     * method whose entity matches the response shape.
     */
    @POST("User/Register")
    Observable<UserInfoEntity> RegisterNew(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST("Common/SendSms")
    Observable<BaseResponseNoData> SendSms(@Body RequestBody body);

    /**
     * 完善信息
     */
    @POST("User/PerfectInfo")
    Observable<BaseResponseNoData> PerfectInfo(@Body RequestBody body);

    /**
     * 完善名片
     */
    @POST("User/AddVisitingCard")
    Observable<BaseResponseNoData> AddVisitingCard(@Body RequestBody body);

    /**
     * 获取token
     */
    @POST("Common/GetNewToken")
    Observable<TokenEntity> GetNewToken(@Body RequestBody body);

    /**
     * 验证码登录
     */
    @POST("User/PhoneLogin")
    Observable<UserInfoEntity> PhoneLogin(@Body RequestBody body);

    /**
     * 密码登录
     */
    @POST("User/PasswordLogin")
    Observable<UserInfoEntity> PasswordLogin(@Body RequestBody body);

    /**
     * 忘记密码
     */
    @POST("User/ForgotPassword")
    Observable<BaseResponseNoData> ForgotPassword(@Body RequestBody body);

    /**
     * 判断手机号是否存在
     */
    @POST("User/CheckMobile")
    Observable<BaseResponseNoData> CheckMobile(@Body RequestBody body);

    /**
     * 根据id获取区域
     */
    @POST("Common/GetAreaDictList")
    Observable<BaseCityEntity> GetAreaDictList(@Body RequestBody body);

    /**
     * 获取行业职业
     */
    @POST("Common/GetDictList")
    Observable<IndustryEntity> GetDictList(@Body RequestBody body);

    /**
     * 获取行业职业
     */
    @POST("Common/GetDictList")
    Observable<IndustryEntity> GetDictListOccupation(@Body RequestBody body);

    /**
     * 数据初始化
     */
    @POST("Common/DataInit")
    Observable<BaseResponseNoData> DataInit(@Body RequestBody body);

    /**
     * 添加学校
     */
    @POST("School/Add")
    Observable<SchoolAddEntity> SchoolAdd(@Body RequestBody body);

    /**
     * 添加公司
     */
    @POST("Company/Add")
    Observable<CommpanyAddEntity> CommpanyAdd(@Body RequestBody body);

    /**
     * 自定义字典添加(行业)
     */
    @POST("Common/DictAdd")
    Observable<DicAddEntity> DictAdd(@Body RequestBody body);

    /**
     * 更新职业信息
     */
    @POST("User/UpdateCareerInfo")
    Observable<BaseResponseNoData> UpdateCareerInfo(@Body RequestBody body);

    /**
     * 完善学历
     */
    @POST("User/AddEducation")
    Observable<BaseResponseNoData> AddEducation(@Body RequestBody body);

    /**
     * 融云注册
     */
    @POST("User/RongYunRegister")
    Observable<UserRyToken> RongYunRegister(@Body RequestBody body);

    /**
     * 获取名片信息
     */
    @POST("User/GetVisitCardInfo")
    Observable<UserInformationEntity> GetVisitCardInfo(@Body RequestBody body);


    /**
     * 获取用户行业信息
     */
    @POST("User/GetUserMtaInfo")
    Observable<GetUserMtaInfo> GetUserMtaInfo(@Body RequestBody body);


}
