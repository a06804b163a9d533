/*
 * Declares paging, support and deletion requests for a comment list, and View callbacks for their
 * results.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;

public interface IndustryStroriesCommentListContract extends BaseModel {

    /**
     * Both position and type are passed to DeleteComment and declared again on DeleteCommentSuc,
     * so an implementation can return them to tell the view which entry, and which kind, was
     * removed.
     */
    void DeleteComment(String userId,String dynamicId, String mStoryId,int position,int type);

    void Support(String userId,String dynamicId, String commentId,String status);


    void getCommentDataList(String userId,String page, String pageSize,String dynamicCommentId);


    interface View extends BaseView {

        void getCommentDataListSuc(CommentListEntity dynamicCommentListEntity);

        void SupportSuc(BaseResponseNoData baseResponseNoData);

        void DeleteCommentSuc(BaseResponseNoData baseResponseNoData,int position,int type);
    }
}
