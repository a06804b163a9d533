/*
 * Declares a paged circle search and a View that, unlike the other search contracts here, adds an
 * error callback taking a numeric code and message beside the success callback.
 */
package com.bj.zchj.app.dynamic.search.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

/**
 * 搜索圈子Contract
 */

public interface SearchCircleContract extends BaseModel {
    void getSearchCircle(String userId, String lastTime, String pageIndex, String pageSize, String keyword);


    interface View extends BaseView {
        void getSearchCircleSuc(SearchAllEntity data);
        void getSearchCircleError(int code, String msg);
    }
}
