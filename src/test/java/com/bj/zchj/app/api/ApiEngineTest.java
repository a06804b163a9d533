package com.bj.zchj.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.api.bs.LoginApiService;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.IndustryEntity;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The API layer on the stub server's answers: the converter, and the error path into BaseObserver. */
@RunWith(RobolectricTestRunner.class)
public class ApiEngineTest {

    private LoginApiService mService;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        mService = ApiEngine.getInstance().create(LoginApiService.class);
    }

    /** Subscribes as the presenters do; returns the data, or "code:msg" on failure. */
    private static Object call(Observable<?> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.compose(RxTransformer.transform()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                result.set(code + ":" + msg);
            }
        });
        TestApp.waitFor(() -> result.get() != null);
        return result.get();
    }

    private static Map<String, Object> body(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void emptyDataBecomesNoDataResponse() throws Exception {
        Object result = call(mService.CheckMobile(IRequestParams.requestBody(body("Mobile", "13900000001"))));

        assertTrue(result instanceof BaseResponseNoData);
        assertEquals(200, ((BaseResponseNoData) result).getCode());
    }

    @Test
    public void dataIsParsedIntoTheServiceType() throws Exception {
        Object result = call(mService.GetDictList(IRequestParams.requestBody(body("DictId", "10000000"))));

        IndustryEntity industries = (IndustryEntity) result;
        assertFalse(industries.getRows().isEmpty());
        assertFalse(industries.getRows().get(0).getText().isEmpty());
    }

    @Test
    public void errorCodeReachesOnFailureWithTheServerMessage() throws Exception {
        TestApp.server().state.addUser("13900000002");

        Object result = call(mService.CheckMobile(IRequestParams.requestBody(body("Mobile", "13900000002"))));

        assertEquals("40001:该手机号已注册", result);
    }

    @Test
    public void unknownTokenGets401() throws Exception {
        Object result = call(mService.GetVisitCardInfo(IRequestParams.requestBody(body("UserId", "1"))));

        assertTrue(String.valueOf(result), String.valueOf(result).startsWith("401:"));
    }
}
