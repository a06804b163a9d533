/*
 * Public, mutable server addresses: the API base URL that ApiEngine reads when it builds Retrofit,
 * plus the H5 page, image and logo URLs.
 */
package com.bj.zchj.app.api;

public class Host {

    // 线上环境
    public static String BASE_HTML_URL = "https://h5.app.example/";
    public static String BASE_IMAGE_URL = "https://api.app.example/api/";
    public static String BASE_LOGO_URL = "https://api.app.example/UploadFiles/HeaderImgs/secretary/zc_20190820222336.png";
    public static String BASE_URL = "https://api.app.example/api/";

}
