/*
 * Declares one request that sends a user id, title and image URL, and the single success callback
 * in View that answers it.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

/**
 * 外部分享动态契约
 */
public interface LaunchExternalShareDynamicContract extends BaseModel {


    interface View extends BaseView {
        void getAddHeadLineFeedSuc(BaseResponseNoData response);
    }

    void getAddHeadLineFeed(String userid, String title, String imgUrl);
}
