/*
 * Sends a typed name for a company, position, school or major to the inherited login API service.
 * The position and major calls share the DictAdd endpoint and differ only by the fixed ParentId
 * they add. The company and school calls each have their own endpoint and entity type. Each parsed
 * response goes to the view's matching success method, and the four calls share no state.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.login.CommpanyAddEntity;
import com.bj.zchj.app.entities.login.DicAddEntity;
import com.bj.zchj.app.entities.login.SchoolAddEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.EditInformationContract;

import java.util.HashMap;
import java.util.Map;

public class EditInformationPresenter extends BasePresenter<EditInformationContract.View> implements EditInformationContract {

    /**
     * Sends only Name to CommpanyAdd and returns the CommpanyAddEntity to the view as is.
     */
    @Override
    public void getMatchingCompany(String Name) {
        Map<String,Object> map=new HashMap<>();
        map.put("Name",Name);
        mLoginApiService.CommpanyAdd(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<CommpanyAddEntity>() {
                    @Override
                    public void onSuccess(CommpanyAddEntity baseEntity) {
                        getView().getMatchingCompanySuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    /**
     * Adds a fixed ParentId next to the name. That value is the only thing separating this request
     * from getSchoolMajor, so changing it sends the name under a different parent.
     */
    @Override
    public void getCurrentPostion(String Name) {
        Map<String,Object> map=new HashMap<>();
        map.put("Name",Name);
        map.put("ParentId","13000000");
    mLoginApiService.DictAdd(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
            .subscribe(new BaseObserver<DicAddEntity>() {
                @Override
                public void onSuccess(DicAddEntity baseEntity) {
                    getView().getCurrentPostionSuc(baseEntity);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
    }

    /**
     * Uses SchoolAdd with just the name and no ParentId. The result arrives as SchoolAddEntity
     * rather than DicAddEntity.
     */
    @Override
    public void getSchoolName(String Name) {
        Map<String,Object> map=new HashMap<>();
        map.put("Name",Name);
        mLoginApiService.SchoolAdd(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<SchoolAddEntity>() {
                    @Override
                    public void onSuccess(SchoolAddEntity baseEntity) {
                        getView().getSchoolNameSuc(baseEntity);

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Makes the same DictAdd call as getCurrentPostion but with its own ParentId. Both results
     * arrive as DicAddEntity, so the view tells them apart only by which success callback fires.
     */
    @Override
    public void getSchoolMajor(String Name) {
        Map<String,Object> map=new HashMap<>();
        map.put("Name",Name);
        map.put("ParentId","14100000");
        mLoginApiService.DictAdd(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<DicAddEntity>() {
                    @Override
                    public void onSuccess(DicAddEntity baseEntity) {
                        getView().getSchoolMajorSuc(baseEntity);

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });



    }
}
