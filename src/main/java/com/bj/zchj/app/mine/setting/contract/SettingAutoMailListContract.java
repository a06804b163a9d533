/*
 * Declares the contact-list upload and its success callback. The list size is passed through so
 * the view can report how many contacts went up.
 */
package com.bj.zchj.app.mine.setting.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.db.MyContactsEntity;

import java.util.List;

public interface SettingAutoMailListContract extends BaseModel {
    void getUploadAddressList(List<MyContactsEntity> myContactsEntityArrayList, int size);

    interface View extends BaseView {
        void getUploadAddressListSuc(BaseResponseNoData data, int size);
    }
}
