/*
 * Binds career-question rows into a list with one registered item type, 1. convert sends that type
 * to showCareerContentView, which fills user info, then the image grid, then the like, comment and
 * share counters. The Activity passed in supplies the display width for the collapsing text view
 * and is the context for opening the image preview.
 */
package com.bj.zchj.app.dynamic.tab.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;
import com.bj.zchj.app.basic.widget.textview.ExpandTextView;
import com.bj.zchj.app.basic.widget.viewgroup.NinePictureGridView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OccupationQAdapter extends BaseMultiItemQuickAdapter<OccupationQEntity.RowsBean, BaseViewHolder> {

    private Activity mActivity;

    /**
     * data is a raw List and is handed unchecked to the superclass.
     */
    public OccupationQAdapter(List data, Activity activity) {
        super(data);
        mActivity = activity;

        try {
            addItemType(1, R.layout.dynamic_item_occupation_q);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OccupationQEntity.RowsBean item) {
        // Only view type 1 is bound; any other type leaves the holder untouched.
        switch (helper.getItemViewType()) {
            //生涯提问
            case 1:
                showCareerContentView(helper,item);
                break;
            default:
                break;
        }
    }

    /**
     * 用户数据
     */
    private void userData(OccupationQEntity.RowsBean item,BaseViewHolder helper){
        // The ID view is hidden when the code is empty, though its text is still set to the
        // bracketed form.
        helper.setText(R.id.tv_user_name,item.getHideName())
                .setGone(R.id.tv_id, StringUtils.isEmpty(item.getCode()))
                .setText(R.id.tv_id, "【ID:" + item.getCode() + "】");

        ExpandTextView expandTextView = helper.getView(R.id.etv_content);
        // 最大行 3 行
        if (StringUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.etv_content, true);
        } else {
            helper.setVisible(R.id.etv_content, true);

            String content = Html.fromHtml(item.getContent()).toString();
            // The full display width is passed in, not the view's measured width, before the
            // three-line limit and the text are applied.
            expandTextView.initWidth(mActivity.getWindowManager().getDefaultDisplay().getWidth());
            expandTextView.setMaxLines(3);

            expandTextView.setCloseText(content);

        }
    }


    /**
     * 图片列表数据
     */
    private void showImageListData(OccupationQEntity.RowsBean item, BaseViewHolder helper) {
        try {

            NinePictureGridView mNineGridView = helper.getView(R.id.nine_grid);
            ArrayList<String> imgList = new ArrayList<>();
            // Only careerQType 1 contributes images; any other type ends with an empty list and a
            // hidden grid. Copying into a fresh list gives the click lambda this row's own list.
            if (item.getCareerQType() == 1) {//图片
                if (item.getFeedImgUrlList() != null && item.getFeedImgUrlList().size() > 0) {
                    for (int i=0;i < item.getFeedImgUrlList().size() ; i++){
                        imgList.add(item.getFeedImgUrlList().get(i));
                    }
                }
            }

            // 设置数据源
            if (imgList.size()==0){
                mNineGridView.setVisibility(View.GONE);
            } else {
                mNineGridView.setVisibility(View.VISIBLE);
                mNineGridView.setUrls(imgList);
                // 设置每一项的点击事件
                mNineGridView.setOnItemClickListener((position, view) ->
                        PreviewImageUI.JumpTo(mActivity, imgList, position, view)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void interactionData(String LikeCount, String isLike, String CommentCount, String ForwartCount, BaseViewHolder helper) {

        if (!StringUtils.isEmpty(LikeCount)) {
            // A count of "0" shows the label 赞 instead of a number; isLike "1" picks the liked
            // icon. When LikeCount is empty, neither the text nor the icon is set.
            helper.setText(R.id.tv_fabulous_number,LikeCount.equals("0")?"赞":LikeCount);
            if (!StringUtils.isEmpty(isLike) && isLike.equals("1")){
                helper.setImageResource(R.id.iv_fabulous,R.drawable.basic_icon_fabuloused);
            } else{
                helper.setImageResource(R.id.iv_fabulous,R.drawable.basic_click_fabulous);
            }

        }

        // Example: "12" shows "12", "0" shows the label 评论, and an empty count is written as-is.
        // The share counter below follows the same rule with 分享.
        if (StringUtils.isEmpty(CommentCount) || !CommentCount.equals("0")) {
            helper.setText(R.id.tv_comment, CommentCount);
        } else {
            helper.setText(R.id.tv_comment,"评论");
        }

        if (StringUtils.isEmpty(ForwartCount) || !ForwartCount.equals("0")) {
            helper.setText(R.id.tv_share_number, ForwartCount);
        } else {
            helper.setText(R.id.tv_share_number, "分享");
        }
    }

    /**
     * 显示职业生涯
     */
    private void showCareerContentView(BaseViewHolder helper, OccupationQEntity.RowsBean item) {
        userData(item, helper);
        showImageListData(item, helper);
        interactionData(item.getLikeCount(), item.getIsSelfLike(), item.getCommentCount(), item.getForwartCount(), helper);
    }

}
