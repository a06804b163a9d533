/*
 * Helpers for the Mine-tab tests. signIn puts an account with a fixed password and profile fields
 * on the stub server, then saves both the login data and the profile the app keeps, so screens see
 * a signed-in user without going through login. The tab is the fragment ARouter returns, hosted in
 * a bare FragmentActivity. Taps move the main looper's clock past the app's double-tap guard, and
 * open then waits for the activity that was started. Direct server calls return the raw body as a
 * string.
 */
package com.bj.zchj.app.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.entities.login.UserInfoEntity;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.mine.tab.fragment.MineFragment;
import com.bj.zchj.stubs.server.StubState;
import com.bj.zchj.stubs.server.UserEndpoints;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** What the settings, privacy, visitor and wallet tests share: a signed-in user, the Mine tab, taps. */
final class Mine {

    private Mine() {
    }

    /** A new account with a name, signed in as the login screens save it. */
    static StubState.User signIn(String nickName) throws Exception {
        StubState state = TestApp.server().state;
        StubState.User user = state.addUser(TestApp.newMobile());
        // Unlike Messages.user, no id is appended, so two accounts made with the same name show
        // the same text.
        user.nickName = nickName;
        user.realName = nickName;
        // A fixed password is set, so tests can send the old one back.
        user.password = "oldpass1";
        // The id makes each account's anonymous name unique.
        user.hideName = "匿名用户" + user.id;
        user.smallIndustryId = "10010001";
        // Tokens are issued before the login data below is saved, because that data carries them.
        state.issueTokens(user);
        JSONObject login = new JSONObject();
        login.put("UserId", user.id);
        login.put("access_token", user.accessToken);
        login.put("refresh_token", user.refreshToken);
        login.put("NickName", nickName);
        AppUtils.saveUserLoginData(login.toJavaObject(UserInfoEntity.class));
        // The profile the main screen saves after login (User/GetVisitCardInfo)
        AppUtils.saveUserInfo(UserEndpoints.userBean(TestApp.server(), user).toJavaObject(UserInformationEntity.UserBean.class));
        return user;
    }

    /** Another account, not signed in. */
    static StubState.User other(String nickName) throws Exception {
        // No tokens are issued here, unlike signIn.
        StubState.User user = TestApp.server().state.addUser(TestApp.newMobile());
        user.nickName = nickName;
        user.realName = nickName;
        return user;
    }

    /** The Mine tab as MainActivity gets it (ARouter), shown in an activity. */
    static MineFragment tab() {
        // Building by path gives the fragment the same way MainActivity gets it.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/mine/fragment/MineFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so getView works as soon as tab returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (MineFragment) fragment;
    }

    /** Taps a view (past the app's double-tap guard) and starts the screen it opens. */
    static <T extends Activity> T open(View view, Class<T> screen) throws InterruptedException {
        // Clearing earlier starts makes awaitNext return only the screen this tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(view);
        return TestApp.awaitNext(screen);
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws InterruptedException {
        return open(from.findViewById(id), screen);
    }

    static <T extends Activity> T open(MineFragment tab, int id, Class<T> screen) throws InterruptedException {
        return open(tab.getView().findViewById(id), screen);
    }

    /** Taps a view; taps closer than the app's double-tap guard (500 ms) would be dropped. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Taps the shown text on the activity's screen. */
    static void tap(Activity activity, String text) {
        TextView view = TestApp.findText(activity.getWindow().getDecorView(), text);
        // A missing text fails with both the text and the screen's class name.
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        tap(view);
    }

    /** Taps a button of the dialog shown last by its id (tv_right_text: 确定 of a two-button tip). */
    static void dialog(int buttonId) {
        // Only the most recently shown dialog is used, so the caller shows it before calling this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(buttonId));
    }

    /** Types into an EditText, or into the field of a CustomEditTextImageLine. */
    static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // CustomEditTextImageLine wraps its EditText; any other id must be an EditText itself or
        // the cast fails.
        EditText field = view instanceof CustomEditTextImageLine
                ? ((CustomEditTextImageLine) view).getEditTextView() : (EditText) view;
        field.setText(text);
    }

    /** The button of the screen's CustomBottomButton. */
    static Button bottom(Activity activity) {
        return ((CustomBottomButton) activity.findViewById(R.id.btn_bottom_button)).bottomButton();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view of a list at an adapter position, scrolled to and laid out. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        try {
            TestApp.waitFor(() -> {
                // Each poll scrolls again and stops once the view holder for the position has been
                // laid out.
                list.scrollToPosition(position);
                return list.findViewHolderForAdapterPosition(position) != null;
            });
        } catch (InterruptedException e) {
            // The interrupt becomes an AssertionError so the method needs no throws clause.
            throw new AssertionError(e);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Posts a JSON body to the test server as the app does (the caller's token) and returns the answer. */
    static String post(String path, StubState.User caller, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(TestApp.server().baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        http.setRequestProperty("access_token", caller.accessToken);
        // The string is written as given, so the caller must supply valid JSON.
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        Scanner answer = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
        // An empty body returns an empty string instead of throwing, unlike Messages.post.
        return answer.hasNext() ? answer.next() : "";
    }
}
