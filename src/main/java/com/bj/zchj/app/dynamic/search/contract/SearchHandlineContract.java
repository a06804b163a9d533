/*
 * Declares a paged headline search with the shared five string parameters, and a View callback,
 * getSearchHandlineSuc, that receives the SearchAllEntity result.
 */
package com.bj.zchj.app.dynamic.search.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

/**
 * 搜索头条Contract
 */

public interface SearchHandlineContract extends BaseModel {
    void getSearchHandline(String userId, String lastTime, String pageIndex, String pageSize, String keyword);


    interface View extends BaseView {
        void getSearchHandlineSuc(SearchAllEntity data);
    }
}
