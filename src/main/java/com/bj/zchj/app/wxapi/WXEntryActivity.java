/*
 * Receives results that the WeChat SDK delivers to this activity, passes them to a handler that
 * other code registers statically, then closes at once. The handler has to be registered before
 * the activity starts, and a later registration replaces the earlier one for all instances.
 */
package com.bj.zchj.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity  {
    /**
     * Static so the handler set before launch is seen by whichever instance the SDK starts.
     */
    private static IWXAPIEventHandler sWXHandler;
    
    public static void registerWXHandler(IWXAPIEventHandler weixinLoginUtils) {
        sWXHandler = weixinLoginUtils;
    }
    
    private IWXAPI api;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(this.getIntent(), sWXHandler);
        this.finish();
        
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(this.getIntent(), sWXHandler);
        this.finish();
    }
}
