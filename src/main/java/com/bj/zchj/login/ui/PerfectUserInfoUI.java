/*
 * Collects a user's name and industry and submits them for the user id passed in through jumpTo.
 * onLoadData2Remote reads that id, tapping the industry field opens the industry picker, and
 * onActivityResult stores the returned name and ids. The bottom button checks the inputs in order
 * and hands them to the presenter. When the presenter reports success through PerfectInfoSuc, the
 * screen routes to the main activity and closes itself.
 */
package com.bj.zchj.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.linearlayout.CustomEditTextImageLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.login.contract.PerfectUserInfoContract;
import com.bj.zchj.login.presenter.PerfectUserInfoPresenter;
import com.bj.zchj.register.ui.SelectIndustryListUI;

/**
 * <pre>
 * 完善个人信息界面
 * </pre>
 */
public class PerfectUserInfoUI extends BaseActivity<PerfectUserInfoPresenter> implements PerfectUserInfoContract.View{

    private EditText mEdit_username;
    private EditText mEdit_industry;
    private CustomEditTextImageLine mCetil_industry;
    private Button mBtn_button;
    private String mUserId;
    /**
     * Both ids start as empty strings, so the picker and the submit call get empty strings until
     * an industry result has been received.
     */
    private String mBigIndustryId = "",mSmallIndustryId = "";

    /**
     * Puts the user id under the "userId" extra, which is the key onLoadData2Remote reads back.
     */
    public static void jumpTo(Context context,String userId){
        Intent intent = new Intent(context, PerfectUserInfoUI.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_perfect_userinfo;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("完善信息").setIsShowBottomLine(false);

        mEdit_username = ((CustomEditTextImageLine) $(R.id.cetil_username)).getEditTextView();
        mEdit_username.setSingleLine();
        // Input is capped at 15 characters, so the submit check's "longer than 15" branch cannot
        // be reached by typing alone.
        mEdit_username.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        mCetil_industry = (CustomEditTextImageLine) $(R.id.cetil_industry);
        mEdit_industry = mCetil_industry.getEditTextView();
        // The helper links the bottom button to both edit texts and returns the Button that is
        // later given the submit click handler.
        mBtn_button = ((CustomBottomButton) $(R.id.btn_bottom_button)).addAllEditTextListener(mEdit_username,mEdit_industry);
    }

    @Override
    protected void onLoadData2Remote() {
        // getStringExtra returns null when the screen was started without the extra, and that null
        // is passed straight to the presenter.
        mUserId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();

        // Passes the currently held big and small ids to the picker along with this activity.
        mCetil_industry.setOnRightTextClickListener((CustomEditTextImageLine.OnEditeTextClickListener) v ->
                SelectIndustryListUI.jumpTo(PerfectUserInfoUI.this,mBigIndustryId,mSmallIndustryId));
        // Checks run in order and stop at the first failure: an empty trimmed name, then a length
        // under 2 or over 15, then an empty industry field. For example, " 李 " trims to "李", which
        // has length 1, so the "two or more characters" toast is shown.
        mBtn_button.setOnClickListener(v -> {
            String name = mEdit_username.getText().toString().trim();
            if(StringUtils.isEmpty(name)){
                ToastUtils.popUpToast("请输入真实姓名");
            }else if((!StringUtils.isEmpty(name) && name.length() < 2) || name.length() > 15){
                ToastUtils.popUpToast("请输入两位以上的姓名");
            }else if(StringUtils.isEmpty(mEdit_industry.getText().toString().trim())){
                ToastUtils.popUpToast("请选择行业");
            }else{
                // mPresenter comes from BaseActivity's generic parameter.
                mPresenter.PerfectInfo(mUserId,name,mBigIndustryId,mSmallIndustryId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择行业页面返回的结果
        if(requestCode == 55555 && resultCode == 201){

            // Only a result with request code 55555 and result code 201 updates the industry. The
            // displayed name and both ids are replaced together, so they stay in step.
            mEdit_industry.setText(data.getStringExtra("industryName"));
            mBigIndustryId = data.getStringExtra("BigIndustryId");
            mSmallIndustryId = data.getStringExtra("SmallIndustryId");
        }

    }

    @Override
    public void PerfectInfoSuc() {
        // Opens the main activity route through ARouter with a slide-down transition. Finishing
        // afterwards removes this screen from the back stack.
        ARouter.getInstance().build("/app/MainActivity")
                .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();

        PerfectUserInfoUI.this.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and then the event still goes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
