/*
 * Lets the user write and publish a text post with up to nine images, under the title 发职Q. Typing
 * in et_occupation_content turns the title bar's 发布 button on or off. Images come from a camera or
 * gallery picker, are compressed with Luban and are kept in mPictureFileList, which feeds the
 * DynamicAddImageAdapter grid. Publishing first uploads any images through the presenter, whose
 * uploadFileListSuc callback supplies image ids, and then sends the text, mHideName and those ids.
 * On success the new row is posted on EventBus, the app routes to the dynamic list and this screen
 * finishes.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectPictureDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.gridview.HeaderAndFooterGridView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.tab.adapter.DynamicAddImageAdapter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchOccupationQContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchOccupationQPresenter;
import com.bj.zchj.app.dynamic.widget.LaunchOperateView;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 发职Q
 */

public class LaunchOccupationQUI extends BaseActivity<LaunchOccupationQPresenter> implements LaunchOccupationQContract.View, PopupMenu.OnMenuItemClickListener,
        BottomSelectPictureDialog.OnItemClickListener, LaunchOperateView.OnClickListener, TextWatcher {
    private HeaderAndFooterGridView hafgv_grid_view;
    private DynamicAddImageAdapter mDynamicImageAdapter;
    /**
     * Matisse results come back under this code, and onActivityResult ignores results with any
     * other request code.
     */
    private static final int REQUEST_CODE_CHOOSE = 250;
    /**
     * Shared list of picked images read by the grid adapter, the preview, the upload and the
     * nine-image limit; after each successful compression it is replaced by the list Luban
     * returns.
     */
    private List<File> mPictureFileList = new ArrayList<>();
    /**
     * Upload ids sent with the post, two per image; it is cleared before each refill so a repeated
     * upload does not append to earlier ids.
     */
    private List<String> imageIdList = new ArrayList<>();
    private EditText et_occupation_content;
    private TextView mPublishText;
    /**
     * Name sent with the post. It starts as the stored alias, read when the activity instance is
     * created, and onMenuItemClick overwrites it with either the alias or the company name.
     */
    private String mHideName = PrefUtilsData.getUserHideName();
    private LinearLayout ll_alias;
    private TextView tv_alias;

    /**
     * 跳转
     */
    public static void jumpTo(Context context) {
        // Started with no extras; this screen reports a new post through EventBus rather than an
        // activity result.
        Intent intent = new Intent(context, LaunchOccupationQUI.class);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_launch_occupation_q;
    }

    @Override
    protected void onInitView() {
        // Cell width for three columns with four basic_x30 gaps. For a 1080 px screen and a 30 px
        // gap, (1080 - 120) / 3 = 320. The cast truncates to int before the integer division.
        int scWidth = WindowUtils.getScreenWidth(this);
        float dimens = this.getResources().getDimension(R.dimen.basic_x30);
        int itemWidth = (int) (scWidth - (dimens * 4)) / 3;

        BaseTitleView baseTitleView = setDefaultTitle("发职Q");
        baseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        baseTitleView.setIsShowBottomLine(false);
        mPublishText = baseTitleView.addRightTextButton("发布", this);
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        // Publish starts grey and disabled, and only afterTextChanged enables it once the content
        // has non-blank text.
        mPublishText.setEnabled(false);


        et_occupation_content = $(R.id.et_occupation_content);
        ll_alias = $(R.id.ll_alias);
        tv_alias = $(R.id.tv_alias);

        // initData writes into tv_alias, so it must run after tv_alias is looked up above.
        initData();

        hafgv_grid_view = $(R.id.hafgv_grid_view);

        LaunchOperateView launchOperateView = $(R.id.rl_lov);
        // The cast picks the LaunchOperateView listener, because this activity is also handed out
        // as a View click listener in this class.
        launchOperateView.setOnClickListener((LaunchOperateView.OnClickListener) this);
        launchOperateView.isVisibleAddCircle(false);

        // The adapter is built on the same list object, so later setData calls refresh it from
        // mPictureFileList.
        mDynamicImageAdapter = new DynamicAddImageAdapter(this, mPictureFileList, itemWidth);
        mDynamicImageAdapter.setOnImageClickListener(new DynamicAddImageAdapter.OnImageClickListener() {
            ArrayList<String> urlList;

            @Override
            public void onDeleteImageClick(int position) {
                // The image is removed only after the user confirms; the adapter is then handed
                // the list again so the grid redraws.
                DialogUtils.showTipsDialog(LaunchOccupationQUI.this, "提示", "您确定删除此照片吗？", "取消", "确定", dialog -> {
                    mPictureFileList.remove(position);
                    mDynamicImageAdapter.setData(mPictureFileList);
                }, false);
            }

            @Override
            public void onPreviewImageClick(int position, View view) {
                // urlList is reused across previews and refilled with file paths in grid order, so
                // position points at the same image in the preview.
                if (urlList == null) {
                    urlList = new ArrayList<>();
                } else {
                    urlList.clear();
                }
                for (int i = 0; i < mPictureFileList.size(); i++) {
                    File file = mPictureFileList.get(i);
                    urlList.add(file.getPath());
                }
                PreviewImageUI.JumpTo(LaunchOccupationQUI.this, urlList, position, view);

            }

            @Override
            public void onAddImageClick() {
                pullSelectPictrueDialog();
            }
        });
        hafgv_grid_view.setAdapter(mDynamicImageAdapter);

    }

    private void initData() {
        // The 花名 prefix matches the alias branch of onMenuItemClick; the company branch switches
        // it to 公司.
        tv_alias.setText("花名："+mHideName);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The alias row opens the name popup through onClick, and the text watcher drives the
        // publish button's state.
        ll_alias.setOnClickListener(this);
        et_occupation_content.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, and both checks below are tested on every click.
        super.onClick(v);
        if (v.getId() ==R.id.ll_alias){
            //创建PopupMenu对象
            PopupMenu popup = new PopupMenu(this, v);
            //将菜单资源加载到popup菜单中
            popup.getMenuInflater().inflate(R.menu.dynamic_occupation_q, popup.getMenu());
            //为popup菜单的菜单项单击事件绑定事件监听器

            popup.setOnMenuItemClickListener(this);
            //显示菜单
            popup.show();
        }


        // Blank trimmed text stops with a toast. With images, the upload runs first and publishing
        // continues in uploadFileListSuc; without images, the post is sent at once with the
        // current imageIdList.
        if (v.equals(mPublishText)) {
            if (StringUtils.isEmpty(et_occupation_content.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入内容");
                return;
            }
            if (mPictureFileList.size() != 0) {
                mPresenter.uploadFileList(mPictureFileList, "2", "300");
            } else {
                getCareerQuestionFeed();//直接发布

            }

        }
    }

    private void getCareerQuestionFeed() {
        // Sends the untrimmed text along with mHideName, the stored middle-size photo and
        // imageIdList.
        mPresenter.getCareerQuestionFeed(et_occupation_content.getText().toString(),mHideName,PrefUtilsData.getUserPhotoMiddle(),imageIdList);
    }

    /**
     * 发布成功
     * @param rowsBean
     */
    @Override
    public void getCareerQuestionFeedSuc(OccupationQEntity.RowsBean rowsBean) {
        ToastUtils.popUpToast("发布成功");
        // The new row is posted with code 2 to DyanmicListEvent subscribers on the default bus
        // before this screen closes.
        EventBus.getDefault().post(new Event.DyanmicListEvent(2,rowsBean));
        // Routes to the dynamic list fragment path with a downward slide animation, and finish
        // then removes this screen.
        ARouter.getInstance().build("/dynamic/fragment/DynamicListFragment").withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        finish();
    }

    /**
     * 图片上传成功，记录图片id后发布
     *
     * @param uploadFileEntity
     */
    @Override
    public void uploadFileListSuc(UploadFileEntity uploadFileEntity) {
        // Each uploaded row adds its compressed id and then its thumbnail id. For three images
        // that gives six ids: comp1, thum1, comp2, thum2, comp3, thum3.
        List<UploadFileEntity.RowsBean> rows = uploadFileEntity.getRows();
        imageIdList.clear();
        for (int i = 0; i < rows.size(); i++) {
            imageIdList.add(rows.get(i).getCompImgId());
            imageIdList.add(rows.get(i).getThumImgId());
        }
        getCareerQuestionFeed();
    }

    @Override
    public void uploadFileListErr(String errorMessage) {

    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        //实现菜单项单击事件监听器接口
        if (menuItem.getItemId() == R.id.tv_alias){
            // The alias is read again from preferences, so both the label and mHideName match the
            // stored value; returning true marks the click as handled.
            mHideName = PrefUtilsData.getUserHideName();
            tv_alias.setText("花名："+mHideName);
            return true;
        }else if (menuItem.getItemId() == R.id.tv_company_name){
            // From here on, the company name in mHideName is what getCareerQuestionFeed sends as
            // the name.
            mHideName = PrefUtilsData.getUserCompany();
            tv_alias.setText("公司："+mHideName);
            return true;
        }else {
            // Returning false leaves any other menu item unhandled.
            return false;
        }
    }

    /**
     * 选择照片相册/相机
     */
    private void pullSelectPictrueDialog() {
        // Free slots are 9 minus the current count. With 9 images that gives 0, so a toast appears
        // and the dialog never opens.
        if (showPictrueNum() <= 0) {
            ToastUtils.popUpToast("最多只能选择9张图片");
            return;
        }
        new BottomSelectPictureDialog.Builder(this).onItemClickListener(this).show();
    }

    /**
     * 允许选择的图片数量
     */
    private int showPictrueNum() {
        return 9 - mPictureFileList.size();
    }

    @Override
    public void OnCameraClickListener() {
        // The picker launches only when checkPermissionCamera returns true. It accepts JPEG and
        // PNG, caps the selection at the free slots and exposes captures through the named
        // FileProvider authority.
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true).maxSelectable(showPictrueNum()) // 最大数量
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f).imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    public void OnPictureClickListener() {
        // The gallery entry differs from the camera entry only in allowing every image MIME type.
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true).maxSelectable(showPictrueNum()) // 最大数量
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f).imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }


    @Override
    public void onSelectCircle(View v) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // New paths are appended to the existing list, and the whole list, including earlier
        // images, is compressed again. On error the appended uncompressed files stay in the list
        // and only a toast is shown.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            for (int i = 0; i < mSelected.size(); i++) {
                mPictureFileList.add(new File(mSelected.get(i)));
            }
            Luban.compress(this, mPictureFileList)
                    .putGear(Luban.THIRD_GEAR)      // 设定压缩档次
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            hideLoading();
                            // Swapping in Luban's list means later removals, previews and uploads
                            // all work on the compressed files.
                            mPictureFileList = fileList;
                            mDynamicImageAdapter.setData(fileList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideLoading();
                            ToastUtils.popUpToast("图片压缩异常");
                        }
                    });
        }
    }

    @Override
    public void onClickSomeone(View v) {

    }

    @Override
    public void onClickPicture(View v) {
        pullSelectPictrueDialog();
    }

    @Override
    public void onClickEmoji(View v) {

    }

    @Override
    public void onClickVoice(View v) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Publish is blue and enabled only while the text contains a non-space character;
        // whitespace-only text keeps it grey and disabled.
        if (s != null) {
            if (!StringUtils.isEmpty(s.toString().trim())) {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
                mPublishText.setEnabled(true);
            } else {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
                mPublishText.setEnabled(false);
            }
        }
    }
}
