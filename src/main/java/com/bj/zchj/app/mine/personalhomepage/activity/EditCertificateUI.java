/*
 * Edits one certificate in a list passed in by the caller: adds a new one when the position is -1,
 * otherwise updates or deletes the entry at that position. `jumpTo` ships the list and position as
 * extras, and `onLoadData2Remote` reads them back and fills the form. The name field opens a
 * separate input screen whose text returns through `onActivityResult`. The date field opens a
 * bottom date picker that reports through `onSureTimeClick`. Saving validates both fields and
 * calls the presenter. Each success callback sets `mCertListBeanList` and hands it back through
 * `setResult()`. Closing or pressing back asks for confirmation first.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectTimeDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextEditBackLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.CeritficateEntity;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.contract.EditCertificateContract;
import com.bj.zchj.app.mine.personalhomepage.presenter.EditCertificatePresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：编辑证书
 * 外部参数说明：mCertListBeanList  需要修改的数据
 */
public class EditCertificateUI extends BaseActivity<EditCertificatePresenter> implements EditCertificateContract.View, BottomSelectTimeDialog.OnSureClickListener {

    /**
     * Request code used by `jumpTo`. The caller should check for it together with
     * `RESULT_CERTIFICATE_CODE`.
     */
    public static final int REQUEST_CERTIFICATE_CODE = 400;
    /**
     * Result code sent with the updated list on add, update or delete success.
     */
    public static final int RESULT_CERTIFICATE_CODE = 401;
    private TextView mTitleText;
    private CustomTextEditBackLine mCteblCertificate;
    private EditText mEditCertificate;
    private CustomTextEditBackLine mCteblGetTime;
    private EditText mEditGetTime;
    private CheckBox mCbShareDynamic;
    private TextView mDeleteData;
    /**
     * The list received from the caller. After a save it is replaced by the server's rows, or
     * shortened by one on delete.
     */
    private List<PersonalHomePageEntity.CertListBean> mCertListBeanList;
    private String mGetTimeStr;
    /**
     * Index into `mCertListBeanList` of the entry being edited. -1 means add mode.
     */
    private int mPosition;
    private Button mButton;

    /**
     * certListBeanList    需要的数据
     * position   需要修改数据的position   添加时为-1
     */
    public static void jumpTo(Context context, List<PersonalHomePageEntity.CertListBean> certListBeanList, int position) {
        Intent intent = new Intent(context, EditCertificateUI.class);
        // The list is cast to `Serializable`, so it must be a serializable `List` implementation,
        // or the cast throws.
        intent.putExtra("certListBeanList", (Serializable) certListBeanList);
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, REQUEST_CERTIFICATE_CODE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_edit_certificate;
    }

    @Override
    protected void onInitView() {
        RelativeLayout relativeLayout = $(R.id.rl_title_show);
        // Pads the custom title bar by the status bar height, because `getFitsSystemWindows`
        // returns false and the content would otherwise sit under the status bar.
        relativeLayout.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        mDeleteData = (TextView) $(R.id.tv_delete_data);
        mTitleText = (TextView) $(R.id.tv_title);
        mCteblCertificate = (CustomTextEditBackLine) $(R.id.ctebl_certificate);
        mEditCertificate = mCteblCertificate.getEditTextView();
        mCteblGetTime = (CustomTextEditBackLine) $(R.id.ctebl_get_time);
        mEditGetTime = mCteblGetTime.getEditTextView();
        mCbShareDynamic = (CheckBox) $(R.id.cb_share_dynamic);
        CustomBottomButton customBottomButton = $(R.id.btn_bottom_button);
        // The bottom button watches both fields to decide whether it shows as savable.
        customBottomButton.addAllEditTextListener(mEditCertificate, mEditGetTime);//根据edit输入框判断是否变成可保存状态
        mButton = customBottomButton.bottomButton();
    }

    @Override
    protected void onLoadData2Remote() {
        // Extras are read here rather than in `onInitView`, so `mPosition` is valid only after
        // this runs. A missing position defaults to add mode.
        mCertListBeanList = (List<PersonalHomePageEntity.CertListBean>) getIntent().getSerializableExtra("certListBeanList");
        mPosition = getIntent().getIntExtra("position", -1);
        // The share-to-dynamic box starts ticked for both add and update.
        mCbShareDynamic.setChecked(true);
        // A bad index or an unparsable date is caught here. The stack trace is printed and the
        // form is left partly filled rather than crashing.
        try {
            if (!isAddCertificate()) {
                mTitleText.setText("更新证书");
                mDeleteData.setVisibility(View.VISIBLE);
                mEditCertificate.setText(mCertListBeanList.get(mPosition).getCertificateName());
                // Converts the server date, in `yyyy_MM_dd_HH_mm_ss` pattern, into the
                // `yyyy_MM_dd3` pattern that the field displays.
                mEditGetTime.setText(DateUtil.format(DateUtil.Constant.yyyy_MM_dd3, mCertListBeanList.get(mPosition).getGetDate(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss));
            } else {
                mTitleText.setText("添加证书");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.iv_close_page).setOnClickListener(this);
        mDeleteData.setOnClickListener(this);
        mEditCertificate.setOnClickListener(this);
        mEditGetTime.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_close_page) {
            DialogUtils.showTipsDialog(this, "提示", "您确定将不再进行保存吗？", "确定", v -> {
                finish();
            }, true);
        } else if (id == R.id.tv_delete_data) {
            DialogUtils.showTipsDialog(this, "提示", "您确定将此证书删除吗？", "确定", v -> {
                // Deletion goes by the `checkId` of the entry at `mPosition`. The list itself is
                // trimmed only when the delete succeeds.
                mPresenter.getDeleteCert(mCertListBeanList.get(mPosition).getCheckId());
            }, true);
        } else if (view.equals(mEditCertificate)) {
            // Sends the current name as the starting text. The edited value comes back in
            // `onActivityResult`.
            EditInformationUI.jumpTo(this, 5, "证书名称", 200, "请输入证书名称", mEditCertificate.getText().toString().trim());

        } else if (view.equals(mEditGetTime)) {
            mGetTimeStr = mEditGetTime.getText().toString().trim();
            String mCurrentTime;
            // With an empty field the picker opens on today's date. Otherwise the shown date is
            // converted from the display pattern to the picker's `yyyy_MM_dd` pattern.
            if (StringUtils.isEmpty(mGetTimeStr)) {
                mCurrentTime = DateUtil.format(DateUtil.Constant.yyyy_MM_dd);
            } else {
                mCurrentTime = DateUtil.format(DateUtil.Constant.yyyy_MM_dd, mGetTimeStr, DateUtil.Constant.yyyy_MM_dd3);
            }
            // The picker is given the date field so that `onSureTimeClick` can write the chosen
            // date straight into it.
            BottomSelectTimeDialog.Builder builder = new BottomSelectTimeDialog.Builder(this).onOnSureClickListener(this).onEditText(mEditGetTime).onDate(mCurrentTime);

            builder.show();
        } else if (view.equals(mButton)) {
            String certName = mEditCertificate.getText().toString().trim();
            if (StringUtils.isEmpty(certName)) {
                ToastUtils.popUpToast("请填写证书名称");
                return;
            }

            mGetTimeStr = mEditGetTime.getText().toString().trim();
            if (StringUtils.isEmpty(mGetTimeStr)) {
                ToastUtils.popUpToast("请选择获取时间");
                return;
            }
            if (isAddCertificate()) {
                // Both branches send "1" when the box is ticked and "0" otherwise. Update mode
                // also sends the existing `checkId`.
                mPresenter.getAddCert(PrefUtilsData.getUserId(), certName, mGetTimeStr, !mCbShareDynamic.isChecked() ? "0" : "1");
            } else {
                mPresenter.getUpdateCert(mCertListBeanList.get(mPosition).getCheckId(), PrefUtilsData.getUserId(), certName, mGetTimeStr, mCbShareDynamic.isChecked() ? "1" : "0");
            }
        }
    }

    @Override
    public void getAddCertSuc(CeritficateEntity ceritficateEntity) {
        // The server's full list replaces the local one, so the caller receives the saved state.
        mCertListBeanList = ceritficateEntity.getRows();
        setResult();
    }

    @Override
    public void getUpdateCertSuc(CeritficateEntity ceritficateEntity) {
        mCertListBeanList = ceritficateEntity.getRows();
        setResult();
    }

    @Override
    public void getDeleteCertSuc(BaseResponseNoData baseResponseNoData) {
        // Removes the entry locally instead of reloading, relying on `mPosition` still pointing at
        // the deleted item.
        mCertListBeanList.remove(mPosition);
        setResult();
    }

    /**
     * Packs the current list into the result intent with `RESULT_CERTIFICATE_CODE` and closes. It
     * is shared by all three success paths.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("certListBeanList", (Serializable) mCertListBeanList);
        setResult(RESULT_CERTIFICATE_CODE, intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the name-input screen's request/result pair is handled. For it, `data` must be
        // non-null and carry the `inputContent` extra.
        if (requestCode == 209 && resultCode == 273) {
            String content = data.getStringExtra("inputContent");
            mEditCertificate.setText(content);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by the discard confirmation, which closes the page only if
        // the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showTipsDialog(EditCertificateUI.this, "提示", "您确定将不再进行保存吗？", "确定", view -> {
                finish();
            }, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSureTimeClick(View v, int year, int month, int day, String date, EditText editText) {
        // The picker's date arrives in `yyyy_MM_dd` pattern and is stored in the display pattern
        // that the save path sends.
        editText.setText(DateUtil.format(DateUtil.Constant.yyyy_MM_dd3, date, DateUtil.Constant.yyyy_MM_dd));
    }

    /**
     * 判断是不是添加证书
     * return true为 添加  false为更新
     */
    private boolean isAddCertificate() {
        // Add mode is exactly position -1, the value `jumpTo` callers pass when adding and the
        // default when the extra is missing.
        return mPosition == -1;
    }

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }
}
