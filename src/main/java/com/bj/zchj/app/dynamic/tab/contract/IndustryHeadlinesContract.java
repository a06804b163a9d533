/*
 * Declares the headline feed request and the hide request with their View callbacks, in the same
 * shape as AskAndAnswerContract.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.IndustryHeadlinesListEntity;
import com.bj.zchj.app.entities.dynamic.ShieldEntity;

import java.util.List;

/**
 * 行业头条契约类
 */
public interface IndustryHeadlinesContract extends BaseModel {

    interface View extends BaseView {
        void getHeadLineFeedListSuc(IndustryHeadlinesListEntity response);

        void getHeadLineFeedListErr(int code);

        void getAddHateSuc(BaseResponseNoData httpResponse, int position);

        void getAddHateErr(int code, String msg);
    }

    void getHeadLineFeedList(String page, String pageSize, String userid);

    /**
     * Only the success callback carries a position; getAddHateErr has a code and a message but no
     * row, so a failure is not tied to an item.
     */
    void getAddHate(String userId, List<ShieldEntity> list, int position);
}
