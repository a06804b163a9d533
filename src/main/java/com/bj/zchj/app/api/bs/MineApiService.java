package com.bj.zchj.app.api.bs;

import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.entities.mine.AddProfessionalLabelEntity;
import com.bj.zchj.app.entities.mine.CeritficateEntity;
import com.bj.zchj.app.entities.mine.CheckAccountEntity;
import com.bj.zchj.app.entities.mine.EducationExperienceEntity;
import com.bj.zchj.app.entities.mine.IndustryEffectRecordEntity;
import com.bj.zchj.app.entities.mine.MineEntity;
import com.bj.zchj.app.entities.mine.MyAccessEntity;
import com.bj.zchj.app.entities.mine.MyBankCardListEntity;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.entities.mine.RankingListEntity;
import com.bj.zchj.app.entities.mine.ReplaceWorkExperienceEntity;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.entities.mine.WorkExperienceEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 我的模块接口
 */

public interface MineApiService {
    /**
     * 校验账户
     */
    @POST("FinanceAccount/CheckAccount")
    Observable<CheckAccountEntity> CheckAccount(@Body RequestBody body);

    /**
     * 添加银行卡
     */
    @POST("FinanceAccount/AddBankCard")
    Observable<BaseResponseNoData> AddBankCard(@Body RequestBody body);

    /**
     * 添加提现
     */
    @POST("FinanceAccount/AddBankAccount")
    Observable<BaseResponseNoData> AddBankAccount(@Body RequestBody body);

    /**
     * 我的银行卡列表
     */
    @POST("FinanceAccount/GetBankCardDataList")
    Observable<MyBankCardListEntity> GetBankCardDataList(@Body RequestBody body);

    /**
     * 财务账户列表
     */
    @POST("FinanceAccount/GetFinanceAccountDataList")
    Observable<BaseResponseNoData> GetFinanceAccountDataList(@Body RequestBody body);

    /**
     * 修改支付密码
     */
    @POST("FinanceAccount/UpdatePayPassword")
    Observable<BaseResponseNoData> UpdatePayPassword(@Body RequestBody body);

    /**
     * 银行卡解绑
     */
    @POST("FinanceAccount/UnBind")
    Observable<BaseResponseNoData> BankUnBind(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST("Common/SendSms")
    Observable<BaseResponseNoData> SendSms(@Body RequestBody body);

    /**
     * 忘记密码
     */
    @POST("User/ForgotPassword")
    Observable<BaseResponseNoData> ForgotPassword(@Body RequestBody body);

    /**
     * 根据id获取区域
     */
    @POST("Common/GetAreaDictList")
    Observable<BaseCityEntity> GetAreaDictList(@Body RequestBody body);

    /**
     * 访问记录
     */
    @POST("User/GetAccessRecord")
    Observable<MyAccessEntity> GetAccessRecord(@Body RequestBody body);

    /**
     * 影响力排行榜
     */
    @POST("User/GetEffectRankList")
    Observable<RankingListEntity> GetEffectRankList(@Body RequestBody body);

    /**
     * 牛人生效明细
     */
    @POST("User/GetEffectLog")
    Observable<IndustryEffectRecordEntity> GetEffectLog(@Body RequestBody body);

    /**
     * 隐藏姓名
     */
    @POST("User/UpdateHideName")
    Observable<BaseResponseNoData> UpdateHideName(@Body RequestBody body);

    /**
     * 关注用户
     */
    @POST("Connection/AddFriend")
    Observable<BaseResponseNoData> AddFriend(@Body RequestBody body);

    /**
     * 取消关注用户
     */
    @POST("Connection/DeleteFriend")
    Observable<BaseResponseNoData> DeleteFriend(@Body RequestBody body);

    /**
     * 添加关注
     */
    @POST("Behavior/AddAttention")
    Observable<BaseResponseNoData> AddQuestionAttention(@Body RequestBody body);

    /**
     * 获取个人信息
     */
    @POST("User/GetUserSimpleInfo")
    Observable<MineEntity> GetUserSimpleInfo(@Body RequestBody body);

    /**
     * 获取个人信息
     */
    @POST("User/GetUserDetailInfo")
    Observable<PersonalHomePageEntity> GetUserDetailInfo(@Body RequestBody body);

    /**
     * 更新个人详细信息
     */
    @POST("User/UpdateUserIntroduce")
    Observable<BaseResponseNoData> UpdateUserIntroduce(@Body RequestBody body);

    /**
     * 个人信息获取用户标签
     */
    @POST("User/GetFlagLibDataList")
    Observable<AddProfessionalLabelEntity> GetFlagLibDataList(@Body RequestBody body);

    /**
     * 接受用户标签
     */
    @POST("User/AcceptUserFlag")
    Observable<BaseResponseNoData> AcceptUserFlag(@Body RequestBody body);

    /**
     * 更新用户标签
     */
    @POST("User/UpdateUserFlag")
    Observable<BaseResponseNoData> UpdateUserFlag(@Body RequestBody body);

    /**
     * 获取我的专业标签数据集合
     */
    @POST("User/GetUserFlagDataList")
    Observable<UserFlagDataEntity> GetUserFlagDataList(@Body RequestBody body);

    /**
     * 删除自己刚刚添加的标签
     */
    @POST("User/DeleteUserFlag")
    Observable<BaseResponseNoData> DeleteUserFlag(@Body RequestBody body);

    /**
     * 更新家乡
     */
    @POST("User/UpdateUserHometown")
    Observable<BaseResponseNoData> UpdateUserHometown(@Body RequestBody body);

    /**
     * 获取工作经验
     */
    @POST("User/GetJobExperienceList")
    Observable<ReplaceWorkExperienceEntity> GetJobExperienceList(@Body RequestBody body);

    /**
     * 添加工作经验
     */
    @POST("User/AddJobExperience")
    Observable<WorkExperienceEntity> AddJobExperience(@Body RequestBody body);

    /**
     * 修改工作经验
     */
    @POST("User/UpdateJobExperience")
    Observable<WorkExperienceEntity> UpdateJobExperience(@Body RequestBody body);

    /**
     * 删除工作经验
     */
    @POST("User/DeleteJobExperience")
    Observable<BaseResponseNoData> DeleteJobExperience(@Body RequestBody body);

    /**
     * 添加学历
     */
    @POST("User/AddEducation")
    Observable<EducationExperienceEntity> AddEducation(@Body RequestBody body);

    /**
     * 修改学历
     */
    @POST("User/UpdateEducation")
    Observable<EducationExperienceEntity> UpdateEducation(@Body RequestBody body);

    /**
     * 删除学历
     */
    @POST("User/DeleteEducation")
    Observable<BaseResponseNoData> DeleteEducation(@Body RequestBody body);

    /**
     * 添加证书
     */
    @POST("User/AddCert")
    Observable<CeritficateEntity> AddCert(@Body RequestBody body);

    /**
     * 修改证书
     */
    @POST("User/UpdateCert")
    Observable<CeritficateEntity> UpdateCert(@Body RequestBody body);

    /**
     * 删除证书
     */
    @POST("User/DeleteCert")
    Observable<BaseResponseNoData> DeleteCert(@Body RequestBody body);

    /**
     * 修改名片信息
     */
    @POST("User/UpdateVisitingCard")
    Observable<BaseResponseNoData> UpdateVisitingCard(@Body RequestBody body);

    /**
     * 获取名片信息
     */
    @POST("User/GetVisitCardInfo")
    Observable<UserInformationEntity> GetVisitCardInfo(@Body RequestBody body);
}
