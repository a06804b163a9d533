/*
 * Sends name-based add requests for a company, a current position, a school and a major. Each
 * builds a small parameter map, posts it through the login API service and hands the parsed entity
 * to the matching View callback. Position and major share the DictAdd endpoint and differ only in
 * the fixed ParentId they send. No state is kept between calls, so the four methods can run in any
 * order.
 */
package com.bj.zchj.register.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.login.CommpanyAddEntity;
import com.bj.zchj.app.entities.login.DicAddEntity;
import com.bj.zchj.app.entities.login.SchoolAddEntity;
import com.bj.zchj.register.contract.EditInformationContract;

import java.util.HashMap;
import java.util.Map;

public class EditInformationPresenter extends BasePresenter<EditInformationContract.View> implements EditInformationContract  {

    @Override
    public void getMatchingCompany(final String name) {
        // Name is the only field; IRequestParams.requestBody turns the map into the request body.
        Map<String, Object> params = new HashMap<>();
        params.put("Name", name);
        // Company uses its own CommpanyAdd endpoint and answers with CommpanyAddEntity rather than
        // the dictionary entity.
        mLoginApiService.CommpanyAdd(IRequestParams.requestBody(params))
                .compose(RxTransformer.<CommpanyAddEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<CommpanyAddEntity>() {
                    @Override
                    public void onSuccess(CommpanyAddEntity data) {
                        // getView() is read when the reply arrives, so the callback goes to
                        // whatever view it returns at that time.
                        getView().getMatchingCompanySuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void getCurrentPostion(final String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("Name", name);
        // This fixed ParentId is the only difference from getSchoolMajor; both post to DictAdd,
        // and the server has only this value to tell the two requests apart.
        params.put("ParentId", "13000000");
        mLoginApiService.DictAdd(IRequestParams.requestBody(params))
                .compose(RxTransformer.<DicAddEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<DicAddEntity>() {
                    @Override
                    public void onSuccess(DicAddEntity data) {
                        getView().getCurrentPostionSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void getSchoolName(final String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("Name", name);
        // Schools go to the SchoolAdd endpoint with only a Name and no ParentId.
        mLoginApiService.SchoolAdd(IRequestParams.requestBody(params))
                .compose(RxTransformer.<SchoolAddEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<SchoolAddEntity>() {
                    @Override
                    public void onSuccess(SchoolAddEntity data) {
                        getView().getSchoolNameSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void getSchoolMajor(final String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("Name", name);
        // Same request shape as getCurrentPostion with a different ParentId; the reply goes to
        // getSchoolMajorSuc instead.
        params.put("ParentId", "14100000");
        mLoginApiService.DictAdd(IRequestParams.requestBody(params))
                .compose(RxTransformer.<DicAddEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<DicAddEntity>() {
                    @Override
                    public void onSuccess(DicAddEntity data) {
                        getView().getSchoolMajorSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                });
    }
}
