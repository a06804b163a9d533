/*
 * Turns any failure from a network call into an ApiException that carries a numeric code and a
 * user-facing Chinese message. handleException first picks one exception from the cause chain and
 * then classifies it by type. HTTP errors keep their status code, connection failures get 1001 and
 * a toast, and local errors get codes 1002 to 1006, with 1000 as the catch-all. The message lives
 * in one static field that the constructor fills from the wrapped throwable and that each branch
 * may then overwrite. So getMessage on any instance returns whatever was set last.
 */
package com.bj.zchj.app.api.exception;

import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPathException;
import com.bj.zchj.app.application.CoreApplication;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    private static String message;
    private int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // Writes the shared static field. Every branch in handleException constructs first and
        // assigns message second, so its own text replaces the throwable's.
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Walks the cause chain keeping e one step behind throwable, so e ends as the exception that
     * directly wraps the deepest cause. For A caused by B caused by C, the loop leaves e = B; an
     * exception with no cause is classified as is.
     */
    public static ApiException handleException(Throwable e) {
        Throwable throwable = e;
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // 构造时 message 已取异常本身的信息，下列状态码保留该信息
            ApiException apiException = new ApiException(e, httpException.code());
            // The HTTP status from the response, e.g. 404, is also the code stored in the
            // ApiException above.
            int code = httpException.code();
            switch (code) {

                // Each listed status falls through to break and keeps the message taken from the
                // HttpException; 410 and every unlisted status land in default.
                case SEVERERROR.UNAUTHORIZED:// 未经授权
                case SEVERERROR.REQUEST_TIMEOUT:// 请求超时
                case SEVERERROR.INTERNAL_SERVER_ERROR:// HTTP响应代码 500 服务器内部错误
                case SEVERERROR.FORBIDDEN: //  http响应代码403，FORBIDDED 服务器理解请求客户端的请求，但是拒绝执行此请求
                case SEVERERROR.NOT_FOUND:// 404 Not Found 请求的资源不存在，则返回此码
                case SEVERERROR.BAD_GATEWAY: //502
                case SEVERERROR.SERVICE_UNAVAILABLE:// 503 Service Unavailable 返回此码表示服务器现在无法处理该请求，在一段时间后有可能恢复服务。
                case SEVERERROR.GATEWAY_TIMEOUT://504 服务器作为网关或代理，但是没有及时从上游服务器收到请求。
                    break;
                default:
                    message = "默认网络异常";
                    break;
            }

            return apiException;
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts, refused connections and unresolved hosts all share code 1001 and also show
            // their message as a short toast on the application context.
            ApiException apiException = new ApiException(e, 1001);
            message = "网络连接超时，请检查您的网络状态，稍后重试！";
            Toast.makeText(CoreApplication.mCoreApplication, message, Toast.LENGTH_SHORT).show();
            return apiException;
        } else if (e instanceof ConnectException) {
            ApiException apiException = new ApiException(e, 1001);
            message = "网络连接异常，请检查您的网络状态，稍后重试！";
            Toast.makeText(CoreApplication.mCoreApplication, message, Toast.LENGTH_SHORT).show();
            return apiException;
        } else if (e instanceof ConnectTimeoutException) {
            ApiException apiException = new ApiException(e, 1001);
            message = "网络连接超时，请检查您的网络状态，稍后重试！";
            Toast.makeText(CoreApplication.mCoreApplication, message, Toast.LENGTH_SHORT).show();
            return apiException;
        } else if (e instanceof UnknownHostException) {
            ApiException apiException = new ApiException(e, 1001);
            message = "网络连接异常，请检查您的网络状态，稍后重试！";
            Toast.makeText(CoreApplication.mCoreApplication, message, Toast.LENGTH_SHORT).show();
            return apiException;
        } else if (e instanceof NullPointerException) {
            ApiException apiException = new ApiException(e, 1002);
            message = "空指针异常";
            return apiException;
        } else if (e instanceof SSLHandshakeException) {
            ApiException apiException = new ApiException(e, 1003);
            message = "证书验证失败";
            return apiException;

        } else if (e instanceof ClassCastException) {
            ApiException apiException = new ApiException(e, 1004);
            message = "类型转换错误";
            return apiException;
        } else if (e instanceof JSONException
                || e instanceof org.json.JSONException
                || e instanceof JSONPathException
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            // Code 1005 groups fastjson and org.json errors with NotSerializableException and
            // ParseException as parse failures.
            ApiException apiException = new ApiException(e, 1005);
            message = "解析错误";
            return apiException;
        } else if (e instanceof IllegalStateException) {
            ApiException apiException = new ApiException(e, 1006);
            message = "非法数据异常";
            return apiException;
        } else {
            // Any type not matched by an earlier branch gets code 1000; branches are tested in
            // order and the first match wins.
            ApiException apiException = new ApiException(e, 1000);
            message = "服务器请求异常";
            return apiException;
        }
    }
}
