/*
 * Declares a paged headline feed request and a hide request, with the View callbacks each reports
 * to; its members match IndustryHeadlinesContract one for one.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.List;

/**
 * 问答契约类
 */
public interface AskAndAnswerContract extends BaseModel {

    interface View extends BaseView {
        void getHeadLineFeedListSuc(IndustryHeadlinesListEntity response);

        /**
         * Failure reports only a numeric code, with no message, unlike getAddHateErr.
         */
        void getHeadLineFeedListErr(int code);

        void getAddHateSuc(BaseResponseNoData httpResponse, int position);

        void getAddHateErr(int code, String msg);
    }

    void getHeadLineFeedList(String page, String pageSize, String userid);

    void getAddHate(String userId, List<ShieldEntity> list, int position);
}
