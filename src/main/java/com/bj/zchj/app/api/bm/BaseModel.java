/*
 * Shared service instances held as interface constants. Each is created the first time a field is
 * read, and that first read also builds the ApiEngine singleton. Four services are wrapped through
 * createProxy, so their calls pass through the ProxyHandler.
 */
package com.bj.zchj.app.api.bm;

import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.bs.DynamicApiService;
import com.bj.zchj.app.api.bs.LoginApiService;
import com.bj.zchj.app.api.bs.MessageApiService;
import com.bj.zchj.app.api.bs.MineApiService;
import com.bj.zchj.app.api.bs.UploadFileApiService;

public interface BaseModel {

    /* -------------------- 登录 -------------------- */
    LoginApiService mLoginApiService = ApiEngine.getInstance().createProxy(LoginApiService.class);

    DynamicApiService mDynamicApiService = ApiEngine.getInstance().createProxy(DynamicApiService.class);

    MineApiService mMineApiService = ApiEngine.getInstance().createProxy(MineApiService.class);

    /**
     * Plain create is used for uploads, so these calls reach Retrofit directly without the proxy
     * handler.
     */
    UploadFileApiService mUploadFileApiService = ApiEngine.getInstance().create(UploadFileApiService.class);

    MessageApiService mMessageApiService = ApiEngine.getInstance().createProxy(MessageApiService.class);



}
