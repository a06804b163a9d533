/*
 * Lets the user compose and publish a vote question with a question, an optional description, up
 * to nine pictures and at least two answer options, as single or multiple choice. Each option is a
 * header view on the VoteOptionAdapter, backed by a VoteOptionEntity in mRowsBeanList whose
 * optionValue is its index. Pictures picked through Matisse are appended to mPictureFileList, and
 * then the whole list is compressed with Luban and replaced by the result. On publish, if there
 * are pictures the presenter uploads them first, and uploadFileListSuc collects their ids before
 * getAddUserVote sends the vote; otherwise the vote is sent at once. Each edit to the question or
 * to an option runs isLaunchState, which enables or disables the publish button.
 */
package com.bj.zchj.app.dynamic.tab.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.bj.zchj.app.dynamic.tab.adapter.DynamicAddImageAdapter;
import com.bj.zchj.app.dynamic.tab.adapter.VoteOptionAdapter;
import com.bj.zchj.app.dynamic.tab.contract.LaunchQuestionVoteContract;
import com.bj.zchj.app.dynamic.tab.presenter.LaunchQuestionVotePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.VoteOptionEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.entities.login.UploadFileEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * <p>Title:LaunchVoteUI </p>
 * <p>Description:提问(投票) </p>
 */
public class LaunchVoteUI extends BaseActivity<LaunchQuestionVotePresenter> implements RadioGroup.OnCheckedChangeListener, OnItemClickListener, BottomSelectPictureDialog.OnItemClickListener, LaunchQuestionVoteContract.View, TextWatcher {

    /**
     * Created by the title bar in onInitView and routed to onClick; isLaunchState switches it
     * between grey/disabled and blue/enabled.
     */
    private TextView mPublishText;  //发布按钮
    private RadioGroup rg_vote_type;
    private RadioButton rb_single_election;
    private RadioButton rb_multiple_selection;
    private EditText et_question;
    private ImageView iv_remind;
    private EditText et_describe;
    private HeaderAndFooterGridView hafgv_grid_view;
    private ImageView iv_picture;
    private RecyclerView recycler_view;

    private VoteOptionAdapter mVoteOptionAdapter;

    private DynamicAddImageAdapter mDynamicImageAdapter;

    /**
     * Filled with the trimmed question text only when publish is clicked; getAddUserVote sends it
     * later, possibly after an upload round trip.
     */
    private String questionStr = "";   //问题内容

    /**
     * The same list object is handed to the image adapter at construction; after compression it is
     * replaced by Luban's list, and the adapter is given that list through setData.
     */
    private List<File> mPictureFileList = new ArrayList<>();  //图片集合
    /**
     * Filled by uploadFileListSuc with two ids per uploaded picture and sent with the vote.
     */
    private List<String> imageIdList = new ArrayList<>();  //上传成功的图片集合
    /**
     * One entity per option header view, in display order; publishing requires at least two.
     */
    private List<VoteOptionEntity> mRowsBeanList = new ArrayList<>();

    private static final int REQUEST_CODE_CHOOSE = 250;  //调用图库的RequestCode

    /**
     * "0" for single choice and "1" for multiple choice, set by onCheckedChanged; the default is
     * single choice.
     */
    private String mVoteType = "0";

    public static void jumpTo(Context mContext) {
        mContext.startActivity(new Intent(mContext, LaunchVoteUI.class));
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_launch_question_vote;
    }

    @Override
    protected void onInitView() {
        // Grid cell width is the screen width minus four gaps of basic_x30, split into three
        // columns; e.g. a 1080 px screen and a 30 px gap give (1080 - 120) / 3 = 320 px.
        int mImageWidth = (int) (WindowUtils.getScreenWidth(this) - getResources().getDimension(R.dimen.basic_x30)*4) / 3;

        BaseTitleView mBaseTitleView = setDefaultTitle("提问题(投票)");
        mBaseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        mBaseTitleView.setIsShowBottomLine(false);
        mPublishText = mBaseTitleView.addRightTextButton("发布", this);
        //发布文字默认的颜色
        mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
        // Stays disabled until isLaunchState sees a question and at least two options, all with
        // content.
        mPublishText.setEnabled(false);

        rg_vote_type = $(R.id.rg_vote_type);
        rb_single_election = $(R.id.rb_single_election);
        rb_multiple_selection = $(R.id.rb_multiple_selection);

        et_question = $(R.id.et_question);
        iv_remind = $(R.id.iv_remind);
        et_describe = $(R.id.et_describe);
        hafgv_grid_view = $(R.id.hafgv_grid_view);
        iv_picture = $(R.id.iv_picture);
        recycler_view = $(R.id.recycler_view);

        mDynamicImageAdapter = new DynamicAddImageAdapter(LaunchVoteUI.this, mPictureFileList, mImageWidth);
        mDynamicImageAdapter.setOnImageClickListener(new DynamicAddImageAdapter.OnImageClickListener() {
            ArrayList<String> urlList;  //预览图片用的集合

            @Override
            public void onDeleteImageClick(int position) {
                // The picture is removed only after the user confirms, and setData then redraws
                // the grid.
                DialogUtils.showTipsDialog(LaunchVoteUI.this, "提示", "您确定删除此照片吗？", "取消", "确定", v -> {
                    mPictureFileList.remove(position);
                    mDynamicImageAdapter.setData(mPictureFileList);
                }, false);
            }

            @Override
            public void onPreviewImageClick(int imagePosition, View view) {
                // The path list is reused across previews and rebuilt from the current files each
                // time, so it matches any deletions.
                if (urlList == null) {
                    urlList = new ArrayList<>();
                } else {
                    urlList.clear();
                }

                for (int i = 0; i < mPictureFileList.size(); i++) {
                    //文件路径
                    File file = mPictureFileList.get(i);
                    String filePath = file.getPath();
                    urlList.add(filePath);
                }
                PreviewImageUI.JumpTo(LaunchVoteUI.this, urlList, imagePosition, view);
            }

            @Override
            public void onAddImageClick() {
                pullSelectPictrueDialog();
            }
        });

        hafgv_grid_view.setAdapter(mDynamicImageAdapter);

        //问题选项
        List<String> list = new ArrayList<>();
        // The only data item is the "add option" row; tapping it goes to onItemClick, and the
        // options themselves are added above it as header views.
        list.add("添加选项");
        mVoteOptionAdapter = new VoteOptionAdapter(R.layout.dynamic_item_vote_option, list);
        mVoteOptionAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        recycler_view.addItemDecoration(new UniversalRecycleViewDivider(this, 0, R.drawable.basic_layerlist_listview_divider_line_margin_15));
        recycler_view.setAdapter(mVoteOptionAdapter);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();

        // The publish button is registered to this same onClick by addRightTextButton, so onClick
        // checks for it separately.
        iv_remind.setOnClickListener(this);
        iv_picture.setOnClickListener(this);
        rg_vote_type.setOnCheckedChangeListener(this);
        et_question.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int i = v.getId();
        if (i == R.id.iv_remind) {
            ToastUtils.popUpToast("提醒页面");
        } else if (i == R.id.iv_picture) {
            pullSelectPictrueDialog();
        }
        // Publish checks run in this order: empty question, length outside 8 to 30 characters,
        // fewer than two options; e.g. a 5-character question stops at the length toast.
        if (v.equals(mPublishText)) {
            questionStr = et_question.getText().toString().trim();
            if (StringUtils.isEmpty(questionStr)) {
                ToastUtils.popUpToast("请输入问题");
                return;
            } else if (!StringUtils.isEmpty(questionStr) && questionStr.length() < 8 || questionStr.length() > 30) {
                ToastUtils.popUpToast("输入问题（8～30字）");
                return;
            } else if (mRowsBeanList.size() <= 1) {
                ToastUtils.popUpToast("亲~至少添加两个选项哦");
                return;
            }

            // With pictures, the vote is sent only from uploadFileListSuc once the image ids are
            // known; without pictures it is sent immediately.
            if (mPictureFileList.size() != 0 ) {
                mPresenter.uploadFileList(mPictureFileList, "2", "300");
            } else {
                getAddUserVote();
            }
        }
    }

    //添加投票提问
    private void getAddUserVote() {
        // The description is sent as trimmed text, or as an empty string when blank.
        mPresenter.getAddUserVote(questionStr, StringUtils.isEmpty(et_describe.getText().toString().trim()) ? "" : et_describe.getText().toString().trim(), mRowsBeanList, imageIdList, mVoteType);
    }

    @Override
    public void getAddUserVoteSuc(BaseResponseNoData mBaseResponseNoData) {
        ToastUtils.popUpToast("发布成功");
        // Tells the dynamic list through EventBus that something was published, opens the list
        // fragment and closes this screen.
        EventBus.getDefault().post(new Event.DyanmicListEvent(1, new Object()));
        ARouter.getInstance()
                .build("/dynamic/fragment/DynamicListFragment")
                .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out).navigation();
        finish();
    }

    @Override
    public void uploadFileListSuc(UploadFileEntity mUploadFileEntity) {
        List<UploadFileEntity.RowsBean> rows = mUploadFileEntity.getRows();
        // Each uploaded picture adds two ids in order, the compressed image first and then the
        // thumbnail, so imageIdList holds twice as many entries as there are pictures.
        // imageIdList is cleared first, so it only holds the ids of this upload.
        imageIdList.clear();
        for (int i = 0; i < rows.size(); i++) {
            imageIdList.add(rows.get(i).getCompImgId());
            imageIdList.add(rows.get(i).getThumImgId());
        }
        // The vote goes out only after every returned id has been collected.
        getAddUserVote();
    }

    @Override
    public void uploadFileListErr(String msg) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getCheckedRadioButtonId() == R.id.rb_single_election) {
            mVoteType = "0";
        } else if (group.getCheckedRadioButtonId() == R.id.rb_multiple_selection) {
            mVoteType = "1";
        }
    }

    //弹出选择图片对话框
    private void pullSelectPictrueDialog() {
        // showPictrueNum gives the free slots out of nine; e.g. with 9 pictures already chosen it
        // returns 0 and the dialog is not shown.
        if (showPictrueNum() <= 0) {
            ToastUtils.popUpToast("最多只能选择9张图片");
            return;
        }
        new BottomSelectPictureDialog.Builder(this).onItemClickListener(this).show();
    }

    //返回本次调用图库可用的最大图片数
    private int showPictrueNum() {
        //获取已上传图片数
        int pictrueNum = mPictureFileList.size();
        // E.g. 4 pictures already chosen leave 5, which both pickers pass to Matisse as
        // maxSelectable.
        return 9 - pictrueNum;  //动态图片数量
    }

    //拍照上传图片的点击事件
    @Override
    public void OnCameraClickListener() {
        if (PermissionUtils.getInstance().checkPermissionCamera(this)) {
            // The camera entry offers only JPEG and PNG and captures through the FileProvider
            // authority; nothing opens unless the camera permission check returns true.
            Matisse.from(this).choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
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

    //相册选取上传图片的点击事件
    @Override
    public void OnPictureClickListener() {
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            // The album entry accepts every image MIME type and requires the picture permission
            // check to pass.
            Matisse.from(this).choose(MimeType.ofImage())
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
        // New paths are appended, so earlier pictures stay in the list and are compressed again
        // with the new ones.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            for (int i = 0; i < mSelected.size(); i++) {
                mPictureFileList.add(new File(mSelected.get(i)));
            }

            // On success the compressed files replace the list, so later uploads and previews use
            // the compressed copies.
            Luban.compress(this, mPictureFileList)
                    .putGear(Luban.THIRD_GEAR)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            hideLoading();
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A new option is added only when every existing option has text; with no options the loop
        // does nothing and the first one is added.
        for (int i = 0; i < mRowsBeanList.size(); i++ ) {
            if (StringUtils.isEmpty(mRowsBeanList.get(i).getOptionContent())) {
                ToastUtils.popUpToast("请选项内容后再加选项");
                return;
            }
        }

        //添加子条目
        addHeaderView();
    }

    private View addHeaderView() {
        View view = View.inflate(LaunchVoteUI.this, R.layout.dynamic_item_vote_editview_option, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //当前子条目位置
        int position = mRowsBeanList.size();
        ImageView iv_icon_delete = view.findViewById(R.id.iv_icon_delete);
        EditText et_add_option_value = view.findViewById(R.id.et_add_option_value);

        VoteOptionEntity mVoteOptionEntity = new VoteOptionEntity();
        mVoteOptionEntity.setOptionValue(position + "");

        // Removes both the header view and its entity, then renumbers optionValue so the values
        // stay 0..n-1; e.g. deleting the middle one of options 0, 1, 2 leaves 0 and 1.
        iv_icon_delete.setOnClickListener(v -> {
            mVoteOptionAdapter.removeHeaderView(view);
            mRowsBeanList.remove(mVoteOptionEntity);
            for (int i = 0; i < mRowsBeanList.size(); i++) {
                mRowsBeanList.get(i).setOptionValue(i + "");
            }
        });

        mRowsBeanList.add(position, mVoteOptionEntity);

        et_add_option_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the entity's content in step with the text box, so the publish checks and
                // the submitted options read the latest trimmed text.
                mVoteOptionEntity.setOptionContent(s.toString().trim());
                isLaunchState();
            }
        });

        mVoteOptionAdapter.addHeaderView(view, mRowsBeanList.size());
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Watches the question box, so each question edit also re-evaluates the publish button.
        if (s != null ) {
            isLaunchState();
        }
    }

    private void isLaunchState() {
        // Enabled only with a non-empty question, at least two options and no empty option; e.g.
        // options "A" and "" keep it disabled.
        if (!StringUtils.isEmpty(et_question.getText().toString().trim()) && mRowsBeanList.size() > 1) {
            boolean isOptionDataState = true;
            for (int i = 0; i < mRowsBeanList.size(); i++ ) {
                if (StringUtils.isEmpty(mRowsBeanList.get(i).getOptionContent())) {
                    isOptionDataState = false;
                }
            }
            if (isOptionDataState) {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
                mPublishText.setEnabled(true);
            } else {
                mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
                mPublishText.setEnabled(false);
            }
        } else {
            //发布文字默认的颜色
            mPublishText.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_A5ABB7));
            mPublishText.setEnabled(false);
        }
    }
}
