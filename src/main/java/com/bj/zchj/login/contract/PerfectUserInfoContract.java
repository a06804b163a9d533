/*
 * Contract for submitting user id, nickname and two industry ids, where the View hears only of
 * success.
 */
package com.bj.zchj.login.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;

public interface PerfectUserInfoContract extends BaseModel {
    interface View extends BaseView {
        void PerfectInfoSuc();
    }

    void PerfectInfo(String UserId, String NickName, String BigIndustryId, String SmallIndustryId);
}
