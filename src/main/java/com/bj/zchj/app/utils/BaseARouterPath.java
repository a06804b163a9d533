/*
 * Holds the route path strings that ARouter resolves to activities and fragments, so navigation
 * code can refer to one shared definition of each. Every value has the /group/... form, and
 * ARouter takes the first segment as the default group, so login, app, mine, search, dynamic,
 * message and workplace each name a group. IAppUtils.exitApp navigates with
 * ACTIVITY_URL_CHECKMOBILE. Changing a value breaks navigation unless the @Route path on the
 * target class is changed to match.
 */
package com.bj.zchj.app.utils;

/**
 * 路径
 */
public class BaseARouterPath {
    /**
     * 验证手机号
     */
    public static final String ACTIVITY_URL_CHECKMOBILE = "/login/activity/CheckMobileUI";

    public static final String ACTIVITY_URL_PERFECTINFO = "/login/activity/PerfectUserInfoUI";
    public static final String ACTIVITY_URL_MAIN = "/app/MainActivity";
    public static final String ACTIVITY_URL_MY_ACCESS_LIST = "/mine/activity/MyAccessList";
    public static final String ACTIVITY_URL_OTHERS_HOME_PAGE = "/mine/activity/OthersHomePageUI";
    public static final String ACTIVITY_URL_PERSONAL_HOME_PAGE = "/mine/activity/PersonalHomePageUI";
    public static final String ACTIVITY_UI_SEARCH_ENTRANCE = "/search/activity/searchEntrance";

    /**
     * 故事、问答、投票、发起投票回答、职业问答回答/问题详情
     */
    public static final String ACTIVITY_URL_QUESTION_AND_ANSWER_DETAILS = "/dynamic/ui/QuestionAndAnswerDetails";
    /**
     * This route is separate from the question-and-answer details path above. ARouter keys routes
     * by path string, so the two values must stay distinct.
     */
    public static final String ACTIVITY_URL_QUESTION_VOTE_AND_ANSWER_DETAILS = "/dynamic/ui/QuestionVoteAndAnswerDetails";
    /**
     * 钱圈专栏评论详情
     */
    public static final String ACTIVITY_URL_AND_ANSWER_DETAILS = "/dynamic/ui/AnswerDetails";

    /**
     * 业内头条
     */
    public static final String FRAGMENT_URL_INDUSTRY_HEADLINES = "/dynamic/fragment/IndustryHeadlinesFragment";

    /**
     * 问答DynamicList
     */
    public static final String FRAGMENT_URL_ASKANDANSWER = "/dynamic/fragment/AskAndAnswerFragment";

    /**
     * 问答DynamicList
     */
    public static final String FRAGMENT_URL_DYNAMICLIST = "/dynamic/fragment/DynamicListFragment";

    /**
     * 首页问答DynamicListUI
     */
    public static final String FRAGMENT_URL_MY_DYNAMICLIST = "/dynamic/fragment/DynamicListUI";
    /**
     * 我发布的提问列表
     */
    public static final String FRAGMENT_URL_MY_QUESTION_LIST = "/dynamic/fragment/MyQuestionListUI";
    /**
     * 我发布的故事列表
     */
    public static final String FRAGMENT_URL_MY_RELEASE_NAMICLIST = "/dynamic/fragment/MyReleaseDynamicListUI";
    /**
     * 我的回答列表
     */
    public static final String FRAGMENT_URL_MY_ANSWER_LIST = "/dynamic/fragment/MyAnswerListUI";
    /**
     * 我的专栏列表
     */
    public static final String FRAGMENT_URL_MY_SPECIAL_COLUMN = "/dynamic/fragment/MySpecialColumnUI";

    /**
     * 消息fragment
     */
    public static final String FRAGMENT_URL_MESSAGE = "/message/fragment/MessageFragment";
    /**
     * 消息fragment
     */
    public static final String FRAGMENT_URL_COVERSATION = "/message/fragment/Conversation";
    /**
     * 职场应用
     */
    public static final String FRAGMENT_URL_WORKPLACE = "/workplace/fragment/WorkPlaceFragment";
    /**
     * 我的
     */
    public static final String FRAGMENT_URL_MINE = "/mine/fragment/MineFragment";

    /**
     * 我的历史提问 /回答
     */
    public static final String FRAGMENT_URL_MY_HISTORY_NOTICE_LIST = "/dynamic/fragment/MyHistoryList";
}
