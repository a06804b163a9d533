/*
 * Declares the model side of the resource details screen: loading a resource, forwarding it, a
 * support click with a click type, and updating its download count. The View has success callbacks
 * only, and updateDownloadCount has no callback at all.
 */
package com.bj.zchj.app.dynamic.circle.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.ResourceDetailsEntity;

public interface ResourceDetailsContract extends BaseModel {

    interface View extends BaseView {

        void getHeadLineFeedDetailsSuc(ResourceDetailsEntity mData);
        void getAddForwartSuc(BaseResponseNoData mData);
        void SupportSuc(BaseResponseNoData mData);

    }

    void getResourceDetail(String resourceId,String userId);
    void getAddForwart(String userId,String resourceId);
    void Support(String userId, String resourceId, String clickType);
    void updateDownloadCount(String resourceId);

}
