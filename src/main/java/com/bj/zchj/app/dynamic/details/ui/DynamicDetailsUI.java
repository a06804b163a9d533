/*
 * Shows the detail screen for one feed item. onLoadData2Remote reads the feed id, list position
 * and source-list tag from the intent and asks the presenter for the details.
 * GetUserFriendDetailSuc then fills the author header, image grid, embedded card, circle row, like
 * icon and a three-tab pager of comment, like and share lists. Presenter and fragment callbacks
 * keep local comment, like and share counts, write them back to the entity or post them over
 * EventBus so the list row at the given position can update, and post nothing when that position
 * is -1. Card taps, sharing and re-sharing branch on the content type and look one level deeper
 * when the type is 15, while the overflow menu maps its labels to shield, share and delete
 * actions.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.dialog.InputCommentDialog;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.imageview.RoundImageView;
import com.bj.zchj.app.basic.widget.popupwindow.ShowAtLocationPopupWindow;
import com.bj.zchj.app.basic.widget.tab.TabLayout;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewgroup.NinePictureGridView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.ui.CircleDetailsUI;
import com.bj.zchj.app.dynamic.details.contract.CommentListener;
import com.bj.zchj.app.dynamic.details.contract.DynamicDetailsContract;
import com.bj.zchj.app.dynamic.details.fragment.FabulousListUI;
import com.bj.zchj.app.dynamic.details.fragment.ShareListUI;
import com.bj.zchj.app.dynamic.details.presenter.DynamicDetailsPresenter;
import com.bj.zchj.app.dynamic.tab.adapter.FragmentAdapter;
import com.bj.zchj.app.dynamic.tab.ui.LaunchShareDynamicUI;
import com.bj.zchj.app.dynamic.widget.dialog.BottomSelectShieldDialog;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicDetailsEntity;
import com.bj.zchj.app.entities.dynamic.DynamicFabulousListEntity;
import com.bj.zchj.app.entities.dynamic.DynamicShareEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;
import com.bj.zchj.app.entities.eventbus.Event;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.third.share.ShareDialog;
import com.bj.zchj.app.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the comment fragment's CommentListener and as both listeners
 * of the shield dialog; these callbacks read mDynamicDetailsEntity, which holds a value only after
 * GetUserFriendDetailSuc has run.
 */
public class DynamicDetailsUI
        extends BaseActivity<DynamicDetailsPresenter>
        implements DynamicDetailsContract.View, CommentListener, BottomSelectShieldDialog.OnItemClickListener,
        BottomSelectShieldDialog.OnItemDynClickListener {
  /**
   * Overflow button returned by the title-bar helper; onClick recognises it by reference rather
   * than by id, and the popup is anchored to it.
   */
  private ImageView                   moreIv;
  private String                      mFromIn;
  private CircleImageView             civ_user_head_portrait;
  private TextView                    tv_user_name;
  private TextView                    tv_user_company_name_and_position;
  private TextView                    tv_address_career_time;
  private TextView                    tv_content;
  private NinePictureGridView         ninePicGridView;
  private ShareDialog                 mShareDialog;
  private LinearLayout                ll_show_circle;
  private TextView                    tv_circle_name;
  private View                        view_line;
  private TextView                    tv_follow_state;
  private RelativeLayout              rl_card;
  private RoundImageView              riv_author_head_portrait;
  private TextView                    tv_author_title;
  private TextView                    tv_author_name;
  private TextView                    tv_dynamic_type;
  private View                        ll_input_content;
  private ImageView                   iv_share;
  private ImageView                   iv_fabulous;
  private InputCommentDialog          mInputCommentDialog;
  private TabLayout                   tl_tab_layout;
  private ViewPager                   viewpager;
  /**
   * The three tab fragments are created in setViewPagerData and stay null until the details have
   * loaded; the success callbacks push new rows straight into them.
   */
  private com.bj.zchj.app.dynamic.details.fragment.CommentListUI mDynamicCommentListUI;
    private FabulousListUI  mDynamicFabulousListUI;
    private ShareListUI     mDynamicShareListUI;

  // 请求评论所需参数
  private int                         mPageNum   = 1;
  /**
   * Page 1, 20 rows and a comment-top flag of "0" are sent as strings with the detail request;
   * nothing else in this class changes them.
   */
  private int                         mRows      = 20;
  private String                      mCommentTop= "0";

  /**
   * Null until the first successful load, and onClick and initPopupWindow return early while it is
   * null. The like toggle and onFollowEvent change it in place, so later reads see the updated
   * like flag, like count and follow state.
   */
  private DynamicDetailsEntity        mDynamicDetailsEntity;
  private FragmentAdapter             mPagerAdapter;// viewpager适配器
  /**
   * Titles and fragments are kept in matching order (comment, like, share) and handed to the
   * adapter together; setViewPagerData appends to both lists without clearing them.
   */
  private ArrayList<String>           mTabTitleList = new ArrayList<>();
  private List<Fragment>              mFragmentList = new ArrayList<>();
  private String                      mUserFeedId;// 动态id
  /**
   * Read from the intent with a default of -1. Every EventBus post meant for the source list
   * checks that it is not -1, so a screen opened without a list row posts nothing.
   */
  private int                         mPostion   = -1;// 动态列表的postion
  /**
   * Local counters parsed from the entity's string fields in setViewPagerData, with empty strings
   * taken as 0. Clicks and callbacks change them, and the changed values are what the list-update
   * events carry.
   */
  private int                         mCommentCount;// 评论条数
  private int                         mLikeCount;// 点赞条数
  private int                         mForwartCount;// 分享条数
  /**
   * Set on each share tap and read by the share dialog's onShareDynamic, which hands it to
   * shareOriginalDynamic.
   */
  private DynamicDetailsEntity        shareRowsBean;


  /**
   * Labels of the last popup shown; onItemClick compares the tapped text against them, so
   * initPopupWindow has to fill this first.
   */
  private String[] mMenu;
  ShowAtLocationPopupWindow mShowAtLocationPopupWindow;

  @Override
  public int setLayoutResource() { return R.layout.dynamic_ui_dynamic_details; }

  /**
   * @param mUserFeedId  动态id
   * @param mPostion     动态在第几行
   * @param mFromIn      当前动态列表是哪个列表
   */
  public static void jumpTo(Context mContext, String mUserFeedId,int mPostion, String mFromIn){
    // These extra keys must match the ones read in onLoadData2Remote; a caller passing -1 as the
    // position gets no list-update events back from this screen.
    Intent intent = new Intent(mContext, DynamicDetailsUI.class);
    intent.putExtra("mUserFeedId", mUserFeedId);
    intent.putExtra("mPostion", mPostion);
    intent.putExtra("mFromIn", mFromIn);
    mContext.startActivity(intent);
  }

  @Override
  protected boolean useEventBus() { return  true; }

  @Override protected void onInitView() {
    setShowView();
    // The returned right-hand button is kept so onClick can match it by reference and the popup
    // can anchor to it.
    moreIv=setDefaultTitle("动态详情").addRightImgButton(R.drawable.basic_horizontal_three_theme_dot, this);
    civ_user_head_portrait            = $(R.id.civ_user_head_portrait);
    tv_user_name                      = $(R.id.tv_user_name);
    tv_user_company_name_and_position = $(R.id.tv_user_company_name_and_position);
    tv_address_career_time            = $(R.id.tv_address_career_time);
    tv_content                        = $(R.id.tv_content);
    ninePicGridView                   = $(R.id.nine_grid);
    ll_show_circle                    = $(R.id.ll_show_circle);
    tv_circle_name                    = $(R.id.tv_circle_name);
    view_line                         = $(R.id.view_line);
    tv_follow_state                   = $(R.id.tv_follow_state);
    rl_card                           = $(R.id.rl_card);
    riv_author_head_portrait          = $(R.id.riv_author_head_portrait);
    tv_author_title                   = $(R.id.tv_author_title);
    tv_author_name                    = $(R.id.tv_author_name);
    tv_dynamic_type                   = $(R.id.tv_dynamic_type);
    ll_input_content                  = $(R.id.ll_input_content);
    iv_share                          = $(R.id.iv_share);
    iv_fabulous                       = $(R.id.iv_fabulous);
    tl_tab_layout                     = $(R.id.tl_tab_layout);
    viewpager                         = $(R.id.viewpager);
  }

  @Override protected void onInitListener() {
    super.onInitListener();
    civ_user_head_portrait.setOnClickListener(this);
    tv_user_name.setOnClickListener(this);
    tv_user_company_name_and_position.setOnClickListener(this);
    ll_input_content.setOnClickListener(this);
    iv_share.setOnClickListener(this);
    iv_fabulous.setOnClickListener(this);
    rl_card.setOnClickListener(this);
    tv_circle_name.setOnClickListener(this);
    tv_follow_state.setOnClickListener(this);
  }

  @Override
  protected void onLoadData2Remote() {
    // Intent extras are read here, when data loading starts; mPostion falls back to -1 if the
    // extra is absent. The paging values become strings, so the request sends "1", "20" and "0"
    // along with the current user's id.
    mUserFeedId = getIntent().getStringExtra("mUserFeedId");
    mPostion    = getIntent().getIntExtra("mPostion", -1);
    mFromIn     = getIntent().getStringExtra("mFromIn");
    // The loading view stays up until setViewPagerData calls showNormalView at the end of a
    // successful load.
    showLoadingView();
    mPresenter.GetUserFriendDetail(mUserFeedId,mPageNum+"",mRows+"",mCommentTop,PrefUtilsData.getUserId());
  }

@Override
public void GetUserFriendDetailSuc(DynamicDetailsEntity mDynamicDetailsEntity) {
  // The steps run in order inside one try block. setViewPagerData must come before isFabulous
  // because it fills mLikeCount. Any exception, such as a NumberFormatException from a non-numeric
  // count, is printed and skips every later step, including showNormalView and the like icon.
  try {
      this.mDynamicDetailsEntity = mDynamicDetailsEntity;
      showUserInfo(this.mDynamicDetailsEntity);// 展示用户信息
      showImageList(this.mDynamicDetailsEntity);// 展示图片列表
      setCardView();// 展示动态卡片
      setViewPagerData();
      showCircleInfo(mDynamicDetailsEntity);// 展示圈子
      isFabulous(mLikeCount+"", this.mDynamicDetailsEntity.getIsSelfLike());// 点赞状态
  } catch (Exception e) {
      e.printStackTrace();
  }
}

    /**
     * 展示圈子
     * @param mDynamicDetailsEntity
     */
    private void showCircleInfo(DynamicDetailsEntity mDynamicDetailsEntity) {
        // Returns without touching visibility when the follow flag or circle name is empty, so the
        // row keeps its layout state. Cases: "0" shows "#name" with the divider and follow button,
        // "1" shows "#name" alone, and any other value hides the whole row.
        if(StringUtils.isEmpty(mDynamicDetailsEntity.getIsFollow())||StringUtils.isEmpty(mDynamicDetailsEntity.getCircleName()))
            return;
        String follow = mDynamicDetailsEntity.getIsFollow();
        if ("0".equals(follow)){
            tv_circle_name.setText("#"+mDynamicDetailsEntity.getCircleName());
            view_line.setVisibility(View.VISIBLE);
            tv_follow_state.setVisibility(View.VISIBLE);
            ll_show_circle.setVisibility(View.VISIBLE);
        }else if ("1".equals(follow)){
            tv_circle_name.setText("#"+mDynamicDetailsEntity.getCircleName());
            view_line.setVisibility(View.GONE);
            tv_follow_state.setVisibility(View.GONE);
            ll_show_circle.setVisibility(View.VISIBLE);
        }else{
            ll_show_circle.setVisibility(View.GONE);
        }
    }

    @Override
public void GetUserFriendDetailErr(int code, String error) {
    // Error code 40002 opens a tips dialog whose button calls finish(); every other code only
    // shows the server message as a toast.
    if(code == 40002){
        DialogUtils.showTipsDialog(this, "提示", "楼主已删除", "确定", view -> finish(), false);
    }else{
        ToastUtils.popUpToast(error);
    }
}

    /**
     * 设置viewpager数据
     */
    private void setViewPagerData() {
        String FeedId = mDynamicDetailsEntity.getUserFeedId();
        String AuthUserId = mDynamicDetailsEntity.getUserId();
        // All three fragments get the feed id and the same "16" argument, and the like and share
        // lists also get the author's id. Only the comment fragment registers this activity as its
        // listener.
        mDynamicCommentListUI = com.bj.zchj.app.dynamic.details.fragment.CommentListUI.getInstance(FeedId, "16");
        mDynamicCommentListUI.setDynamicDetailsListener(this);
        mDynamicFabulousListUI = FabulousListUI.getInstance(FeedId,"16", AuthUserId);
        mDynamicShareListUI = ShareListUI.getInstance(FeedId,"16", AuthUserId);
        mFragmentList.add(mDynamicCommentListUI);
        mFragmentList.add(mDynamicFabulousListUI);
        mFragmentList.add(mDynamicShareListUI);
        mTabTitleList.add(0, "评论");
        mTabTitleList.add(1, "点赞");
        mTabTitleList.add(2, "分享");
        mPagerAdapter = new FragmentAdapter(getSupportFragmentManager(),1, mFragmentList, mTabTitleList);
        // The offscreen limit equals the page count, which is 3, so the pager keeps every tab's
        // fragment alive and callbacks can push rows into a tab that is not on screen.
        viewpager.setOffscreenPageLimit(mFragmentList.size());
        viewpager.setAdapter(mPagerAdapter);
        tl_tab_layout.setupWithViewPager(viewpager);
        // Counts are parsed only after the pager is built. For example, "12" gives 12 and "" gives
        // 0, while a non-empty value that is not a number makes Integer.parseInt throw, which
        // skips showNormalView.
        mCommentCount =  StringUtils.isEmpty(mDynamicDetailsEntity.getCommentCount()) == true ? 0 : Integer.parseInt(mDynamicDetailsEntity.getCommentCount());
        mLikeCount    =  StringUtils.isEmpty(mDynamicDetailsEntity.getLikeCount()) == true? 0 : Integer.parseInt(mDynamicDetailsEntity.getLikeCount());
        mForwartCount =  StringUtils.isEmpty(mDynamicDetailsEntity.getForwartCount()) == true? 0 : Integer.parseInt(mDynamicDetailsEntity.getForwartCount());
        showNormalView();
    }

    /**
     * 评论实体类
     * @param rowsBean
     */
    private void refreshCommentListData(CommentListEntity.RowsBean rowsBean) {
        // Delegates to the comment fragment, so it relies on setViewPagerData having created it.
        mDynamicCommentListUI.addCommentListData(rowsBean);
    }

    @Override
    public void AddCommentSuc(final CommentListEntity.RowsBean rowsBean) {
        // A new comment counts as +1: onUpdateCommentValue adds it to the counter, inserts the row
        // into the comment tab and posts the new total for the list row.
        onUpdateCommentValue(1, rowsBean);
    }

    @Override
    public void SupportSuc(BaseResponseNoData mBaseResponseNoData, String mIsLike) {
        // This reads the self-like flag, not a user id. By now onClick has already flipped it, so
        // it holds the new like state and is posted as is.
        String AuthUserId = mDynamicDetailsEntity.getIsSelfLike();
        // A row for the current user, built from stored preferences, is made only when the result
        // is a like ("1"); for an unlike the fragment receives null.
        DynamicFabulousListEntity.RowsBean likeRowsBean = null;
        if(mDynamicFabulousListUI!=null){
            if(mIsLike.equals("1")) {
                likeRowsBean = new DynamicFabulousListEntity.RowsBean();
                likeRowsBean.setUserId(PrefUtilsData.getUserId());
                likeRowsBean.setRealName(PrefUtilsData.getUserRealName());
                likeRowsBean.setNickName(PrefUtilsData.getUserHideName());
                likeRowsBean.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
                likeRowsBean.setCompanyName(PrefUtilsData.getUserCompany());
                likeRowsBean.setJobName(PrefUtilsData.getUserJobName());
                likeRowsBean.setIsFriend("0");
            }
        }
        mDynamicFabulousListUI.refreshFabulousListData(likeRowsBean);
        // The event carries the count that onClick already changed, not a value taken from the
        // server response.
        if(mPostion != -1) {
            EventBus.getDefault().post(new Event.FabulousEvent(mPostion,
                    AuthUserId, "" + mLikeCount, mFromIn));
        }
    }

    @Override
    public void getAddForwartSuc(BaseResponseNoData mBaseResponseNoData) {
        // The share count is raised by one before it is posted.
        mForwartCount += 1;
        // Example: a count of 3 becomes 4 and "4" is posted for the list row; then the current
        // user is appended to the share tab.
        if(mPostion != -1){
            EventBus.getDefault().post(new Event.ForwartEvent(mPostion, ""+mForwartCount, mFromIn));
        }
        if(mDynamicShareListUI!=null){
            DynamicShareEntity.RowsBean shareRowsBean = new DynamicShareEntity.RowsBean();
            shareRowsBean.setUserId(PrefUtilsData.getUserId());
            shareRowsBean.setRealName(PrefUtilsData.getUserRealName());
            shareRowsBean.setNickName(PrefUtilsData.getUserHideName());
            shareRowsBean.setPhotoMiddle(PrefUtilsData.getUserPhotoMiddle());
            shareRowsBean.setCompanyName(PrefUtilsData.getUserCompany());
            shareRowsBean.setJobName(PrefUtilsData.getUserJobName());
            shareRowsBean.setIsFriend("0");
            mDynamicShareListUI.refreshShareListData(shareRowsBean);
        }
    }

    @Override
    public void getDeleteUserFeed(BaseResponseNoData mBaseResponseNoData,int position) {
        // A successful delete only closes this screen.
        finish();
    }

    // 展示删除动态后UI
    private void showDeleteDataView() {
        showDataNullView();
    }

    /**
     * 展示用户信息
     */
    private void showUserInfo(DynamicDetailsEntity mDynamicDetailsEntity) {
        // The avatar shows the default head portrait both while loading and on failure.
        // Html.fromHtml(...).toString() keeps only the text of the content, dropping tags and
        // styling.
        ImageLoader.getInstance().load(mDynamicDetailsEntity.getPhotoMiddle()).placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait).into(civ_user_head_portrait);
        tv_user_name.setText(mDynamicDetailsEntity.getNickName());
        AppUtils.showCompanyAndPostionName(mDynamicDetailsEntity.getCompanyName(), mDynamicDetailsEntity.getJobName(), tv_user_company_name_and_position);
        tv_address_career_time.setText(DateUtil.getTimeJustShow(mDynamicDetailsEntity.getCreateOn()));
        String content = Html.fromHtml(mDynamicDetailsEntity.getContent()).toString();
        tv_content.setText(content);
    }

    /**
     * 展示图片列表
     * @param mDynamicDetailsEntity
     */
    private void showImageList(DynamicDetailsEntity mDynamicDetailsEntity){
        try {
            ArrayList<String> mPictures = new ArrayList<>();
            // URLs are copied into a new list that the click lambda captures, so the preview
            // receives that list and the tapped position. An absent or empty list hides the grid.
            if(mDynamicDetailsEntity.getFeedImgUrlList() != null && mDynamicDetailsEntity.getFeedImgUrlList().size() > 0){
                for (int i = 0; i <mDynamicDetailsEntity.getFeedImgUrlList().size(); i++) {
                    mPictures.add(mDynamicDetailsEntity.getFeedImgUrlList().get(i));
                }
            }
            if(mPictures.size() == 0){
                ninePicGridView.setVisibility(View.GONE);
            }else {
                ninePicGridView.setVisibility(View.VISIBLE);
                ninePicGridView.setUrls(mPictures);
                ninePicGridView.setOnItemClickListener((position, v) -> PreviewImageUI.JumpTo(this, mPictures, position, v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示卡片
     */
    private void setCardView() {
        // Type 1 shows no card and leaves rl_card as the layout set it; every other handled type
        // ends in authorData, which makes the card visible. A type outside 2–7, 10 and 15, for
        // example 8, calls nothing, so the card stays as laid out.
        int contentType = mDynamicDetailsEntity.getContentType();// 15为转发动态
        if(contentType != 1){
            DynamicDetailsEntity.FeedContentBean feedContentBean = mDynamicDetailsEntity.getFeedContent();
            // Default image: the first nested image, or else the nested photo. Types 4 and 5 use
            // this default, while 2, 3, 6, 7 and 10 pick their own.
            String imgUrl = "";
            if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0)
                imgUrl = feedContentBean.getFeedImgUrlList().get(0);
            else
                imgUrl = feedContentBean.getPhotoMiddle();

            if(contentType == 2)
                authorData(contentType, feedContentBean.getFirstImg(), Html.fromHtml(feedContentBean.getTitle()).toString(), feedContentBean.getNickName(), AppUtils.showDynamicType(contentType),"");
            else if(contentType == 3) {
                imgUrl = "";
                if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0)
                    imgUrl = feedContentBean.getFeedImgUrlList().get(0);
                else
                    imgUrl = feedContentBean.getHideNameUrl();
                authorData(contentType, imgUrl, Html.fromHtml(feedContentBean.getContent()).toString(), feedContentBean.getHideName(), AppUtils.showDynamicType(contentType),"");
            }else if(contentType == 4)
                authorData(contentType, imgUrl, Html.fromHtml(feedContentBean.getQuesTitle()).toString(), feedContentBean.getNickName(), AppUtils.showDynamicType(contentType),"");
            else if(contentType == 5)
                authorData(contentType, imgUrl, Html.fromHtml(feedContentBean.getQuesTitle()).toString(), feedContentBean.getNickName(), AppUtils.showDynamicType(contentType),"");
            else if(contentType == 10) {
                imgUrl = "";
                if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() != 0)
                    imgUrl = feedContentBean.getFeedImgUrlList().get(0);
                else
                    imgUrl = feedContentBean.getPhotoMiddle();
                authorData(contentType, imgUrl, Html.fromHtml(feedContentBean.getColumnTitle()).toString(), feedContentBean.getContent(),  AppUtils.showDynamicType(contentType),feedContentBean.getColumnType());
            }
            else if(contentType == 6)
                authorData(contentType, feedContentBean.getPhotoMiddle(), Html.fromHtml(feedContentBean.getVoteTitle()).toString(), feedContentBean.getNickName(), AppUtils.showDynamicType(contentType),"");
            else if(contentType == 7)
                authorData(contentType, feedContentBean.getPhotoMiddle(), Html.fromHtml(feedContentBean.getVoteTitle()).toString(), feedContentBean.getNickName(), AppUtils.showDynamicType(contentType),"");
            else if (contentType == 15){
                // For type 15 the card describes the item one level deeper: mContentType comes
                // from feedContentBean and the child bean feedCc supplies most fields. Example:
                // inner type 3 with no child images gives imgUrl = feedCc's hide-name URL, a title
                // from feedCc's content and the hide name as userName, and authorData then
                // receives type 3.
                DynamicDetailsEntity.FeedContentBean.FeedContentChildBean feedCc = feedContentBean.getFeedContent();
                int mContentType = feedContentBean.getContentType();
                String content="";
                String userName = feedCc.getNickName();
                String columnType = "";
                // Inner type 1 takes image, content and name from feedContentBean itself rather
                // than from the child bean.
                if(mContentType ==1){
                    if (feedContentBean.getFeedImgUrlList() != null && feedContentBean.getFeedImgUrlList().size() > 0)
                        imgUrl = feedContentBean.getFeedImgUrlList().get(0);
                    else
                        imgUrl = feedContentBean.getPhotoMiddle();
                    content = feedContentBean.getContent();
                    userName = feedContentBean.getNickName();
                }else if (mContentType ==2){
                    if(!StringUtils.isEmpty(feedCc.getFirstImg()))
                        imgUrl = feedCc.getFirstImg();
                    else
                        imgUrl = feedCc.getPhotoMiddle();
                    content = feedCc.getTitle();

                }else if (mContentType ==3){
                    if (feedCc.getFeedImgUrlList() != null && feedCc.getFeedImgUrlList().size() > 0)
                        imgUrl = feedCc.getFeedImgUrlList().get(0);
                    else
                        imgUrl = feedCc.getHideNameUrl();
                    content = feedCc.getContent();
                    userName = feedCc.getHideName();
                }else if (mContentType ==4){
                    if (feedCc.getFeedImgUrlList() != null && feedCc.getFeedImgUrlList().size() > 0)
                        imgUrl = feedCc.getFeedImgUrlList().get(0);
                    else
                        imgUrl = feedCc.getPhotoMiddle();
                    content = feedCc.getQuesTitle();
                }else if (mContentType ==5){
                    if (feedCc.getFeedImgUrlList() != null && feedCc.getFeedImgUrlList().size() > 0)
                        imgUrl = feedCc.getFeedImgUrlList().get(0);
                    else
                        imgUrl = feedCc.getPhotoMiddle();
                    content = feedCc.getQuesTitle();
                }else if (mContentType ==6){
                    if (feedCc.getFeedImgUrlList() != null && feedCc.getFeedImgUrlList().size() > 0)
                        imgUrl = feedCc.getFeedImgUrlList().get(0);
                    else
                        imgUrl = feedCc.getPhotoMiddle();
                    content = feedCc.getVoteTitle();
                }else if (mContentType ==7){
                    if (feedCc.getFeedImgUrlList() != null && feedCc.getFeedImgUrlList().size() > 0)
                        imgUrl = feedCc.getFeedImgUrlList().get(0);
                    else
                        imgUrl = feedCc.getPhotoMiddle();
                    content = feedCc.getVoteTitle();
                }else if (mContentType ==10){
                    if (feedCc.getFeedImgUrlList() != null && feedCc.getFeedImgUrlList().size() > 0)
                        imgUrl = feedCc.getFeedImgUrlList().get(0);
                    else
                        imgUrl = feedCc.getPhotoMiddle();
                    content = feedCc.getColumnTitle();
                    columnType = feedCc.getColumnType();
                }
                // The inner type, not 15, decides the card style and label. An inner type outside
                // the branches above leaves content empty, so the title is an empty string and
                // imgUrl keeps the outer default.
                authorData(mContentType, imgUrl, Html.fromHtml(content).toString(), userName, AppUtils.showDynamicType(mContentType),columnType);
            }
        }

    }

    /**
     * The content argument is shown in tv_author_name, not as body text. Types 10 and 2 show a
     * link placeholder, allow two title lines and hide the name line. Type 3 uses the user-head
     * placeholder, and every other type uses the default icon, with one title line and the name
     * shown.
     */
    private void authorData(int type,String imgUrl,String title,String content,String typeStr,String columnType){
        // 卡片展示
        rl_card.setVisibility(View.VISIBLE);
        tv_dynamic_type.setText(typeStr);
        if(type == 10){
            ImageLoader.getInstance().load(imgUrl).placeholder(R.drawable.basic_icon_link).error(R.drawable.basic_icon_link).into(riv_author_head_portrait);
            // Only a columnType of "1" prefixes the title with the dynamic_original_name string,
            // styled with the basic_F75177 colour and basic_x20 size; otherwise the plain title is
            // shown.
            if(!StringUtils.isEmpty(columnType)&&columnType.equals("1")){
                SpannableString builder = AppUtils.showVerticalCenterSpan(ResUtils.getString(R.string.dynamic_original_name),
                        title, ResUtils.getDimen(R.dimen.basic_x20),
                        ResUtils.getColor(R.color.basic_F75177), 10, ResUtils.getColor(R.color.basic_theme_text_color_141E32));
                tv_author_title.setText(builder);
            }else {
                tv_author_title.setText(title);
            }
            tv_author_title.setMaxLines(2);
            tv_author_name.setVisibility(View.GONE);
        }else if(type == 2){
            ImageLoader.getInstance().load(imgUrl).placeholder(R.drawable.basic_icon_link).error(R.drawable.basic_icon_link).into(riv_author_head_portrait);
            tv_author_title.setText(title);
            tv_author_title.setMaxLines(2);
            tv_author_name.setVisibility(View.GONE);
        }else if(type == 3){
            ImageLoader.getInstance().load(imgUrl).placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(riv_author_head_portrait);
            tv_author_title.setText(title);
            tv_author_title.setMaxLines(1);
            tv_author_name.setVisibility(View.VISIBLE);
            tv_author_name.setText(content);
        }else{
            ImageLoader.getInstance().load(imgUrl).placeholder(R.drawable.basic_icon_default).error(R.drawable.basic_icon_default).into(riv_author_head_portrait);
            tv_author_title.setText(title);
            tv_author_title.setMaxLines(1);
            tv_author_name.setVisibility(View.VISIBLE);
            tv_author_name.setText(content);
        }

    }
    /**
     * 点赞状态和数量
     *
     * @param mLikeCount  点赞数量
     * @param AuthUserId  是否自己点过赞
     */
    private void isFabulous(String mLikeCount, String AuthUserId) {
        // Both callers build the count string from an int, so it is never empty and an icon is
        // always set. Only an isSelfLike value of exactly "1" shows the liked drawable; the second
        // parameter holds that flag, not a user id.
        if (!StringUtils.isEmpty(mLikeCount)) {
            if (!StringUtils.isEmpty(AuthUserId) && AuthUserId.equals("1"))
                iv_fabulous.setImageResource(R.drawable.basic_icon_fabuloused);
            else
                iv_fabulous.setImageResource(R.drawable.basic_click_fabulous);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Taps before the details load are ignored, the overflow button included. The overflow
        // check uses the view reference and sits outside the id chain below.
        if(mDynamicDetailsEntity == null)
            return;

        if(v==moreIv){
            initPopupWindow();
        }

        if (id == R.id.civ_user_head_portrait) {
            AppUtils.jumpToHmoePage(mDynamicDetailsEntity.getUserId(),"1",mDynamicDetailsEntity.getUserFeedId());
        } else if (id == R.id.rl_card) {// 卡片点击
            onCardClick(mDynamicDetailsEntity);
        } else if (id == R.id.ll_input_content) {//评论
            onShowCommentDialog();
        } else if (id == R.id.iv_fabulous) {//动态点赞
            // Example: flag "0" and count 5 send Support with "1", raise the count to 6, store "6"
            // and "1" on the entity and show the liked icon. Flag "1" and count 6 send "-1" and go
            // back to 5. The entity and icon change before the server answers, and SupportSuc
            // later reads the flipped flag. Any other flag value sends nothing and leaves the
            // count, but stores "0".
            String like= mDynamicDetailsEntity.getIsSelfLike();
            if (like.equals("0")){
                mLikeCount += 1;
                DynamicDetailsPresenter presenter = mPresenter;
                presenter.Support(mDynamicDetailsEntity.getUserFeedId(),"1","1",mDynamicDetailsEntity.getUserId());
            }else if (like.equals("1")){
                mLikeCount -= 1;
                DynamicDetailsPresenter presenter = mPresenter;
                presenter.Support(mDynamicDetailsEntity.getUserFeedId(),"1","-1",mDynamicDetailsEntity.getUserId());
            }
            mDynamicDetailsEntity.setLikeCount(mLikeCount+"");
            mDynamicDetailsEntity.setIsSelfLike(like.equals("0")?"1":"0");
            isFabulous(mLikeCount+"", like.equals("0") ? "1" : "0");
        } else if (id == R.id.iv_share) {// 分享
            onShareClick(mDynamicDetailsEntity);
        } else if (id == R.id.tv_circle_name) {
            CircleDetailsUI.jumpTo(this,mDynamicDetailsEntity.getCircleId(),-1, PrefUtilsData.getUserId(),"");
        } else if (id == R.id.tv_follow_state) {
            // The follow request is sent and the list event is posted straight away, based on the
            // entity's current IsFollow rather than on the server's answer.
            mPresenter.followCircle(mDynamicDetailsEntity.getCircleId());
            refreshDynamiclistFollow();
        }
    }

    /**
     * 卡片点击事件
     *
     **/
    private void onCardClick(DynamicDetailsEntity mDynamicDetailsEntity) {
        int contentType = mDynamicDetailsEntity.getContentType();
        DynamicDetailsEntity.FeedContentBean content = mDynamicDetailsEntity.getFeedContent();
        // Types 4/5 and 6/7 normally open their source screen. When this screen came from that
        // same kind of list, it just closes to go back. The check compares string contents.
        if (contentType == 4 || contentType == 5) {
            //问答卡片
            if(!"questionAnswerList".equals(mFromIn))
                QuestionDetailsUI.jumpTo(this, content.getUserQuesId());
            else
                finish();
        } else if (contentType == 6 || contentType == 7) {
            //投票卡片
            if(!"voteAnswerList".equals(mFromIn))
                QuestionVoteDetailsUI.jumpTo(this, content.getVoteId());
            else
                finish();
        } else if (contentType == 10) {
            // 专栏卡片
            SpecialColumnDetailsUI.jumpTo(this, content.getUserColumnId());
        } else if (contentType == 2) {
            //头条卡片
            IndustryStroriesDetailsUI.jumpTo(this, content.getArticleId(),-1,"","");
        } else if (contentType == 3) {
            //Q卡片
            OccupationQDetailsUI.jumpTo(this, content.getUserCareerQId(),-1,"occupationQList");
        }else if (contentType == 15){
            // For type 15 the target id comes from the child bean for every inner type except 1,
            // which reopens this screen for the nested feed's own id with the same source tag.
            DynamicDetailsEntity.FeedContentBean.FeedContentChildBean repastContent = content.getFeedContent();
            int mContentType =content.getContentType();
            // A nested item is opened with position -1, so it never posts list-update events.
            if(mContentType ==1){//动态
                jumpTo(this, content.getUserFeedId(), -1,mFromIn);
            }else if (mContentType ==2){//头条卡片
                IndustryStroriesDetailsUI.jumpTo(this, repastContent.getArticleId(),-1,"","");
            }else if (mContentType ==3){//Q卡片
                OccupationQDetailsUI.jumpTo(this, repastContent.getUserCareerQId(),-1,"occupationQList");
            }else if (mContentType ==4||mContentType ==5){//问答卡片
              QuestionDetailsUI.jumpTo(this, repastContent.getUserQuesId());
            }else if (mContentType ==6||mContentType ==7){//投票卡片
                  QuestionVoteDetailsUI.jumpTo(this, repastContent.getVoteId());
            }else if (mContentType ==10){//专栏卡片
                SpecialColumnDetailsUI.jumpTo(this, repastContent.getUserColumnId());
            }
        }
    }


    private void initPopupWindow(){
        if(mDynamicDetailsEntity==null)
            return;
        // The current user's id is compared with the author's to choose between the own-item menu
        // array and the other-item menu array.
        String ownerUserId = mDynamicDetailsEntity.getUserId();
        String ownId= PrefUtilsData.getUserId();
        if(ownId.equals(ownerUserId))
            mMenu = ResUtils.getStringArray(R.array.dynamic_own_details_right_btn);
        else
            mMenu = ResUtils.getStringArray(R.array.dynamic_details_right_btn);

        // A new popup is built and shown on every overflow tap, anchored to moreIv, and its clicks
        // go to onItemClick.
        mShowAtLocationPopupWindow = new ShowAtLocationPopupWindow
                .Builder(this).ReferenceWidget(moreIv).DataList(mMenu).show();

        mShowAtLocationPopupWindow.setOnPopupWindowClickListener(this::onItemClick);
    }

    public void onItemClick(String itemName) {
        // Each menu entry is checked against a fixed label and the tapped text, so an action runs
        // once for every entry equal to the tapped label. The shield dialog receives the list
        // position and this activity in both listener roles.
        for (int i = 0; i < mMenu.length; i++) {
            if (mMenu[i].equals("屏蔽")&& mMenu[i].equals(itemName)) {
                //大V,垃圾，行业，不感兴趣
                new BottomSelectShieldDialog.Builder(this).position(mPostion)
                        .inDynFrom(true).onItemClickListener(this).onItemDynClickListener(this).show();
            } else if(mMenu[i].equals("分享")&& mMenu[i].equals(itemName)) {
                onShareClick(mDynamicDetailsEntity);
            } else if (mMenu[i].equals("删除")&& mMenu[i].equals(itemName)){
                onDeleteDynamic(mDynamicDetailsEntity);
            }

        }
        // The popup reference is dropped after any selection, and the next overflow tap builds a
        // fresh one.
        mShowAtLocationPopupWindow = null;
    }

    @Override
    public void followCircleError(int errorCode, String errorMsg) {

    }

    @Override
    public void followCircleSuc(BaseResponseNoData mBaseResponseNoData) {

    }


    @Override
    public void getAddHateSuc(BaseResponseNoData mBaseResponseNoData, int position) {

    }


    private void onDeleteDynamic(DynamicDetailsEntity bean) {
        // Nothing is sent until the confirm button is pressed. The presenter then gets the feed id
        // and list position, and getDeleteUserFeed closes the screen on success.
        DialogUtils.showTipsDialog(this, "删除动态", "您确定删除此动态吗？", "取消", "确定", view -> ((DynamicDetailsPresenter) mPresenter).DeleteUserFeed(bean.getUserFeedId(),mPostion), true);
    }

    /**
     * 分享
     *
     * @param rowsBean
     */
    private void onShareClick(DynamicDetailsEntity rowsBean) {
        // The share image is the first feed image, or else the author's photo. For type 15 the
        // shared-dynamic URL pattern is used and contentType is replaced by the nested type, so
        // the title and the URL's type argument both describe the nested item. Example: outer 15
        // with nested type 2 gives the title "分享一条行业头条分享动态".
        String title="";
        String baseUrl = HttpUtils.BASE_DYNAMIC_URL;
        shareRowsBean=rowsBean;
        String imgUrl = "";
        if (rowsBean.getFeedImgUrlList() != null && rowsBean.getFeedImgUrlList().size() > 0)
            imgUrl = rowsBean.getFeedImgUrlList().get(0);
        else
            imgUrl = rowsBean.getPhotoMiddle();
        int contentType = rowsBean.getContentType() ;
        if(contentType==15){
            baseUrl = HttpUtils.BASE_SHARE_DYNAMIC_URL;
            DynamicDetailsEntity.FeedContentBean feedCc = rowsBean.getFeedContent();
            contentType = feedCc.getContentType();
            title=showSharedTitle(contentType,rowsBean.getNickName(),"分享动态");
        }else{
            title=showSharedTitle(contentType,rowsBean.getNickName(),"分享");
        }
        // The dialog is created once. onShareSuccess keeps the rowsBean from that first call,
        // while onShareDynamic reads the shareRowsBean field set on every call; here both come
        // from mDynamicDetailsEntity. A successful share calls getAddForwart, and its callback
        // raises the share count.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this) {
                @Override
                public void onShareSuccess() {
                    super.onShareSuccess();
                    ((DynamicDetailsPresenter) mPresenter).getAddForwart(rowsBean.getUserFeedId(), rowsBean.getUserId());
                }

                @Override
                public void onShareDynamic() {
                    super.onShareDynamic();
                    shareOriginalDynamic(shareRowsBean);
                }
            };
        }
        // MessageFormat fills arguments 0, 1 and 2 of the pattern with the author id, the content
        // type and the feed id.
        mShareDialog.show(MessageFormat.format(baseUrl, rowsBean.getUserId(),contentType, rowsBean.getUserFeedId()),imgUrl, title, rowsBean.getContent());
    }

    /**
     * Example: type 1 with nick name X and suffix "分享" gives "分享一条X的分享". Types without a branch,
     * such as 15, return an empty string.
     */
    private String showSharedTitle(int contentType, String nickName,String suffix) {
        if (contentType == 1) {
            return "分享一条"+nickName+"的"+suffix;
        } else if (contentType == 2) {
            return "分享一条行业头条"+suffix;
        } else if (contentType == 3) {
            return "分享一条"+nickName+"的职Q"+suffix;
        } else if (contentType == 10) {
            return "分享一条专栏文章"+suffix;
        } else if (contentType == 4) {
            return "分享一条"+nickName+"的提问"+suffix;
        } else if (contentType == 5) {
            return "分享一条"+nickName+"的提问回答"+suffix;
        } else if (contentType == 6) {
            return "分享一条"+nickName+"的投票"+suffix;
        } else if (contentType == 7) {
            return "分享一条"+nickName+"的投票回答"+suffix;
        }
      return "";
    }

    /**
     * Gathers the fields LaunchShareDynamicUI needs for a re-share. For a plain item the ids are
     * this item's own; for type 15, feedId, userId and contentType are replaced by the nested
     * item's, so the re-share points at what was shared rather than at the sharing post.
     */
    private void shareOriginalDynamic(DynamicDetailsEntity mRowsBean) {
        String feedId = mRowsBean.getUserFeedId();
        String userId = mRowsBean.getUserId();
        DynamicDetailsEntity.FeedContentBean repastContent = mRowsBean.getFeedContent();
        String imgUrl = "";
        if (repastContent.getFeedImgUrlList() != null && repastContent.getFeedImgUrlList().size() > 0)
            imgUrl = repastContent.getFeedImgUrlList().get(0);
        else
            imgUrl = repastContent.getPhotoMiddle();
        String content = "";
        String columnType= "";
        String name = repastContent.getNickName();
        // Defaults before the branches: image from the nested bean's first image or photo, name
        // from its nick name, and empty content and column type. Types 4–7 keep these defaults and
        // set only content.
        int contentType =mRowsBean.getContentType();
        if(contentType==1) {//动态
            imgUrl = "";
            if (mRowsBean.getFeedImgUrlList() != null && mRowsBean.getFeedImgUrlList().size() > 0)
                imgUrl = mRowsBean.getFeedImgUrlList().get(0);
            else
                imgUrl = mRowsBean.getPhotoMiddle();
            content = mRowsBean.getContent();
            name    =  mRowsBean.getNickName();
        } else if(contentType==2) {//头条卡片
            content = repastContent.getTitle();
            imgUrl = repastContent.getFirstImg();
        } else if(contentType==3) {//Q卡片
            imgUrl = "";
            if (repastContent.getFeedImgUrlList() != null && repastContent.getFeedImgUrlList().size() > 0)
                imgUrl = repastContent.getFeedImgUrlList().get(0);
            else
                imgUrl = repastContent.getHideNameUrl();
            content = repastContent.getContent();
            name =  repastContent.getHideName();
        } else if(contentType==10) {//专栏卡片
            columnType = repastContent.getColumnType();
            content = repastContent.getColumnTitle();
        }  else if(contentType==4) {//问答卡片
            content = repastContent.getQuesTitle();
        }else if(contentType==5) {//问答卡片
            content = repastContent.getQuesTitle();
        }else if(contentType==6) {//投票卡片
            content = repastContent.getVoteTitle();
        }else if(contentType==7) {//投票问答卡片
            content = repastContent.getVoteTitle();
        }else if (contentType == 15){//转发动态
            feedId = repastContent.getUserFeedId();
            userId = repastContent.getUserId();
            DynamicDetailsEntity.FeedContentBean.FeedContentChildBean feedCc = repastContent.getFeedContent();
            imgUrl="";
            if (feedCc.getFeedImgUrlList() != null && feedCc.getFeedImgUrlList().size() > 0)
                imgUrl = feedCc.getFeedImgUrlList().get(0);
            else
                imgUrl = feedCc.getPhotoMiddle();
            content = feedCc.getContent();
            name = feedCc.getNickName();
            contentType = repastContent.getContentType();
            if(contentType==1) {//动态
                imgUrl = "";
                if (repastContent.getFeedImgUrlList() != null && repastContent.getFeedImgUrlList().size() > 0)
                    imgUrl = repastContent.getFeedImgUrlList().get(0);
                else
                    imgUrl = repastContent.getPhotoMiddle();
                content = repastContent.getContent();
                name    =  repastContent.getNickName();
            } else if(contentType==2) {//头条卡片
                content = feedCc.getTitle();
                // This chain reaches the same child bean that feedCc holds.
                imgUrl  = mRowsBean.getFeedContent().getFeedContent().getFirstImg();
            } else if(contentType==3) {//Q卡片
                imgUrl = "";
                if (feedCc.getFeedImgUrlList() != null && feedCc.getFeedImgUrlList().size() > 0)
                    imgUrl = feedCc.getFeedImgUrlList().get(0);
                else
                    imgUrl = feedCc.getHideNameUrl();
                content = feedCc.getContent();
                name =  feedCc.getHideName();
                columnType = "";
            } else if(contentType==10) {//专栏卡片
                columnType = feedCc.getColumnType();
                content = feedCc.getColumnTitle();
            } else if(contentType==4) {//问答卡片
                content = feedCc.getQuesTitle();
            }else if(contentType==5) {//问答卡片
                content = feedCc.getQuesTitle();
            }else if(contentType==6) {//投票卡片
                content = feedCc.getVoteTitle();
            }else if(contentType==7) {//投票问答卡片
                content = feedCc.getVoteTitle();
            }

        }
        // For a type-15 item, contentType is already the nested type at this point.
        LaunchShareDynamicUI.jumpTo(this,1,feedId,contentType,userId,imgUrl,name,content,columnType);
    }

    /**
     * 显示评论输入对话框
     */
    @Override
    public void onShowCommentDialog() {
        // The dialog and its listener are made once and reused. Sending posts a comment with the
        // author id, current user id, text, "1" and feed id, and AddCommentSuc then calls
        // onUpdateCommentValue with +1. Text is dropped if the details have not loaded.
        if (mInputCommentDialog == null) {
            mInputCommentDialog = new InputCommentDialog(getContext());
            mInputCommentDialog.setOnSendMessageListener(new InputCommentDialog.OnSendMessageListener() {
                @Override public void onChangeText(String s) { }
                @Override
                public void onSendMessage(String s) {
                    // 发送评论文字
                    if (mDynamicDetailsEntity != null) {
                        DynamicDetailsPresenter  presenter = mPresenter;
                        presenter.AddComment(
                                mDynamicDetailsEntity.getUserId(),
                                PrefUtilsData.getUserId(),
                                s,
                                "1",
                                mDynamicDetailsEntity.getUserFeedId());
                    }
                }
            });
        }
        mInputCommentDialog.show();
    }

    /**
     * 更新评论条数
     *
     * @param num
     * @param entity
     */
    @Override
    public void onUpdateCommentValue(int num, CommentListEntity.RowsBean entity) {
        // Example: 4 comments and num 1 give 5, the row goes into the comment tab, and "5" is
        // posted for the list row. A null entity only changes the count.
        mCommentCount += num;
        if (entity != null) {
            refreshCommentListData(entity);
        }
        refreshCommentTabCount();
        refreshDynamicListCommentCount();
    }

    @Override
    public void onDeleteCommentList(int position) {
        // The argument is subtracted as given, so a value of 1 lowers the count by one before the
        // list event is posted.
        mCommentCount -= position;
        refreshCommentTabCount();
        refreshDynamicListCommentCount();
    }

    /**
     * 更新动态列表的评论条数
     */
    private void refreshDynamicListCommentCount() {
        if(mPostion != -1 ) {
            EventBus.getDefault().post(new Event.CommentEvent(mPostion, "" + mCommentCount,mFromIn ));
        }
    }
    /**
     * 更新动态列表的关注
     */
    private void refreshDynamiclistFollow() {
        if(mPostion != -1 ) {
            // Posts the opposite of the current follow flag ("0" becomes "1", "1" becomes "0")
            // without changing the entity. An empty follow flag or circle name posts nothing,
            // matching the early return in showCircleInfo.
            if(StringUtils.isEmpty(mDynamicDetailsEntity.getIsFollow())||StringUtils.isEmpty(mDynamicDetailsEntity.getCircleName()))
                return;
            String follow = mDynamicDetailsEntity.getIsFollow();
            if ("0".equals(follow)){
                // When mFromIn is "dynamicList" and this activity is registered with EventBus, its
                // own onFollowEvent receives this event and redraws the circle row with the new
                // flag.
                EventBus.getDefault().post(new Event.FollowEvent(mPostion, "1",mFromIn));
            }else if ("1".equals(follow)){
                EventBus.getDefault().post(new Event.FollowEvent(mPostion, "0",mFromIn));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(Event.FollowEvent eventMessage) {
        // Only events tagged "dynamicList" are handled, and a position of -1 is skipped. The new
        // flag is written to the entity before showCircleInfo redraws, so "1" hides the follow
        // button and the divider.
        if(eventMessage.getWhichList().equals("dynamicList")) {
            LogUtils.i("onFollowEvent","下标："+eventMessage.getPosition(), "关注" + eventMessage.getFollow());
            int position = eventMessage.mPosition;
            if (eventMessage.mPosition != -1) {
                mDynamicDetailsEntity.setIsFollow(eventMessage.getFollow());
                showCircleInfo(mDynamicDetailsEntity);
            }
        }
    }

    @Override
    public void OnAdvVulClickListener(int position) {
        List<ShieldEntity> shieldEntity = new ArrayList<>();
        ShieldEntity mEntity=new ShieldEntity();
        // Builds a one-entry list for this feed with reason type "4".
        mEntity.setFkValue(mDynamicDetailsEntity.getUserFeedId());
        mEntity.setHateReason("广告/低俗");
        mEntity.setReasonType("4");
        shieldEntity.add(mEntity);
        // Each shield reason sends a single entry keyed by this feed id (屏蔽ta的动态 by its
        // author). This one uses category "2"; the other reasons use "1". The list position is
        // passed back to getAddHateSuc.
        mPresenter.getAddHate("2",shieldEntity,position);
    }

    @Override
    public void OnGarbageClickListener(int position) {
        List<ShieldEntity> shieldEntity = new ArrayList<>();
        ShieldEntity mEntity=new ShieldEntity();
        mEntity.setFkValue(mDynamicDetailsEntity.getUserFeedId());
        mEntity.setHateReason("垃圾内容");
        mEntity.setReasonType("5");
        shieldEntity.add(mEntity);
        mPresenter.getAddHate("1",shieldEntity,position);
    }

    @Override
    public void OnIndIncClickListener(int position) {
        List<ShieldEntity> shieldEntity = new ArrayList<>();
        ShieldEntity mEntity=new ShieldEntity();
        mEntity.setFkValue(mDynamicDetailsEntity.getUserFeedId());
        mEntity.setHateReason("专题不符");
        mEntity.setReasonType("3");
        shieldEntity.add(mEntity);
        mPresenter.getAddHate("1",shieldEntity,position);
    }

    @Override
    public void OnUninterestedClickListener(int position) {
        List<ShieldEntity> shieldEntity = new ArrayList<>();
        ShieldEntity mEntity=new ShieldEntity();
        mEntity.setFkValue(mDynamicDetailsEntity.getUserFeedId());
        mEntity.setHateReason("不感兴趣");
        mEntity.setReasonType("2");
        shieldEntity.add(mEntity);
        mPresenter.getAddHate("1",shieldEntity,position);
    }

    @Override
    public void OnDynamicClickListener(int position) {
        List<ShieldEntity> shieldEntity = new ArrayList<>();
        ShieldEntity mEntity=new ShieldEntity();
        // Unlike the other reasons, the fk value is the author's user id, so this entry names the
        // author rather than the feed; the reason type is "1".
        mEntity.setFkValue(mDynamicDetailsEntity.getUserId());
        mEntity.setHateReason("屏蔽ta的动态");
        mEntity.setReasonType("1");
        shieldEntity.add(mEntity);
        mPresenter.getAddHate("1",shieldEntity,position);
    }

    private void refreshCommentTabCount() {
    }
}
