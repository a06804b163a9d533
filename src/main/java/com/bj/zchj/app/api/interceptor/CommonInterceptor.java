/*
 * OkHttp interceptor that logs and decorates outgoing requests. For POST it may swap the base URL,
 * logs the body text, and replaces the Content-Type, appkey, timestamp, sign and access_token
 * headers with an empty cache policy. GET requests are rebuilt but keep their URL, and other
 * methods pass through unchanged. The two base-URL fields are set from outside and read on every
 * call, so setOriginalBaseUrl must be called before a non-empty new base is set.
 */
package com.bj.zchj.app.api.interceptor;

import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.IAppUtils;
import com.bj.zchj.app.utils.MLog;
import com.bj.zchj.app.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    public static final String TAG = CommonInterceptor.class.getSimpleName();

    /**
     * 新Url的basUrl
     */
    private String mNewBaseUrl;
    /**
     * oldurl  的baseUrl
     */
    private String mOriginalBaseUrl;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String originalUrl = request.url().toString();
        // 获取新的地址
        String newUrl;
        if (!StringUtils.isEmpty(mNewBaseUrl)) {
            newUrl = mNewBaseUrl + originalUrl.substring(mOriginalBaseUrl.length(), originalUrl.length());
        } else {
            newUrl = originalUrl;
        }


        if (request.method() == null) {
            throw new NullPointerException("请求方法类型不能为空@GET||@FormUrlEncoded\n@POST");
        } else if (request.method().equals("GET")) {
            // Rebuilds the URL with its own scheme and host, so the address is unchanged; newUrl
            // is never applied to GET.
            HttpUrl.Builder httpBuilder = request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());
            request = request.newBuilder().method(request.method(), request.body()).url(httpBuilder.build()).build();

        } else if (request.method().equals("POST")) {


            // A null body fails instanceof, so a bodiless POST skips this step; the body is copied
            // into a local buffer only so it can be logged.
            if (request.body() instanceof RequestBody) {
                Buffer buffer = new Buffer();
                RequestBody body = request.body();
                body.writeTo(buffer);

                // 请求参加
                Charset charset = UTF8;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    // Uses the charset named in the content type, falling back to UTF-8 when it
                    // names none or there is no content type.
                    charset = contentType.charset(UTF8);
                }
                String s1 = buffer.readString(charset);

                MLog.w(TAG, "请求数据json: " + s1);
            }

            //获取原始的post请求 json参数和head部分的赋值给新的请求

            request = request.newBuilder()
                    .url(newUrl)
                    .cacheControl(new CacheControl.Builder()
                            .build())
                    .header("Content-Type", "application/json;charset=UTF-8")
                    .header("appkey", PrefUtilsData.getAppKey())
                    .header("timestamp", "1234")
                    .header("sign", "123123")
                    .header("access_token", PrefUtilsData.getUserAccessToken()).build();


            // Runs only when IAppUtils.isDebug() is true; the access token is printed as ***
            // instead of its value.
            if (IAppUtils.isDebug()) {
                MLog.w(TAG, "\n\n" + "请求数据内容：" + request.toString());

                StringBuffer jsontString = new StringBuffer();
                jsontString.append("{\n").append(" appkey:" + request.header("appkey") + "\n")
                        .append("timestamp:" + request.header("timestamp") + "\n")
                        .append("sign:" + request.header("sign") + "\n")
                        .append("access_token :" + "***" + "\n")
                        .append("ssssss :" + request.body().toString() + "\n")
                        .append("}");

                MLog.w(TAG, "\n header数据：" + "\n" + jsontString);
            }
        }

        Response response = chain.proceed(request);

        return response;

    }


    /**
     * Its length is the number of leading characters cut from each POST URL whenever a non-empty
     * new base is set.
     */
    public void setOriginalBaseUrl(String originalBaseUrl) {
        mOriginalBaseUrl = originalBaseUrl;
    }

    public String getOriginalBaseUrl() {
        return mOriginalBaseUrl;
    }

    public String getNewBaseUrl() {
        return mNewBaseUrl;
    }

    public void setNewBaseUrl(String newBaseUrl) {
        this.mNewBaseUrl = newBaseUrl;
    }

}
