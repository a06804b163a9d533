/*
 * Lazily built singleton that owns the app's single OkHttpClient and Retrofit instance. The client
 * uses 5-second connect and write timeouts and a 30-second read timeout, and runs the cache
 * interceptor before the session interceptor. Retrofit is bound to Host.BASE_URL with the custom
 * response converter and the RxJava2 call adapter. create returns a plain Retrofit service, while
 * createProxy wraps that service in a dynamic proxy whose calls go to a ProxyHandler that also
 * holds this engine as its IGlobalManager. setCommonInterceptor retargets requests through the
 * same cache interceptor instance, and exitLogin cancels the client's calls before exiting the
 * app.
 */
package com.bj.zchj.app.api;

import android.util.Log;

import com.bj.zchj.app.api.exception.IGlobalManager;
import com.bj.zchj.app.api.interceptor.HttpCacheInterceptor;
import com.bj.zchj.app.api.interceptor.SessionInterceptor;
import com.bj.zchj.app.api.proxy.ProxyHandler;
import com.bj.zchj.app.api.requestresult.ResponseConverterFactory;
import com.bj.zchj.app.utils.IAppUtils;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiEngine implements IGlobalManager {

    private static ApiEngine mInstance;
    /**
     * Static so exitLogin can reach the dispatcher of the one client every service built here
     * shares.
     */
    private static OkHttpClient sOkHttpClient;
    private Retrofit retrofit;
    /**
     * Kept after the build so setCommonInterceptor can change URLs on the instance already
     * installed in the client.
     */
    private HttpCacheInterceptor mHttpCacheInterceptor;

    private ApiEngine() {

        OkHttpClient.Builder builder = null;
        try {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Interceptors must be added before build(); a built OkHttpClient does not see later
        // changes to its builder.
        addInterceptor(builder);

        sOkHttpClient = builder.build();

        // Host.BASE_URL is read only once, here, so retrofit.baseUrl() keeps this first value for
        // the life of the engine.
        retrofit = new Retrofit.Builder()
                .baseUrl(Host.BASE_URL)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(sOkHttpClient)
                .build();
    }

    private static void logMessage(String msg){
        Log.d("zc_data",msg);
    }

    private void addInterceptor(OkHttpClient.Builder builder) {

        mHttpCacheInterceptor = new HttpCacheInterceptor();
        builder.addInterceptor(mHttpCacheInterceptor);

        // OkHttp runs application interceptors in the order they are added, so each request passes
        // the cache interceptor before the session interceptor.
        builder.addInterceptor(new SessionInterceptor());

    }

    public static ApiEngine getInstance() {

        // The outer check skips locking once the engine exists; the inner check stops a thread
        // that waited on the lock from building a second engine and a second client.
        if (mInstance == null) {

            synchronized (ApiEngine.class) {

                if (mInstance == null) {
                    mInstance = new ApiEngine();
                }

            }

        }

        return mInstance;
    }

    public <T> T create(final Class<T> service) {

        return retrofit.create(service);
    }

    public <T> T createProxy(final Class<T> apiService) {

        // The Retrofit implementation becomes the proxy's target, so each call still ends in a
        // real HTTP call unless the handler decides otherwise.
        final Object proxy = this.create(apiService);

        // The proxy implements only this one interface, so the result can be cast to T and to
        // nothing else.
        final Class<?>[] classes = new Class[]{apiService};

        final ProxyHandler proxyHandler = new ProxyHandler(proxy, this);

        return (T) Proxy.newProxyInstance(apiService.getClassLoader(), classes, proxyHandler);
    }

    /**
     * The interceptor is given the base URL the Retrofit was built with as the original and the
     * caller's URL as the new one. Host.BASE_URL is not used as the original: a switch rewrites
     * it, so a second switch would cut request URLs at the wrong place.
     */
    public void setCommonInterceptor(String newBaseUrl) {

        mHttpCacheInterceptor.setOriginalBaseUrl(retrofit.baseUrl().toString());

        mHttpCacheInterceptor.setNewBaseUrl(newBaseUrl);
    }

    @Override
    public void exitLogin() {

        // cancelAll affects both queued and running calls, but only those made through this
        // client.
        sOkHttpClient.dispatcher().cancelAll();//用户退出登录，取消所有网络请求

        IAppUtils.exitApp(55554);
    }
}
