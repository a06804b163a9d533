/*
 * Asks for a page of notices filtered by type and user. The nested View receives the parsed
 * MyHistoryDynamicNoticeEntity.
 */
package com.bj.zchj.app.dynamic.my.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.MyHistoryDynamicNoticeEntity;

public interface MyHistoryDynamicNoticeListContract extends BaseModel {

    //获取通知列表
    void getFeedNoticeList(String page, String rows, String typeId, String userId);

    interface View extends BaseView {
        //获取通知列表
        void getFeedNoticeListSuc(MyHistoryDynamicNoticeEntity feedNoticeListEntity);
    }

}
