/*
 * Helpers that drive the dynamic detail screens in Robolectric tests. A test reaches a detail
 * screen in one of two ways: through a row of the friends page in the dynamic tab, or by calling
 * jumpTo directly from a bare host activity. It then looks up that screen's tab fragments, list
 * rows, bottom-bar views and title-bar images. Several helpers act on Robolectric's record of the
 * latest dialog or popup window, so each must be called right after the tap that showed it. Both
 * openers return only after the comment page is attached, so tab() finds it at once.
 */
package com.bj.zchj.app.dynamic;

import static com.bj.zchj.app.dynamic.Feeds.idle;
import static com.bj.zchj.app.dynamic.Feeds.route;
import static com.bj.zchj.app.dynamic.Feeds.row;
import static com.bj.zchj.app.dynamic.Feeds.rows;
import static com.bj.zchj.app.dynamic.Feeds.show;
import static com.bj.zchj.app.dynamic.Feeds.tap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.details.ui.DynamicDetailsUI;
import com.bj.zchj.app.dynamic.tab.fragment.DynamicListFragmentUI;
import com.bj.zchj.app.dynamic.tab.fragment.GoodFriendsFragment;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the detail tests share: reaching the screens from the feeds, their tabs, the comment box. */
final class Details {

    private Details() {
    }

    /** The friends feed (页 朋友圈 of the dynamic tab) with at least this many rows. */
    static RecyclerView friendsFeed(int count) throws InterruptedException {
        // The tab fragment is reached by its route path and shown on its own. Selecting tab index
        // 1 switches it to the friends page, and idle(300) gives the child fragment time to be
        // created.
        DynamicListFragmentUI tab = show(route("/dynamic/fragment/DynamicListFragment"));
        ((TabLayout) tab.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle(300);
        // The friends page is nested inside the tab fragment, so it is searched in the child
        // fragment manager and not in the activity's manager.
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof GoodFriendsFragment) {
                return rows(child, count);
            }
        }
        // Reached when selecting tab 1 added no GoodFriendsFragment. Without this throw the loop
        // would fall through with no result.
        throw new AssertionError("no friends feed");
    }

    /** Taps a feed row's text and starts the detail screen it opens, waiting for its tabs. */
    static DynamicDetailsUI openRow(RecyclerView feed, int position) throws InterruptedException {
        tap(row(feed, position).findViewById(R.id.etv_content));
        // The detail is an activity started by the tap, so it is picked up from the app's record
        // of started activities, not built here.
        DynamicDetailsUI details = TestApp.awaitNext(DynamicDetailsUI.class);
        // Waiting for CommentListUI means the detail's pages exist. Callers pass tab() straight to
        // list() and would get null without this wait.
        TestApp.waitFor(() -> tab(details, com.bj.zchj.app.dynamic.details.fragment.CommentListUI.class) != null);
        return details;
    }

    /** The fragment of this class among an activity's pages (null while there is none). */
    static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        // Only fragments directly under the activity's support manager are searched. The first
        // match in manager order wins, so two pages of the same class would return the earlier
        // one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A list page's rows once it holds at least this many. */
    static RecyclerView list(Fragment page, int count) throws InterruptedException {
        // rows() needs the page's view, and a pager page may be attached before its view is
        // created. This wait covers that gap.
        TestApp.waitFor(() -> page.getView() != null);
        return rows(page, count);
    }

    /** Types into the comment dialog the screen showed and sends it. */
    static void send(String text) {
        // The latest dialog is taken, so the tap that opens the comment box must come just before
        // this call. Otherwise the text goes into an older dialog, or the call fails on a missing
        // view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.bj.zchj.app.basic.R.id.et_send_text)).setText(text);
        dialog.findViewById(com.bj.zchj.app.basic.R.id.tv_send_message).performClick();
        idle(100);
    }

    /** The shown ImageView under root drawn from this drawable (a title bar's image button). */
    static ImageView image(View root, int drawable) {
        // The search is depth-first in child order. A match must be shown, hold a drawable, and
        // have that drawable's resource id equal the one asked for, so hidden copies of the same
        // icon are skipped.
        if (root instanceof ImageView && root.isShown() && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return (ImageView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = image(((ViewGroup) root).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the entry with this text in the menu the screen dropped down last. */
    static void menu(String entry) {
        // The popup is read from the application's shadow, so it must be the one opened by the
        // last tap. The entry is found by its text, not by an id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestApp.findText(popup.getContentView(), entry).performClick();
        idle(100);
    }

    /** Taps the view with this id in the dialog shown last. */
    static void inDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(100);
    }

    /** Opens a feed item's detail as a list that passes no row does (search, a card). */
    static DynamicDetailsUI open(String feedId) throws InterruptedException {
        // The bare FragmentActivity gives jumpTo a context and no feed list at all.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicDetailsUI.jumpTo(host, feedId, -1, "");
        DynamicDetailsUI details = TestApp.awaitNext(DynamicDetailsUI.class);
        TestApp.waitFor(() -> tab(details, com.bj.zchj.app.dynamic.details.fragment.CommentListUI.class) != null);
        return details;
    }

    /** A view of a detail screen's bottom bar (its lists' rows have views with the same ids). */
    static View bar(Activity screen, int id) {
        // The bar is found as the parent of ll_input_content. Searching from there keeps an id
        // shared with list rows, such as iv_fabulous, from resolving to a row's view.
        return ((View) screen.findViewById(R.id.ll_input_content).getParent()).findViewById(id);
    }

    /** Waits for the condition (answers come from the server's threads) and fails if it never holds. */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // waitFor is called up to five times and the loop stops as soon as the condition holds.
        // The check after the loop turns a condition that is still false into an AssertionError.
        for (int i = 0; i < 5 && !condition.getAsBoolean(); i++) {
            TestApp.waitFor(condition);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition never held");
        }
    }
}
