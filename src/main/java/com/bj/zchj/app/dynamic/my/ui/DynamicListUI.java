/*
 * Shows the user's personal activity menu, where each row opens a related list screen and one row
 * can carry a red dot. The dot's state comes from the isControl value supplied at launch. Clicks
 * from every row go through onClick, which opens the target screen mostly by ARouter path, passing
 * the cached user id and nickname. Opening the history row posts an event with count 0 and clears
 * the dot. mHistroyDynamic must be assigned in onInitView before onLoadData2Remote or
 * onInitListener run, since both dereference it.
 */
package com.bj.zchj.app.dynamic.my.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextBackLine;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import org.greenrobot.eventbus.EventBus;

/**
 * 1、实名动态
 * 2、职业问答
 * 3、专栏
 * 4、我的评论
 * 5、招募
 */
@Route(path = "/dynamic/fragment/DynamicListUI")
public class DynamicListUI extends BaseActivity {

    private CustomTextBackLine mHistroyDynamic;
    /**
     * Read once when the activity object is created, so a user id or nickname changed while this
     * screen is open is not picked up here; the column row reads the id fresh instead.
     */
    private String mUserId = PrefUtilsData.getUserId();
    private String mNickName = PrefUtilsData.getUserNickName();

    /**
     * Filled from the launching intent's isControl int extra when ARouter injection runs for this
     * activity.
     */
    @Autowired
    public int isControl = 0; //0不显示小红点  非0显示小红点

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_my_dynamic_list;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("我的动态");
        mHistroyDynamic = (CustomTextBackLine) $(R.id.ctbl_real_name_history_dynamic);
    }

    @Override
    protected void onLoadData2Remote() {
        // Any nonzero value, such as 1 or -2, shows the dot; only 0 hides it.
        if (isControl == 0) {
            mHistroyDynamic.setShowRedDot(false);
        } else {
            mHistroyDynamic.setShowRedDot(true);
        }
    }


    @Override
    protected void onInitListener() {
        // The base listener setup runs first; each row below shares this activity as its click
        // handler, so onClick must tell them apart by view id.
        super.onInitListener();
        $(R.id.ctbl_release_real_name_dynamic).setOnClickListener(this);
        $(R.id.ctbl_join_real_name_dynamic).setOnClickListener(this);
        mHistroyDynamic.setOnClickListener(this);
        $(R.id.ctbl_release_occupation_q).setOnClickListener(this);
        $(R.id.ctbl_join_occupation_q).setOnClickListener(this);
        $(R.id.ctbl_my_question).setOnClickListener(this);
        $(R.id.ctbl_my_answer).setOnClickListener(this);
        $(R.id.ctbl_release_column).setOnClickListener(this);
        $(R.id.ctbl_my_comment).setOnClickListener(this);
        $(R.id.ctbl_release_recruit).setOnClickListener(this);
        $(R.id.ctbl_my_collection).setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int resId) {
        super.onClick(v, resId);
        if (resId == R.id.ctbl_release_real_name_dynamic) {
            ARouter.getInstance().build("/dynamic/fragment/MyReleaseDynamicListUI")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .withString("UserId", mUserId)
                    .withString("NickName", mNickName)
                    .navigation();
        } else if (resId == R.id.ctbl_join_real_name_dynamic) {
            // Opens the joined-posts list through that class's own launcher rather than a route
            // path, passing the same cached id and nickname.
            MyJoinDynamicListUI.jumpTo(DynamicListUI.this, mUserId, mNickName);
        } else if (resId == R.id.ctbl_real_name_history_dynamic) {
            // Posting count 0 tells subscribers on the bus to reset their badge, while the row's
            // own dot is cleared directly rather than through the event.
            EventBus.getDefault().post(new Event.ControlMessageNumEvent(0));//清除小红点
            mHistroyDynamic.setShowRedDot(false);

            // isRead is passed as the string "0", not an int, so the receiving screen must read it
            // as a string extra.
            ARouter.getInstance().build("/dynamic/fragment/MyHistoryList")
                    .withString("isRead", "0")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .navigation();
        } else if (resId == R.id.ctbl_release_occupation_q) {
            // The int selects the list mode: 1 for the released-questions row, 2 for the
            // joined-questions row below.
            MyOccupationQUI.jumpTo(this, 1);
        } else if (resId == R.id.ctbl_join_occupation_q) {
            MyOccupationQUI.jumpTo(this, 2);
        } else if (resId == R.id.ctbl_my_question) {
            ARouter.getInstance().build("/dynamic/fragment/MyQuestionListUI")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .withString("UserId", mUserId)
                    .withString("NickName", mNickName)
                    .navigation();
        } else if (resId == R.id.ctbl_my_answer) {
            ARouter.getInstance().build("/dynamic/fragment/MyAnswerListUI")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .withString("UserId", mUserId)
                    .withString("NickName", mNickName)
                    .navigation();
        } else if (resId == R.id.ctbl_release_column) {
            // The column screen takes the lower-case keys targetId and nickName, unlike the UserId
            // and NickName keys of the other routes, and gets the user id from preferences at
            // click time.
            ARouter.getInstance().build("/dynamic/fragment/MySpecialColumnUI")
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .withString("targetId", PrefUtilsData.getUserId())
                    .withString("nickName", mNickName)
                    .navigation();
        } else if (resId == R.id.ctbl_my_comment) {

        } else if (resId == R.id.ctbl_release_recruit) {

        } else if (resId == R.id.ctbl_my_collection) {

        }
    }
}
