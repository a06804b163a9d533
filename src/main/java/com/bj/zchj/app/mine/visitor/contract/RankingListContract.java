/*
 * Declares one ranking request filtered by small industry and career, with a count, and the single
 * View callback for its result.
 */
package com.bj.zchj.app.mine.visitor.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.mine.RankingListEntity;

/**
 * desc   :行业效果榜单
 */
public interface RankingListContract extends BaseModel {
    //效果排行榜列表
    void getEffectRankList(String SmallIndustryId,String CareerId,String Count);

    /**
     * Implemented by the screen that shows the ranking.
     */
    interface View extends BaseView {
        //效果排行榜列表
        void getEffectRankListSuc(RankingListEntity data);

    }
}
