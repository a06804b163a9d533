/*
 * Screen for writing and publishing a question, with up to three attached images, an optional
 * description, an optional circle and live question suggestions as the user types. Text typed into
 * the question field goes to the presenter for suggestions, and the watcher also switches the
 * publish button on or off. Publishing checks the text, then either uploads the images first and
 * collects their ids, or asks the presenter to create the question at once. Picked images are
 * compressed together before they go into the shared file list that the grid adapter shows. The
 * static fields carry the entry values from jumpTo into the new instance.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.dialog.BottomSelectPictureDialog;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.gridview.HeaderAndFooterGridView;
import com.bj.zchj.app.basic.widget.recyclerview.decoration.UniversalRecycleViewDivider;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.dialog.SelectCircleDialogUI;
import com.bj.zchj.app.dynamic.circle.dialog.impl.SelectCircleListener;
import com.bj.zchj.app.dynamic.search.adapter.SuggestSearchAdapter;
import com.bj.zchj.app.dynamic.tab.adapter.DynamicAddImageAdapter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchQuestionContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchQuestionPresenter;
import com.bj.zchj.app.dynamic.utils.WordUtil;
import com.bj.zchj.app.dynamic.widget.LaunchOperateView;
import com.bj.zchj.app.entities.dynamic.QuestionContentBean;
import com.bj.zchj.app.entities.dynamic.SuggestSearchEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
 * Description: 提问题
 */
public class LaunchQuestionUI extends BaseActivity<LaunchQuestionPresenter> implements LaunchQuestionContract.View, BottomSelectPictureDialog.OnItemClickListener, LaunchOperateView.OnClickListener,
        SelectCircleListener, OnItemChildClickListener, OnItemClickListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Static so that jumpTo can set it before the activity instance exists; it keeps its value
     * between launches until it is overwritten. It is also reused as the current query text for
     * suggestions.
     */
    private static String mContent = "";
    /**
     * Circle id sent with the question; an empty value means no circle was preset or selected.
     */
    private static String mCircleId = "";
    private static String mCircleName = "";
    private EditText et_question;
    private LaunchOperateView mLaunchOperateView;
    private HeaderAndFooterGridView hafgv_grid_view;
    private DynamicAddImageAdapter mDynamicImageAdapter;
    private EditText et_describe;
    private TextView mPublishText;
    private ImageView iv_clear;
    /**
     * Request code that links the Matisse picker result back in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 250;
    /**
     * Files shown in the image grid and uploaded on publish; after compression it is replaced by
     * the compressed list.
     */
    private List<File> mPictureFileList = new ArrayList<>();//保存发布图片信息
    private RecyclerView mSuggestRecyclerView;
    private SuggestSearchAdapter mSuggestSearchAdapter;
    private List<String> mSuggestSearchList = new ArrayList<>();
    /**
     * Ids returned by the upload, filled just before the question is sent.
     */
    private List<String> imageIdList = new ArrayList<>();


    /**
     * The intent carries no extras; the initial text and circle travel through the static fields,
     * so they must be set before startActivity.
     */
    public static void jumpTo(Context context, String content, String circleId, String circleName) {
        Intent intent = new Intent(context, LaunchQuestionUI.class);
        mContent = content;
        mCircleId = circleId;
        mCircleName = circleName;
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_launch_question;
    }

    @Override
    protected void onInitView() {
        // Grid cell width for three columns with four gaps: for a 1080 px screen and a 30 px gap
        // this is (1080 − 120) / 3 = 320 px.
        int imageMaxWidth = (int) (WindowUtils.getScreenWidth(this) - (getResources().getDimension(R.dimen.basic_x30) * 4)) / 3;
        BaseTitleView baseTitleView = setDefaultTitle("提问题");
        baseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        baseTitleView.setIsShowBottomLine(false);
        mPublishText = baseTitleView.addRightTextButton("发布", this);
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        // Publish starts disabled and is switched on only by afterTextChanged once the question
        // has non-blank text.
        mPublishText.setEnabled(false);
        et_question = $(R.id.et_question);
        iv_clear = $(R.id.iv_clear);
        et_describe = $(R.id.et_describe);
        hafgv_grid_view = $(R.id.hafgv_grid_view);
        mLaunchOperateView = $(R.id.rl_lov);
        mLaunchOperateView.setOnClickListener((LaunchOperateView.OnClickListener) this);
        mLaunchOperateView = $(R.id.rl_lov);
        mLaunchOperateView.setOnClickListener((LaunchOperateView.OnClickListener) this);
        mDynamicImageAdapter = new DynamicAddImageAdapter(this, mPictureFileList, imageMaxWidth);
        mDynamicImageAdapter.setOnImageClickListener(new DynamicAddImageAdapter.OnImageClickListener() {
            // Reused across previews and rebuilt from the current file list on each click, so
            // deleted images never appear in the preview.
            ArrayList<String> urlList;

            @Override
            public void onDeleteImageClick(int position) {
                // The image is removed only after the user confirms, and the adapter is given the
                // updated list so the grid redraws.
                DialogUtils.showTipsDialog(LaunchQuestionUI.this, "提示", "您确定删除此照片吗？", "取消", "确定", dialogView -> {
                    mPictureFileList.remove(position);
                    mDynamicImageAdapter.setData(mPictureFileList);
                }, false);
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
                PreviewImageUI.JumpTo(LaunchQuestionUI.this, urlList, position, view);
            }

            @Override
            public void onAddImageClick() {
                // The same capacity check as the operate bar's picture button applies here.
                pullSelectPictrueDialog();
            }
        });
        hafgv_grid_view.setAdapter(mDynamicImageAdapter);

        initSuggestSearchView();

    }

    private void initSuggestSearchView() {
        mSuggestRecyclerView = $(R.id.recycler_suggest_search_view);
        mSuggestSearchAdapter = new SuggestSearchAdapter(R.layout.dynamic_item_suggest_search, mSuggestSearchList);
        // Only the quick-copy icon inside a row is routed to onItemChildClick; a tap elsewhere on
        // the row goes to onItemClick.
        mSuggestSearchAdapter.addChildClickViewIds(R.id.iv_fast_copy);
        mSuggestSearchAdapter.setOnItemChildClickListener(this);
        mSuggestSearchAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mSuggestRecyclerView.setLayoutManager(manager);
        mSuggestRecyclerView.addItemDecoration(new UniversalRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.basic_layerlist_recyclerview_divider_1_margin_15));
        mSuggestRecyclerView.setAdapter(mSuggestSearchAdapter);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        iv_clear.setOnClickListener(this);
        et_question.addTextChangedListener(this);
        // Runs the watcher logic once for whatever text is already in the field, so the publish
        // button matches it before any typing happens.
        afterTextChanged(et_question.getText());
        et_question.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Clearing the text fires the watcher, which hides the clear icon and the suggestions and
        // disables publish; the keyboard is then reopened for new input.
        if (id == R.id.iv_clear) {
            mContent = "";
            et_question.setText("");
            showInput();
        } else if (v.equals(mPublishText)) {
            // Trimmed text is checked: blank input gives the first message, and for example "abc"
            // (3 characters) gives the 8-character message; only 8 or more characters go on.
            String content = et_question.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                ToastUtils.popUpToast("请输入问题");
                return;
            }

            if (!StringUtils.isEmpty(content) && content.length() < 8) {
                ToastUtils.popUpToast("请输入问题在8个字以上");
                return;
            }
            showLoading();
            // With images, the question is sent from uploadFileListSuc once their ids are known;
            // without images it is sent at once with an empty id list.
            if (mPictureFileList.size() != 0) {
                mPresenter.uploadFileList(mPictureFileList, "2", "300");
            } else {
                getLaunchQuesstion();
            }
        }
    }

   /**
    * Sends the trimmed question, the trimmed description (empty string when blank), the uploaded
    * image ids and the current circle id.
    */
   public void getLaunchQuesstion(){
       mPresenter.getLaunchQuestion(et_question.getText().toString().trim(),
               StringUtils.isEmpty(et_describe.getText().toString().trim())?"":et_describe.getText().toString().trim(),
               imageIdList, mCircleId);
   }
    private void getSuggestSearch() {
        mPresenter.getSuggestSearch(mContent);
    }

    /**
     * A preset circle is shown as fixed: its add control is disabled and hidden, unlike a circle
     * picked later in selectCircle.
     */
    @Override
    protected void onLoadData2Remote() {
        if (!StringUtils.isEmpty(mCircleId)) {
            mLaunchOperateView.setAddCircleEnabled(false);
            mLaunchOperateView.isVisibleAddCircle(false);
            mLaunchOperateView.setCircleInfo(mCircleId, mCircleName);
            mLaunchOperateView.setCircleName();
        }
        // The text watcher is added later, in onInitListener, which then applies the publish
        // state for this text once.
        if (!StringUtils.isEmpty(mContent)) {
            et_question.setText(mContent);
            iv_clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success two events tell the dynamic list and circle dynamic list to refresh, the app
     * routes to the dynamic list fragment, and this screen closes.
     */
    @Override
    public void getLaunchQuestionSuc(QuestionContentBean bean) {
        hideLoading();
        ToastUtils.popUpToast("发布成功");
        EventBus.getDefault().post(new Event.DyanmicListEvent(1, new Object()));
        EventBus.getDefault().post(new Event.CircleDynamicListEvent(1, bean));
        ARouter.getInstance().build("/dynamic/fragment/DynamicListFragment").withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        finish();
    }

    @Override
    public void uploadFileListSuc(UploadFileEntity entity) {
        // Each uploaded row adds two ids in order, compressed then thumbnail; two images give
        // comp1, thumb1, comp2, thumb2.
        List<UploadFileEntity.RowsBean> rows = entity.getRows();
        // Cleared first so that a repeated publish does not send ids from an earlier upload.
        imageIdList.clear();
        for (int i = 0; i < rows.size(); i++) {
            imageIdList.add(rows.get(i).getCompImgId());
            imageIdList.add(rows.get(i).getThumImgId());
        }
        getLaunchQuesstion();
    }

    @Override
    public void uploadFileListErr(String msg) {
        // Only the loading state is reset here; the question is not sent, and the user can tap
        // publish again.
        hideLoading();
        ToastUtils.popUpToast(msg);
    }

    @Override
    public void getSuggestSearchSuc(SuggestSearchEntity entity) {
        mSuggestRecyclerView.setVisibility(View.VISIBLE);
        // An empty result leaves the earlier suggestions in place; a non-empty one replaces the
        // list that item clicks index into.
        if (entity.getQuestionList().size() != 0) {
            mSuggestSearchList = entity.getQuestionList();
            mSuggestRecyclerView.setVisibility(View.VISIBLE);
            mSuggestSearchAdapter.replaceData(mSuggestSearchList);
        }
    }

    /**
     * 选择照片弹窗
     */
    private void pullSelectPictrueDialog() {
        if (showPictrueNum() <= 0) {
            ToastUtils.popUpToast("最多只能添加3张图片");
            return;
        }
        new BottomSelectPictureDialog.Builder(this)
                .onItemClickListener(this)
                .show();
    }

    /**
     * Remaining image slots: with 2 images it returns 1, with 3 it returns 0, which blocks the
     * dialog.
     */
    private int showPictrueNum() {
        int num = 3 - mPictureFileList.size();
        return num;
    }

    /**
     * 选择照相
     */
    @Override
    public void OnCameraClickListener() {
        // Limited to JPEG and PNG, with the picker allowed to select only as many images as there
        // are free slots.
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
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
    }

    /**
     * 选择图片
     */
    @Override
    public void OnPictureClickListener() {
        // Same picker setup as the camera path, but any image type is accepted.
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            Matisse.from(this)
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so the file list stays unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            for (int i = 0; i < mSelected.size(); i++) {
                // New paths are appended before compression so the whole list, including images
                // already present, is compressed and returned together.
                mPictureFileList.add(new File(mSelected.get(i)));
            }
            Luban.compress(this, mPictureFileList).putGear(3).launch(new OnMultiCompressListener() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    hideLoading();
                    // The compressed list becomes the list that is shown, previewed and uploaded.
                    mPictureFileList = fileList;
                    mDynamicImageAdapter.setData(fileList);
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the appended uncompressed files remain in the list but the grid
                    // is not refreshed.
                    e.printStackTrace();
                    hideLoading();
                    ToastUtils.popUpToast("图片压缩异常");
                }
            });
        }
    }

    /**
     * 选择圈子监听
     */
    @Override
    public void onSelectCircle(View view) {
        // The dialog reports its choice back through selectCircle.
        SelectCircleDialogUI selectCircleDialogUI = SelectCircleDialogUI.newInstance();
        selectCircleDialogUI.setSelectCircleListener(this);
        selectCircleDialogUI.show(getSupportFragmentManager(), "SelectCircleDialogUI");
    }

    /**
     * 添加图片监听
     */
    @Override
    public void onClickPicture(View view) {
        pullSelectPictrueDialog();
    }

    @Override
    public void onClickSomeone(View view) {

    }

    @Override
    public void onClickEmoji(View view) {

    }

    @Override
    public void onClickVoice(View view) {

    }

    @Override
    public void selectCircle(String circleId, String circleName) {
        mCircleId = circleId;
        mCircleName = circleName;
        if (!StringUtils.isEmpty(mCircleId)) {
            mLaunchOperateView.setAddCircleEnabled(true);
            mLaunchOperateView.isVisibleAddCircle(true);
            mLaunchOperateView.setCircleInfo(mCircleId, mCircleName);
            mLaunchOperateView.setCircleName();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each non-empty change stores the text and asks for suggestions, so a request is made per
     * edit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Emptying the field hides both the clear icon and the suggestion list.
        if (s.length() == 0) {
            iv_clear.setVisibility(View.GONE);
            mSuggestRecyclerView.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
            mSuggestRecyclerView.setVisibility(View.VISIBLE);
            mContent = s.toString();
            getSuggestSearch();
            if (s.length() == 30) {
                ToastUtils.popUpToast("");
            }
        }
    }

    /**
     * Publish is enabled only for text with non-whitespace content; a field of spaces keeps it
     * disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            String content = s.toString().trim();
            if (!StringUtils.isEmpty(content)) {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
                mPublishText.setEnabled(true);
            } else {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
                mPublishText.setEnabled(false);
            }
        }
    }


    /**
     * 复制到输入框
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Filling the field here keeps the watcher attached, so the copied text triggers a fresh
        // suggestion request and updates the publish state.
        if (id == R.id.iv_fast_copy) {
            // The suggestion text is passed through WordUtil.replaceHtml before it is put into the
            // field.
            mContent = WordUtil.replaceHtml(mSuggestSearchList.get(position));
            et_question.setText(mContent);

        }

    }

    /**
     * 选中建议问题并填入输入框
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list is hidden before the text is set, so nothing shows it again while the field
        // changes.
        hideInput();
        mSuggestRecyclerView.setVisibility(View.GONE);
        mContent = WordUtil.replaceHtml(mSuggestSearchList.get(position));
        // The watcher is detached around setText so that filling the field does not start a new
        // suggestion request or show the list again.
        et_question.removeTextChangedListener(this);
        et_question.setText(mContent);
        et_question.addTextChangedListener(this);

    }


    private void showInput() {
        // Focus is requested first so the keyboard opens for this field.
        et_question.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_question, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭软键盘
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_question, InputMethodManager.SHOW_IMPLICIT);
        // The decor view can be null before the window is set up, so the keyboard is hidden only
        // when a window token exists.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the Done action is handled; it closes the keyboard and the suggestion list.
            case EditorInfo.IME_ACTION_DONE:
                hideInput();
                mSuggestRecyclerView.setVisibility(View.GONE);
                break;
        }
        // Returning false lets the default editor action handling still run.
        return false;
    }
}
