/*
 * Declares the two requests a presenter makes on this screen, one for the effect log and one for
 * the user's short profile, paired with the View callbacks that receive each result.
 */
package com.bj.zchj.app.mine.visitor.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.mine.IndustryEffectRecordEntity;
import com.bj.zchj.app.entities.mine.MineEntity;

/**
 * desc   :行业效果记录
 */
public interface IndustryEffectRecordContract extends BaseModel {
    //行业效果日志接口
    void getEffectLog(String UserId,String PageNum,String PageSize);
    //专家简要信息接口
    void getUserSimpleInfo();

    /**
     * Implemented by the screen; each Suc method receives the entity produced by the request of
     * the same name.
     */
    interface View extends BaseView {
        //行业效果日志
        void getEffectLogSuc(IndustryEffectRecordEntity data);
        //专家简要信息
        void getUserSimpleInfoSuc(MineEntity data);

    }
}
