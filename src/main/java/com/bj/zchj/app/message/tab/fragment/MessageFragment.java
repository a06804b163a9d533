/*
 * Builds the message tab: five rows each open a message screen, and the 问答小秘书 row shows the unread
 * question-invitation count. The count is asked for when data first loads and on every resume.
 * getUnreadCount both updates that row and posts MessageNumEvent for the tab badge. The fragment
 * also registers the push device token, taken either from a sticky RegisterUmeng event already
 * posted or from one posted while it is subscribed. Address book upload results only set the
 * upload flag here.
 */
package com.bj.zchj.app.message.tab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.widget.linearlayout.CustomImageTextBack;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.message.MessageUserInfoEntity;
import com.bj.zchj.app.entities.message.UnreadMessage;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.tab.contract.CoversationListContract;
import com.bj.zchj.app.message.tab.presenter.CoversationListPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   :  消息tab：人脉探索、我的好友、待处理事项、手机通讯录和问答小秘书的入口
 * The 小秘书 unread count is shown on its row and, through MessageNumEvent, on the message tab.
 * The app has no chat SDK, so there is no conversation list of chats here. Its route,
 * /message/fragment/MessageFragment, is added by the message module (MessageRoutes).
 */
public class MessageFragment extends BaseFragment<CoversationListPresenter> implements CoversationListContract.View {

    /**
     * The message screens are opened by class name: they come into the build with the message
     * part of the app.
     */
    private static final String UI_CONNECTIONS_EXPLORE = "com.bj.zchj.app.message.connections.ui.ConnectionsExploreUI";
    private static final String UI_MY_FRIENDS = "com.bj.zchj.app.message.myfriend.ui.MyFriendsUI";
    private static final String UI_TODO_MATTER = "com.bj.zchj.app.message.systom.ui.TodoMatterUI";
    private static final String UI_SYSTEM_MAIL_LIST = "com.bj.zchj.app.message.systom.ui.SystemMailListUI";
    private static final String UI_ANSWER_JUNIOR_SECRETARY = "com.bj.zchj.app.message.systom.ui.AnswerJuniorSecretaryUI";

    private CustomImageTextBack citb_connections_explore;  // 人脉探索
    private CustomImageTextBack citb_my_friends;           // 我的好友
    private CustomImageTextBack citb_todo_matter;          // 待处理事项
    private CustomImageTextBack citb_mail_list;            // 手机通讯录
    private CustomImageTextBack citb_question_secretary;   // 问答小秘书

    @Override
    protected int getLayoutResource() {
        return R.layout.message_fm_message;
    }

    @Override
    protected boolean useEventBus() {
        // Needed so that onRegisterUmeng receives RegisterUmeng events posted while the fragment
        // is registered.
        return true;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setDefaultTitle("消息").setIsShowBackView(false);
        citb_connections_explore = $(R.id.citb_connections_explore);
        citb_my_friends = $(R.id.citb_my_friends);
        citb_todo_matter = $(R.id.citb_todo_matter);
        citb_mail_list = $(R.id.citb_mail_list);
        citb_question_secretary = $(R.id.citb_question_secretary);
    }

    @Override
    protected void onInitListener() {
        citb_connections_explore.setOnClickListener(this);
        citb_my_friends.setOnClickListener(this);
        citb_todo_matter.setOnClickListener(this);
        citb_mail_list.setOnClickListener(this);
        citb_question_secretary.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        mPresenter.unreadCount();
        // A token the push SDK got before this tab existed waits as a sticky event.
        Event.RegisterUmeng token = EventBus.getDefault().getStickyEvent(Event.RegisterUmeng.class);
        // The subscriber is not declared sticky, so an event posted before it registered reaches
        // it only through this call.
        if (token != null) {
            onRegisterUmeng(token);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the tab on screen is resumed: coming back to it asks for the count again.
        mPresenter.unreadCount();
    }

    @Override
    public void onClick(View v, int id) {
        if (id == R.id.citb_connections_explore) {
            open(UI_CONNECTIONS_EXPLORE);
        } else if (id == R.id.citb_my_friends) {
            open(UI_MY_FRIENDS);
        } else if (id == R.id.citb_todo_matter) {
            open(UI_TODO_MATTER);
        } else if (id == R.id.citb_mail_list) {
            open(UI_SYSTEM_MAIL_LIST);
        } else if (id == R.id.citb_question_secretary) {
            //打开问答邀请列表，并全部标为已读
            mPresenter.clearUnread();
            // The clear request and the opening of the screen run side by side; the new count
            // arrives later, through unreadCount in the presenter's success path.
            open(UI_ANSWER_JUNIOR_SECRETARY);
        }
    }

    private void open(String className) {
        // Intent.setClassName with a Context resolves the class inside this app's package, so each
        // name must be an activity of this app.
        startActivity(new Intent().setClassName(mContext, className));
    }

    @Override
    public void getUnreadCount(UnreadMessage baseResponse) {
        int count = 0;
        String unread = baseResponse.getUnreadCount();
        // Anything that is not one to nine digits after trimming counts as zero; nine digits stay
        // below Integer.MAX_VALUE, so parseInt cannot overflow. Example: " 3 " gives 3, while
        // "abc", "" or "1234567890" give 0.
        if (!StringUtils.isEmpty(unread) && unread.trim().matches("\\d{1,9}")) {
            count = Integer.parseInt(unread.trim());
        }
        // With a count of 3 the row shows a red dot and "3条新的问答邀请"; with 0 both the dot and the
        // text are cleared.
        citb_question_secretary.setShowRedDot(count > 0);
        citb_question_secretary.setRightText(count > 0 ? count + "条新的问答邀请" : "");
        // Posted on every count, zero included, so the tab badge also clears.
        EventBus.getDefault().post(new Event.MessageNumEvent(count));
    }

    /**
     * The push device token (posted sticky once the push SDK has one) is registered for the
     * user signed in now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterUmeng(Event.RegisterUmeng event) {
        // An empty token is skipped, so no register request goes out without one.
        if (!StringUtils.isEmpty(event.deviceToken)) {
            mPresenter.getUmengRegister(event.deviceToken);
        }
    }

    @Override
    public void getUserBaseInfoSuc(MessageUserInfoEntity entity) {
        // A chat peer's name and avatar: without a chat there is nothing to show them on.
    }

    @Override
    public void getUploadAddressListSuc(BaseResponseNoData baseResponse, int refreshUi) {
        // Only the flag is recorded; this tab shows no list that would need reloading.
        PrefUtilsData.setIsUploadMail(true);
    }
}
