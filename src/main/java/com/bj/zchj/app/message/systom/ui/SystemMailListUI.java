/*
 * Shows which of the phone's contacts are registered users, and opens a tapped user's home page.
 * On first load the refresh layout refreshes itself, which asks the presenter for the list.
 * Meanwhile uploadAddressList reads the address book on a worker thread, saves it through ZCDAO
 * and uploads what ZCDAO returns. A successful upload sets the upload flag and asks for the list
 * again, so newly matched users appear. mRowsBeanList is both the adapter's data and the list that
 * item clicks index into, so the two must always be replaced together.
 */
package com.bj.zchj.app.message.systom.ui;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ContactsUtils;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.db.dao.ZCDAO;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.entities.message.SystemMailListEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.systom.adapter.SystemMailListAdapter;
import com.bj.zchj.app.message.systom.contract.SystemMailListContract;
import com.bj.zchj.app.message.systom.persenter.SystemMailListPresenter;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录: the registered users among the uploaded address book. The phone's contacts not
 * uploaded yet go up first (once the contacts permission is granted), and the list is asked again.
 */
public class SystemMailListUI extends BaseActivity<SystemMailListPresenter> implements SystemMailListContract.View, OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SystemMailListAdapter mSystemMailListAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; each load replaces it with
     * the loaded rows.
     */
    private List<SystemMailListEntity.RowsBean> mRowsBeanList = new ArrayList<>();
    private BaseDefaultView mBaseDefaultView;

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_todo_matter;
    }

    @Override
    protected void onInitView() {
        mBaseDefaultView = setShowView();
        setDefaultTitle("手机通讯录");
        mRefreshLayout = (SmartRefreshLayout) $(R.id.smart_refresh_layout);
        mRecyclerView = (RecyclerView) $(R.id.recycler_view);
        // The list comes whole: there is no further page to load.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getContactDataList());
        mRefreshLayout.setEnableLoadMore(false);
        // autoRefresh fires the listener set above, so this is the first getContactDataList
        // request; the listener must be set before it.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));

        mSystemMailListAdapter = new SystemMailListAdapter(R.layout.message_item_system_mail_list, mRowsBeanList);
        mSystemMailListAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mSystemMailListAdapter);
    }

    @Override
    protected void onLoadData2Remote() {
        showLoadingView();
        // The list itself is requested by the auto refresh; this only pushes new contacts, after
        // which getUploadAddressListSuc loads the list once more.
        uploadAddressList();
    }

    //上传还未上传的手机通讯录
    private void uploadAddressList() {
        // Without the contacts permission nothing is read here; onRequestPermissionsResult calls
        // this again once the permission is granted.
        if (PermissionUtils.getInstance().checkPermissionContacts(this)) {
            new Thread(() -> {
                // Reading the contacts and the database runs off the main thread; a null or empty
                // result from ZCDAO.saveContactsList sends no request at all.
                List<MyContactsEntity> contacts = ZCDAO.saveContactsList(ContactsUtils.getAllContacts(this));
                if (contacts != null && contacts.size() != 0) {
                    mPresenter.getUploadAddressList(contacts, contacts.size());
                }
            }).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, whatever the request code, so any granted first
        // permission starts the upload.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uploadAddressList();
        }
    }

    @Override
    public void getUploadAddressListSuc(BaseResponseNoData entity, int limitNum) {
        PrefUtilsData.setIsUploadMail(true);
        mPresenter.getContactDataList();
    }

    @Override
    public void getContactDataListSuc(SystemMailListEntity entity) {
        showNormalView();
        // The adapter gets the same list object that onItemClick reads, which keeps click
        // positions in step with the rows on screen.
        mRowsBeanList = entity.getRows();
        mSystemMailListAdapter.setNewData(mRowsBeanList);
        // An empty result switches to the null-data view with its own text, instead of showing an
        // empty list.
        if (mRowsBeanList.size() == 0) {
            showDataNullView();
            mBaseDefaultView.setNullDataText(getResources().getString(R.string.message_not_data_mail_list));
        }
        AppUtils.smartRefreshState(mRefreshLayout, mRowsBeanList.size());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppUtils.jumpToHmoePage(mRowsBeanList.get(position).getUserId(), "", "");
    }
}
