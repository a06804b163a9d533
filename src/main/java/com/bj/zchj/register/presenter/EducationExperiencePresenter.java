/*
 * Loads one dictionary list and submits an education record for the stored user, forwarding each
 * result or server message to the View. Both requests go through the login API service, and
 * failures reach the View as the message string only, without the error code.
 */
package com.bj.zchj.register.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.register.contract.EducationExperienceContract;

import java.util.HashMap;
import java.util.Map;

public class EducationExperiencePresenter extends BasePresenter<EducationExperienceContract.View> implements EducationExperienceContract  {


    @Override
    public void GetDictList() {
        Map<String, Object> params = new HashMap<>();
        // The fixed DictId selects which dictionary the shared GetDictList endpoint returns;
        // SelectIndustryPresenter calls the same endpoint with a different id.
        params.put("DictId", "14000000");
        mLoginApiService.GetDictList(IRequestParams.requestBody(params))
                .compose(RxTransformer.<IndustryEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<IndustryEntity>() {
                    @Override
                    public void onSuccess(IndustryEntity data) {
                        // Only the rows are forwarded; the rest of IndustryEntity stays here.
                        getView().GetDictListSuc(data.getRows());
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        getView().GetDictListErr(message);
                    }
                });
    }


    @Override
    public void getAddEducation(String schoolId,String specialtyId,String degreeId,String beginTime,
                                String entTime, String eduID,String raceID,String intrestID) {
        Map<String, Object> params = new HashMap<>();
        // UserId is read from PrefUtilsData at call time, not taken from the caller;
        // RegisterFirstPresenter stores it after a successful registration.
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("SchoolId", schoolId);
        params.put("SpecialtyId", specialtyId);
        params.put("DegreeId", degreeId);
        params.put("BeginTime", beginTime);
        // The entTime argument is sent under the EndTime key.
        params.put("EndTime", entTime);
        // eduID, raceID and intrestID go out as EduContent, RaceContent and IntrestContent; the
        // contract names the same positions eduConent, raceConent and intrestConent.
        params.put("EduContent", eduID);
        params.put("RaceContent", raceID);
        params.put("IntrestContent", intrestID);
        mLoginApiService.AddEducation(IRequestParams.requestBody(params))
                .compose(RxTransformer.<BaseResponseNoData>transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData data) {
                        getView().getAddEducationSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        getView().getAddEducationErr(message);
                    }
                });
    }
}
