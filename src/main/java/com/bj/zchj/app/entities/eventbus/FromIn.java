/*
 * Groups String constants that name the app's lists and screens, to be used wherever one of those
 * lists has to be identified by a String.
 */
package com.bj.zchj.app.entities.eventbus;

/**
 * The fields are compile-time String constants, which Java inlines into the code that reads them,
 * so editing a value takes effect in other classes only after they are recompiled. The literal
 * values, not the constant names, are what any stored or compared String holds.
 */
public class FromIn {
    /**
     * 投票回答列表
     */
    public static final String VOTE_DANSWER_LIST = "voteAnswerList";
    /**
     * 职业问答列表
     */
    public static final String OCCUPATION_Q_LIST = "occupationQList";
    /**
     * 问答列表
     */
    public static final String QUESTION_ANSWER_LIST = "questionAnswerList";
    /**
     * 我的问答列表
     */
    public static final String MY_QUESTION_ANSWER_LIST = "myQuestionAnswerlIST";
    /**
     * 动态评论列表
     */
    public static final String COMMENT_LIST = "commentList";
    /**
     * 我的圈子列表
     */
    public static final String CIRCLE_MY_LIST = "circleMyList";
    /**
     * 圈子动态列表
     */
    public static final String CIRCLE_DYNAMIC_LIST = "circlenamicList";
    /**
     * 行业标题列表
     */
    public static final String INDUSTRY_HEADINGS_LIST = "industryHeadingsList";
    /**
     * 我的发布列表
     */
    public static final String MY_RELEASE_DYNAMIC_LIST = "myReleaseDynamicList";
    /**
     * 我的加入列表
     */
    public static final String MY_JOIN_DYNAMIC_LIST = "myJoinDynamicList";
    /**
     * 动态列表
     */
    public static final String DYNAMIC_LIST = "dynamicList";
    /**
     * 圈搜索
     */
    public static final String CIRCLE_SEARCH_LIST = "circleSearchList";
    /**
     * 圈类别
     */
    public static final String CIRCLE_CATEGORY_LIST = "circleCategoryList";
    /**
     * 发现
     */
    public static final String FIND_DYNAMIC_LIST = "findDynamicList";
}
