package com.bj.zchj.app.utils;

public interface Constants {
    // 事件类型
    int PUT_MESSAGE = 1;  // 消息类型
    /**
     * WEALTHCLASS and TYPE_FRIENDS_DETAILS share the value 12, and PUT_MESSAGE and DYNAMIC share
     * 1, so a switch on these codes cannot tell the pairs apart.
     */
    int WEALTHCLASS = 12;  // 钱圈属性
    int ANSWER = 5; //回答
    int QUESTION = 4; //提问
    int VOTE = 6; //投票
    int VOTE_ANSWER = 7; //投票回答
    int OCCUPATIONPROBLEM = 8; //职业问答-问题
    int OCCUPATIONPROBLEM_ANSWER = 9; //职业问答-回答
    int SPECIALCOLUMN = 10; //专栏
    int SMALLTALK = 11; //闲聊
    int TYPE_FRIENDS_DETAILS = 12; //铜板详情
    int GROUP_DYNAMIC = 13; //朋友圈
    int IMPORTDATA = 14; //导入/同步 通讯录
    int DYNAMIC_SHARE = 15;//分享
    int OCCUPATION_Q = 3;//话题
    int DYNAMIC = 1; // 动态
    int STORIES = 2; // 故事

    /**
     * COMMENT and COMMENT_REPLY are distinct codes, 16 and 17, even though both are commented as
     * comments.
     */
    int COMMENT = 16; // 评论
    int COMMENT_REPLY = 17; // 评论
    int RESOURCE = 22; // 资源


    // 分页请求的pagesize
    int mPageSize = 10;

}
