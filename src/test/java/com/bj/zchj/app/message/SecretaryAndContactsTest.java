package com.bj.zchj.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.TestApp;
import com.bj.zchj.app.db.dao.ZCDAO;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.entities.message.AnswerJuniorSecretaryEntity;
import com.bj.zchj.app.entities.message.SystemMailListEntity;
import com.bj.zchj.app.message.systom.adapter.AnswerJuniorSecretaryAdapter;
import com.bj.zchj.app.message.systom.adapter.SystemMailListAdapter;
import com.bj.zchj.app.message.systom.contract.AnswerJuniorSecretaryContract;
import com.bj.zchj.app.message.systom.contract.SystemMailListContract;
import com.bj.zchj.app.message.systom.persenter.AnswerJuniorSecretaryPresenter;
import com.bj.zchj.app.message.systom.persenter.SystemMailListPresenter;
import com.bj.zchj.stubs.server.MessageEndpoints;
import com.bj.zchj.stubs.server.StubState;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The 小秘书 invitations and the address book have presenters and row adapters but no screen:
 * the presenters against the server, their rows bound by the adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretaryAndContactsTest {

    /** What a screen of these presenters would be handed. */
    private static class Screen implements AnswerJuniorSecretaryContract.View, SystemMailListContract.View {
        AnswerJuniorSecretaryEntity invitations;
        SystemMailListEntity contacts;
        int uploaded;

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bind(Observable.never());
        }

        @Override
        public void getUserQuestionDataListSuc(AnswerJuniorSecretaryEntity entity) {
            invitations = entity;
        }

        @Override
        public void getContactDataListSuc(SystemMailListEntity entity) {
            contacts = entity;
        }

        @Override
        public void getUploadAddressListSuc(BaseResponseNoData entity, int limitNum) {
            uploaded = limitNum;
        }

        @Override public void showNormalView() { }
        @Override public void showDataErrView() { }
        @Override public void showDataNullView() { }
        @Override public void showLoadingView() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }

    private Screen mScreen;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        mScreen = new Screen();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mList = new RecyclerView(host);
        mList.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(mList);
    }

    @Test
    public void theSecretaryListsTheQuestionInvitations() throws Exception {
        StubState.User me = Messages.signIn("钱一");
        StubState.User asker = Messages.user("提问者");
        MessageEndpoints.store(TestApp.server()).invite(me, asker, "701", "年终奖怎么计税？");
        AnswerJuniorSecretaryPresenter presenter = new AnswerJuniorSecretaryPresenter();
        presenter.attachView(mScreen);

        presenter.getUserQuestionDataList("1", "10");
        TestApp.waitFor(() -> mScreen.invitations != null);
        mList.setAdapter(new AnswerJuniorSecretaryAdapter(mScreen.invitations.getRows()));
        assertNotNull(TestApp.findText(Messages.row(mList, asker.nickName + "邀您参与热门话题"), "年终奖怎么计税？"));
        assertNotNull(TestApp.findText(mList, "0个回答  0个点赞"));
    }

    @Test
    public void theUploadedAddressBookFindsTheRegisteredUsers() throws Exception {
        Messages.signIn("李二");
        StubState.User known = Messages.user("通讯录好友");
        List<MyContactsEntity> book = new ArrayList<>();
        for (String mobile : new String[]{known.mobile, TestApp.newMobile()}) {
            MyContactsEntity contact = new MyContactsEntity();
            contact.setName("联系人" + mobile);
            contact.setMobile(mobile);
            book.add(contact);
        }
        SystemMailListPresenter presenter = new SystemMailListPresenter();
        presenter.attachView(mScreen);

        presenter.getUploadAddressList(ZCDAO.saveContactsList(book), 2);
        TestApp.waitFor(() -> mScreen.uploaded == 2);
        assertTrue(ZCDAO.saveContactsList(book).isEmpty());
        presenter.getContactDataList();
        TestApp.waitFor(() -> mScreen.contacts != null);
        assertEquals(1, mScreen.contacts.getRows().size());
        mList.setAdapter(new SystemMailListAdapter(R.layout.message_item_system_mail_list, mScreen.contacts.getRows()));
        Messages.row(mList, known.nickName);
    }
}
