/*
 * Defines the key strings and the two preference file names that the app's key-value storage
 * helpers use. Keys in the first group are read and written through PrefUtilsNoData in the
 * permanentPreservation file, which logout never clears. Keys in the second group go through
 * PrefUtilsData into the userInfo file, which PrefUtilsData.userClear wipes in one step. The
 * string values are what is actually stored on disk, so changing one makes values saved under the
 * old string unreachable.
 */
package com.bj.zchj.app.sharedPreferences;

/**
 * Key names only need to be unique within one file, since the two tables are separate. RONGIMTOKEN
 * sits in the second group, but PrefUtilsData reads and writes it through PrefUtilsNoData.SP, so
 * it lands in the permanent file and outlives logout. USERPHOTOMIDDLE's value starts with a space,
 * and any code that uses the literal instead of the constant must match it exactly.
 */
public interface PrefConstants {
    //登录用户资料
    String PREF_USER_DATA_TABLE = "userInfo";
    //永久保存
    String PREF_NON_USER_DATA_TABLE = "permanentPreservation";

    /**
     * 永久保存字段在这里写
     **/
    //指定服务器host地址
    String HOST = "host";
    //推送clientID
    String CLIENTID = "clientid";
    //屏幕像素  宽
    String PHONEWIDTH = "phone_width";
    //屏幕像素  高
    String PHONEHEIGHT = "phone_height";
    //手机外网IP
    String EXTRANETIP = "extranet_ip";
    //移动端专用id
    String DEVICEID = "deviceid";
    //保存的时间戳，未保存时取当前时间
    String CURRENTTIMED = "currentTimed";


    /*-------------------------------分割线---------------------------------------*/
    /**
     * 非永久保存字段在这里写
     **/
    //保存用户appkey
    String APPKEY = "appkey";
    //是否第一次启动
    String FIRSTSTART = "firstStart";
    //没有登录的情况下，保存手机号
    String TEMPMOBILE = "tempMobile";
    //是否登录
    String ISLOGIN = "isLogin";
    //用户ID
    String USERID = "userId";
    //用户昵称
    String USERNICKNAME = "userNickName";
    //用户效果
    String USEREFFECT = "effect";
    //用户新增效果
    String NEWADDEFFECT = "newAddEffect";
    //用户新增访客
    String USERNEWVISITORCOUNT = "newVisitorCount";
    //用户资料完善率
    String USERINFOPERCENT = "infoPercent";
    //用户资料是否完善
    String USERISPERFECT = "IsPerfect";
    //用户手机号
    String USERMOBILE = "userMobile";
    //用户登录密码
    String USERPASSWORD = "userPassWord";
    //用户真实姓名
    String USERREALNAME = "userRealName";
    //用户所属行业，例：“互联网/论坛/新闻平台”
    String USERINDUSTRY = "userIndustry";
    //用户所属行业大ID
    String USERBIGINDUSTRYID = "userBigIndustryId";
    //用户所属行业小ID
    String USERSMALLINDUSTRYID = "userSmallIndustryId";
    //用户职业ID
    String USERCAREERID = "careerId";
    //用户性别
    String USERSEX = "sex";
    //用户Email
    String USEREMAIL = "email";
    //用户头像Big
    String USERPHOTOBIG = "photoBig";
    //用户头像 Middle（键名以空格开头）
    String USERPHOTOMIDDLE = " photoMiddle";
    //用户二维码
    String USERQRCODE = "qRCode";
    //用户生日
    String USERBIRTHDAY = "birthday";
    //用户公司名称
    String USERCOMPANYNAME = "companyName";
    //服务器返回的AccessToken
    String USERACCESSTOKEN = "accessToken";
    //服务器返回的TokenType
    String USERTOKENTYPE = "tokenType";
    //服务器返回的ExpiresIn
    String USEREXPIRESIN = "expiresIn";
    //服务器返回的RefreshToken
    String USERREFRESHTOKEN = "refreshToken";
    //服务器返回的RyAccessToken
    String USERRYACCESSTOKEN = "ryAccessToken";
    //用户职位名称
    String USERJOBNAME = "jobName";
    //是否上传邮箱列表
    String ISUPLOADMAIL = "isUploadMail";
    //用户HideName
    String USERHIDENAME = "HideName";
    //用户HideName的图片
    String USERHIDENAMEURL = "HideNameUrl";
    //融云token
    String RONGIMTOKEN = "rong_im_token";
    //隐私协议授权
    String PRIVACYAGREEMENT = "privacy_agreement";


}
