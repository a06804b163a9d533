/*
 * Edits a single text value on a screen opened for a result and returns it with a server-assigned
 * id to the caller. The caller uses jumpTo to pass a type, title, byte limit, hint and initial
 * text as Intent extras, and onInitView reads them back. A TextWatcher cuts input whose byte form
 * exceeds maxLength. On Save, the type selects one of four presenter requests, and the matching
 * success callback sets a type-specific result code with the id and trimmed text, then finishes.
 */
package com.bj.zchj.register.ui;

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
import com.bj.zchj.app.utils.StringUtils;
import com.bj.zchj.login.R;
import com.bj.zchj.register.contract.EditInformationContract;
import com.bj.zchj.register.presenter.EditInformationPresenter;

/**
 * 描述: 编辑资料页面
 */
public class EditInformationUI extends BaseActivity<EditInformationPresenter> implements EditInformationContract.View {

    /**
     * 请求码值
     */
    public static final int REQUEST_EDIT_VALUE = 0xd1;
    /**
     * 匹配公司返回值
     */
    public static final int RESULT_COMPANY = 0x104;
    /**
     * 当前职位返回值
     */
    public static final int RESULT_CURRENT_POSITON = 0x10e;
    /**
     * 学校名称返回值
     */
    public static final int RESULT_SCHOOL_NAME = 0x10f;
    /**
     * 学院专业返回值
     */
    public static final int RESULT_SCHOOL_MAJOR = 0x110;


    /**
     * Right-hand title button created in onInitView; onClick compares the clicked view against it
     * to detect Save.
     */
    private TextView mSumbitBtn;
    private EditText mEtInputInfo;
    private String mInputContent;
    /**
     * 页面跳转传递的类型
     */
    private int mType;
    private String mHintContent;
    /**
     * Limit in bytes of the trimmed text, not in characters; it defaults to 200 when the extra is
     * absent.
     */
    private int maxLength;

    /**
     * The context is cast to Activity for startActivityForResult, so a non-Activity context throws
     * ClassCastException; results come back with REQUEST_EDIT_VALUE.
     */
    public static void jumpTo(Context context, int type, String titleName,int maxLength,String hintContent, String inputContent) {
        Intent intent = new Intent(context, EditInformationUI.class);
        intent.putExtra("type", type);
        intent.putExtra("titleName", titleName);
        intent.putExtra("maxLength", maxLength);
        intent.putExtra("hintContent", hintContent);
        intent.putExtra("inputContent", inputContent);
        ((Activity) context).startActivityForResult(intent, REQUEST_EDIT_VALUE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.login_ui_edit_information;
    }

    @Override
    protected void onInitView() {

        mHintContent = getIntent().getStringExtra("hintContent");
        mInputContent = getIntent().getStringExtra("inputContent");
        mType = getIntent().getIntExtra("type", 0);
        String titleName = getIntent().getStringExtra("titleName");

        mSumbitBtn = setDefaultTitle(titleName).addRightTextButton("保存", this);
        mEtInputInfo = $(R.id.et_input_information);
        // Existing text is shown as editable content; only when it is empty does the hint appear
        // instead.
        if (!StringUtils.isEmpty(mInputContent)) {
            mEtInputInfo.setText(mInputContent);
        } else {
            mEtInputInfo.setHint(mHintContent);
        }
        maxLength=getIntent().getIntExtra("maxLength",200);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();

        //限制输入的字节数
        mEtInputInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Bytes come from the platform default charset, UTF-8 on Android, so each Chinese
                // character counts as three bytes toward maxLength.
                byte[] bytes = str.getBytes();
                if (bytes.length > maxLength) {
                    ToastUtils.popUpToast("超过规定字符数"+maxLength);
                    Log.i("str", str);
                    //超过规定的字节数不加
                    byte[] newBt = new byte[maxLength];
                    for(int i=0;i<maxLength;i++){
                        newBt[i] = bytes[i];
                    }
                    String newStr = new String(newBt);
                    //去掉截断后残缺的末尾字符
                    while (newStr.length() > 0 && newStr.getBytes().length > maxLength) {
                        newStr = newStr.substring(0, newStr.length() - 1);
                    }
                    // setText fires this watcher again, but the new text is within the limit, so
                    // there is no further cut; the cursor is then moved to the end.
                    mEtInputInfo.setText(newStr);
                    Editable etable = mEtInputInfo.getEditableText();
                    Selection.setSelection(etable, newStr.length());
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.equals(mSumbitBtn)) {

            String tempInputContent = mEtInputInfo.getText().toString().trim();
            // An empty entry shows the hint text itself as the toast message and sends no request.
            if (StringUtils.isEmpty(tempInputContent)) {
                ToastUtils.popUpToast(mHintContent);
                return;
            }

            if(mType==1){
                mPresenter.getMatchingCompany(tempInputContent);
            }
            if(mType==2){
                mPresenter.getCurrentPostion(tempInputContent);
            }
            if(mType==3){
                mPresenter.getSchoolName(tempInputContent);
            }
            if(mType==4){
                mPresenter.getSchoolMajor(tempInputContent);
            }

        }
    }

    @Override
    protected void onLoadData2Remote() {

    }



    /**
     * Presenter success callback for type 1: returns the company id and the trimmed field text
     * under RESULT_COMPANY.
     */
    @Override
    public void getMatchingCompanySuc(CommpanyAddEntity commpanyAddEntity) {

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
        // The school id is stored under the key "dictTypeId", which is the key
        // EducationExperienceUI reads for RESULT_SCHOOL_NAME.
        intent.putExtra("dictTypeId", schoolId);
        intent.putExtra("inputContent", mEtInputInfo.getText().toString().trim());
        setResult(RESULT_SCHOOL_NAME, intent);
        finish();
        ToastUtils.popUpToast("提交成功");

    }

    @Override
    public void getSchoolMajorSuc(DicAddEntity dicAddEntity) {

        String dictTypeId = dicAddEntity.getDictTypeId();
        Intent intent = new Intent();
        intent.putExtra("dictTypeId", dictTypeId);
        intent.putExtra("inputContent", mEtInputInfo.getText().toString().trim());
        setResult(RESULT_SCHOOL_MAJOR, intent);
        finish();
        ToastUtils.popUpToast("提交成功");

    }
}
