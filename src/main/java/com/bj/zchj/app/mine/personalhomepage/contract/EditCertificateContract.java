/*
 * Declares requests to add, update and delete a certificate, and a View whose callbacks get the
 * certificate entity after an add or update and a no-data response after a delete.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.CeritficateEntity;

public interface EditCertificateContract extends BaseModel {

        void getAddCert(String userId, String certName, String certDate, String certRemark);
        /**
         * Unlike getAddCert, where userId comes first, here userId comes last, after certId and
         * the certificate fields.
         */
        void getUpdateCert(String certId, String certName, String certDate, String certRemark  ,String userId );
        void getDeleteCert(String certId);

    interface View extends BaseView{
        void getAddCertSuc(CeritficateEntity ceritficateEntity);
        void getUpdateCertSuc(CeritficateEntity ceritficateEntity);
        void getDeleteCertSuc(BaseResponseNoData baseResponseNoData);
    }

}
