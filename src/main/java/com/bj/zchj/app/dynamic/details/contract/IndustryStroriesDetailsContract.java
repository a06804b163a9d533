/*
 * Declares requests for a story-details screen (a paged feed list, the story details, forwarding,
 * support and comments) and the View callbacks that return their results. It matches
 * ArticleDetailsContract except that AddComment here takes an extra remark argument.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryStroriesDetailsEntity;

public interface IndustryStroriesDetailsContract extends BaseModel {
    void getHeadLineFeedList(String userId, String page, String id);
    void getHeadLineFeedDetails(String userId, String dynamicId,String storyId);
    void getAddForwart(String userId,String dynamicId);
    void Support(String userId, String dynamicId, String commentId,String status);
    void AddComment(String userId, String dynamicId, String comment,String type,String replyUserId,String remark);
    interface View extends BaseView {
        void getHeadLineFeedListSuc(IndustryHeadlinesListEntity industryStroriesListEntity);
        /**
         * The feed-list failure callback receives only a numeric code, with no message.
         */
        void getHeadLineFeedListErr(int code);



        void getHeadLineFeedDetailsSuc(IndustryStroriesDetailsEntity industryStroriesDetailsEntity);
        void getAddForwartSuc(BaseResponseNoData baseResponseEntity);
        /**
         * commentId is returned with the support response so the view can match it to its target.
         */
        void SupportSuc(BaseResponseNoData baseResponseNoData,String commentId);
        void AddCommentSuc(CommentListEntity.RowsBean rowsBean);
    }
}
