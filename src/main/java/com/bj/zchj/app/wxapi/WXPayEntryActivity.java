/*
 * Receives payment results the same way: the SDK launches this activity, which forwards the intent
 * to a statically registered handler and finishes. onNewIntent stores the new intent with
 * setIntent before handling it, so getIntent returns the latest delivery.
 */
package com.bj.zchj.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 进入该Activity界面，表示进行微信支付；接收微信提供的结果，交给注册的处理器处理
 */
public class WXPayEntryActivity extends Activity {
    
    /**
     * Shared across instances; the last value passed to registerWXHandler wins.
     */
    private static IWXAPIEventHandler sWXHandler;
    
    public static void registerWXHandler(IWXAPIEventHandler weixinPayUtils) {
        sWXHandler = weixinPayUtils;
    }
    
    private IWXAPI api;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), sWXHandler);
        this.finish();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        setIntent(intent);
        api.handleIntent(intent, sWXHandler);
        finish();
    }
}
