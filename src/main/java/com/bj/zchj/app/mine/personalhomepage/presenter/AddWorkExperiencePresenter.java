/*
 * Adds, edits and deletes work-history entries for the stored user. Every request reads UserId
 * from PrefUtilsData.getUserId() rather than taking it from the caller, so the body always names
 * the stored user; the other fields come from the method arguments. All three methods follow the
 * same path: build a map, wrap it with IRequestParams.requestBody, call the inherited mine API
 * service, compose the view-bound loading transformer, and pass the parsed entity to the matching
 * view callback on success.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.WorkExperienceEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.AddWorkExperienceContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class AddWorkExperiencePresenter extends BasePresenter<AddWorkExperienceContract.View> implements AddWorkExperienceContract {

    /**
     * Sends the same keys as UpdateJobExperience minus ExperienceId, so no existing entry is
     * named. The key ExperienceConten is written identically in both methods, so the two must be
     * kept in step.
     */
    @Override
    public void AddJobExperience(String CompanyId, String CompanyName, String JobId, String JobName, String BeginTime, String EndTime, String ExperienceConten, String isShare) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("CompanyId", CompanyId);  //公司id
        map.put("CompanyName", CompanyName);  //公司名称
        map.put("JobId", JobId);  //职位id
        map.put("JobName", JobName);  //职位名称
        map.put("BeginTime", BeginTime);  //开始时间
        map.put("EndTime", EndTime);  //结束时间
        map.put("ExperienceConten", ExperienceConten);  //工作经历描述
        // isShare is passed through as a String, not a boolean, so the caller fixes the exact
        // value that is sent.
        map.put("IsShare", isShare); //是否分享
        mMineApiService.AddJobExperience(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<WorkExperienceEntity>() {
                    @Override
                    public void onSuccess(WorkExperienceEntity baseEntity) {
                        getView().getAddJobExperienceSuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Builds the same body as AddJobExperience plus ExperienceId, which names the entry being
     * updated. ExperienceId sits just before isShare in the parameter list, so this signature is
     * not the add signature with one argument appended. Every argument is a String, so a swapped
     * position compiles and is sent under the wrong key.
     */
    @Override
    public void UpdateJobExperience(String CompanyId, String CompanyName, String JobId, String JobName, String BeginTime, String EndTime, String ExperienceConten, String ExperienceId, String isShare) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("CompanyId", CompanyId);  //公司id
        map.put("CompanyName", CompanyName);  //公司名称
        map.put("JobId", JobId);  //职位id
        map.put("JobName", JobName);  //职位名称
        map.put("BeginTime", BeginTime);  //开始时间
        map.put("EndTime", EndTime);  //结束时间
        map.put("ExperienceConten", ExperienceConten);  //工作经历描述
        map.put("ExperienceId", ExperienceId);  //工作经历id
        map.put("IsShare", isShare); //是否分享
        mMineApiService.UpdateJobExperience(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<WorkExperienceEntity>() {
                    @Override
                    public void onSuccess(WorkExperienceEntity baseEntity) {
                        // A response whose rows list is empty returns early, and the view gets no
                        // callback. For example, an answer with zero rows leaves the screen
                        // showing its previous data.
                        if (baseEntity.getRows().size()==0){
                            return;
                        }
                        getView().getUpdateJobExperienceSuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Needs only the entry id plus the stored user id. The response carries no data, so the view
     * learns only that the call succeeded.
     */
    @Override
    public void DeleteJobExperience(String ExperienceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ExperienceId",ExperienceId);
        map.put("UserId",PrefUtilsData.getUserId());
        mMineApiService.DeleteJobExperience(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseEntity) {
                        getView().getDeleteJobExperienceSuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }
}
