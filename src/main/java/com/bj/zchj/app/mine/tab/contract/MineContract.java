/*
 * Pairs the request for the user's summary info with view callbacks that receive either the parsed
 * MineEntity or an error code and message.
 */
package com.bj.zchj.app.mine.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.mine.MineEntity;

/**
 * 功能：我的接口
 */
public interface MineContract extends BaseModel {

    /**
     * 我的数据接口
     */
    void getUserSimpleInfo();

    interface View extends BaseView {
        void getUserSimpleInfoSuc(MineEntity mineEntity);

        void getUserSimpleInfoErr(int code, String msg);
    }

}
