/*
 * MySpecialColumnArticleListUI calls getColumnDataList with the target user id, page number and
 * page size. The page of articles comes back through View.getColumnDataListSuc.
 */
package com.bj.zchj.app.dynamic.my.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnArticleEntity;

/**
 * 我的专栏（文章）
 */
public interface MySpecialColumnArticaleContract extends BaseModel {

    //获取我的专栏列表
    void getColumnDataList(String userId, String page, String rows);

    interface View extends BaseView {
        //获取我的专栏列表
        void getColumnDataListSuc(MySpecialColumnArticleEntity mySpecialColumnArticleEntity);

    }
}
