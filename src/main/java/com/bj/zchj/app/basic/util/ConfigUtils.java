package com.bj.zchj.app.basic.util;

/**
 * <p>androidMainfest配置对应的文件相关配置常量类</p>
 */
public class ConfigUtils {

    /**
     * android Maniest 中声明过的  authorities
     */
    public static final String CAPTURE_AUTHORITY = "com.bj.zchj.app.FileProvider";

}
