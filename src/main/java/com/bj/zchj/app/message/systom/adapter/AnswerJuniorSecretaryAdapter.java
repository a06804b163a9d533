/*
 * Binds each question-invitation row to a list item. The inviter's photo loads with the default
 * head portrait used both while loading and on error. The row then shows a relative creation time,
 * the inviter's nickname followed by a fixed invitation phrase, the question title, and one line
 * combining answer and like counts. That count line comes from showLikeAndAnswerNum, which leaves
 * out whichever count is empty.
 */
package com.bj.zchj.app.message.systom.adapter;

import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.message.AnswerJuniorSecretaryEntity;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AnswerJuniorSecretaryAdapter extends BaseQuickAdapter<AnswerJuniorSecretaryEntity.RowsBean, BaseViewHolder> {

    public AnswerJuniorSecretaryAdapter(List data) {
        super(R.layout.message_item_answer_junior_secretary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerJuniorSecretaryEntity.RowsBean item) {
        ImageLoader.getInstance().load(item.getPhotoImg())
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(helper.getView(R.id.civ_user_header_portrait));
        String str = item.getNickName() + "邀您参与热门话题";
        helper.setText(R.id.tv_time, DateUtil.getTimeJustShow(item.getCreateOn()))
                .setText(R.id.tv_user_name, str)
                .setText(R.id.tv_answer_title, item.getQuesTitle())
                .setText(R.id.tv_like_and_answer,showLikeAndAnswerNum(item.getAnswerCount(),item.getLikeCount()))
        ;
    }

    /**
     * Joins the two counts with two spaces and leaves out an empty one. For example, answerCount
     * "3" and likeCount "5" give "3个回答  5个点赞", likeCount "5" alone gives "5个点赞", and two empty
     * counts give an empty string.
     */
    private String showLikeAndAnswerNum(String answerCount, String likeCount) {
        String str = "";
        if (!StringUtils.isEmpty(answerCount)) {
            str = answerCount + "个回答";
        }
        if (!StringUtils.isEmpty(likeCount)) {
            if (!StringUtils.isEmpty(str))
                str = str + "  " + likeCount + "个点赞";
            else
                str = likeCount + "个点赞";
        }
        return str;
    }
}
