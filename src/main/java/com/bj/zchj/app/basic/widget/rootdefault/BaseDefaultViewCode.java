/*
 * Source-only annotation on showView's parameter that holds the four state codes; each constant
 * selects which state view BaseDefaultView shows.
 */
package com.bj.zchj.app.basic.widget.rootdefault;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaseDefaultViewCode {

    /**
     * 加载中的状态
     */
    int DATA_LOADING = 155563;

    /**
     * 没有数据的状态
     */
    int DATA_NULL = 155564;

    /**
     * 数据错误的状态
     */
    int DATA_ERROR = 155566;


    /**
     * 网络请求成功展示数据
     */
    int DATA_NORMAL = 155567;


}
