/*
 * Declares three paged feed queries, each keyed by userId and page with no page size, plus Support
 * and forward actions; all three queries share one pair of View callbacks.
 */
package com.bj.zchj.app.dynamic.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.OccupationQEntity;

/**
 * 职业Q茶园契约类
 */
public interface OccuptaionQContract extends BaseModel {

    interface View extends BaseView {
        void GetCareerQuestionFeedListSuc(OccupationQEntity response);

        void GetCareerQuestionFeedListErr(int code, String msg);

        void SupportSuc(BaseResponseNoData httpResponse);

        void getAddForwartSuc(BaseResponseNoData response, int position);
    }

    void GetCareerQuestionFeedList(String userId, String page);

    void Support(String userId, String target, String feedId, String state);

    /**
     * Uses the same result callbacks as GetCareerQuestionFeedList, so the view cannot tell from
     * the callback which query answered.
     */
    void GetMyPartakeCareerQuestionFeedList(String userId, String page);

    void GetMyCareerQuestionFeedList(String userId, String page);

    void getAddForwart(String feedId, String userId, int position);
}
