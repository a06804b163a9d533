/*
 * Loads a dictionary list for the education form, and adds, updates and deletes the stored user's
 * education entries. The dictionary lookup uses the inherited login API service. The three
 * education calls use the mine API service and read UserId from PrefUtilsData. Every method builds
 * a map, turns it into a body with IRequestParams.requestBody, composes the view-bound loading
 * transformer and subscribes a BaseObserver. Unlike most presenters here, each failure callback
 * forwards the server message to a matching Err method on the view, so the screen is told about
 * both outcomes.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.entities.mine.EducationExperienceEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.EditEducationExperienceContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class EditEducationExperiencePresenter extends BasePresenter<EditEducationExperienceContract.View> implements EditEducationExperienceContract {
    /**
     * Requests the dictionary selected by the fixed DictId value. Only getRows() of the
     * IndustryEntity reaches the view, not the whole response. On failure, msg goes to
     * GetDictListErr.
     */
    @Override
    public void GetDictList() {
        Map<String, Object> map = new HashMap<>();
        map.put("DictId", "14000000");
        mLoginApiService.GetDictList(IRequestParams.requestBody(map)).compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<IndustryEntity>() {
                    @Override
                    public void onSuccess(IndustryEntity baseEntity) {
                        getView().GetDictListSuc(baseEntity.getRows());

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().GetDictListErr(msg);

                    }
                });

    }

    /**
     * All eight values are Strings in a fixed order, so a swapped argument is sent silently under
     * the wrong key. RaceContent and IntrestContent use the same keys as in getUpdateEducation.
     */
    @Override
    public void getAddEducation(String SchoolId, String SpecialtyId, String DegreeId, String BeginTime, String EndTime, String EduContent, String RaceContent, String IntrestContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SchoolId", SchoolId);  //学校id
        map.put("SpecialtyId", SpecialtyId);  //专业id
        map.put("DegreeId", DegreeId);  //学历id
        map.put("BeginTime", BeginTime);  //开始时间
        map.put("EndTime", EndTime);  //结束时间
        map.put("EduContent", EduContent);  //教育经历描述
        map.put("RaceContent", RaceContent);
        map.put("IntrestContent", IntrestContent);

        mMineApiService.AddEducation(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<EducationExperienceEntity>() {
                    @Override
                    public void onSuccess(EducationExperienceEntity baseEntity) {
                        getView().getAddEducationSuc(baseEntity);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getAddEducationErr(msg);

                    }
                });


    }

    /**
     * Builds the same body as getAddEducation plus UserEduId, which names the entry being updated.
     * UserEduId is the first parameter, so every other argument sits one position later than in
     * the add call.
     */
    @Override
    public void getUpdateEducation(String UserEduId, String SchoolId, String SpecialtyId, String DegreeId, String BeginTime, String EndTime, String EduContent, String RaceContent, String IntrestContent) {

        Map<String, Object> map = new HashMap<>();
        map.put("UserEduId", UserEduId);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("SchoolId", SchoolId);  //学校id
        map.put("SpecialtyId", SpecialtyId);  //专业id
        map.put("DegreeId", DegreeId);  //学历id
        map.put("BeginTime", BeginTime);  //开始时间
        map.put("EndTime", EndTime);  //结束时间
        map.put("EduContent", EduContent);  //教育经历描述
        map.put("RaceContent", RaceContent);  //获奖情况
        map.put("IntrestContent", IntrestContent);  //兴趣方向

        mMineApiService.UpdateEducation(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<EducationExperienceEntity>() {
                    @Override
                    public void onSuccess(EducationExperienceEntity baseEntity) {
                        getView().getUpdateEducationSuc(baseEntity);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getUpdateEducationErr(msg);

                    }
                });

    }

    /**
     * Sends UserEduId together with the stored user id. Success passes the no-data response to
     * getDeleteEducationSuc; failure passes the server message to getDeleteEducationErr.
     */
    @Override
    public void getDeleteEducation(String UserEduId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserEduId", UserEduId);
        map.put("UserId", PrefUtilsData.getUserId());
        mMineApiService.DeleteEducation(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseEntity) {
                        getView().getDeleteEducationSuc(baseEntity);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getDeleteEducationErr(msg);

                    }
                });


    }
}
