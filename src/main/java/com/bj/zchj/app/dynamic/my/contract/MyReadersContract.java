/*
 * MyReadersListUI calls getReadersList on its presenter with a target id and page. The page of
 * readers comes back through View.getReadersListSuc.
 */
package com.bj.zchj.app.dynamic.my.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.dynamic.MySpecialColumnEntity;

public interface MyReadersContract extends BaseModel {

    //获取我的读者列表
    void getReadersList(String targetId, String page, String rows);

    interface View extends BaseView {
        //获取我的读者列表
        void getReadersListSuc(MySpecialColumnEntity mySpecialColumnEntity);

    }
}
