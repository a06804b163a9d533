/*
 * Lets the user upload phone contacts. The switch mirrors whether contacts permission is held: it
 * is set from the permission check on load, and turning it on sticks only if the permission is
 * already granted. The update button reads all contacts on a background thread, passes them
 * through ZCDAO.saveContactsList, and uploads whatever that returns through the presenter; a null
 * or empty result shows a toast instead. mThread keeps a second read from starting while one is
 * running, and it is cleared on the empty result or when the upload succeeds.
 */
package com.bj.zchj.app.mine.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.ZCWebActivity;
import com.bj.zchj.app.basic.util.ContactsUtils;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.widget.Switch.IosSwitch;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextSwitchLine;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.db.dao.ZCDAO;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.setting.contract.SettingAutoMailListContract;
import com.bj.zchj.app.mine.setting.presenter.MineSettingAutoMailListPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.List;

public class MineSettingAutoMailList extends BaseActivity<MineSettingAutoMailListPresenter> implements SettingAutoMailListContract.View, IosSwitch.OnToggleListener {
    /**
     * 启动方法
     *
     * @param context 上下文
     */
    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, MineSettingAutoMailList.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_setting_auto_mail_list;
    }

    private CustomTextSwitchLine ctsl_auto_update_switch;//更新通讯录开关

    private IosSwitch mIosSwitch;

    @Override
    protected void onInitView() {
        setDefaultTitle("更新通讯录");
        ctsl_auto_update_switch = $(R.id.ctsl_auto_update_switch);
        mIosSwitch = ctsl_auto_update_switch.getIosSwitch();
        mIosSwitch.setOnToggleListener(this);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.tv_zc_server_protocol).setOnClickListener(this);//智查服务协议
        $(R.id.tv_privacy_policy).setOnClickListener(this);//智查隐私政策
        $(R.id.btn_update_mail_list).setOnClickListener(this);//更新通讯录
    }

    @Override
    protected void onLoadData2Remote() {
        if (PermissionUtils.getInstance().checkPermissionContacts(this)) {
            mIosSwitch.setChecked(true);
        } else {
            mIosSwitch.setChecked(false);
        }
    }

    @Override
    public void onSwitchChangeListener(boolean achieved) {
        // Turning the switch on cannot grant permission here; without the permission the switch is
        // forced back off. Turning it off leaves it off.
        if (achieved) {
            if (PermissionUtils.getInstance().checkPermissionContacts(this)) {
                mIosSwitch.setChecked(true);
            } else {
                mIosSwitch.setChecked(false);
            }
        } else {
            mIosSwitch.setChecked(false);
        }
    }

    @Override
    public void onClick(View view, int viewId) {
        super.onClick(view, viewId);
        //智查服务协议
        if (viewId == R.id.tv_zc_server_protocol) {
            ZCWebActivity.jumpTo(this, getResources().getString(R.string.basic_ui_zc_server_protocol), HttpUtils.BASE_SERVER_PROTOCOL);
        }
        //智查隐私政策
        else if (viewId == R.id.tv_privacy_policy) {
            ZCWebActivity.jumpTo(this, getResources().getString(R.string.basic_ui_privacy_policy), HttpUtils.BASE_PRIVACY_POLICY);
        }
        //更新通讯录
        else if (viewId == R.id.btn_update_mail_list) {
            updateMailList();
        }
    }

    /**
     * Holds the list returned by the DAO for the current upload.
     */
    private List<MyContactsEntity> mMyContactsEntitieslist;
    /**
     * Non-null from the button tap until the empty-result branch or the upload success callback
     * resets it; while it is set, further taps do nothing.
     */
    private Thread mThread;

    private void updateMailList() {
        // Both conditions must hold. Without contacts permission, or while a read is already
        // running, the tap has no effect.
        if (PermissionUtils.getInstance().checkPermissionContacts(this) && mThread == null) {
            mThread = new Thread(() -> {
                // The DAO's return value, not the raw contact list, decides what gets uploaded. A
                // null or empty result takes the toast branch.
                mMyContactsEntitieslist = ZCDAO.saveContactsList(ContactsUtils.getAllContacts(this));
                if (mMyContactsEntitieslist == null || mMyContactsEntitieslist.size() == 0) {
                    // Clearing the guard here lets the user tap the button again.
                    mThread = null;
                    ToastUtils.popUpToast("很抱歉！您已更新最新通讯录了");
                } else {
                    // The size travels with the request and comes back in the success callback;
                    // for example, 12 entries produce a toast reporting 12 contacts.
                    mPresenter.getUploadAddressList(mMyContactsEntitieslist, mMyContactsEntitieslist.size());
                }
            });
            mThread.start();
        }
    }

    @Override
    public void getUploadAddressListSuc(BaseResponseNoData data, int size) {
        // Releases the guard so another upload can start, then records in preferences that an
        // upload has succeeded.
        mThread = null;
        PrefUtilsData.setIsUploadMail(true);
        ToastUtils.popUpToast("您已上传了" + size + "位通讯录");
    }
}
