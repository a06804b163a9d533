/*
 * Pairs the requests of an article-details screen with the View callbacks that deliver their
 * results: a feed page, a detail record, forwarding, support and comment posting. The feed list
 * takes its page as a string.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.IndustryStroriesDetailsEntity;

public interface ArticleDetailsContract extends BaseModel {
    void getHeadLineFeedList(String userId, String page, String id);
    void getAddForwart(String userId,String dynamicId);
    void getHeadLineFeedDetails(String userId, String dynamicId,String storyId);
    void Support(String userId, String dynamicId, String commentId,String status);
    void AddComment(String userId, String dynamicId, String comment,String type,String replyUserId);
    interface View extends BaseView {
        void getHeadLineFeedListSuc(IndustryHeadlinesListEntity industryStroriesListEntity);
        /**
         * The feed-list failure callback receives only a numeric code, with no message.
         */
        void getHeadLineFeedListErr(int code);



        void getHeadLineFeedDetailsSuc(IndustryStroriesDetailsEntity industryStroriesDetailsEntity);
        void getAddForwartSuc(BaseResponseNoData baseResponseEntity);
        /**
         * commentId is echoed with the support response so the screen can tell which target it
         * applies to.
         */
        void SupportSuc(BaseResponseNoData baseResponseNoData,String commentId);
        /**
         * Posting a comment yields one RowsBean row of CommentListEntity rather than a whole list.
         */
        void AddCommentSuc(CommentListEntity.RowsBean rowsBean);
    }
}
