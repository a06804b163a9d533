package com.bj.zchj.app.utils;

/**
 * 通用常量
 */
public interface BaseConstants {

    /**
     * 刷新列表
     */
    int TAG_BACK_REFRESH =  55555;

    /**
     * 到主页登出到登录
     */
    int TAG_LOGOUT = 55554;

    /**
     * 踢下线
     */
    int TAG_RY_LOGOUT = 55553;
}
