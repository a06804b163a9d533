/*
 * Declares a paged career Q&A search with the shared five string parameters, and a View callback,
 * getSearchOccupationQSuc, that receives the SearchAllEntity result.
 */
package com.bj.zchj.app.dynamic.search.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

/**
 * 搜索职业问答Contract
 */

public interface SearchOccupationQContract extends BaseModel {
    void getSearchOccupationQ(String userId, String lastTime, String pageIndex, String pageSize, String keyword);


    interface View extends BaseView {
        void getSearchOccupationQSuc(SearchAllEntity data);
    }
}
