/*
 * Serializes a parameter map with fastjson into a JSON request body typed application/json;
 * charset=utf-8, which HttpCacheInterceptor signs over its raw text.
 */
package com.bj.zchj.app.api.interceptor;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IRequestParams {
    /**
     * 将参数转为json请求体
     *
     * @param jsonparams
     * @return
     */
    public static RequestBody requestBody(Map<String, Object> jsonparams) {

        String jsonparam = JSON.toJSONString(jsonparams);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonparam);

        return body;
    }


}
