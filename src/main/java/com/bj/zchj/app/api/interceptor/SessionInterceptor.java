/*
 * Logs every exchange that passes through the OkHttp chain: the method and URL before sending,
 * then the status and elapsed milliseconds, or the I/O error that ended it. It never changes the
 * request or the response.
 */
package com.bj.zchj.app.api.interceptor;

import com.bj.zchj.app.utils.MLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Last application interceptor: it sees the request exactly as HttpCacheInterceptor left it
 * (final URL and signature headers) and logs each exchange with its HTTP status and duration.
 * <p>
 * The session itself is not handled here: the token travels in the access_token header set by
 * HttpCacheInterceptor, and an expired token comes back as code 401 in the body, which
 * ProxyHandler reacts to.
 */
public class SessionInterceptor implements Interceptor {

    private static final String TAG = SessionInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so the measured duration is not affected by wall-clock changes
        // during the call.
        long start = System.nanoTime();
        MLog.d(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            MLog.d(TAG, "<-- failed " + request.url() + ": " + e);
            // Rethrown unchanged, so logging does not swallow the network failure.
            throw e;
        }
        // Truncates to whole milliseconds: 1,500,000 ns logs as 1ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        MLog.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
