/*
 * Declares a single forward request and its success callback.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

/**
 * 转发动态契约类
 */
public interface LaunchShareDynamicContract extends BaseModel {

    interface View extends BaseView {
        void getAddForwartSuc(BaseResponseNoData response);
    }

    /**
     * The position is taken here, but getAddForwartSuc has no position argument.
     */
    void getAddForwart(String longandlat, String feedId, String userId, String feedcontent, int position);
}
