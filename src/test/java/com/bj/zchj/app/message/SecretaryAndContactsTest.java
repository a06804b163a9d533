/*
 * Tests of two Message-tab rows, reached by starting MainActivity through MainActivityTest and
 * clicking the message tab. Questions, answers and invitations are put into the stub server's
 * DynamicStore and message store. The secretary list must show each invitation with its answer and
 * like counts, leave none unread on the server, and open the question. For the address book a fake
 * phone book is installed; every contact must be uploaded, but only the one that matches a
 * registered account is listed, and it opens that account's page.
 */
package com.bj.zchj.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.dynamic.details.ui.QuestionDetailsUI;
import com.bj.zchj.app.main.MainActivityTest;
import com.bj.zchj.app.main.ui.MainActivity;
import com.bj.zchj.app.message.systom.ui.AnswerJuniorSecretaryUI;
import com.bj.zchj.app.message.systom.ui.SystemMailListUI;
import com.bj.zchj.stubs.server.DynamicStore;
import com.bj.zchj.stubs.server.MessageEndpoints;
import com.bj.zchj.stubs.server.SettingsEndpoints;
import com.bj.zchj.stubs.server.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Message tab's 问答小秘书 and 手机通讯录 rows and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class SecretaryAndContactsTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    private static MainActivity messageTab() throws InterruptedException {
        MainActivity main = MainActivityTest.startMain();
        // A plain click switches the tab; the row taps later go through Messages.tap, which moves
        // the clock past the double-tap guard.
        main.findViewById(R.id.i_message).performClick();
        return main;
    }

    @Test
    public void theSecretaryListsTheInvitationsAndOpensTheirQuestion() throws Exception {
        StubState.User me = MainActivityTest.signIn();
        StubState.User asker = Messages.user("提问者");
        DynamicStore questions = DynamicStore.of(TestApp.server());
        DynamicStore.Question bonus = questions.addQuestion(asker, "年终奖怎么计税？", "", null, "");
        DynamicStore.Question invoice = questions.addQuestion(asker, "发票怎么开？", "", null, "");
        // Only the bonus question gets an answer, so its row reads one answer and the invoice row
        // reads none.
        questions.addAnswer(Messages.user("答主"), bonus, "按单独计税算", null, "");
        MessageEndpoints.MessageStore store = MessageEndpoints.store(TestApp.server());
        // Both invitations come from the asker to the signed-in user, one for each question.
        store.invite(me, asker, bonus.id, bonus.title);
        store.invite(me, asker, invoice.id, invoice.title);

        Messages.tap(messageTab().findViewById(R.id.citb_question_secretary));
        AnswerJuniorSecretaryUI secretary = TestApp.awaitNext(AnswerJuniorSecretaryUI.class);
        RecyclerView list = secretary.findViewById(R.id.recycler_view);
        // The count text has two spaces between its parts and must match the row exactly.
        assertNotNull(TestApp.findText(Messages.row(list, invoice.title), "0个回答  0个点赞"));
        View bonusRow = Messages.row(list, bonus.title);
        assertNotNull(TestApp.findText(bonusRow, asker.nickName + "邀您参与热门话题"));
        assertNotNull(TestApp.findText(bonusRow, "1个回答  0个点赞"));
        // After the list is opened, the server holds no unread invitation for the user.
        assertEquals(0, store.unread(me.id));

        Messages.tap(Messages.row(list, bonus.title));
        RecyclerView answers = TestApp.awaitNext(QuestionDetailsUI.class).findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> TestApp.findText(answers, bonus.title) != null);
        assertNotNull(TestApp.findText(answers, bonus.title));
    }

    @Test
    public void theAddressBookUploadsThePhoneContactsAndListsTheRegisteredOnes() throws Exception {
        StubState.User me = MainActivityTest.signIn();
        StubState.User known = Messages.user("通讯录好友");
        List<String[]> phoneBook = new ArrayList<>();
        // The first contact has the registered account's mobile; the second has a fresh number
        // that no account uses.
        phoneBook.add(new String[]{"老同学", known.mobile});
        phoneBook.add(new String[]{"没注册", TestApp.newMobile()});
        TestApp.phoneBook(phoneBook);
        // The contacts permission is granted before the row is tapped, so the screen can read the
        // installed phone book.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        Messages.tap(messageTab().findViewById(R.id.citb_mail_list));
        SystemMailListUI contacts = TestApp.awaitNext(SystemMailListUI.class);
        RecyclerView list = contacts.findViewById(R.id.recycler_view);
        View row = Messages.row(list, known.nickName);
        // Both contacts reach the server, while the list shows only the registered one.
        assertEquals(2, SettingsEndpoints.contacts(TestApp.server(), me).size());
        assertEquals(1, list.getAdapter().getItemCount());

        Messages.tap(row);
        Intent page = TestApp.awaitStart("com.bj.zchj.app.mine.personalhomepage.activity.OthersHomePageUI");
        assertEquals(known.id, page.getStringExtra("UserId"));
    }
}
