/*
 * Helpers the message-screen tests build on: accounts are created on the stub server through its
 * shared StubState, one of them is saved as the app's logged-in user, and endpoints are called
 * directly with another account's token. Call user first, since it issues the tokens that post
 * sends; signIn builds on user and then writes the login data the app reads. The row lookups
 * search only the views a RecyclerView has laid out, so callers scroll first when a row may be off
 * screen.
 */
package com.bj.zchj.app.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.entities.login.UserInfoEntity;
import com.bj.zchj.stubs.server.StubState;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** What the message screens' tests share: accounts, calls made as another user, list rows, taps. */
final class Messages {

    private Messages() {
    }

    /** Another account with a name and a session of its own on the server. */
    static StubState.User user(String nickName) throws Exception {
        StubState state = TestApp.server().state;
        StubState.User user = state.addUser(TestApp.newMobile());
        // Appending the id keeps nicknames apart when several accounts share a prefix, so a lookup
        // by nickname matches only one row.
        user.nickName = nickName + user.id;
        // Without tokens, post would have no accessToken to send for this user.
        state.issueTokens(user);
        return user;
    }

    /** A new account, signed in on the app as the login screens save it. */
    static StubState.User signIn(String nickName) throws Exception {
        StubState.User user = user(nickName);
        JSONObject login = new JSONObject();
        login.put("UserId", user.id);
        login.put("access_token", user.accessToken);
        login.put("refresh_token", user.refreshToken);
        login.put("NickName", user.nickName);
        // fastjson maps these keys onto UserInfoEntity's fields, so a key must match its field
        // name for the value to be saved.
        AppUtils.saveUserLoginData(login.toJavaObject(UserInfoEntity.class));
        return user;
    }

    /** The user works at the company of this name. */
    static void workAt(StubState.User user, String company) throws Exception {
        user.companyName = company;
        // The id is looked up in the server state by the company name, so the server and the user
        // agree on which company it is.
        user.companyId = TestApp.server().state.companyId(company);
    }

    /** Calls the server as this user, as their own app would; returns the answer's envelope. */
    static JSONObject post(StubState.User as, String path, Object body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(TestApp.server().baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The token goes straight into the access_token header, so the request counts as this
        // user's own and not the signed-in app user's.
        http.setRequestProperty("access_token", as.accessToken);
        try (OutputStream out = http.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // would make next() throw NoSuchElementException.
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }

    /** Waits until the list shows a row with this text and returns the row. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        // waitFor polls until the row exists; the second find gets the row to return, and the null
        // check below fails clearly if waitFor came back without it.
        TestApp.waitFor(() -> find(list, text) != null);
        View row = find(list, text);
        if (row == null) {
            throw new AssertionError("no row \"" + text + "\"");
        }
        return row;
    }

    static View find(RecyclerView list, String text) {
        // Only attached child views are checked, not adapter items, so a row scrolled out of view
        // gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a view; the app drops taps closer together than half a second. */
    static void tap(View view) {
        // Moving the main looper's clock on 600 ms puts each tap past the 500 ms guard and also
        // runs any main-thread work that was waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }
}
