/*
 * Screen for asking an expert a question. onInitView binds the question and description inputs,
 * the picture and emoji rows, a switch and two setting rows. The publish button only shows a
 * success toast and does not read the inputs. Clicks on the add-picture and question-notice rows
 * are routed to onClick.
 */
package com.bj.zchj.app.workplace.industryasked.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.Switch.IosSwitch;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextBackLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.workplace.R;

public class RaiseQuestionsActivity extends BaseActivity {
    private EditText mEt_input_questions;
    private LinearLayout mLl_remind;
    private EditText mEt_describe;
    private LinearLayout mLl_add_picture;
    private LinearLayout mLl_emoji;
    private IosSwitch mIos_switch;
    private CustomTextBackLine mCtbl_question_notice;
    private CustomTextBackLine mCtbl_show_name;

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, RaiseQuestionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.workplace_raise_questions;
    }

    @Override
    protected void onInitView() {
        // Publishing only shows a success toast; none of the inputs are read or sent.
        setDefaultTitle("向xxx提问题").addRightTextButton("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.popUpToast("发布成功");
            }
        });
        mEt_input_questions = (EditText) $(R.id.et_input_questions);
        mLl_remind = (LinearLayout) $(R.id.ll_remind);
        mEt_describe = (EditText) $(R.id.et_describe);
        mLl_add_picture = (LinearLayout) $(R.id.ll_add_picture);
        mLl_emoji = (LinearLayout) $(R.id.ll_emoji);
        mIos_switch = (IosSwitch) $(R.id.ios_switch);
        mCtbl_question_notice = (CustomTextBackLine) $(R.id.ctbl_question_notice);
        mCtbl_show_name = (CustomTextBackLine) $(R.id.ctbl_show_name);

    }


    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // Both rows report to onClick, but it checks only the notice row id, so picture taps get
        // only BaseActivity's handling.
        mLl_add_picture.setOnClickListener(this);
        mCtbl_question_notice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Question-notice taps match this branch, which performs no action.
        if (v.getId() == R.id.ctbl_question_notice) {//问题通知
        }
    }
}
