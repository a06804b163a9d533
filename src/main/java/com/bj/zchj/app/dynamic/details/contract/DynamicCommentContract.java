/*
 * Declares paging, support and deletion requests for a comment list, with View callbacks for each
 * result. Paging uses page and pageSize passed as strings.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;

public interface DynamicCommentContract extends BaseModel {

    /**
     * The int position is declared again on DeleteCommentSuc, so an implementation can hand it
     * back and the view can remove the matching row.
     */
    void DeleteComment(String userId,String dynamicId, String mStoryId,int position);

    void Support(String userId,String dynamicId, String commentId,String type,String status,String remark);


    void getCommentDataList(String userId,String page, String pageSize,String dynamicCommentId);


    interface View extends BaseView {

        void getCommentDataListSuc(CommentListEntity dynamicCommentListEntity);

        void SupportSuc(BaseResponseNoData baseResponseNoData);

        void DeleteCommentSuc(BaseResponseNoData baseResponseNoData,int position);
    }
}
