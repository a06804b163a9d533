/*
 * Declares the request to update the user's HideName and the success callback that its view
 * receives.
 */
package com.bj.zchj.app.mine.publicclass.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;

public interface PublicEditTextContract extends BaseModel {

    void getUpdateHideName(String hideName);

    interface View extends BaseView {
        void getUpdateHideNameSuc(BaseResponseNoData data);
    }
}
