/*
 * Declares one request to save a channel list and one to load the navigation list, each answered
 * by its own success callback in View.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.Channel;

import java.util.List;

/**
 * 频道类型契约类
 */
public interface ChannelTypeContract extends BaseModel {

    interface View extends BaseView {
        void updateNavSuc(BaseResponseNoData response);
        /**
         * Delivers channels as a plain list, the same type that updateNav takes.
         */
        void getMyNavigationListSuc(List<Channel> lists);
    }

    void updateNav(List<Channel> channels);
    void getMyNavigationList();
}
