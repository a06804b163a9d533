/*
 * Helpers that work the account screens' pickers for the tests. Each one waits for the picker
 * activity that the caller's click started, makes a choice once the stub server's rows are shown,
 * confirms it, and passes the picker's result back to the caller through TestApp.returnResult. The
 * row helper is shared with RegistrationChainTest for lists inside bottom sheets.
 */
package com.bj.zchj.register;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.login.R;
import com.bj.zchj.register.ui.EditInformationUI;
import com.bj.zchj.register.ui.SelectIndustryListUI;
import com.bj.zchj.register.ui.SelectOccupationListUI;

/**
 * The pickers of the account screens as a user works them: each takes the picker the caller
 * opened, makes the choice against the stub server and hands the result back to the caller.
 */
public final class Pickers {

    /**
     * A holder of static helpers only; it cannot be instantiated.
     */
    private Pickers() {
    }

    /** The row at this position of a list once the server's rows are shown (laid out). */
    static View row(AbsListView list, int position) throws InterruptedException {
        // Waits for both the adapter count and the laid-out children, because a row exists as a
        // view only after layout; this blocks until the rows arrive or the wait gives up.
        TestApp.waitFor(() -> list.getCount() > position && list.getChildCount() > position);
        // getChildAt counts from the first visible row, so the adapter position is shifted: for
        // example, position 1 with first visible 0 gives child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Industry: opens the first group and takes its first industry. */
    public static void industry(Activity caller) throws InterruptedException {
        SelectIndustryListUI picker = TestApp.awaitNext(SelectIndustryListUI.class);
        ExpandableListView list = picker.findViewById(R.id.expand_listView);
        // Clicking group row 0 expands it; after the looper has idled to lay it out, position 1 is
        // that group's first child.
        list.performItemClick(row(list, 0), 0, list.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(row(list, 1), 1, list.getItemIdAtPosition(1));
        ((CustomBottomButton) picker.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
        // Hands the picker's result back to the caller, as the system would when the picker
        // finishes.
        TestApp.returnResult(caller, picker);
    }

    /** Occupation direction: takes the first one. */
    public static void occupation(Activity caller) throws InterruptedException {
        SelectOccupationListUI picker = TestApp.awaitNext(SelectOccupationListUI.class);
        // The click goes to the rl_occupation view inside the row, not to the list item itself.
        row(picker.findViewById(R.id.lv_listView), 0).findViewById(R.id.rl_occupation).performClick();
        ((CustomBottomButton) picker.findViewById(R.id.btn_bottom_button)).bottomButton().performClick();
        TestApp.returnResult(caller, picker);
    }

    /** A company, position, school or major name: typed in and saved. */
    public static void name(Activity caller, String name) throws InterruptedException {
        EditInformationUI editor = TestApp.awaitNext(EditInformationUI.class);
        ((EditText) editor.findViewById(R.id.et_input_information)).setText(name);
        // The editor has to finish before its result is handed back, so the helper waits for that
        // after tapping save.
        TestApp.findText(editor.getWindow().getDecorView(), "保存").performClick();
        TestApp.waitFor(editor::isFinishing);
        TestApp.returnResult(caller, editor);
    }
}
