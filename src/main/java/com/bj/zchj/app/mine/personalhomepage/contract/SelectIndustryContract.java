/*
 * Declares an industry dictionary fetch. Its success callback gets the industry rows plus a
 * separate list of strings, and its error callback gets a message.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.login.IndustryEntity;

import java.util.List;

public interface SelectIndustryContract extends BaseModel {

        void GetDictList();

    interface View extends BaseView {
        void GetDictListSuc(List<IndustryEntity.RowsBean> industryEntity,List<String> alphaList);

        void GetDictListErr(String msg);

    }
}
