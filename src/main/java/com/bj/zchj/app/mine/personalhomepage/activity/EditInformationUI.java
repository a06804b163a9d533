/*
 * A one-field text editor shared by several profile screens: jumpTo passes a type, title, byte
 * limit, hint and initial text, and the screen reports back through setResult. On save, types 1 to
 * 4 send the trimmed text to the presenter. Their success callbacks return the received id
 * together with the text under a type-specific result code. Type 5 returns the text at once with
 * RESULT_CERTIFICATE. A text watcher keeps the input within maxLength bytes.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.login.CommpanyAddEntity;
import com.bj.zchj.app.entities.login.DicAddEntity;
import com.bj.zchj.app.entities.login.SchoolAddEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.contract.EditInformationContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.EditInformationPresenter;
import com.bj.zchj.app.utils.StringUtils;

public class EditInformationUI extends BaseActivity<EditInformationPresenter> implements EditInformationContract.View {

    /**
     * Every caller receives results under this request code, and tells which field was edited by
     * the result codes below.
     */
    public static final int REQUEST_EDIT_VALUE = 209;

    public static final int RESULT_COMPANY = 260;
    public static final int RESULT_CURRENT_POSITON = 270;
    public static final int RESULT_SCHOOL_NAME = 271;
    public static final int RESULT_SCHOOL_MAJOR = 272;
    public static final int RESULT_CERTIFICATE = 273;

    /**
     * context must be an Activity, because it is cast to one to start this screen for a result.
     */
    public static void jumpTo(Context context, int type, String titleName, int maxLength, String hintContent, String inputContent) {//所有编辑界面的通用跳转接口
        Intent intent = new Intent(context, EditInformationUI.class);
        intent.putExtra("type", type);
        intent.putExtra("titleName", titleName);
        intent.putExtra("maxLength", maxLength);
        intent.putExtra("hintContent", hintContent);
        intent.putExtra("inputContent", inputContent);
        ((Activity) context).startActivityForResult(intent, REQUEST_EDIT_VALUE);
    }

    private TextView mSumbitBtn;
    private EditText mEtInputInfo;
    private int type;
    private String hintContent;
    private String inputContent;
    private int maxLength;

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_edit_information;
    }

    @Override
    protected void onInitView() {
        hintContent = getIntent().getStringExtra("hintContent");
        inputContent = getIntent().getStringExtra("inputContent");
        // Any other type, including the default 0, matches no branch in onClick, so saving then
        // does nothing.
        type = getIntent().getIntExtra("type", 0);// 1公司，2职位，3学校，4专业，5证书
        mSumbitBtn = setDefaultTitle(getIntent().getStringExtra("titleName")).addRightTextButton("保存", this);
        mEtInputInfo = $(R.id.et_input_information);
        // The hint is set only when there is no initial text.
        if (!StringUtils.isEmpty(inputContent)) {
            mEtInputInfo.setText(inputContent);
        } else {
            mEtInputInfo.setHint(hintContent);
        }
        // Limit in bytes on the trimmed text; it is 200 when the extra is absent.
        maxLength = getIntent().getIntExtra("maxLength", 200);

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // 输入超过最大字节数时截断
        mEtInputInfo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured in bytes of the default charset after trimming, not in
                // characters.
                String tmp = s.toString().trim();
                byte[] mName = tmp.getBytes();
                if (mName.length > maxLength) {
                    ToastUtils.popUpToast("超过规定字符数" + maxLength);
                    Log.i("str", tmp);
                    // Keeps the first maxLength bytes, decodes them, then drops characters from
                    // the end until the re-encoded string fits. This is needed because a cut
                    // multi-byte character decodes to a replacement that can encode larger. For
                    // example, with UTF-8 and maxLength 4, "ab中" is 5 bytes; the first 4 decode to
                    // "ab" plus a replacement character, 5 bytes again, so one character is
                    // removed, leaving "ab".
                    byte[] newBytes = new byte[maxLength];
                    for (int m = 0; m < maxLength; m++) {
                        newBytes[m] = mName[m];
                    }
                    String newStr = new String(newBytes);
                    while (newStr.getBytes().length > maxLength) {
                        newStr = newStr.substring(0, newStr.length() - 1);
                    }
                    // setText re-enters this watcher, but the new text is already within the
                    // limit, so nothing more happens there; the cursor is then moved to the end.
                    mEtInputInfo.setText(newStr);
                    Selection.setSelection(mEtInputInfo.getEditableText(), newStr.length());
                }

            }
        });
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.equals(mSumbitBtn)) {
            String content = mEtInputInfo.getText().toString().trim();
            // Empty text shows the hint as the error message.
            if (StringUtils.isEmpty(content)) {
                ToastUtils.popUpToast(hintContent);
                return;
            }

            // Types 1 to 4 finish only in the matching presenter success callback.
            if (type == 1) {
                mPresenter.getMatchingCompany(content);
            }
            if (type == 2) {
                mPresenter.getCurrentPostion(content);
            }
            if (type == 3) {
                mPresenter.getSchoolName(content);
            }
            if (type == 4) {
                mPresenter.getSchoolMajor(content);
            }
            if (type == 5) {
                getCertificate();

            }

        }
    }

    @Override
    public void getMatchingCompanySuc(CommpanyAddEntity commpanyAddEntity) {
        // Each success callback re-reads the field text at that moment and returns it with the
        // received id. Company results use the "companyId" key, and the others use "dictTypeId".
        String companyId = commpanyAddEntity.getCompanyId();

        Intent intent = new Intent();
        intent.putExtra("companyId", companyId);
        intent.putExtra("inputContent", mEtInputInfo.getText().toString().trim());
        setResult(RESULT_COMPANY, intent);
        finish();
        ToastUtils.popUpToast("提交成功");
    }


    @Override
    public void getCurrentPostionSuc(DicAddEntity dicAddEntity) {
        String dictTypeId = dicAddEntity.getDictTypeId();
        Intent intent = new Intent();
        intent.putExtra("dictTypeId", dictTypeId);
        intent.putExtra("inputContent", mEtInputInfo.getText().toString().trim());
        setResult(RESULT_CURRENT_POSITON, intent);
        finish();
        ToastUtils.popUpToast("提交成功");
    }

    @Override
    public void getSchoolNameSuc(SchoolAddEntity schoolAddEntity) {
        String schoolId = schoolAddEntity.getSchoolId();
        Intent intent = new Intent();
        intent.putExtra("dictTypeId", schoolId);
        intent.putExtra("inputContent", mEtInputInfo.getText().toString().trim());
        setResult(RESULT_SCHOOL_NAME, intent);
        finish();
        ToastUtils.popUpToast("提交成功");
    }

    @Override
    public void getSchoolMajorSuc(DicAddEntity addEntity) {
        String dictTypeId = addEntity.getDictTypeId();
        Intent intent = new Intent();
        intent.putExtra("dictTypeId", dictTypeId);
        intent.putExtra("inputContent", mEtInputInfo.getText().toString().trim());
        setResult(RESULT_SCHOOL_MAJOR, intent);
        finish();
        ToastUtils.popUpToast("提交成功");
    }

    /**
     * Certificates need no id, so the text is returned right away without a presenter call.
     */
    private void getCertificate() { //证书
        Intent intent = new Intent();
        intent.putExtra("inputContent", mEtInputInfo.getText().toString().trim());
        setResult(RESULT_CERTIFICATE, intent);
        finish();
    }
}
