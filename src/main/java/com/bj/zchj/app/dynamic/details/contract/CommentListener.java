/*
 * Callbacks for removing or replacing the comment at a given list position and for showing a
 * comment dialog.
 */
package com.bj.zchj.app.dynamic.details.contract;

import com.bj.zchj.app.entities.dynamic.CommentListEntity;

public interface CommentListener {
    void onDeleteCommentList(int position);
    void onUpdateCommentValue(int position, CommentListEntity.RowsBean rowsBeanX);
    void onShowCommentDialog();
}
