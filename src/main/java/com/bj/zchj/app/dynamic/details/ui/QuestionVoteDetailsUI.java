/*
 * Shows one question vote with its author, options and answer list, and lets the user follow the
 * question, pick options, vote and share. onInitView resolves the vote id and wires the option
 * list, onLoadData2Remote asks the presenter for details, and getUserVoteDetailSuc fills the
 * header, the options and the answer tab. Option taps change the checked flags and vote counts
 * inside the entity kept in mQuestionVoteDetailsEntity, and the vote button sends the checked
 * option ids. Clicks handled by onClick do nothing until the details have arrived. An answer
 * written on another screen comes back through onActivityResult with result code 202 and is
 * appended to the answer list fragment.
 */
package com.bj.zchj.app.dynamic.details.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.adapter.QuestionVoteSelectAdapter;
import com.bj.zchj.app.dynamic.details.contract.QuestionVoteDetailsContract;
import com.bj.zchj.app.dynamic.details.fragment.QuestionVoteAndAnswerListUI;
import com.bj.zchj.app.dynamic.details.presenter.QuestionVoteDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.adapter.FragmentAdapter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.dynamic.tab.ui.LaunchVoteAnswerUI;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.QuestionVoteAndAnswerListEntity;
import com.bj.zchj.app.entities.dynamic.QuestionVoteDetailsEntity;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 标题:问答投票
 */

@Route(path = "/dynamic/ui/QuestionVoteAndAnswerDetails")
public class QuestionVoteDetailsUI extends BaseActivity<QuestionVoteDetailsPresenter> implements QuestionVoteDetailsContract.View, OnItemChildClickListener {
    /**
     * Filled from the "voteId" extra by the ARouter injector, or from the same extra when the
     * screen is opened through jumpTo.
     */
    public String voteId = "";
    private CircleImageView civ_user_head_portrait;
    private TextView tv_user_name, tv_title, tv_content_describe,tv_add_follow;//昵称、标题、内容描述、关注问题
    private RecyclerView rv_select_vote;//选择投票
    private Button btn_vote;//投票按钮
    private TextView tv_invitation,tv_add_question_and_answer;//邀请回答、添加回答

    private QuestionVoteSelectAdapter mQuestionVoteSelectAdapter;
    /**
     * The id of the vote shown by this screen instance.
     */
    private String mVoteId = "";
    private TabLayout tl_tab_layout;//TabLayout
    private ViewPager viewpager;//ViewPager

    private FragmentAdapter mPagerAdapter; //for fragment
    private ArrayList<String> mTabTitleList = new ArrayList<>(); //for TabLayout
    private List<Fragment> mFragmentList = new ArrayList<>();
    private QuestionVoteDetailsEntity mQuestionVoteDetailsEntity;
    private QuestionVoteAndAnswerListUI mQuestionVoteAndAnswerListUI;
    private String mVoteType = "";
    /**
     * "0" means not followed; showIsAttention treats every other value as followed, and onClick
     * flips the flag before the follow request is sent.
     */
    private String mIsAttention = "0";//是否已关注
    /**
     * Built on each vote click and read again by getAddVoteOpionSuc, so it must still hold the ids
     * that were sent when the success callback arrives.
     */
    private ArrayList<String> mSelectVoteList;
    /**
     * A field rather than a local so the share dialog's callback reads the value set by the latest
     * onShareClick.
     */
    String photoUrl = "";
    /**
     * Parsed from the details in setViewPagerData and raised by one for each answer returned
     * through onActivityResult.
     */
    private int mAnswerCount;//回答的数量

    private ShareDialog mShareDialog;

    /**
     * Opens this screen without the router; onInitView then reads the same "voteId" extra.
     */
    public static void jumpTo(Context context, String voteId) {
        Intent intent = new Intent(context, QuestionVoteDetailsUI.class);
        intent.putExtra("voteId", voteId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_question_vote_details;
    }

    @Override
    protected void onInitView() {
        // The right-hand dot button opens the share dialog, which does nothing until the details
        // have loaded.
        setDefaultTitle("问答（投票）").addRightImgButton(R.drawable.basic_horizontal_three_theme_dot, (v) -> onShareClick());
        // The id comes from the routed field or, failing that, from the "voteId" extra.
        if (StringUtils.isEmpty(voteId)) {
            voteId = getIntent().getStringExtra("voteId");
        }
        // A null or empty id leaves mVoteId as "", and that empty id is what the details request
        // is then sent with.
        if (!StringUtils.isEmpty(voteId)) {
            mVoteId = voteId;
        }

        civ_user_head_portrait = $(R.id.civ_user_head_portrait);
        tv_user_name = $(R.id.tv_user_name);
        tv_title = $(R.id.tv_title);
        tv_content_describe = $(R.id.tv_content_describe);
        rv_select_vote = $(R.id.rv_select_vote);
        tv_add_follow = $(R.id.tv_add_follow);
        btn_vote = $(R.id.btn_vote);
        // Starts with no data; showVoteOptionsList later supplies the options together with the
        // vote type.
        mQuestionVoteSelectAdapter = new QuestionVoteSelectAdapter(R.layout.dynamic_item_vote_select, null);
        // Only taps on the option's radio view reach onItemChildClick.
        mQuestionVoteSelectAdapter.addChildClickViewIds(R.id.rb_single_election);
        mQuestionVoteSelectAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_select_vote.setLayoutManager(manager);
        rv_select_vote.setAdapter(mQuestionVoteSelectAdapter);
        tv_invitation = $(R.id.tv_invitation);
        tv_add_question_and_answer = $(R.id.tv_add_question_and_answer);
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // All four views go to onClick, which ignores them until the details have loaded.
        tv_add_follow.setOnClickListener(this);
        tv_invitation.setOnClickListener(this);
        btn_vote.setOnClickListener(this);
        tv_add_question_and_answer.setOnClickListener(this);
    }

    @Override
    protected void onLoadData2Remote() {
        // Reads mVoteId, so this must run after onInitView has copied the id into it.
        mPresenter.getUserVoteDetail(mVoteId);
    }

    /**
     * Html.fromHtml strips markup from the title and content before they are shown, so "<b>Q</b>"
     * is displayed as "Q".
     */
    private void showUserInfo(QuestionVoteDetailsEntity questionVoteDetailsEntity) {
        ImageLoader.getInstance().load(questionVoteDetailsEntity.getPhotoMiddle()).placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(civ_user_head_portrait);
        tv_user_name.setText(questionVoteDetailsEntity.getNickName());
        String voteTitle = Html.fromHtml(questionVoteDetailsEntity.getVoteTitle()).toString();
        tv_title.setText(voteTitle);
        String content = Html.fromHtml(questionVoteDetailsEntity.getContent()).toString();
        tv_content_describe.setText(content);
        // Keeps the server's follow state so the next tap on the follow view toggles from it.
        mIsAttention = questionVoteDetailsEntity.getIsAttention();
        showIsAttention();
    }

    /**
     * Only the exact string "0" shows the follow prompt in the theme colour; "1" or any other
     * value shows the followed label in grey.
     */
    public void showIsAttention() {
        if (mIsAttention.equals("0")) {
            tv_add_follow.setText("+关注问题");
            tv_add_follow.setTextColor(this.getResources().getColor(R.color.basic_theme_text_color_439AFF));
        } else {
            tv_add_follow.setText("已关注");
            tv_add_follow.setTextColor(this.getResources().getColor(R.color.basic_theme_text_color_6E7686));
        }
    }

    /**
     * Totals the options' vote counts, marks the options the user already voted for, sets the vote
     * button state and hands the options to the adapter. For counts "3", "" and "2", the empty
     * count adds nothing and the total is 5.
     */
    private void showVoteOptionsList(QuestionVoteDetailsEntity questionVoteDetailsEntity) {
        List<QuestionVoteDetailsEntity.VoteOptionsBean> voteOptions = questionVoteDetailsEntity.getVoteOptions();
        List<QuestionVoteDetailsEntity.VoteResultBean> voteResult = questionVoteDetailsEntity.getVoteResult();
        int voteCount = 0;
        for (int i = 0; i < voteOptions.size(); i++) {
            String voteCountStr = voteOptions.get(i).getVoteCount();
            if (!StringUtils.isEmpty(voteCountStr)) {
                voteCount += Integer.parseInt(voteCountStr);
            }

            String voteOptionId = voteOptions.get(i).getVoteOptionId();
            // A non-empty vote result means this user has already voted, so the button is greyed
            // out and disabled, and each option whose id appears in the results is checked.
            if (voteResult.size() != 0) {
                btn_vote.setBackground(ResUtils.getDrawable(R.drawable.basic_ripple_a5abb7_click_btn_radius_3));
                btn_vote.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_6E7686));
                btn_vote.setText("已投票");
                btn_vote.setEnabled(false);

                for (int j = 0; j < voteResult.size(); j++) {
                    if (voteOptionId.equals(voteResult.get(j).getVoteOptionId())) {
                        voteOptions.get(i).setChecked(true);
                    }
                }
            } else {
                btn_vote.setBackground(ResUtils.getDrawable(R.drawable.basic_ripple_theme_click_white_btn_radius_3));
                btn_vote.setTextColor(ResUtils.getColor(R.color.basic_FFFFFF));
                btn_vote.setEnabled(true);
            }
        }

        // A second pass is needed because the maximum is the full total, which is only known after
        // the first loop; every option also gets selected set to whether any vote result exists.
        if (voteOptions.size() != 0) {
            for (int i = 0; i < voteOptions.size(); i++) {
                voteOptions.get(i).setMaxValue(voteCount);
                voteOptions.get(i).setSelected(voteResult.size() != 0);
            }
        }
        // The adapter, onClick and getAddVoteOpionSuc all work on this same entity, so changes
        // made by taps are what gets sent and redrawn.
        mQuestionVoteDetailsEntity = questionVoteDetailsEntity;
        mQuestionVoteSelectAdapter.setNewData(mQuestionVoteDetailsEntity.getVoteOptions(), mQuestionVoteDetailsEntity.getVoteType());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mQuestionVoteDetailsEntity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_add_follow) {//添加关注
            if (mIsAttention.equals("0")) {
                mIsAttention = "1";
            } else if (mIsAttention.equals("1")) {
                mIsAttention = "0";
            }
            mPresenter.getAddQuestionAttention(mQuestionVoteDetailsEntity.getVoteId(), "6", mIsAttention);
        } else if (id == R.id.btn_vote) {//投票
            // Checked ids are joined in list order, so checked options "a" and "c" give "a,c",
            // which is sent with mVoteId.
            mSelectVoteList = new ArrayList<>();
            mSelectVoteList.clear();

            boolean isSelectVote = false;
            for (int i = 0; i < mQuestionVoteDetailsEntity.getVoteOptions().size(); i++) {
                if (mQuestionVoteDetailsEntity.getVoteOptions().get(i).isChecked()) {
                    mSelectVoteList.add(mQuestionVoteDetailsEntity.getVoteOptions().get(i).getVoteOptionId());
                    isSelectVote = true;
                }
            }

            if (!isSelectVote) {
                ToastUtils.popUpToast("请选择投票");
            } else {
                String str = TextUtils.join(",", mSelectVoteList);
                mPresenter.getAddVoteOpion(mVoteId, str);
            }
        } else if (id == R.id.tv_invitation) {//邀请回答
            ToastUtils.popUpToast("邀请回答");
        } else if (id == R.id.tv_add_question_and_answer) {//我要回答
            // Passes the vote's id, author photo, title and nickname to the answer screen, with ""
            // as the second argument.
            LaunchVoteAnswerUI.jumpTo(QuestionVoteDetailsUI.this, mQuestionVoteDetailsEntity.getVoteId(), "",mQuestionVoteDetailsEntity.getPhotoMiddle(),mQuestionVoteDetailsEntity.getVoteTitle(),mQuestionVoteDetailsEntity.getNickName());
        }
    }

    @Override
    public void getUserVoteDetailSuc(QuestionVoteDetailsEntity entity) {
        // Stored first because showVoteOptionsList and setViewPagerData both read the entity.
        mQuestionVoteDetailsEntity = entity;
        showUserInfo(entity);
        showVoteOptionsList(entity);
        setViewPagerData();
    }

    @Override
    public void getUserVoteDetailErr(int code, String desc) {
        // Code 40002 shows a tips dialog whose confirm button closes this screen; every other code
        // only shows the server's message as a toast.
        if (code == 40002) {
            DialogUtils.showTipsDialog(this, "提示", "楼主已删除", "确定", view -> {
                finish();
            }, false);
            return;
        }
        ToastUtils.popUpToast(desc);
    }

    /**
     * Looks up the tab views here and adds one answer-list fragment with the title "回答"; each call
     * appends again to mFragmentList and mTabTitleList.
     */
    private void setViewPagerData() {
        tl_tab_layout = $(R.id.tl_tab_layout);
        viewpager = $(R.id.viewpager);

        mQuestionVoteAndAnswerListUI = QuestionVoteAndAnswerListUI.getInstance(mQuestionVoteDetailsEntity.getVoteId(), mQuestionVoteDetailsEntity.getUserId());
        mFragmentList.add(mQuestionVoteAndAnswerListUI);

        mTabTitleList.add(0, "回答");

        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList, mTabTitleList);
        // The offscreen limit equals the fragment count, which is 1 after one load.
        viewpager.setOffscreenPageLimit(mFragmentList.size());
        viewpager.setAdapter(mPagerAdapter);
        tl_tab_layout.setupWithViewPager(viewpager);

        // An empty answer count becomes 0; "12" becomes 12.
        mAnswerCount = StringUtils.isEmpty(mQuestionVoteDetailsEntity.getAnswerCount()) ? 0 : Integer.parseInt(mQuestionVoteDetailsEntity.getAnswerCount());
    }

    @Override
    public void getAddQuestionAttentionSuc(BaseResponseNoData entity) {
        // The flag was already flipped in onClick, so only the label is redrawn here.
        showIsAttention();
    }

    @Override
    public void getAddVoteOpionSuc(BaseResponseNoData entity) {
        ToastUtils.popUpToast("投票成功");
        btn_vote.setBackground(ResUtils.getDrawable(R.drawable.basic_ripple_a5abb7_click_btn_radius_3));
        btn_vote.setTextColor(ResUtils.getColor(R.color.basic_theme_text_color_6E7686));
        btn_vote.setText("已投票");
        btn_vote.setEnabled(false);

        QuestionVoteDetailsEntity.VoteResultBean voteResultBean;
        List<QuestionVoteDetailsEntity.VoteResultBean> voteResult = mQuestionVoteDetailsEntity.getVoteResult();
        for (int i = 0; i < mSelectVoteList.size(); i++) {
            voteResultBean = new QuestionVoteDetailsEntity.VoteResultBean();
            voteResultBean.setVoteOptionId(mSelectVoteList.get(i));
            voteResult.add(voteResultBean);
        }
        showVoteOptionsList(mQuestionVoteDetailsEntity);
    }

    //将新回答加入回答列表
    private void refreshAnswerListData(QuestionVoteAndAnswerListEntity.RowsBean questionVoteAndAnswerListEntity) {
        // Hands the new answer to the answer list fragment created in setViewPagerData.
        mQuestionVoteAndAnswerListUI.addQuestionVoteAndAnswerListData(questionVoteAndAnswerListEntity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int childViewId = view.getId();
        if (childViewId == R.id.rb_single_election) {
            //获取投票类型(0.单选，1.多选)
            String voteType = mQuestionVoteDetailsEntity.getVoteType();
            List<QuestionVoteDetailsEntity.VoteOptionsBean> voteOptions = mQuestionVoteDetailsEntity.getVoteOptions();
            if (voteType.equals("0")) {
                //选中的id
                String selectId = voteOptions.get(position).getVoteOptionId();
                //单选，将上次选中的变成不选中
                for (int i = 0; i < voteOptions.size(); i++) {
                    //记录当前id
                    String currentId = voteOptions.get(i).getVoteOptionId();
                    //获取当前项的选中状态
                    boolean isChecked = voteOptions.get(i).isChecked();
                    int voteCount = StringUtils.isEmpty(voteOptions.get(i).getVoteCount()) ? 0 : Integer.parseInt(voteOptions.get(i).getVoteCount());
                    // An empty count is read as 0 before these changes, so unchecking an option
                    // whose count is empty stores "-1".
                    if (!currentId.equals(selectId) && isChecked) {//选中的不是当前项,取消选中
                        voteOptions.get(i).setChecked(!isChecked);
                        voteOptions.get(i).setVoteCount((voteCount -1) + "");
                    } else if (currentId.equals(selectId) && isChecked) {//选中的是当前项，取消选中
                        voteOptions.get(i).setChecked(!isChecked);
                        voteOptions.get(i).setVoteCount((voteCount-1) + "");
                    } else if (currentId.equals(selectId)) {//选中当前项
                        voteOptions.get(i).setChecked(!isChecked);
                        voteOptions.get(i).setVoteCount((voteCount+1) + "");
                    }
                }
            } else if (voteType.equals("1")) {
                //多选,将选中的状态取反
                boolean isChecked = voteOptions.get(position).isChecked();
                int voteCount = StringUtils.isEmpty(voteOptions.get(position).getVoteCount()) ? 0 : Integer.parseInt(voteOptions.get(position).getVoteCount());
                if (isChecked) {//如果当前是选中状态
                    voteOptions.get(position).setVoteCount((voteCount - 1) + "");
                } else {
                    voteOptions.get(position).setVoteCount((voteCount + 1) + "");
                }
                voteOptions.get(position).setChecked(!isChecked);
            }
            mQuestionVoteSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shares the vote through ShareDialog, using the vote's id, author, title and photo.
     */
    private void onShareClick() {
        if (mQuestionVoteDetailsEntity == null) {
            return;
        }

        String id =  mQuestionVoteDetailsEntity.getVoteId();
        String name = mQuestionVoteDetailsEntity.getNickName();
        String shareTitle = "分享一条"+name+"的投票";
        String shareContent = mQuestionVoteDetailsEntity.getVoteTitle();
        String userId = mQuestionVoteDetailsEntity.getUserId();
        photoUrl = mQuestionVoteDetailsEntity.getPhotoMiddle();
        // The dialog is built once and reused, so onShareDynamic keeps the id, userId, name and
        // shareContent captured on the first call; only photoUrl is reread from the field.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                }

               //分享到自己的动态
                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    LaunchShareDynamicUI.jumpTo(QuestionVoteDetailsUI.this, 5,  id,6,userId,photoUrl,name,shareContent,"");
                }

            };
        }
        // MessageFormat puts userId in the URL template's {0} and id in its {1}.
        mShareDialog.show(MessageFormat.format(HttpUtils.BASE_VOTE_URL, userId, id), photoUrl, shareTitle,shareContent);
    }

    public void addAnswerCount() {
        mAnswerCount++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 202 carries the new answer as the serializable extra
        // "questionVoteAndAnswerListEntity"; it is appended to the list and the answer count goes
        // up by one.
        if (resultCode == 202) {
            refreshAnswerListData((QuestionVoteAndAnswerListEntity.RowsBean) data.getSerializableExtra("questionVoteAndAnswerListEntity"));
            addAnswerCount();
        }
    }
}
