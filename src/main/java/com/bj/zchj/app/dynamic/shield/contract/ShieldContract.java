/*
 * Pairs the shield request, implemented by the presenter, with the view callback that gets the
 * server's reply once the entries are accepted.
 */
package com.bj.zchj.app.dynamic.shield.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.List;

/**
 * 添加屏蔽
 */
public interface ShieldContract  extends BaseModel {
    void getAddHate(String ModuleType, List<ShieldEntity> HateList);

    interface View extends BaseView {
        void getAddHateSuc(BaseResponseNoData baseResponseNoData);
    }
}
