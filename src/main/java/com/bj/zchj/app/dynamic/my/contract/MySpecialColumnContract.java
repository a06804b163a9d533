/*
 * Requests a user's column statistics by user id. The nested View receives them as a
 * MySpecialColumnEntity, the same type the readers and subscription lists use for their rows.
 */
package com.bj.zchj.app.dynamic.my.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;

/**
 * 我的专栏（文章）
 */
public interface MySpecialColumnContract extends BaseModel {

    //获取我的专栏统计数据
    void getColumnStatistics(String userId);

    interface View extends BaseView {
        //获取我的专栏文章列表统计数据
        void getColumnStatisticsSuc(MySpecialColumnEntity mySpecialColumnEntity);

    }
}
