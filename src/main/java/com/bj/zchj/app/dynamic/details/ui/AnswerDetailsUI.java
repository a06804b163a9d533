/*
 * Shows one answer to a question, with the question above it and tabs of comments, likes and
 * shares below. onLoadData2Remote reads the ids from the Intent and asks the presenter for the
 * details. GetAnswerDetailSuc then stores the entity, fills the header views and builds the
 * three-tab pager. Clicks and presenter callbacks share that entity and the count fields; onClick
 * ignores every tap until the entity arrives. Like, follow and adopt taps update the views before
 * the server answers, and later success callbacks push new rows into the child list fragments.
 */
package com.bj.zchj.app.dynamic.details.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.dialog.InputCommentDialog;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewgroup.NinePictureGridView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.contract.AnswerDetailsContract;
import com.bj.zchj.app.dynamic.details.contract.CommentListener;
import com.bj.zchj.app.dynamic.details.fragment.FabulousListUI;
import com.bj.zchj.app.dynamic.details.fragment.ShareListUI;
import com.bj.zchj.app.dynamic.details.presenter.AnswerDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.adapter.FragmentAdapter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchQuestionAnswerUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.AnswerDetailsEntity;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 回答详情
 */
@Route(path = "/dynamic/ui/AnswerDetails")
public class AnswerDetailsUI extends BaseActivity<AnswerDetailsPresenter> implements AnswerDetailsContract.View, CommentListener {
    /**
     * Ids are read from the Intent extras set by jumpTo, so each instance keeps its own.
     */
    private String mAnswerId, mCircleId;
    private static int mPostion = -1;
    private CircleImageView civ_user_head_portrait;
    private TextView tv_user_name, tv_adopt, tv_user_company_name_and_position, tv_address_career_time, tv_content, tv_content_describe,
            tv_ques_itle, tv_ans_count, tv_add_answer, tv_add_follow;
    private NinePictureGridView nine_grid_que, nine_grid_ans;
    private View ll_input_content;
    private ImageView iv_fabulous, iv_share;
    private ViewPager viewpager;
    private ImageView moreIv;
    private TabLayout tl_tab_layout;
    /**
     * Filled in step with mFragmentList by setViewPagerData: the title at index i labels the
     * fragment at index i, in the order comments, likes, shares.
     */
    private ArrayList<String> mTabTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Stays null until GetAnswerDetailSuc stores it. onClick, onShareClick and the comment
     * dialog's send callback all check it, so nothing is requested before the details load.
     */
    private AnswerDetailsEntity mAnswerDetailsEntity = null;

    /* 0评论 */
    private com.bj.zchj.app.dynamic.details.fragment.CommentListUI mDynamicCommentListUI;
    /* 1点赞 */
    private FabulousListUI mDynamicFabulousListUI;
    /* 2分享 */
    private ShareListUI mDynamicShareListUI;

    private FragmentAdapter mPagerAdapter;
    /**
     * Parsed from the entity's count strings in setViewPagerData. A like tap changes it by one
     * before the server replies.
     */
    private int mLikeCount;
    private int mForwartCount;
    /**
     * Starts from the server's count. It is raised by onUpdateCommentValue and lowered by
     * onDeleteCommentList, using the item count each call passes.
     */
    private int mCommentCount;

    /**
     * Created on the first onShowCommentDialog and reused afterwards, so its send listener is
     * attached only once.
     */
    private InputCommentDialog mInputCommentDialog;

    /**
     * 回答详情
     *
     * @param mAnswerId
     */
    public static void jumpTo(Context context, String mAnswerId, String mCircleId) {
        // The answer and circle ids travel as Intent extras.
        Intent intent = new Intent(context, AnswerDetailsUI.class);
        // onLoadData2Remote reads these extras when the screen loads.
        intent.putExtra("answerId", mAnswerId);
        intent.putExtra("circleId", mCircleId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_answer_details;
    }

    @Override
    protected void onInitView() {
        // The title bar's right image button is kept in moreIv so that onClick can route it to
        // sharing, the same as iv_share.
        setShowView();
        //更多按钮（分享）
        moreIv = setDefaultTitle("回答详情").addRightImgButton(R.drawable.basic_horizontal_three_theme_dot, this);
        //初始化头部视图
        initHeadView();
    }

    /**
     * Binds every header and pager view. onInitListener and the result callbacks dereference these
     * fields, so they must be bound first.
     */
    private void initHeadView() {
        tv_ques_itle = $(R.id.tv_ques_itle);
        tv_content_describe = $(R.id.tv_content_describe);
        nine_grid_que = $(R.id.nine_grid_que);
        tv_ans_count = $(R.id.tv_ans_count);
        tv_add_answer = $(R.id.tv_add_answer);
        tv_add_follow = $(R.id.tv_add_follow);
        civ_user_head_portrait = $(R.id.civ_user_head_portrait);
        tv_user_name = $(R.id.tv_user_name);
        tv_user_company_name_and_position = $(R.id.tv_user_company_name_and_position);
        tv_address_career_time = $(R.id.tv_address_career_time);
        tv_adopt = $(R.id.tv_adopt);
        tv_content = $(R.id.tv_content);
        nine_grid_ans = $(R.id.nine_grid_ans);
        ll_input_content = $(R.id.ll_input_content);
        iv_share = $(R.id.iv_share);
        iv_fabulous = $(R.id.iv_fabulous);
        tl_tab_layout = $(R.id.tl_tab_layout);
        viewpager = $(R.id.viewpager);
    }

    @Override
    protected void onInitListener() {
        // Each view registered here reports to this activity's onClick, which tells them apart by
        // view id.
        super.onInitListener();
        tv_ans_count.setOnClickListener(this);
        tv_add_answer.setOnClickListener(this);
        civ_user_head_portrait.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        tv_user_company_name_and_position.setOnClickListener(this);
        ll_input_content.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_fabulous.setOnClickListener(this);
        tv_add_follow.setOnClickListener(this);
        tv_adopt.setOnClickListener(this);
    }

    /**
     * 初始化ViewPager控件
     */
    private void setViewPagerData() {
        // The same answer id, the fixed type "16" and the author's user id are passed to each
        // child fragment.
        String answerId = mAnswerDetailsEntity.getAnswerId();
        String userId = mAnswerDetailsEntity.getUserId();

        // The comment fragment gets this activity as its listener. Its CommentListener methods
        // below keep mCommentCount and open the input dialog.
        mDynamicCommentListUI = com.bj.zchj.app.dynamic.details.fragment.CommentListUI.getInstance(answerId, "16");
        mDynamicCommentListUI.setDynamicDetailsListener(this);

        mDynamicFabulousListUI = FabulousListUI.getInstance(answerId, "16", userId);
        mDynamicShareListUI = ShareListUI.getInstance(answerId, "16", userId);

        mFragmentList.add(mDynamicCommentListUI);
        mFragmentList.add(mDynamicFabulousListUI);
        mFragmentList.add(mDynamicShareListUI);

        // On an empty list, add(0), add(1) and add(2) behave like appends, giving the order
        // comments, likes, shares.
        mTabTitleList.add(0, "评论");
        mTabTitleList.add(1, "点赞");
        mTabTitleList.add(2, "分享");

        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mFragmentList, mTabTitleList);
        // With a limit equal to the page count (3), the pager keeps the other two pages alive
        // beside the current one.
        viewpager.setOffscreenPageLimit(mFragmentList.size());
        viewpager.setAdapter(mPagerAdapter);
        // The tab labels come from the adapter's titles, so mTabTitleList must be filled before
        // this call.
        tl_tab_layout.setupWithViewPager(viewpager);

        //刷新评论数量
        mCommentCount = parseCount(mAnswerDetailsEntity.getCommentCount());

        //刷新点赞数量
        mLikeCount = parseCount(mAnswerDetailsEntity.getLikeCount());

        //刷新转发数量
        mForwartCount = parseCount(mAnswerDetailsEntity.getForwartCount());

        // Replaces the loading view shown in onLoadData2Remote. It is reached only if nothing
        // above threw.
        showNormalView();
    }

    /**
     * Turns a server count string into an int without throwing. "27" gives 27; an empty string
     * gives 0; null or text such as "1k" makes parseInt throw NumberFormatException, which also
     * gives 0.
     */
    private int parseCount(String count) {
        try {
            return StringUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onLoadData2Remote() {
        // This reads the ids from the Intent extras set by jumpTo.
        mAnswerId = getIntent().getStringExtra("answerId");
        mCircleId = getIntent().getStringExtra("circleId");
        // The loading view stays up until setViewPagerData calls showNormalView.
        showLoadingView();
        // Sends the answer id with the current user's id. The reply arrives in GetAnswerDetailSuc.
        mPresenter.GetAnswerDetail(mAnswerId, PrefUtilsData.getUserId());
    }


    /**
     * 刷新评论列表数据
     *
     * @param instance
     */
    private void refreshCommentListData(CommentListEntity.RowsBean instance) {
        // mDynamicCommentListUI exists only after setViewPagerData. onUpdateCommentValue calls
        // this only with a non-null row.
        mDynamicCommentListUI.addCommentListData(instance);
    }

    @Override
    public void GetAnswerDetailSuc(AnswerDetailsEntity instance) {
        // The order matters: the entity is stored first because setViewPagerData reads it, and the
        // pager is built before isFabulous because setViewPagerData sets mLikeCount. An exception
        // at any step is printed, and the steps after it are skipped.
        try {
            this.mAnswerDetailsEntity = instance;
            //显示提问详情
            showQuesInfo(instance);
            //初始化ViewPager控件
            setViewPagerData();
            //是否显示点赞/状态
            isFabulous(mLikeCount + "", mAnswerDetailsEntity.getIsSelfLike());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void GetAnswerDetailErr(int code, String msg) {

    }

    @Override
    public void getAdoptSuc(BaseResponseNoData instance) {

    }

    @Override
    public void AddCommentSuc(CommentListEntity.RowsBean instance) {
        // A new comment adds 1 to mCommentCount and puts the returned row into the comment list.
        onUpdateCommentValue(1, instance);
    }

    @Override
    public void SupportSuc(BaseResponseNoData instance, String supportType) {
        // For supportType "1", a row for the current user is built from the stored profile. For
        // any other type, the like list receives null.
        DynamicFabulousListEntity.RowsBean mDynamicFabulousListEntity = null;
        if (mDynamicFabulousListUI != null) {
            if (supportType.equals("1")) {
                mDynamicFabulousListEntity = new DynamicFabulousListEntity.RowsBean();
                mDynamicFabulousListEntity.setUserId(PrefUtilsData.getUserId());
                mDynamicFabulousListEntity.setRealName(PrefUtilsData.getUserRealName());
                mDynamicFabulousListEntity.setNickName(PrefUtilsData.getUserHideName());
                mDynamicFabulousListEntity.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
                mDynamicFabulousListEntity.setCompanyName(PrefUtilsData.getUserCompany());
                mDynamicFabulousListEntity.setJobName(PrefUtilsData.getUserJobName());
                mDynamicFabulousListEntity.setIsFriend("0");
            }
            mDynamicFabulousListUI.refreshFabulousListData(mDynamicFabulousListEntity);
        }
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData instance) {
        // After a share is recorded, a row for the current user, built from the stored profile, is
        // handed to the share list.
        if (mDynamicShareListUI != null) {
            DynamicShareEntity.RowsBean mDynamicShareEntity = new DynamicShareEntity.RowsBean();
            mDynamicShareEntity.setUserId(PrefUtilsData.getUserId());
            mDynamicShareEntity.setRealName(PrefUtilsData.getUserRealName());
            mDynamicShareEntity.setNickName(PrefUtilsData.getUserHideName());
            mDynamicShareEntity.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
            mDynamicShareEntity.setCompanyName(PrefUtilsData.getUserCompany());
            mDynamicShareEntity.setJobName(PrefUtilsData.getUserJobName());
            mDynamicShareEntity.setIsFriend("0");
            mDynamicShareListUI.refreshShareListData(mDynamicShareEntity);
        }
    }

    @Override
    public void getAddAttentionSuc(BaseResponseNoData instance) {
        //关注、取消关注
        String s = tv_add_follow.getText().toString();
        ToastUtils.popUpToast("您已成功" + s);
        if (s.equals("+关注")) {
            tv_add_follow.setText("取消关注");
            tv_add_follow.setTextColor(ResUtils.getColor(R.color.basic_666666));
        } else {
            tv_add_follow.setText("+关注");
            tv_add_follow.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
        }

    }



    /**
     * 显示提问详情
     *
     * @param mAnswerDetailsEntity
     */
    private void showQuesInfo(AnswerDetailsEntity mAnswerDetailsEntity) {
        //问题title
        tv_ques_itle.setText(mAnswerDetailsEntity.getQuesTitle());
        //问题详情
        if (!StringUtils.isEmpty(mAnswerDetailsEntity.getQuesContent())) {
            // The question description is hidden when it is empty rather than shown blank.
            tv_content_describe.setText(mAnswerDetailsEntity.getQuesContent());
        } else {
            tv_content_describe.setVisibility(View.GONE);
        }
        //回答数量、问题图片
        tv_ans_count.setText("智财·" + mAnswerDetailsEntity.getAnswerCount() + "个回答");
        // showImageList hides the grid when the question has no images.
        showImageList(mAnswerDetailsEntity.getQuesImages(), nine_grid_que);
        //回答人头像
        ImageLoader.getInstance().load(mAnswerDetailsEntity.getPhotoMiddle()).placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait).into(civ_user_head_portrait);
        //回答人姓名
        tv_user_name.setText(mAnswerDetailsEntity.getNickName());
        //回答人 工作单位、岗位
        String string = AppUtils.showCompanyAndPostionName(mAnswerDetailsEntity.getCompanyName(), mAnswerDetailsEntity.getJobName(),
                tv_user_company_name_and_position);
        //回答人 工作单位、岗位
        if (StringUtils.isEmpty(string)) {
            // Hides the company/position line when the helper returns an empty string.
            tv_user_company_name_and_position.setVisibility(View.GONE);
        }
        // Only "0" shows the blue "+关注" label; any other non-empty value shows grey "取消关注". With
        // no value, the label is left as it is, and onClick reads this label to choose the
        // request.
        if (!StringUtils.isEmpty(mAnswerDetailsEntity.getIsAttention())) {
            if (mAnswerDetailsEntity.getIsAttention().equals("0")) {
                //是否关注(0非；1是）
                tv_add_follow.setText("+关注");
                tv_add_follow.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_439AFF));
            } else {
                tv_add_follow.setText("取消关注");
                tv_add_follow.setTextColor(ResUtils.getColor(R.color.basic_666666));
            }
        }


        //回答内容
        String answerContent = Html.fromHtml(mAnswerDetailsEntity.getContent() == null ? "" : mAnswerDetailsEntity.getContent()).toString();
        // Html.fromHtml(...).toString() turns the stored markup into plain text; a null content is
        // treated as "".
        tv_content.setText(answerContent);
        //回答图片
        showImageList(mAnswerDetailsEntity.getAnswerImages(), nine_grid_ans);
        //回答发表时间
        if (!StringUtils.isEmpty(mAnswerDetailsEntity.getCreateOn())) {
            // The publish time is shown only when createOn is present; otherwise the line is
            // hidden.
            tv_address_career_time.setText("发布于 " + DateUtil.getTimeJustShow(mAnswerDetailsEntity.getCreateOn()) + " · 著作权归作者所有");
        } else {
            tv_address_career_time.setVisibility(View.GONE);
        }


        //是自己的问题 已采纳时采纳按钮显示为已采纳并不可点击
        if (TextUtils.equals(mAnswerDetailsEntity.getQuesUserId(), PrefUtilsData.getUserId())) {
            //回答被采纳isAdopt（是否被采纳', 0：否，1：是）
            if (!StringUtils.isEmpty(mAnswerDetailsEntity.getIsAdopt()) && !mAnswerDetailsEntity.getIsAdopt().equals("0")) {
                //问题状态为已采纳
                if (!StringUtils.isEmpty(mAnswerDetailsEntity.getQuesState()) && mAnswerDetailsEntity.getQuesState().equals("4")) {
                    // On the user's own question, the button is disabled as "已采纳" only when
                    // isAdopt is non-empty and not "0" and the question state is "4". Otherwise it
                    // keeps its layout state and stays clickable.
                    tv_adopt.setText("已采纳");
                    tv_adopt.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_6E7686));
                    tv_adopt.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
                    tv_adopt.setEnabled(false);
                }
            }
        } else {
            //他人的问题 仅在已采纳时显示已采纳，否则隐藏采纳按钮
            if (!StringUtils.isEmpty(mAnswerDetailsEntity.getQuesState()) && mAnswerDetailsEntity.getQuesState().equals("4")) {
                // On someone else's question, the button appears only as a disabled "已采纳" when the
                // state is "4"; otherwise it is hidden, so others cannot adopt.
                tv_adopt.setVisibility(View.VISIBLE);
                tv_adopt.setText("已采纳");
                tv_adopt.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_6E7686));
                tv_adopt.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
                tv_adopt.setEnabled(false);
            } else {
                tv_adopt.setVisibility(View.GONE);
            }
        }
    }

    private void showImageList(List<String> imgList, NinePictureGridView nine_grid) {
        // The URLs are copied into a fresh ArrayList. A null or empty list hides the grid, and a
        // tap on an image opens the preview of this copy at the tapped position.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                imageUrls.add(imgList.get(i));
            }
        }
        if (imageUrls.size() == 0) {
            nine_grid.setVisibility(View.GONE);
        } else {
            nine_grid.setVisibility(View.VISIBLE);
            nine_grid.setUrls(imageUrls);
            nine_grid.setOnItemClickListener((position, imageView) ->
                    PreviewImageUI.JumpTo(AnswerDetailsUI.this, imageUrls, position, imageView));
        }
    }


    /**
     * 是否显示点赞/状态
     *
     * @param mLikeCount
     * @param isSelfLike
     */
    private void isFabulous(String mLikeCount, String isSelfLike) {
        //根据是否已赞切换点赞图标
        if (!StringUtils.isEmpty(mLikeCount)) {
            // Only the icon changes: "1" shows the liked icon and any other value shows the
            // unliked one. Callers pass mLikeCount + "", which is never empty, so the check above
            // always passes for them.
            if (!StringUtils.isEmpty(isSelfLike) && isSelfLike.equals("1")) {
                iv_fabulous.setImageResource(R.drawable.basic_icon_fabuloused);
            } else {
                iv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();

        // Taps before the details load are ignored, after the base class has seen the click.
        if (mAnswerDetailsEntity == null) return;
        // The title-bar button and the share icon both open the share dialog.
        if (v == moreIv || i == R.id.iv_share) {
            //分享
            onShareClick();
        } else if (i == R.id.tv_ans_count) {
            //n个回答
            QuestionDetailsUI.jumpTo(this, mAnswerDetailsEntity.getUserQuesId());
        } else if (i == R.id.tv_add_answer) {
            //我来回答
            LaunchQuestionAnswerUI.jumpTo(this, mAnswerDetailsEntity.getUserQuesId(), mAnswerDetailsEntity.getPhotoMiddle(), mAnswerDetailsEntity.getQuesTitle()
                    , mAnswerDetailsEntity.getNickName(), mCircleId);
        } else if (i == R.id.tv_add_follow) {
            //关注、取消关注
            mPresenter.getAddAttention(mAnswerDetailsEntity.getUserId(), "18", tv_add_follow.getText().toString().equals("+关注") ? "1" : "0");

        } else if (i == R.id.civ_user_head_portrait) {
            //跳转到用户主页
            AppUtils.jumpToHmoePage(mAnswerDetailsEntity.getUserId(),"1", mAnswerDetailsEntity.getAnswerId());
        } else if (i == R.id.ll_input_content) {
            // 输入评论文字
            onShowCommentDialog();
        }  else if (i == R.id.iv_fabulous) {
            //判断 点赞发送请求
            String isSelfLike = mAnswerDetailsEntity.getIsSelfLike();//是否已赞（0：否；1：是）
            //未点赞时点赞
            if (isSelfLike.equals("0")) {
                // The like is applied before the server replies. For example, a count of 5 with
                // isSelfLike "0" becomes 6, sends "1" and marks the answer liked; with "1" it
                // becomes 4 and sends "-1". Any other value sends nothing and leaves the count
                // alone, but still sets the state to "0".
                mLikeCount += 1;
                //发送请求 是否点赞(-1取消)
                mPresenter.Support(mAnswerDetailsEntity.getAnswerId(), "1", "1",mAnswerDetailsEntity.getUserId());
            } else if (isSelfLike.equals("1")) {
                mLikeCount -= 1;
                mPresenter.Support(mAnswerDetailsEntity.getAnswerId(), "1", "-1",mAnswerDetailsEntity.getUserId());
            }
            //更新点赞数量
            mAnswerDetailsEntity.setLikeCount(mLikeCount + "");
            //更新点赞状态
            mAnswerDetailsEntity.setIsSelfLike(isSelfLike.equals("0") ? "1" : "0");
            //显示点赞数量/状态
            isFabulous(mLikeCount + "", isSelfLike.equals("0") ? "1" : "0");
        }   else if (i == R.id.tv_adopt) {
            //采纳回答
            mPresenter.getAdopt(mAnswerDetailsEntity.getAnswerId(), mAnswerDetailsEntity.getUserId());
            // The button is switched to a disabled "已采纳" right after the request is sent, without
            // waiting for getAdoptSuc.
            ToastUtils.popUpToast("已采纳");
            tv_adopt.setText("已采纳");
            tv_adopt.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_6E7686));
            tv_adopt.setBackgroundResource(R.drawable.basic_ripple_a5abb7_click_btn_radius_3);
            tv_adopt.setEnabled(false);

        }
    }


    /**回答分享*/
    private ShareDialog mShareDialog;
    private void onShareClick() {
        if (mAnswerDetailsEntity == null)
            return;

        // The share title uses the author's nickname, and the share text is the raw answer
        // content.
        String nickName = mAnswerDetailsEntity.getNickName();
        String shareTitle = "分享一条" + nickName + "的回答";
        String shareContent = mAnswerDetailsEntity.getContent();
        final String userId = mAnswerDetailsEntity.getUserId();
        final String name = nickName;
        //分享的图片，优先取图片列表图片
        final String sharePhotoUrl = mAnswerDetailsEntity.getAnswerImages() == null || mAnswerDetailsEntity.getAnswerImages().size() == 0 ?
                mAnswerDetailsEntity.getPhotoMiddle() : mAnswerDetailsEntity.getAnswerImages().get(0);
        // The dialog is built on the first share. Its callbacks keep the userId, name, photo and
        // content captured then; later clicks pass fresh values only through show().
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    //分享成功
                    mPresenter.getAddForwart(mAnswerDetailsEntity.getUserQuesId(), userId);
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();

                    LaunchShareDynamicUI.jumpTo(AnswerDetailsUI.this, 4,
                            mAnswerDetailsEntity.getUserQuesId(), 4, userId,
                            sharePhotoUrl, name, shareContent, "");
                }
            };
        }
        // MessageFormat fills the link template's first two arguments with the question id and the
        // author id, in that order. The photo is the first answer image, or the author's photo
        // when there are none.
        mShareDialog.show(MessageFormat.format(HttpUtils.BASE_QUESTION_URL,
                mAnswerDetailsEntity.getUserQuesId(), userId), sharePhotoUrl, shareTitle, shareContent);
    }

    //=======================评论数量更新======================
    @Override
    public void onUpdateCommentValue(int itemCount, CommentListEntity.RowsBean instance) {
        // itemCount is signed by the caller's intent: AddCommentSuc passes 1, so a count of 3
        // becomes 4.
        mCommentCount += itemCount;
        //评论列表添加一条评论
        if (instance != null) {
            refreshCommentListData(instance);
        }
        refreshCommentTabCount();
    }

    @Override
    public void onDeleteCommentList(int itemCount) {
        // Removes the deleted number, so 4 with itemCount 1 becomes 3.
        mCommentCount -= itemCount;
        refreshCommentTabCount();
    }

    private void refreshCommentTabCount() {
    }


    /**弹出输入评论*/
    @Override
    public void onShowCommentDialog() {
        if (mInputCommentDialog == null) {
            mInputCommentDialog = new InputCommentDialog(getContext());
            mInputCommentDialog.setOnSendMessageListener(new InputCommentDialog.OnSendMessageListener() {
                @Override
                public void onSendMessage(String content) {
                    // A comment is sent only after the details have loaded. It carries the
                    // author's id, the current user's id, the text, "1" and the answer id, and the
                    // reply arrives in AddCommentSuc.
                    if (mAnswerDetailsEntity!=null){
                        mPresenter.AddComment(mAnswerDetailsEntity.getUserId(), PrefUtilsData.getUserId(), content,
                               "1",  mAnswerDetailsEntity.getAnswerId());
                    }

                }

                @Override
                public void onChangeText(String content) {
                }
            });
        }
        mInputCommentDialog.show();
    }

}
