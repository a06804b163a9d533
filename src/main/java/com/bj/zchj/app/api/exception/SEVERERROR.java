/*
 * Holds the HTTP status codes that ApiException.handleException matches in its switch; a listed
 * status keeps the HttpException's own message, and any other status gets the default text.
 * Interface fields are implicitly public static final, so they work as case labels.
 */
package com.bj.zchj.app.api.exception;

public interface SEVERERROR {//服务器异常

    /**
     * 未经授权
     */
    int UNAUTHORIZED = 401;
    /**
     * http响应代码403，FORBIDDED 服务器理解请求客户端的请求，但是拒绝执行此请求
     */
    int FORBIDDEN = 403;
    /**
     * 请求的资源不存在，则返回此码
     */
    int NOT_FOUND = 404;
    /**
     * 请求超时
     */
    int REQUEST_TIMEOUT = 408;
    /**
     * 410 资源已经被移除
     */
    int REFRESH_UNAUTHORIZED = 410;
    /**
     * HTTP响应 500 服务器内部错误
     */
    int INTERNAL_SERVER_ERROR = 500;
    /**
     * 502
     */
    int BAD_GATEWAY = 502;
    /**
     * 503 Service Unavailable 返回此码表示服务器现在无法处理该请求，在一段时间后有可能恢复服务。
     */
    int SERVICE_UNAVAILABLE = 503;
    /**
     * 504 服务器作为网关或代理，但是没有及时从上游服务器收到请求。
     */
    int GATEWAY_TIMEOUT = 504;
    /**
     * Not an HTTP status; handleException has no case for it, nor for 410.
     */
    int DYNAMIC_DELETE = 40002;

}
