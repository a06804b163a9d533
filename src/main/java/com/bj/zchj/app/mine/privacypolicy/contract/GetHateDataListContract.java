/*
 * Pairs two presenter requests (loading a page of hidden users, and removing one by id) with the
 * view callbacks the screen implements. The delete request carries the row position so its success
 * callback can name the row to drop.
 */
package com.bj.zchj.app.mine.privacypolicy.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.GetHateDateListEntity;

public interface GetHateDataListContract extends BaseModel {
    void DeleteHate(String hateId, int position);

    void GetHateDataList(int page);

    interface View extends BaseView {
        void DeleteHateSuc(BaseResponseNoData baseResponseNoData, int position);

        void GetHateDataListSuc(GetHateDateListEntity entity);

        void GetHateDataListErr(int state, String message);
    }
}
