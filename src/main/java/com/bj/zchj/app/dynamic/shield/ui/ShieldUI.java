/*
 * Lets the user shield an author or a piece of content and submit the choice, or open a report
 * screen. The two switches are kept mutually exclusive: turning one on turns the other off, so the
 * pending entries in mHateList follow whichever switch is on, and their reason type tells which
 * one that is. The title's submit button hands the list and the module type to ShieldPresenter,
 * and getAddHateSuc closes the screen once the server accepts them.
 */
package com.bj.zchj.app.dynamic.shield.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.Switch.IosSwitch;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextSwitchLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.ui.ReportUI;
import com.bj.zchj.app.dynamic.shield.contract.ShieldContract;
import com.bj.zchj.app.dynamic.shield.presenter.ShieldPresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽/举报
 */
public class ShieldUI extends BaseActivity<ShieldPresenter> implements ShieldContract.View{
    private CustomTextSwitchLine ctsl_not_see_work;
    private CustomTextSwitchLine ctsl_not_see_dynamic;
    private IosSwitch not_see_work_swith;
    private IosSwitch not_see_dynamic;

    /**
     * The module type goes with both submit and report; mFkValue is used only for the report
     * screen.
     */
    private String mModuleType;
    private String mFkValue;
    private String mFkuserId;
    /**
     * Pending shield entries; if no switch is on, an empty list is still submitted.
     */
    private List<ShieldEntity> mHateList = new ArrayList<>();
    private String mContentId;

    public static void jumpTo(Context context, String moduleType, String fkValue, String fkuserId, String contentId) {
        Intent intent = new Intent(context, ShieldUI.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("fkValue", fkValue);
        intent.putExtra("fkUserId", fkuserId);
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_sield;
    }

    @Override
    protected void onInitView() {
        mModuleType = getIntent().getStringExtra("moduleType");
        mFkValue = getIntent().getStringExtra("fkValue");
        mFkuserId = getIntent().getStringExtra("fkUserId");
        mContentId = getIntent().getStringExtra("contentId");

        // The right-hand 提交 button is the only way the list gets sent.
        setDefaultTitle("屏蔽/举报")
                .addRightTextButton("提交", v -> {
                    onSubmit(v);
                });

        ctsl_not_see_work = $(R.id.ctsl_not_see_work);
        not_see_work_swith = ctsl_not_see_work.getIosSwitch();
        // The work switch starts off, which matches the empty list.
        not_see_work_swith.setChecked(false);
        // Turning this switch on first turns the other one off and adds a reason type "1" entry:
        // reason 1 shields the author, so the entry names mFkuserId (as the feed's shield does).
        not_see_work_swith.setOnToggleListener(on -> {

            if (on){
                // Switches the other one off through its listener, which takes its entry back.
                dynamicSate();
                not_see_work_swith.setChecked(true);
                ShieldEntity shieldEntity = new ShieldEntity();
                shieldEntity.setFkValue(mFkuserId);
                shieldEntity.setHateReason("垃圾信息");
                shieldEntity.setReasonType("1");
                mHateList.add(shieldEntity);
            }else {
                not_see_work_swith.setChecked(false);
                // Takes back the reason type 1 entry that this switch added and leaves any content
                // entry alone.
                for (int i = 0; i <mHateList.size() ; i++) {
                    if (mHateList.get(i).getReasonType().equals("1")){
                        mHateList.remove(i);
                    }
                }
            }
        });

        ctsl_not_see_dynamic = $(R.id.ctsl_not_see_dynamic);
        not_see_dynamic = ctsl_not_see_dynamic.getIosSwitch();
        not_see_dynamic.setOnToggleListener(on -> {

            if (on){
                workSate();
                not_see_dynamic.setChecked(true);
                ShieldEntity shieldEntity = new ShieldEntity();
                // Reason type 2 names the content itself by mContentId rather than its author.
                shieldEntity.setFkValue(mContentId);
                shieldEntity.setHateReason("垃圾信息");
                shieldEntity.setReasonType("2");
                mHateList.add(shieldEntity);
            }else {
                not_see_dynamic.setChecked(false);
                for (int i = 0; i <mHateList.size() ; i++) {
                    if (mHateList.get(i).getReasonType().equals("2")){
                        mHateList.remove(i);
                    }
                }
            }
        });
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // Only the report row goes through onClick; the switches and the submit button use their
        // own listeners.
        $(R.id.ctb_report).setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if (id == R.id.ctb_report) {//举报
            // The report screen gets mFkValue, not mContentId or the author id.
            ReportUI.jumpTo(this, mModuleType, mFkValue);
        }
    }

    private void onSubmit(View v) {
        // Sends the list as it stands; the reply arrives in getAddHateSuc, or the presenter shows
        // the error view on failure.
        mPresenter.getAddHate(mModuleType, mHateList);
    }

    /**
     * Clicks the dynamic switch only when it is on, so the click can only turn it off; when it is
     * already off, nothing happens.
     */
    private void dynamicSate() {
        if (not_see_dynamic.getSwitchState()){
            not_see_dynamic.performClick();
        }
    }

    /**
     * Mirror of dynamicSate for the work switch, called when the content switch is turned on.
     */
    private void workSate() {
        if (not_see_work_swith.getSwitchState()){
            not_see_work_swith.performClick();
        }
    }

    @Override
    public void getAddHateSuc(BaseResponseNoData baseResponseNoData) {
        // Reached only on a successful reply, so after a failed submit the screen stays open with
        // the chosen switch still set.
        ToastUtils.popUpToast("提交成功");
        finish();
    }
}
