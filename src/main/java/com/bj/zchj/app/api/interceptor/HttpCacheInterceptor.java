/*
 * Rewrites each outgoing OkHttp request before passing it down the chain. With no network it
 * forces the cached response. Otherwise a POST is moved from the original base URL to the new one
 * and gets access_token, appkey, version, timestamp and an MD5 sign header; a GET keeps its
 * address. If a non-empty new base is set, the original base must be set too, or the substring
 * call fails.
 */
package com.bj.zchj.app.api.interceptor;

import com.bj.zchj.app.api.encryption.MD5;
import com.bj.zchj.app.application.CoreApplication;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.MLog;
import com.bj.zchj.app.utils.NetUtils;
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

/**
 * 网络请求公共部分
 */
public class HttpCacheInterceptor implements Interceptor {

    /**
     * Fallback charset for reading a JSON body whose content type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    public static String TAG = HttpCacheInterceptor.class.getSimpleName();
    /**
     * When empty, URLs are left as they are; otherwise this replaces the original-base prefix of
     * each POST URL.
     */
    private String mNewBaseUrl; //新Url的basUrl

    private String mOriginalBaseUrl;//oldurl  的baseUrl

    /**
     * 新的url
     */
    private String mNewUrl;

    /**
     * 无网络时强制使用缓存；有网络时替换地址，并为POST请求添加签名请求头
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // Captured from the incoming request, before any of the rebuilds below.
        String cacheControl = request.cacheControl().toString();

        //设置请求未连接网络，获取缓存数据。
        if (!NetUtils.isNetworkEnabled(CoreApplication.mCoreApplication)) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            MLog.d(TAG, "无网络时强制使用缓存：" + request.toString());
        } else {
            // 获取新的地址
            // A local per request: in the field, requests running at once took each other's URL
            String mNewUrl;
            String originalUrl = request.url().toString();
            if (!StringUtils.isEmpty(mNewBaseUrl)) {
                mNewUrl = mNewBaseUrl + originalUrl.substring(mOriginalBaseUrl.length(), originalUrl.length());
            } else {
                mNewUrl = originalUrl;
            }

            if (request.method() == null) {
                throw new NullPointerException("请求方法类型不能为空@GET||@FormUrlEncoded\n@POST");
            } else if (request.method().equals("GET")) {
                // Copies the request's own scheme and host, so a GET keeps its original address
                // and only POST uses the rewritten URL.
                HttpUrl.Builder httpBuilder = request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());
                request = request.newBuilder().method(request.method(), request.body()).url(httpBuilder.build()).build();

            } else if (request.method().equals("POST")) {
                String value = "";//一个接口的签名  参数部分

                String valueMD5 = "";
                // One value serves both the signed string and the timestamp header, so the two
                // always agree.
                long timestamp = System.currentTimeMillis();
                if (request.body() instanceof RequestBody) { //判断request body的类型
                    Buffer buffer = new Buffer();
                    RequestBody body = request.body();
                    //获取参数部分
                    body.writeTo(buffer);
                    MediaType type = body.contentType();
                    if (type != null) {
                        if (type.type().equals("multipart")) {// 上传图片
                            try {
                                // Signs the URL text after "ImgUpload" with '&' and '=' removed
                                // and its first character dropped: "?a=1&b=2" becomes "a1b2";
                                // without that marker the index fails, the catch leaves value
                                // empty and no sign is made.
                                value = mNewUrl.split("ImgUpload")[1];
                                value = value.replace("&", "");
                                value = value.replace("=", "");
                                value = value.substring(1, value.length());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (type.type().equals("application")) {
                            // Reads the buffered copy of the body, not the body itself.
                            value = buffer.readString(type.charset(UTF8));

                            MLog.w(TAG, "请求数据jsonParam: " + value);
                        }
                    }

                    if (!StringUtils.isEmpty(value)) {

                        // Secret, token, param, timestamp and version are joined in this fixed
                        // order; the whole string is lowercased before hashing.
                        String signReqName = "YOUR_APP_SECRET"
                                + "access_token" + PrefUtilsData.getUserAccessToken()
                                + "param" + value
                                + "timestamp" + timestamp
                                + "version" + "1.0"
                                + "YOUR_APP_SECRET";

                        valueMD5 = MD5.md5Decode32(signReqName.toLowerCase()).toLowerCase();

                        MLog.w(TAG, "请求数据signMD5: " + valueMD5);
                    }
                }
                // header() replaces any existing header of the same name; sign stays empty when no
                // parameter text was found.
                request = request.newBuilder()
                        .url(mNewUrl)
                        .header("access_token", PrefUtilsData.getUserAccessToken())
                        .header("appkey", PrefUtilsData.getAppKey())
                        .header("version", "1.0")
                        .header("timestamp", timestamp + "")
                        .header("sign", valueMD5)
                        .build();
            }
        }

        if (!StringUtils.isEmpty(cacheControl) && !"no-store".contains(cacheControl)) {
            NetUtils.isNetworkEnabled(CoreApplication.mCoreApplication);
        }

        // Sends the possibly rebuilt request and returns the network or cache response unchanged.
        Response originResponse = chain.proceed(request);
        return originResponse;


    }

    /**
     * Must be set together with the new base URL; intercept reads both on every request.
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
