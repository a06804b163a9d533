/*
 * MySubscribeSpecialColumnArticleListUI calls getSubscribeAllList with a user id, page number and
 * page size. The page of subscribed columns returns through View.getSubscribeAllListSuc.
 */
package com.bj.zchj.app.dynamic.my.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;

/**
 * 我订阅的专栏（文章）
 */
public interface MySubscribeSpecialSpecialColumnArticaleContract extends BaseModel {

    //获取我订阅的专栏列表
    void getSubscribeAllList(String userId, String page, String rows);

    interface View extends BaseView {
       //获取我订阅的专栏列表
       void getSubscribeAllListSuc(MySpecialColumnEntity mySpecialColumnEntity);

    }
}
