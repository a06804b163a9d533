/*
 * Declares a label-library search and a user-label update as request methods, with a nested View
 * whose callbacks receive each result: getFlagLibDataList pairs with getFlagLibDataListSuc, and
 * getUpdateUserFlag with getUpdateUserFlagSuc.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.AddProfessionalLabelEntity;

import java.util.List;

public interface AddProfessionalLabelContract extends BaseModel {

        void getFlagLibDataList(String keyword, String pageNum);
        /**
         * The label names come in as one string, flagNameStr, alongside a separate list of
         * strings.
         */
        void getUpdateUserFlag(String flagNameStr, List<String> strings );

    interface View extends BaseView{
        void getFlagLibDataListSuc(AddProfessionalLabelEntity addProfessionalLabelEntity);
        void getUpdateUserFlagSuc(BaseResponseNoData updateUserFlagEntity);
    }

}
