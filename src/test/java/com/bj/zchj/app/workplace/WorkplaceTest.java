/*
 * Walks the workplace screens by tapping from one to the next: the workplace activity opens the
 * asked list, and that list's first expert row leads to the question form and to the details
 * screen, where following a question shows a toast. open clears pending started activities, waits
 * out the click interval, taps, and lets TestApp pick up the next activity of the expected type.
 * No stub data is set up.
 */
package com.bj.zchj.app.workplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.workplace.industryasked.activity.IndustryAskDetailsActivity;
import com.bj.zchj.app.workplace.industryasked.activity.IndustryAskedListActivity;
import com.bj.zchj.app.workplace.industryasked.activity.RaiseQuestionsActivity;
import com.bj.zchj.app.workplace.tab.activity.WorkPlaceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 工作台 and 业问: the workplace's local screens, as their taps lead from one to the next. */
@RunWith(RobolectricTestRunner.class)
public class WorkplaceTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static <T extends Activity> T open(View view, Class<T> screen) throws InterruptedException {
        // Clearing first means a screen started before this tap is not the one awaitNext picks up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // 600 ms of looper time, the same wait Profiles.clickLater uses to get past a half-second
        // tap limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        return TestApp.awaitNext(screen);
    }

    @Test
    public void industryAskedLeadsToTheExpertsTheirQuestionsAndAnswers() throws Exception {
        WorkPlaceActivity workplace = Robolectric.buildActivity(WorkPlaceActivity.class).setup().get();
        IndustryAskedListActivity asked = open(workplace.findViewById(R.id.ll_industry_asked), IndustryAskedListActivity.class);
        assertNotNull(TestApp.findText(asked.getWindow().getDecorView(), "行家推荐"));
        assertNotNull(TestApp.findText(asked.getWindow().getDecorView(), "问答推荐"));

        RecyclerView experts = asked.findViewById(R.id.recycler_view);
        // The first child exists only once the recycler has laid out rows, hence the wait before
        // getChildAt(0).
        TestApp.waitFor(() -> experts.getChildCount() > 0);
        RaiseQuestionsActivity raise = open(experts.getChildAt(0).findViewById(R.id.tv_ask_money), RaiseQuestionsActivity.class);
        assertNotNull(TestApp.findText(raise.getWindow().getDecorView(), "向xxx提问题"));

        // Tapping the row itself, rather than its tv_ask_money text, opens the details screen.
        IndustryAskDetailsActivity details = open(experts.getChildAt(0), IndustryAskDetailsActivity.class);
        details.findViewById(R.id.tv_follow_question).performClick();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
    }
}
