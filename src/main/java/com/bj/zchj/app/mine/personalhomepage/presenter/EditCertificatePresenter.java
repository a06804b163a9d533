/*
 * Adds, updates and deletes certificate entries. Unlike the work-experience and education
 * presenters, UserId is supplied by the caller rather than read from preferences, and deletion
 * sends the certificate id alone. Each method builds a key-value map, converts it with
 * IRequestParams.requestBody, and calls the inherited mine API service through the view-bound
 * loading transformer. On success it forwards the parsed response to a view callback.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.CeritficateEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.EditCertificateContract;

import java.util.HashMap;
import java.util.Map;

public class EditCertificatePresenter extends BasePresenter<EditCertificateContract.View> implements EditCertificateContract {


    /**
     * No CheckId is sent, so no existing certificate is named. The returned CeritficateEntity goes
     * unchanged to getAddCertSuc.
     */
    @Override
    public void getAddCert(String UserId, String CertificateName, String GetDate, String IsShare) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("CertificateName", CertificateName);  //证书名称
        map.put("GetDate", GetDate);  //获取日期
        map.put("IsShare", IsShare);  //是否分享
        mMineApiService.AddCert(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<CeritficateEntity>() {
                    @Override
                    public void onSuccess(CeritficateEntity baseEntity) {
                        getView().getAddCertSuc(baseEntity);

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * CheckId comes first and names the certificate to update. The other four keys match
     * getAddCert, so the same form values can feed both calls.
     */
    @Override
    public void getUpdateCert(String CheckId, String UserId, String CertificateName, String GetDate, String IsShare) {

        Map<String, Object> map = new HashMap<>();
        map.put("CheckId", CheckId);  //证书id
        map.put("UserId", UserId);
        map.put("CertificateName", CertificateName);  //证书名称
        map.put("GetDate", GetDate);  //获取日期
        map.put("IsShare", IsShare);  //是否分享
        mMineApiService.UpdateCert(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<CeritficateEntity>() {
                    @Override
                    public void onSuccess(CeritficateEntity baseEntity) {
                        getView().getUpdateCertSuc(baseEntity);

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    /**
     * Only CheckId goes in the body, with no UserId, so the id alone selects the certificate. The
     * no-data response is passed to getDeleteCertSuc.
     */
    @Override
    public void getDeleteCert(String CheckId) {
        Map<String, Object> map = new HashMap<>();
        map.put("CheckId", CheckId);
        mMineApiService.DeleteCert(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseEntity) {
                        getView().getDeleteCertSuc(baseEntity);

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });


    }
}
