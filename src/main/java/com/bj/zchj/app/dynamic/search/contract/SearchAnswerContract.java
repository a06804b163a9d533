/*
 * Declares one paged answer search taking user id, last time, page index, page size and keyword as
 * strings, and a View callback receiving the SearchAllEntity result.
 */
package com.bj.zchj.app.dynamic.search.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

/**
 * 搜索答案Contract
 */

public interface SearchAnswerContract extends BaseModel {
    void getSearchAnswer(String userId, String lastTime, String pageIndex, String pageSize, String keyword);


    interface View extends BaseView {
        void getSearchAnswerSuc(SearchAllEntity data);
    }
}
