/*
 * Edits the user's self-introduction. The current text arrives as an extra and is filled into the
 * field. Save trims the input, rejects it if it is empty, and sends it to the presenter. On
 * success the screen returns the saved text with result code 104 to the caller, which opened it
 * with request code 103.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.contract.EditMyselfIntroduceContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.EditMyselfIntroducePresenter;
import com.bj.zchj.app.utils.StringUtils;

/**
 * 编辑自我介绍页面
 **/
public class EditMyselfIntroduceUI extends BaseActivity<EditMyselfIntroducePresenter> implements EditMyselfIntroduceContract.View {
    //个人信息页面修改信息成功后的请求码
    public final static int REQUESTMYSELFCODE = 103;
    /**
     * Used as the result code instead of RESULT_OK, so the caller has to check for 104 to read the
     * returned text.
     */
    public final static int RESULTHOMEPAGECODE = 104;
    private TextView mSaveText;
    private EditText mEt_myself_introduce;
    private String mMyselfIntroduce;

    /**
     * 跳转至编辑信息页面
     */
    public static void jumpTo(Context context, String myselfIntroduce) {
        Intent intent = new Intent(context, EditMyselfIntroduceUI.class);
        intent.putExtra("myselfIntroduce", myselfIntroduce);
        ((Activity) context).startActivityForResult(intent, REQUESTMYSELFCODE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_edit_myself_introduce;
    }

    @Override
    protected void onInitView() {
        mMyselfIntroduce = getIntent().getStringExtra("myselfIntroduce");
        mSaveText = setDefaultTitle("编辑自我介绍").addRightTextButton("保存", this);
        mEt_myself_introduce = $(R.id.et_myself_introduce);
        // The field is filled in only when the text passed in is not empty, so otherwise it starts
        // with whatever the layout gives it.
        if (!StringUtils.isEmpty(mMyselfIntroduce)) {
            mEt_myself_introduce.setText(mMyselfIntroduce);
        }
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void getUpdateUserIntroduceSuc(BaseResponseNoData obj) {
        Intent intent = new Intent();
        // At this point the field holds the trimmed text from the last save click, not the
        // original extra. That means the caller gets exactly what was sent to the presenter.
        intent.putExtra("myselfIntroduce", mMyselfIntroduce);
        setResult(RESULTHOMEPAGECODE, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.equals(mSaveText)) {
            // Trimmed before the check, so input such as "  hi " is sent as "hi", and input made
            // only of spaces counts as empty, shows the toast and sends no request.
            mMyselfIntroduce = mEt_myself_introduce.getText().toString().trim();
            if (StringUtils.isEmpty(mMyselfIntroduce)) {
                ToastUtils.popUpToast("请填写自我介绍");
                return;
            }
            mPresenter.getUpdateUserIntroduce(mMyselfIntroduce);
        }
    }
}
