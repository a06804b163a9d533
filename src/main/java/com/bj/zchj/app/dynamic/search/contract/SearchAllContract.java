/*
 * Declares the model operations for the combined search, a paged full-text search and a friend-add
 * request, plus a View with one success callback for each.
 */
package com.bj.zchj.app.dynamic.search.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

/**
 * 搜索所有Contract
 */

public interface SearchAllContract extends BaseModel {
    void getFullTextSearch(String userId, String lastTime, String pageIndex, String pageSize, String keyword);
    /**
     * The position argument reappears in getAddFriendSuc, so a caller can match the reply to its
     * list row.
     */
    void getAddFriend(String connectionUserId, int position);


    interface View extends BaseView {
        void getFullTextSearchSuc(SearchAllEntity data);
        void getAddFriendSuc(BaseResponseNoData data,int position);
    }
}
