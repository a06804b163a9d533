package com.bj.zchj.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.entities.message.UnreadMessage;
import com.bj.zchj.app.main.MainActivityTest;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.stubs.server.MessageEndpoints;
import com.bj.zchj.stubs.server.StubServer;
import com.bj.zchj.stubs.server.UserEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The proxied services: what a signed call sends, and the 401 path (a token refresh and one retry, then the failure). */
@RunWith(RobolectricTestRunner.class)
public class ProxyHandlerTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** An expired access token is refreshed, the call is sent again with the new one and nobody is signed out. */
    @Test
    public void anExpiredTokenIsRefreshedAndTheCallSucceeds() throws Exception {
        MainActivityTest.signIn();
        PrefUtilsData.setUserAccessToken("expired");
        assertEquals("ok", unreadCount());
        assertNotEquals("", PrefUtilsData.getUserId());
    }

    /** While the refresh itself fails (server busy), nothing signs out: the call must still end. */
    @Test
    public void aPersisting401FailsAfterOneRetry() throws Exception {
        StubServer server = TestApp.server();
        server.on("Common/GetNewToken", call -> {
            throw new StubServer.ApiError(500, "服务器繁忙");
        });
        PrefUtilsData.setUserAccessToken("expired");
        String result;
        try {
            result = unreadCount();
        } finally {
            UserEndpoints.register(server); // the real token refresh back
        }

        assertEquals("401:登录已过期，请重新登录", result);
    }

    /** A signed call carries its signature, never the secret it is signed with. */
    @Test
    public void aSignedCallDoesNotSendTheSecret() throws Exception {
        MainActivityTest.signIn();
        StubServer server = TestApp.server();
        AtomicReference<Map<String, String>> headers = new AtomicReference<>();
        server.on("UserQuestion/GetUnreadCount", call -> {
            headers.set(call.headers);
            return null;
        });
        try {
            unreadCount();
        } finally {
            MessageEndpoints.register(server);
        }
        assertNotEquals("", headers.get().get("sign"));
        assertFalse(headers.get().containsKey("secret"));
    }

    /** A proxied call's outcome: "ok", or the failure's code and message. */
    private static String unreadCount() throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        BaseModel.mMessageApiService.getUnreadCount(IRequestParams.requestBody(new HashMap<>()))
                .compose(RxTransformer.<UnreadMessage>transform())
                .subscribe(new BaseObserver<UnreadMessage>() {
                    @Override
                    public void onSuccess(UnreadMessage data) {
                        result.set("ok");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        result.set(code + ":" + msg);
                    }
                });
        TestApp.waitFor(() -> result.get() != null);
        return result.get();
    }
}
