/*
 * Builds the shared fixtures for the profile tests: accounts created in the stub server's state,
 * one of them signed in by saving a login record the way the app does, plus helpers that find
 * views by their shown text and tap them. The text search walks the view tree depth-first and is
 * reused by tap, tapMenu and editInformation. The dialog helpers search Robolectric's list of
 * shown dialogs from newest to oldest. editInformation opens the next activity, saves, waits for
 * it to finish and then passes its result back to the caller.
 */
package com.bj.zchj.app.mine.personalhomepage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.entities.login.UserInfoEntity;
import com.bj.zchj.app.basic.widget.wheelView.picker.DatePickerView;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.activity.EditInformationUI;
import com.bj.zchj.stubs.server.StubState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** What the profile tests share: a signed-in user, and taps on texts, menus and dialogs. */
final class Profiles {

    private Profiles() {
    }

    /** A new account with a name and a company, signed in as the login screens save it. */
    static StubState.User signIn(String nickName) throws Exception {
        // Users go into the same stub state the app's requests reach, so later requests see the
        // names, company and position set below.
        StubState state = TestApp.server().state;
        StubState.User user = state.addUser(TestApp.newMobile());
        user.nickName = nickName;
        user.realName = nickName;
        user.companyName = "职场汇科技";
        user.positionName = "产品经理";
        // Tokens must be issued before the login record is built, since their values are copied
        // into it.
        state.issueTokens(user);
        // Only the id, the two tokens and the nick name go into the saved record; company and
        // position exist only on the stub user.
        JSONObject login = new JSONObject();
        login.put("UserId", user.id);
        login.put("access_token", user.accessToken);
        login.put("refresh_token", user.refreshToken);
        login.put("NickName", nickName);
        // The JSON keys must be ones UserInfoEntity maps, since this conversion is the only path
        // from the stub user to the app's saved login.
        AppUtils.saveUserLoginData(login.toJavaObject(UserInfoEntity.class));
        return user;
    }

    /** Another account, not signed in. */
    static StubState.User other(String nickName) throws Exception {
        // No tokens are issued and nothing is saved, so the signed-in user stays whoever signIn
        // saved last.
        StubState.User user = TestApp.server().state.addUser(TestApp.newMobile());
        user.nickName = nickName;
        user.realName = nickName;
        return user;
    }

    /**
     * Casts without checking, so an id that is missing or is not a TextView ends in an exception
     * rather than a null.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    static View viewWithText(View root, String text) {
        // Compares the exact string after toString, so whitespace counts; Buttons and EditTexts
        // match too, because they extend TextView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Children are searched in index order, depth-first, and visibility is never checked, so
        // with duplicate texts the first one in layout order wins, even if it is hidden.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means not found; tap turns this into an AssertionError, while tapMenu calls
        // performClick on the result directly.
        return null;
    }

    /** Taps a text on the activity's screen (e.g. a title-bar button). */
    static void tap(Activity activity, String text) {
        // The decor view covers the whole window, so views outside the content layout, such as a
        // title bar, are found too.
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        view.performClick();
    }

    /**
     * Taps a view whose screen lets through one tap in half a second (ClickUtils), after letting
     * that half second pass.
     */
    static void clickLater(View view) {
        // Idling the main looper advances Robolectric's clock by 600 ms and runs whatever was
        // posted in that span, which clears the half-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Taps an entry of the popup menu shown last. */
    static void tapMenu(String item) {
        // Only the latest popup is searched; an item missing from it leaves viewWithText returning
        // null.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        viewWithText(menu.getContentView(), item).performClick();
    }

    /** The dialog shown last that holds one of these views (a loading dialog may have come after it). */
    static Dialog dialogWith(int... ids) {
        // getShownDialogs keeps dismissed dialogs too, so isShowing filters them out, and walking
        // from the end finds the most recent match.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Every id is tried on one dialog before moving to an older one, so the newest dialog
            // holding any of the ids wins.
            for (int id : ids) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    return shown.get(i);
                }
            }
        }
        throw new AssertionError("no dialog is showing the view asked for");
    }

    /** Taps the confirm button ("是" / "确定") of the tip dialog shown last. */
    static void confirm() {
        // The right-hand button is preferred; a dialog without it is confirmed through
        // tv_center_text instead.
        Dialog dialog = dialogWith(R.id.tv_right_text, R.id.tv_center_text);
        View yes = dialog.findViewById(R.id.tv_right_text);
        (yes != null ? yes : dialog.findViewById(R.id.tv_center_text)).performClick();
    }

    /** Turns the year wheel of the date dialog shown last and confirms. */
    static void pickYear(int year) {
        // The wheel is set directly rather than scrolled, and then tv_submit is clicked so the
        // dialog's own confirm handling runs.
        Dialog dialog = dialogWith(R.id.dpv_date_picker_view);
        ((DatePickerView) dialog.findViewById(R.id.dpv_date_picker_view)).setSelectedYear(year, false, 0);
        dialog.findViewById(R.id.tv_submit).performClick();
    }

    /** Types into the shared one-field editor the caller opened and saves; hands the result back. */
    static void editInformation(Activity caller, String value) throws Exception {
        // The caller must already have started the editor; startNext picks up that pending
        // activity.
        EditInformationUI editor = TestApp.startNext(EditInformationUI.class);
        ((EditText) editor.findViewById(R.id.et_input_information)).setText(value);
        tap(editor, "保存");
        // Waits until the editor finishes in response to 保存, and only then hands its result to the
        // caller through TestApp.returnResult.
        TestApp.waitFor(editor::isFinishing);
        TestApp.returnResult(caller, editor);
    }
}
