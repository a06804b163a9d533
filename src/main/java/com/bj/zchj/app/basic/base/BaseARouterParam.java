/*
 * String keys shared by code that stores and reads a user id, a module type and a string
 * parameter.
 */
package com.bj.zchj.app.basic.base;

public class BaseARouterParam {

    /**
     * 用户id
     */
    public static final String USER_ID = "UserId";

    /**
     * 模块ID
     */
    public static final String MODULE_TYPE = "ModuleType";

    /**
     * String类型参数
     */
    public static final String FK_VALUE = "FkValue";
}
