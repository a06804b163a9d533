/*
 * Callbacks for deleting or replacing a reply within answer comments; deletion takes both a
 * position and a parentPosition, while update takes a position and the new row.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.entities.dynamic.CommentListEntity;

public interface ReplyCommentListener {
    void onDeleteAnswerCommentList(int position,int parentPosition);
    void onUpdateAnswerCommentValue(int position, CommentListEntity.RowsBean rowsBeanX);
}
