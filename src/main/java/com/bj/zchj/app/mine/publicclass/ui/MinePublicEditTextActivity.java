/*
 * Shows one text field whose title and hint come from the starting intent, and saves its trimmed
 * text through the presenter when the right-hand save button is pressed. When the hint equals the
 * nickname hint that the settings screen passes, the field is prefilled from stored preferences
 * and saving sends the text as the new HideName. On the success callback the stored name is
 * updated and the screen finishes, returning to the caller that started it for a result.
 */
package com.bj.zchj.app.mine.publicclass.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.publicclass.contract.PublicEditTextContract;
import com.bj.zchj.app.mine.publicclass.presenter.PublicEditTextPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;

public class MinePublicEditTextActivity extends BaseActivity<PublicEditTextPresenter> implements PublicEditTextContract.View {

    private EditText mine_public_edittext;
    private String mHintString = "";

    /**
     * 启动方法
     *
     * @param context     上下文
     * @param requestCode 请求码
     */
    public static void jumpTo(Context context, String title, String hint, int requestCode) {
        // The context is cast to Activity so this screen can be started for a result with the
        // caller's request code. A non-Activity context fails at that cast.
        Intent intent = new Intent(context, MinePublicEditTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_public_edittext;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle(getIntent().getStringExtra("title")).addRightTextButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is rejected with a toast built from the hint, so
                // onSave only receives non-empty trimmed text.
                if (!StringUtils.isEmpty(mine_public_edittext.getText().toString().trim())) {
                    onSave();
                } else {
                    ToastUtils.popUpToast("请输入" + mHintString);
                }
            }
        });
        mine_public_edittext = $(R.id.mine_public_edittext);
        // The hint is read here, after the save listener is registered; the listener reads
        // mHintString only when clicked, by which time it is set.
        mHintString = getIntent().getStringExtra("hint");
        mine_public_edittext.setHint(mHintString);
    }

    @Override
    protected void onLoadData2Remote() {
        // Only the nickname variant is prefilled from preferences. For any other hint the field
        // starts empty.
        if (mHintString.equals("我的昵名")) {
            mine_public_edittext.setText(PrefUtilsData.getUserHideName());
        }
    }

    private void onSave() {
        // Saving is wired only for the nickname hint. For any other hint, a non-empty entry passes
        // the check and then sends nothing.
        if (mHintString.equals("我的昵名")) {
            mPresenter.getUpdateHideName(mine_public_edittext.getText().toString().trim());
        }
    }

    @Override
    public void getUpdateHideNameSuc(BaseResponseNoData data) {
        // Stores the trimmed field text, the same form the request sent, so preferences match what
        // the server accepted.
        PrefUtilsData.setUserHideName(mine_public_edittext.getText().toString().trim());
        finish();
    }
}
