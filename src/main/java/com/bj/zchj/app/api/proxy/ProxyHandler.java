/*
 * Routes calls made on a dynamic proxy to mProxyObject and returns an Observable that, after a
 * ResultException with code 401, refreshes the access token and resends the call once. invoke
 * defers the reflective call into a flatMap, and retryWhen hands the first 401 to
 * refreshTokenWhenTokenInvalid. That method either starts a GetNewToken request and stores the new
 * access token through PrefUtilsData before releasing the retry, or retries at once when the last
 * successful refresh is younger than REFRESH_TOKEN_VALID_TIME. The refresh time is static, so this
 * throttle is shared by all ProxyHandler instances under the class lock.
 */
package com.bj.zchj.app.api.proxy;

import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.bs.LoginApiService;
import com.bj.zchj.app.api.exception.IGlobalManager;
import com.bj.zchj.app.api.exception.ResultException;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.entities.login.TokenEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.AsyncSubject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.http.Body;

public class ProxyHandler implements InvocationHandler {

    private static final String TAG = "ProxyHandler";

    /**
     * 默认按照UTF-8解析
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Object mProxyObject;
    /**
     * Minimum interval in milliseconds between two token refreshes
     */
    private static final int REFRESH_TOKEN_VALID_TIME = 30;
    /**
     * Epoch milliseconds of the last successful refresh, written only in onSuccess; starting at 0
     * means the first 401 always passes the interval check.
     */
    private static long tokenChangedTime = 0;
    private IGlobalManager mGlobalManager;

    public ProxyHandler(Object proxyObject, IGlobalManager globalManager) {
        this.mProxyObject = proxyObject;
        this.mGlobalManager = globalManager;
    }

    @Override
    public Object invoke(Object proxy, Method method, final Object[] args) throws Throwable {

        // Wrapping method.invoke in just(true).flatMap runs it at subscription time, so each
        // resubscription triggered by retryWhen calls the service method again and gets a new
        // request Observable instead of replaying the failed one.
        Observable<?> observable = Observable.just(true).flatMap(new Function<Boolean, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Boolean aBoolean) {
                try {
                    MLog.d(TAG, "apply1:" + aBoolean.toString());
                    return (Observable<?>) method.invoke(mProxyObject, args);
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            // This function runs once per subscription, so the retries counter below covers all
            // errors of that one subscription, and a new subscribe starts again at 0.
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
                // A call is sent again once after a 401; a second 401 goes down to the subscriber.
                final int[] retries = {0};
                //Behavior after error
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) {
                        MLog.d(TAG, "apply2:" + throwable.toString());
                        if (throwable instanceof ResultException) {
                            ResultException exception = (ResultException) throwable;
                            MLog.d(TAG, "result:" + exception.getMsg());
                            // Example: the first 401 sees retries 0, increments it to 1 and
                            // refreshes; if the resent call fails with 401 again, retries is 1,
                            // the check fails and the error falls through to Observable.error.
                            if (exception.getCode() == 401 && retries[0]++ == 0) {//Code is 401, indicating that the current token has expired
                                return refreshTokenWhenTokenInvalid(throwable);
                            }
                        }
                        // An error from this handler ends retryWhen, so the subscriber receives
                        // this throwable unchanged, also for any throwable that is not a
                        // ResultException.
                        return Observable.error(throwable);//Otherwise, pass the error on
                    }
                });
            }
        });
        return observable;
    }

    /**
     * After refreshing the token, try to continue initiating the request
     */
    private Observable<?> refreshTokenWhenTokenInvalid(Throwable throwable) {
        // The class lock makes reading tokenChangedTime and deciding to start a refresh one step
        // across all handlers.
        synchronized (ProxyHandler.class) {
            long nowTime = new Date().getTime();
            long diff = nowTime - tokenChangedTime;
            // Example: a refresh succeeded at t=1000 ms; a 401 at t=1020 gives diff 20 < 30, so no
            // request is sent and the call is retried with the stored token, while a 401 at t=1040
            // gives 40 and refreshes again.
            if (diff >= REFRESH_TOKEN_VALID_TIME) {
                Map<String, Object> map = new HashMap<>();
                // The stored refresh token goes out as the RefreshToken field of the body built by
                // IRequestParams.requestBody.
                map.put("RefreshToken", PrefUtilsData.getUserRefreshToken());
                // The refresh is asynchronous. This method does not wait for onSuccess before
                // returning, but the returned subject only emits once the refresh has finished.
                final AsyncSubject<Object> refreshed = AsyncSubject.create();
                ApiEngine.getInstance().create(LoginApiService.class).GetNewToken(IRequestParams.requestBody(map)).compose(RxTransformer.transform()).subscribe(new BaseObserver<TokenEntity>() {
                    @Override
                    public void onSuccess(TokenEntity entity) {
                        // The time is recorded before the retry is released, so other calls
                        // failing with 401 within the interval skip a second refresh.
                        tokenChangedTime = new Date().getTime();
                        PrefUtilsData.setUserAccessToken(entity.getAccess_token());
                        MLog.d(TAG, "Refresh token success, time = " + tokenChangedTime);
                        // AsyncSubject emits only its last item on onComplete and replays it to
                        // late subscribers, so the retry fires even if the refresh finishes before
                        // retryWhen subscribes; the value is only a signal.
                        refreshed.onNext(throwable);
                        refreshed.onComplete();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        MLog.d(TAG, code + msg);
                        // Login has expired, signing out
                        if (code == 410) {
                            mGlobalManager.exitLogin();
                        }
                        // Passing the original throwable on ends retryWhen with it, so the
                        // subscriber sees the 401, not the refresh failure; with 410 this follows
                        // exitLogin.
                        refreshed.onError(throwable);
                    }
                });
                return refreshed;
            }
            // Emitting the throwable as an item makes retryWhen resubscribe, so the original
            // request is sent again. When a refresh was started, this happens after it succeeds.
            return Observable.just(throwable);
        }
    }

    /**
     * 打印请求中@Body参数的内容
     */
    private void updateToken(Method method, final Object[] objects) {
        // Only logs the text of each @Body RequestBody argument; the arguments are not changed.
        try {
            //通过method获取请求中的参数注解,返回的一个二维数组
            Annotation[][] annotations = method.getParameterAnnotations();
            if (annotations.length > 0) {
                //遍历注解数组,获取到每一个参数的注解数组
                for (int i = 0; i < annotations.length; i++) {
                    //遍历注解,判断是否是Body注解
                    for (Annotation annotation : annotations[i]) {
                        // getParameterAnnotations is indexed like the arguments, so annotations[i]
                        // belongs to objects[i].
                        if (annotation instanceof Body && objects[i] instanceof RequestBody) {//判断是否是 @Body 方式的请求
                            Buffer sink = new Buffer();//初始化存储容器

                            RequestBody requestBody = (RequestBody) objects[i];//获取到请求体

                            // 默认按照UTF-8解析
                            Charset charset = UTF8;
                            // 获取contentType
                            MediaType contentType = requestBody.contentType();
                            if (contentType != null) {
                                // 获取request的编码参数，如果有
                                charset = contentType.charset(UTF8);
                            }

                            //写入存储空间
                            requestBody.writeTo(sink);
                            String jsonParam = sink.readString(charset);

                            MLog.w(TAG, "新的请求数据jsonParam: " + jsonParam);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.w(TAG, "updateToken:" + e.toString());
        }
    }
}
