/*
 * MVP contract for the system contact list: the presenter fetches the server contact list and
 * uploads local phone contacts, and each success is reported to the view. The upload result
 * carries back the same limitNum the upload was started with.
 */
package com.bj.zchj.app.message.systom.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.entities.message.SystemMailListEntity;

import java.util.List;

public interface SystemMailListContract extends BaseModel {

    void getContactDataList();
    void getUploadAddressList(List<MyContactsEntity> myContactsEntityArrayList, int limitNum);

    interface View extends BaseView{
        void getContactDataListSuc(SystemMailListEntity entity);
        //上传手机通讯录
        void getUploadAddressListSuc(BaseResponseNoData entity, int limitNum);
    }
}
