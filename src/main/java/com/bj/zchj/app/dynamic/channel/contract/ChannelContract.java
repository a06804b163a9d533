/*
 * Links the channel screen and its presenter: the presenter loads every navigation entry and
 * merges it with the user's channels, and the view receives the grouped map plus the fixed-item
 * count.
 */
package com.bj.zchj.app.dynamic.channel.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.Channel;

import java.util.LinkedHashMap;
import java.util.List;

public interface ChannelContract extends BaseModel {
    interface View extends BaseView {
        void getMyNavigationListSuc(LinkedHashMap<String, List<Channel>> listEntity,int fixedCount);
    }
    void getAllNavigationList(List<Channel> myChannellist);
}
