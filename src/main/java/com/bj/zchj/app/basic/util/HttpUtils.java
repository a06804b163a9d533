/*
 * Holds share and web page URL templates; all but the app share link append a path to
 * BASE_HTML_URL inherited from Host, and numbered braces mark placeholders a caller fills in. The
 * fields are static and not final, so each takes the base value when the class initializes and can
 * later be reassigned.
 */
package com.bj.zchj.app.basic.util;

import com.bj.zchj.app.api.Host;

public class HttpUtils extends Host {
    ///h5链接
    //动态
    public static String BASE_DYNAMIC_URL = BASE_HTML_URL+"zchjapp/dynamicDetails.html?userid={0}&contenttype={1}&userquesid={2}";

    /**
     * Takes the same three placeholders in the same order as BASE_DYNAMIC_URL.
     */
    public static String BASE_SHARE_DYNAMIC_URL = BASE_HTML_URL+"zchjapp/dynamicDetailsShare15.html?userid={0}&contenttype={1}&userquesid={2}";

    //问答
    public static String BASE_QUESTION_URL = BASE_HTML_URL+"zchjapp/quesAnswer.html?userquesid={0}&userid={1}&type=share";
    //投票
    public static String BASE_VOTE_URL = BASE_HTML_URL+"zchjapp/questionAnswer.html?userid={0}&voteid={1}";
    //职业问
    public static String BASE_OCCUPATIONQ_URL = BASE_HTML_URL+"zchjapp/jobMsg.html?contentid={0}&userid={1}";
    //文章
    public static String BASE_ARTICLE_URL = BASE_HTML_URL+"zchjapp/articleDetails.html?userid={0}&contentid={1}&type={2}";
    //专栏
    public static String BASE_SPECIAL_COLUMN_URL = BASE_HTML_URL+"zchjapp/columnDetails.html?userid={0}&contentid={1}&type={2}";
    //邀请
    public  static String BASE_PERSONAL_HOME_PAG = BASE_HTML_URL+"zchjapp/invitationShare.html?recuserid={0}&userid={1}";
    //服务协议
    public static String BASE_SERVER_PROTOCOL = BASE_HTML_URL+"zchjapp/zchjServiceAgreement.html";
    //隐私政策
    public static String BASE_PRIVACY_POLICY = BASE_HTML_URL + "zchjapp/zchjPrivacy.html";
    //管理规范
    public static String BASE_MANAGEMENT_STANDARD = BASE_HTML_URL + "zchjapp/zchjSpecification.html";
    //分享应用的链接
    public static String BASE_SHARE_APP_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.bj.zchj.app";
}
