/*
 * Screen for writing an answer to a vote option. jumpTo stores the vote id, option id, author
 * photo, title and name in static fields, then starts the activity for a result, and onInitView
 * shows those values next to a text box, an alias chooser and a nine-slot picture grid. Pictures
 * picked through Matisse are appended to mPictureFileList and compressed by Luban, and the
 * compressed list replaces the old one and refills the adapter. Publishing needs non-blank text.
 * With pictures it first uploads them through the presenter and sends the answer only from
 * uploadFileListSuc, using the returned ids; without pictures it sends at once, and on success the
 * new row goes back to the caller.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectPictureDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.gridview.HeaderAndFooterGridView;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.tab.adapter.DynamicAddImageAdapter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchQuestionVoteAndAnswerContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchQuestionVoteAndAnswerPresenter;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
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

/**
 * 功能描述：发表观点页面  所有图片可以点击查看大图
 */
public class LaunchVoteAnswerUI extends BaseActivity<LaunchQuestionVoteAndAnswerPresenter> implements LaunchQuestionVoteAndAnswerContract.View
        , PopupMenu.OnMenuItemClickListener, BottomSelectPictureDialog.OnItemClickListener,TextWatcher {

    //发表按钮
    private TextView mPublishText;
    //编辑框
    private EditText et_content;
    //头像
    private RoundImageView riv_author_head_portrait;
    //用户职务
    private TextView tv_author_title;
    //发表人姓名
    private TextView tv_author_name;
    //问答类型
    private TextView tv_dynamic_type;
    //匿名额别名
    private LinearLayout ll_alias;
    //别名
    private TextView tv_alias;
    //九宫格图片
    private HeaderAndFooterGridView hafgv_grid_view;
    //九宫格图片适配器
    private DynamicAddImageAdapter mDynamicImageAdapter;
    //添加相册图片按钮
    private ImageView iv_picture;
    //发表时显示的名称
    private String mHideName = PrefUtilsData.getUserRealName();
    //判断是否实名
    private String mIsRealName = "1";
    //已选择的图片文件
    private List<File> mPictureFileList = new ArrayList<>();
    //已上传图片id
    private List<String> imageIdList = new ArrayList<>();
    /**
     * The caller should match INTENT_REQUET_CODE in its onActivityResult. INTENT_RESULT_CODE is
     * the result code set after a successful publish, with the new row under the extra key
     * questionVoteAndAnswerListEntity.
     */
    public static final int INTENT_REQUET_CODE = 201;
    public static final int INTENT_RESULT_CODE = 202;
    //请求标识
    private static final int REQUEST_CODE_CHOOSE = 250;

    /**
     * Filled by jumpTo before the activity starts, then read by initData and getUserAnswer. Being
     * static, these keep the values of the last jumpTo call, so the screen must be opened through
     * jumpTo to show and answer the intended vote.
     */
    private static String mVoteId = "";
    private static String mVoteOptionId = "";
    private static String mPhotoMidde = "";
    private static String mTitle = "";
    private static String mName = "";

    /**
     * 跳转入口
     */
    public static void jumpTo(Activity activity,String voteId,String voteOptionId,String photoMidde,String title,String name) {

        Intent intent = new Intent(activity, LaunchVoteAnswerUI.class);
        mVoteId = voteId;
        mVoteOptionId = voteOptionId;
        mPhotoMidde = photoMidde;
        mTitle = title;
        mName = name;
        activity.startActivityForResult(intent,INTENT_REQUET_CODE);
    }

    /**
     *加载布局文件
     */
    @Override
    public int setLayoutResource(){ return R.layout.dynamic_ui_launch_question_vote_and_answer; }

    /**
     * 初始化View
     */
    @Override
    protected void onInitView() {

        //计算九宫格控件宽度
        float x90 = getResources().getDimension(R.dimen.basic_x30) * 4;
        // The three columns share the screen width minus four basic_x30 gaps. For example, a
        // 1080-pixel screen with a 30-pixel gap gives (1080 - 120) / 3 = 320 pixels per item; the
        // cast applies before the division, so the division is on integers.
        int itemWidth = (int) (WindowUtils.getScreenWidth(this) - x90) / 3;
        //设置标题
        BaseTitleView baseTitleView = setDefaultTitle("发表观点");
        baseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        baseTitleView.setIsShowBottomLine(false);
        // The publish button starts grey and disabled, and afterTextChanged enables it once the
        // text has non-blank content. Passing this routes its clicks to onClick, which recognises
        // the button by reference rather than by id.
        mPublishText = baseTitleView.addRightTextButton("发布",this);
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        mPublishText.setEnabled(false);
        et_content = $(R.id.et_content);
        riv_author_head_portrait = $(R.id.riv_author_head_portrait);
        tv_author_title = $(R.id.tv_author_title);
        tv_author_name = $(R.id.tv_author_name);
        tv_dynamic_type = $(R.id.tv_dynamic_type);
        ll_alias = $(R.id.ll_alias);
        tv_alias = $(R.id.tv_alias);
        hafgv_grid_view = $(R.id.hafgv_grid_view);
        iv_picture = $(R.id.iv_picture);
        // initData writes into the views looked up above, so it has to run after them.
        initData();
        // The adapter is built from mPictureFileList and itemWidth, and every later change to the
        // list is followed by setData so the grid redraws.
        mDynamicImageAdapter = new DynamicAddImageAdapter(LaunchVoteAnswerUI.this, mPictureFileList, itemWidth);
        mDynamicImageAdapter.setOnImageClickListener(new DynamicAddImageAdapter.OnImageClickListener() {

            // Reused across previews: it is cleared and refilled from the current file list each
            // time, so it reflects any deletions or additions.
            private ArrayList<String> urlList;

            @Override
            public void onAddImageClick() {
                pullSelectPictrueDialog();
            }

            @Override
            public void onDeleteImageClick(int position) {
                DialogUtils.showTipsDialog(LaunchVoteAnswerUI.this, "提示", "您确定删除此照片吗？"
                        , "取消", "确定", v -> {
                            // The removal happens only in the confirm callback. The position
                            // reported by the adapter indexes mPictureFileList directly.
                            mPictureFileList.remove(position);
                            mDynamicImageAdapter.setData(mPictureFileList);
                        }, false
                );
            }

            @Override
            public void onPreviewImageClick(int position, View view) {
                if (urlList == null) {
                    urlList = new ArrayList<>();
                } else {
                    urlList.clear();
                }
                for (int i = 0; i < mPictureFileList.size(); i++) {
                    File file = mPictureFileList.get(i);
                    urlList.add(file.getPath());
                }
                // The preview gets local file paths, so it works before anything is uploaded.
                PreviewImageUI.JumpTo(LaunchVoteAnswerUI.this, urlList, position, view);
            }
        });
        hafgv_grid_view.setAdapter(mDynamicImageAdapter);
    }

    private void initData() {
        tv_alias.setText("实名："+mHideName);
        ImageLoader.getInstance().load(mPhotoMidde).placeholder(R.drawable.basic_icon_default)
                .error(R.drawable.basic_icon_default)
                .into(riv_author_head_portrait);
        tv_author_title.setText(mTitle);
        tv_author_name.setText(mName);
        tv_dynamic_type.setText(AppUtils.showDynamicType(4));
    }

    /**
     * 初始化控件监听器
     */
    @Override
    protected void onInitListener() {
        super.onInitListener();
        // onClick tells these two views apart by id, while the text watcher drives the publish
        // button state.
        ll_alias.setOnClickListener(this);
        iv_picture.setOnClickListener(this);
        et_content.addTextChangedListener(this);
    }

    /**
     * 请求加载远程数据
     */
    @Override
    protected void onLoadData2Remote() {

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Each branch tests a different view, so at most one of them runs for a click.
        if (i == R.id.ll_alias) {
            PopupMenu popupMenu = new PopupMenu(this, v);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.dynamic_question_and_answer, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        }
        if (i == R.id.iv_picture) {
            pullSelectPictrueDialog();
        }
        if (v.equals(mPublishText)) {
            // Blank or whitespace-only text stops publishing with a prompt. The same trimmed text
            // is what getUserAnswer sends.
            if (StringUtils.isEmpty(et_content.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入内容");
                return;
            }
            //如果图片数量不等于0的时候就上传图片
            if (mPictureFileList.size() != 0) {
                // The upload is asynchronous, so the answer is sent only from uploadFileListSuc,
                // once the ids are known. The two string arguments are passed to the presenter as
                // they stand.
                mPresenter.uploadFileList(mPictureFileList,"2","300");
            } else {
                // With no pictures chosen, the answer is sent right away with imageIdList as it
                // currently is.
                getUserAnswer();
            }
        }
    }

    /**
     * 调用接口
     */
    private void getUserAnswer() {
        // Sends the trimmed text, the vote and option ids from jumpTo, the alias mode and display
        // name chosen in the popup, and the uploaded image ids. The presenter reports back through
        // getAddUserVoteAnswerSuc.
        mPresenter.getAddUserVoteAnswer(et_content.getText().toString().trim(), mVoteId
                , mVoteOptionId, mIsRealName, mHideName, imageIdList);
    }

    //发布成功，返回结果
    @Override
    public void getAddUserVoteAnswerSuc(QuestionVoteAndAnswerListEntity.RowsBean questionVoteAndAnswerListEntity) {
        ToastUtils.popUpToast("发布成功");
        // The caller reads the row from this extra. putExtra only accepts RowsBean because it is
        // Serializable or Parcelable.
        Intent intent = new Intent();
        intent.putExtra("questionVoteAndAnswerListEntity",questionVoteAndAnswerListEntity);
        setResult(INTENT_RESULT_CODE,intent);
        finish();
    }

    /**
     * 上传文件成功
     * @param data
     */
    @Override
    public void uploadFileListSuc(UploadFileEntity data) {
        List<UploadFileEntity.RowsBean> rows = data.getRows();
        imageIdList.clear();
        for (int i = 0; i < rows.size(); i++) {
            // Each uploaded picture adds two ids, compressed then thumbnail, so three pictures
            // give six ids in that order. The list is cleared first, so a second successful upload
            // replaces the ids already there.
            imageIdList.add(rows.get(i).getCompImgId());
            imageIdList.add(rows.get(i).getThumImgId());
        }
        // Runs only after the ids are collected, so the answer carries every uploaded picture.
        getUserAnswer();
    }

    /**
     * 上传文件失败
     * @param message
     */
    @Override
    public void uploadFileListErr(String message) {

    }

    /**
     * item点击事件
     * @param menuItem
     * @return
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Real-name mode sends "1" with the user's real name, and company mode sends "0" with the
        // company name. Both also relabel the alias row, and any other item returns false as
        // unhandled.
        if (menuItem.getItemId() == R.id.tv_alias) {
            mIsRealName = "1";
            mHideName = PrefUtilsData.getUserRealName();
            tv_alias.setText("实名："+mHideName);
            return true;
        }
        if (menuItem.getItemId() == R.id.tv_company_name) {
            mIsRealName = "0";
            mHideName = PrefUtilsData.getUserCompany();
            tv_alias.setText("公司："+mHideName);
            return true;
        }
        return false;
    }

    /**
     * 弹出选择图片弹窗
     */
    private void pullSelectPictrueDialog() {
        // Nine pictures is the cap: with nine already chosen, showPictrueNum returns 0 and the
        // dialog is not shown.
        if (showPictrueNum() <= 0) {
            ToastUtils.popUpToast("最多只能选择9张图片");
            return;
        }
        new BottomSelectPictureDialog.Builder(this)
                .onItemClickListener(this)
                .show();
    }

    /**
     * 最多可以选取的图片数量
     *
     * @return
     */
    private int showPictrueNum() {
        // Counts the slots left; for example, four chosen gives 5. The same value is passed as
        // maxSelectable, so one pick cannot go past nine.
        int maxNum = 9 - mPictureFileList.size();
        return maxNum;
    }

    /**
     * 需要自己去判断权限
     * 打开相机dialog item点击事件
     */
    @Override
    public void OnCameraClickListener() {
        // Stops here when the camera permission check fails.
        if (!PermissionUtils.getInstance().checkPermissionCamera(this)) {
            return;
        }
        // The camera entry still opens the Matisse picker, with capture enabled and limited to
        // JPEG and PNG. Results come back to onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(LaunchVoteAnswerUI.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(showPictrueNum())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 需要自己去判断权限
     * 打开手机相册dialog item点击事件
     */
    @Override
    public void OnPictureClickListener() {
        if (!PermissionUtils.getInstance().checkPermissionPicture(this)) {
            return;
        }
        // Same picker as the camera entry, but it accepts every image type Matisse lists.
        Matisse.from(LaunchVoteAnswerUI.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(showPictrueNum())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.basic_x240))
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.bj.zchj.app.FileProvider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);

    }


    /**
     * @param requestCode  请求标识
     * @param resultCode   请求结果
     * @param data         数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a confirmed pick from this screen's picker; a cancelled pick leaves the
        // list untouched.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            for (int i = 0; i < mSelected.size(); i++) {
                // New paths are appended to the files already chosen, so the whole list, old and
                // new, is handed to Luban.
                mPictureFileList.add(new File(mSelected.get(i)));
            }
            // Compression runs asynchronously, and putGear(3) selects Luban's third compression
            // level.
            Luban.compress(LaunchVoteAnswerUI.this, mPictureFileList)
                    //设置压缩档次为3档
                    .putGear(3)
                    .launch(new OnMultiCompressListener() {

                        /**
                         * 开始压缩
                         */
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        /**
                         * @param fileList   照片文件押缩后的文件集合
                         */
                        @Override
                        public void onSuccess(List<File> fileList) {
                            hideLoading();
                            // The compressed files replace the list wholesale, so later deletes,
                            // previews and uploads use the compressed copies.
                            mPictureFileList = fileList;
                            mDynamicImageAdapter.setData(fileList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // On failure the loading indicator is hidden, as in onSuccess, and a
                            // toast reports the error.
                            hideLoading();
                            ToastUtils.popUpToast("图片压缩异常");
                        }
                    });
        }
    }

    /**
     * Only afterTextChanged does work; this callback and onTextChanged are required by TextWatcher
     * and left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables publishing only while the trimmed text is non-empty, matching the check in
        // onClick, and the colour change shows that state.
        if (s != null) {
            if (!StringUtils.isEmpty(s.toString().trim())) {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
                mPublishText.setEnabled(true);
            }else {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
                mPublishText.setEnabled(false);
            }
        }
    }
}
