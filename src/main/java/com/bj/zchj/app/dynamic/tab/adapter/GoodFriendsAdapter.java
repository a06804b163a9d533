/*
 * Binds feed rows of several kinds in one RecyclerView list, choosing a layout from each row's
 * numeric type. convert dispatches on that view type to one show method. Each show method builds
 * the row from shared helpers: userData for the poster header and body text, authorData for the
 * embedded content card, interactionData for the like, comment and share labels, and, for some
 * types, showImageListData and showCircleInfo. The card's image, title and name come from the
 * row's nested FeedContentBean, and which of its fields are used depends on the type. Most steps
 * catch and print their own exceptions, so a row whose data throws is left partly bound instead of
 * stopping the list.
 */
package com.bj.zchj.app.dynamic.tab.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.textview.ExpandTextView;
import com.bj.zchj.app.basic.widget.viewgroup.NinePictureGridView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.FeedContentBean;
import com.bj.zchj.app.entities.dynamic.GoodFriendsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodFriendsAdapter extends BaseMultiItemQuickAdapter<GoodFriendsEntity.RowsBean, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Caller-supplied origin flag; only the value 1 makes userData show the creation time.
     */
    private int mFromIn;

    //文章原创文字大小
    private int mOriginalSize;
    //文章原创文字颜色
    private int mOriginalColor;

    //文章标题文字颜色
    private int mTitleColor;

    /**
     * @param fromIn 为1时显示发布时间
     */
    public GoodFriendsAdapter(List<GoodFriendsEntity.RowsBean> data, Activity activity, int fromIn) {
        super(data);
        this.mActivity = activity;
        mFromIn = fromIn;

        // Resolved once here and reused by authorData for the "original" tag on every column row.
        mOriginalSize = ResUtils.getDimen(R.dimen.basic_x20);
        mOriginalColor = ResUtils.getColor(R.color.basic_F75177);
        mTitleColor = ResUtils.getColor(R.color.basic_theme_text_color_141E32);

        try {
            // Maps view types to layouts. Types 2 and 3 share the stories layout and types 6 and 7
            // share the vote layout; within each pair, only the show method chosen in convert
            // differs.
            addItemType(1, R.layout.dynamic_item_dynamic);
            addItemType(2, R.layout.dynamic_item_stories);
            addItemType(3, R.layout.dynamic_item_stories);
            addItemType(4, R.layout.dynamic_item_question);
            addItemType(5, R.layout.dynamic_item_answer);
            addItemType(10, R.layout.dynamic_item_special_column);
            addItemType(6, R.layout.dynamic_item_vote);
            addItemType(7, R.layout.dynamic_item_vote);
            addItemType(15, R.layout.dynamic_item_share_dynamic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates unchanged, so the view type is whatever the base class reads from the row's item
     * type.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        // Each branch matches a type registered in the constructor. Type 3 uses the stories layout
        // but binds through showOccupationQView, and type 7 uses the vote layout with
        // showVoteAnswerView. Any unmatched type falls through to the plain dynamic binding.
        if (helper.getItemViewType() == 1) {
            //动态
            showDynamicView(helper, item);

        } else if (helper.getItemViewType() == 2) {
            //好文
            showStoriesView(helper, item);

        } else if (helper.getItemViewType() == 3) {
            //职业烦恼
            showOccupationQView(helper, item);

        } else if (helper.getItemViewType() == 4) {
            //提问
            showQuestionView(helper, item);

        } else if (helper.getItemViewType() == 5) {
            //回答
            showAnswerView(helper, item);

        } else if (helper.getItemViewType() == 10) {
            //专栏
            showSpecialColumnView(helper, item);

        } else if (helper.getItemViewType() == 6) {
            //投票
            showVoteView(helper, item);
        } else if (helper.getItemViewType() == 7) {
            //投票
            showVoteAnswerView(helper, item);
        } else if (helper.getItemViewType() == 15) {
            //转发动态
            showShareDynamicView(helper, item);
        } else {
            //默认动态样式

            showDynamicView(helper, item);
        }
    }

    /**
     * Copies the row's image URLs into a new list. With none, the grid is hidden so a recycled row
     * does not keep old pictures; otherwise the grid gets the URLs and a click handler.
     */
    private void showImageListData(GoodFriendsEntity.RowsBean item, BaseViewHolder helper) {
        try {
            NinePictureGridView mUltraSamplingAdapter = helper.getView(R.id.nine_grid);
            //收集图片地址
            ArrayList<String> imageStrList = new ArrayList<>();

            if (item.getFeedImgUrlList() != null && item.getFeedImgUrlList().size() > 0) {
                for (int i = 0; i < item.getFeedImgUrlList().size(); i++) {
                    imageStrList.add(item.getFeedImgUrlList().get(i));
                }
            }
            if (imageStrList.size() == 0) {
                mUltraSamplingAdapter.setVisibility(View.GONE);
            } else {
                mUltraSamplingAdapter.setVisibility(View.VISIBLE);
                // The click handler captures this row's list, so the preview opens with exactly
                // these URLs at the index the grid reports for the tapped picture.
                mUltraSamplingAdapter.setUrls(imageStrList);
                //点击图片预览
                mUltraSamplingAdapter.setOnItemClickListener((position, view) ->
                        PreviewImageUI.JumpTo(mActivity, imageStrList, position, view));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //发布人信息
    private void userData(GoodFriendsEntity.RowsBean item, BaseViewHolder helper) {
        // Fills the poster header: avatar, name, company-and-job line, body text, optional time,
        // and corner icon. The corner icon is the shield for rows whose userId matches the stored
        // user id and the delete icon for all others.
        try {
            //头像
            ImageLoader.getInstance().load(item.getPhotoMiddle())
                    .placeholder(R.drawable.basic_user_head_portrait)
                    .error(R.drawable.basic_user_head_portrait).into(helper.getView(R.id.civ_user_head_portrait));
            //姓名
            helper.setText(R.id.tv_user_name, item.getNickName());

            //公司的职位
            if (StringUtils.isEmpty(item.getCompanyName()) && StringUtils.isEmpty(item.getJobName())) {
                // The line is hidden only when both company and job are empty; either one is
                // enough for AppUtils to format a line.
                helper.setGone(R.id.tv_user_company_name_and_position, true);
            } else {
                helper.setVisible(R.id.tv_user_company_name_and_position, true);
                helper.setText(R.id.tv_user_company_name_and_position, AppUtils.showCompanyAndPostionName(item.getCompanyName(), item.getJobName(), null));
            }

            //内容
            ExpandTextView tv_content = helper.getView(R.id.etv_content);
            if (StringUtils.isEmpty(item.getContent())) {
                helper.setGone(R.id.etv_content, true);
            } else {
                helper.setVisible(R.id.etv_content, true);
                // fromHtml turns the stored HTML into plain text before ExpandTextView gets it.
                // The view is sized against the full display width with a three-line limit.
                String content = Html.fromHtml(item.getContent()).toString();
                tv_content.initWidth(mActivity.getWindowManager().getDefaultDisplay().getWidth());
                tv_content.setMaxLines(3);
                tv_content.setCloseText(content);
            }
            //时间
            if (mFromIn == 1) {
                // Only origin 1 sets and shows the creation time.
                helper.setText(R.id.tv_create_time, DateUtil.getTimeJustShow(item.getCreateOn())).setVisible(R.id.tv_create_time, true);
            }



            //删除/屏蔽
            if (item.getUserId().equals(PrefUtilsData.getUserId())) {
                //自己的显示屏蔽按钮
                helper.setBackgroundResource(R.id.iv_icon_delete, R.drawable.basic_icon_shield);
            } else {
                //别人的显示删除图标
                helper.setBackgroundResource(R.id.iv_icon_delete, R.drawable.basic_delete);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //动态的类型（文章、活动、提问、知识、动态等）
    private void authorData(int itemType, String str_head_url, String title, String nickName, String dynamicType, BaseViewHolder helper, String column_type) {
        // Fills the embedded card from values the caller has already chosen; itemType picks the
        // placeholder, the number of title lines and whether the name line shows. Types 10 and 2
        // use the link placeholder and a two-line title, and hide the name. Type 3 uses the avatar
        // placeholder and one line, and shows nickName. Any other type uses the default icon and
        // one line, and shows nickName.
        try {
            TextView textView = helper.getView(R.id.tv_author_title);
            //动态的类型（文章、活动、提问、知识、动态等）
            helper.setText(R.id.tv_dynamic_type, dynamicType);

            // The title is reduced to plain text the same way as the body in userData, so the span
            // and setText below see no markup.
            String mString_content = Html.fromHtml(title).toString();
            if (itemType == 10) {
                //专栏
                ImageLoader.getInstance().load(str_head_url)
                        .placeholder(R.drawable.basic_icon_link)
                        .error(R.drawable.basic_icon_link).into(helper.getView(R.id.riv_author_head_portrait));
                String originalName = ResUtils.getString(R.string.dynamic_original_name);
                // Only column type "1" adds the localized original tag, drawn at mOriginalSize in
                // mOriginalColor before the title in mTitleColor; any other value, or none, shows
                // the title alone.
                if (!StringUtils.isEmpty(column_type) && column_type.equals("1")) {
                    //是原创，标题前显示原创标签
                    textView.setText(AppUtils.showVerticalCenterSpan(originalName, mString_content, mOriginalSize, mOriginalColor, 10, mTitleColor));
                } else {
                    //不是原创，显示全部文字
                    textView.setText(mString_content);
                }
                textView.setMaxLines(2);
                // Column rows pass their content in the nickName slot, which this branch never
                // reads because the name line is hidden.
                helper.setGone(R.id.tv_author_name, true);
            } else if (itemType == 2) {
                //好文
                ImageLoader.getInstance().load(str_head_url)
                        .placeholder(R.drawable.basic_icon_link)
                        .error(R.drawable.basic_icon_link).into(helper.getView(R.id.riv_author_head_portrait));
                //标题
                textView.setText(mString_content);
                textView.setMaxLines(2);
                helper.setGone(R.id.tv_author_name, true);
            } else if (itemType == 3) {
                //职业烦恼
                ImageLoader.getInstance().load(str_head_url)
                        .placeholder(R.drawable.basic_user_head_portrait)
                        .error(R.drawable.basic_user_head_portrait).into(helper.getView(R.id.riv_author_head_portrait));
                //标题
                textView.setText(mString_content);
                textView.setMaxLines(1);
                helper.setVisible(R.id.tv_author_name, true).setText(R.id.tv_author_name, nickName);
            } else {
                //其他类型
                ImageLoader.getInstance().load(str_head_url)
                        .placeholder(R.drawable.basic_icon_default)
                        .error(R.drawable.basic_icon_default).into(helper.getView(R.id.riv_author_head_portrait));
                //标题
                textView.setText(mString_content);
                textView.setMaxLines(1);
                helper.setVisible(R.id.tv_author_name, true).setText(R.id.tv_author_name, nickName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点赞、评论、分享
    private void interactionData(String likeCount, String isSelfLike, String commentCount, String forwartCount, BaseViewHolder helper) {
        // The counts arrive as strings, and a "0" is shown as the action word instead of a number.
        try {
            //点赞
            if (!StringUtils.isEmpty(likeCount)) {
                // For example, "0" shows 赞 and "12" shows 12. The icon is the liked one only when
                // isSelfLike is exactly "1". An empty likeCount skips the whole like block.
                helper.setText(R.id.tv_fabulous_number, likeCount.equals("0") ? "赞" : likeCount);
                if (!StringUtils.isEmpty(isSelfLike) && isSelfLike.equals("1")) {
                    //已点赞
                    helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_icon_fabuloused);
                } else {
                    //未点赞
                    helper.setImageResource(R.id.iv_fabulous, R.drawable.basic_click_fabulous);
                }
            }
            //评论数量
            if (!StringUtils.isEmpty(commentCount) && commentCount.equals("0")) {
                // A "0" shows the 评论 label; any other value, including an empty one, is set as it
                // is.
                helper.setText(R.id.tv_comment, "评论");
            } else {
                helper.setText(R.id.tv_comment, commentCount);
            }
            //分享数量
            if (!StringUtils.isEmpty(forwartCount) && forwartCount.equals("0")) {
                // Same rule as the comment count, with the 分享 label.
                helper.setText(R.id.tv_share_number, "分享");
            } else {
                helper.setText(R.id.tv_share_number, forwartCount);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //动态
    //type（1、动态；2、好文；3、职业烦恼；4、提问；5、回答；6、提问投票；7、投票结果；
    private void showDynamicView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        //发布人信息
        userData(item, helper);
        //动态图片
        showImageListData(item, helper);
        //点赞、评论、分享
        interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);

        //圈子信息
        showCircleInfo(item, helper);

    }

    //显示圈子信息
    private void showCircleInfo(GoodFriendsEntity.RowsBean item, BaseViewHolder helper) {
        // Circle info is shown only when both fields are present; a row without them has no
        // circle, and the block is hidden so a recycled row does not keep an earlier circle.
        if (!StringUtils.isEmpty(item.getIsFollow()) && !StringUtils.isEmpty(item.getCircleName())) {
            // "0" shows the circle name with the divider and follow state, "1" shows the name
            // alone, and any other value hides the block. For example, a circle named Design with
            // isFollow "1" shows "#Design" without the divider or follow state.
            String isFollow = item.getIsFollow();
            if (isFollow.equals("0")) {
                //显示圈子名和关注状态
                helper.setText(R.id.tv_circle_name, "#" + item.getCircleName());
                helper.setVisible(R.id.view_line, true);
                helper.setVisible(R.id.tv_follow_state, true);
                helper.setVisible(R.id.ll_show_circle, true);
            } else if (isFollow.equals("1")) {
                //只显示圈子名
                helper.setText(R.id.tv_circle_name, "#" + item.getCircleName());
                helper.setGone(R.id.view_line, true);
                helper.setGone(R.id.tv_follow_state, true);
                helper.setVisible(R.id.ll_show_circle, true);

            } else {
                //隐藏圈子信息
                helper.setGone(R.id.ll_show_circle, true);

            }
        } else {
            helper.setGone(R.id.ll_show_circle, true);
        }
    }

    //好文
    private void showStoriesView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        // Story cards use the content's first image and article title. The type label comes from
        // the row's own content type, and the empty column type means no original tag.
        try {
            //发布人信息
            userData(item, helper);
            //动态类型
            FeedContentBean mFeedContent = item.getFeedContent();
            authorData(helper.getItemViewType(),
                    mFeedContent.getFirstImg(),
                    mFeedContent.getTitle(),
                    mFeedContent.getNickName(),
                    AppUtils.showDynamicType(item.getContentType()), helper, "");
            //点赞、评论、分享
            interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);

            //圈子信息
            showCircleInfo(item, helper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //职业烦恼
    private void showOccupationQView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        try {
            //发布人信息
            userData(item, helper);
            //动态类型

            FeedContentBean mFeedContent = item.getFeedContent();
            // Picks the card image: the first attached picture, otherwise the hideNameUrl image.
            // The name shown is hideName rather than the content's nickName, and this type binds
            // no circle info.
            String headUrl;
            if (mFeedContent.getFeedImgUrlList() != null && mFeedContent.getFeedImgUrlList().size() > 0) {
                headUrl = mFeedContent.getFeedImgUrlList().get(0);
            } else {
                headUrl = mFeedContent.getHideNameUrl();
            }

            authorData(helper.getItemViewType(),
                    headUrl,
                    mFeedContent.getContent(),
                    mFeedContent.getHideName(),
                    AppUtils.showDynamicType(item.getContentType()), helper, "");
            //点赞、评论、分享

            interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //提问
    private void showQuestionView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        try {
            //发布人信息
            userData(item, helper);
            //动态类型
            FeedContentBean mFeedContent = item.getFeedContent();
            // The same first-picture-or-fallback choice, here falling back to photoMiddle, with
            // the question title as the card title.
            String headUrl;
            if (mFeedContent.getFeedImgUrlList() != null && mFeedContent.getFeedImgUrlList().size() > 0) {
                headUrl = mFeedContent.getFeedImgUrlList().get(0);
            } else {
                headUrl = mFeedContent.getPhotoMiddle();
            }
            authorData(helper.getItemViewType(), headUrl,
                    mFeedContent.getQuesTitle(),
                    mFeedContent.getNickName(),
                    AppUtils.showDynamicType(item.getContentType()), helper, "");
            //点赞、评论、分享
            interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);
            //圈子信息
            showCircleInfo(item, helper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //回答
    private void showAnswerView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        try {
            //发布人信息
            userData(item, helper);
            //动态类型
            FeedContentBean mFeedContent = item.getFeedContent();
            // Answer cards always use the content's photoMiddle and question title, and bind no
            // circle info.
            authorData(helper.getItemViewType(),
                    mFeedContent.getPhotoMiddle(),
                    mFeedContent.getQuesTitle(),
                    mFeedContent.getNickName(),
                    AppUtils.showDynamicType(item.getContentType()), helper, "");
            //点赞、评论、分享
            interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 专栏
     */
    private void showSpecialColumnView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        try {
            //发布人信息
            userData(item, helper);
            //动态类型
            FeedContentBean mFeedContent = item.getFeedContent();
            // With no pictures the URL stays empty. An empty column title becomes "", and the
            // column type decides the original tag in authorData.
            String headUrl = "";
            if (mFeedContent.getFeedImgUrlList() != null && mFeedContent.getFeedImgUrlList().size() != 0) {
                //有的是首张图
                headUrl = mFeedContent.getFeedImgUrlList().get(0);
            }
            authorData(helper.getItemViewType(),
                    headUrl,
                    !StringUtils.isEmpty(mFeedContent.getColumnTitle()) ? mFeedContent.getColumnTitle() : "",
                    mFeedContent.getContent(),
                    AppUtils.showDynamicType(item.getContentType()), helper, mFeedContent.getColumnType());

            //点赞、评论、分享
            interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投票
     */
    private void showVoteView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        try {
            //发布人信息
            userData(item, helper);
            //动态类型
            FeedContentBean mFeedContent = item.getFeedContent();
            // Vote cards use the content's avatar, vote title and nickname.
            authorData(helper.getItemViewType(),
                    mFeedContent.getPhotoMiddle(),
                    mFeedContent.getVoteTitle(),
                    mFeedContent.getNickName(),
                    AppUtils.showDynamicType(item.getContentType()), helper, "");

            //点赞、评论、分享
            interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投票结果
     */
    private void showVoteAnswerView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        try {
            //发布人信息
            userData(item, helper);
            //动态类型
            FeedContentBean mFeedContent = item.getFeedContent();
            // Binds exactly as showVoteView does; types 6 and 7 differ only in the branch of
            // convert that leads here.
            authorData(helper.getItemViewType(),
                    mFeedContent.getPhotoMiddle(),
                    mFeedContent.getVoteTitle(),
                    mFeedContent.getNickName(),
                    AppUtils.showDynamicType(item.getContentType()), helper, "");

            //点赞、评论、分享
            interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转发动态
     */
    private void showShareDynamicView(BaseViewHolder helper, GoodFriendsEntity.RowsBean item) {
        // Binds a forwarded post. item.getFeedContent() is the forwarded feed, and its own
        // getFeedContent() is the original content inside it. The forwarded feed's contentType,
        // not the row's view type, drives both the card values and the branch taken in authorData.
        try {
            //=========> 发布人信息
            userData(item, helper);

            //=========> 动态类型
            String str_head_url = "";
            String str_content = "";
            String str_name = "";
            String column_type = "";
            int contentType = item.getFeedContent().getContentType();
            // This inner content is read below before the type check, so every forwarded feed
            // needs it, type 1 included. Otherwise the exception is caught and the card and counts
            // stay unbound.
            FeedContentBean mFeedContentOne = item.getFeedContent().getFeedContent();

            // Defaults for all types: the inner content's first picture, otherwise its avatar,
            // plus its nickname. The branches below override only what differs.
            if (mFeedContentOne.getFeedImgUrlList() != null && mFeedContentOne.getFeedImgUrlList().size() > 0) {
                str_head_url = mFeedContentOne.getFeedImgUrlList().get(0);
            } else {
                str_head_url = mFeedContentOne.getPhotoMiddle();
            }

            str_name = mFeedContentOne.getNickName();

            // Type 1 takes its image, text and name from the forwarded feed itself rather than
            // from the inner content.
            if (contentType == 1) {
                //动态
                FeedContentBean mFeedContent = item.getFeedContent();
                if (mFeedContent.getFeedImgUrlList() != null && mFeedContent.getFeedImgUrlList().size() > 0) {
                    str_head_url = mFeedContent.getFeedImgUrlList().get(0);
                } else {
                    str_head_url = mFeedContent.getPhotoMiddle();
                }
                str_content = mFeedContent.getContent();
                str_name = mFeedContent.getNickName();
            } else if (contentType == 2) {
                //好文
                str_head_url = mFeedContentOne.getFirstImg();
                // Type 2 uses the inner cover image and article title.
                str_content = mFeedContentOne.getTitle();
            } else if (contentType == 3) {
                //职业烦恼
                if (mFeedContentOne.getFeedImgUrlList() != null && mFeedContentOne.getFeedImgUrlList().size() > 0) {
                    str_head_url = mFeedContentOne.getFeedImgUrlList().get(0);
                } else {
                    str_head_url = mFeedContentOne.getHideNameUrl();
                }
                str_content = mFeedContentOne.getContent();
                str_name = mFeedContentOne.getHideName();
            } else if (contentType == 4) {
                //提问
                str_content = mFeedContentOne.getQuesTitle();
            } else if (contentType == 5) {
                //回答
                str_content = mFeedContentOne.getQuesTitle();
            } else if (contentType == 6) {
                //投票
                str_content = mFeedContentOne.getVoteTitle();
            } else if (contentType == 7) {
                //投票结果
                str_content = mFeedContentOne.getVoteTitle();
            } else if (contentType == 10) {
                //专栏
                str_content = mFeedContentOne.getColumnTitle();
                // Only type 10 sets column_type, so an inner column with type "1" gets the
                // original tag, while every other type passes "".
                column_type = mFeedContentOne.getColumnType();

            }
            // A type with no branch keeps the default image and name and an empty title. The label
            // uses the forwarded contentType, whereas the other show methods use the row's own.
            authorData(contentType, str_head_url, str_content, str_name, AppUtils.showDynamicType(contentType), helper, column_type);

            //=========> 点赞、评论、分享
            interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
