/*
 * Declares a keyword-only suggestion lookup and the same paged answer search as
 * SearchAnswerContract, with a View callback for each: SuggestSearchEntity for suggestions and
 * SearchAllEntity for results.
 */
package com.bj.zchj.app.dynamic.search.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.entities.dynamic.SuggestSearchEntity;

/**
 * 搜索答案 结果Contract
 */

public interface SearchAnswerResultContract extends BaseModel {
    void getSuggestSearch(String keyword);
    void getSearchAnswer(String userId, String lastTime, String pageIndex, String pageSize, String keyword);


    interface View extends BaseView {
        void getSuggestSearchSuc(SuggestSearchEntity data);
        void getSearchAnswerSuc(SearchAllEntity data);
    }
}
