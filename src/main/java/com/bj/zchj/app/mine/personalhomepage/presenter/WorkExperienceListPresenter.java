/*
 * Loads a user's work-experience list for the given user id and hands the resulting entity to the
 * view. Failures give the view no callback.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.mine.ReplaceWorkExperienceEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.WorkExperienceListContract;

import java.util.HashMap;
import java.util.Map;

public class WorkExperienceListPresenter extends BasePresenter<WorkExperienceListContract.View> implements WorkExperienceListContract {

    @Override
    public void getJobExperienceList(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", userId);
        mMineApiService.GetJobExperienceList(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<ReplaceWorkExperienceEntity>() {
                    @Override
                    public void onSuccess(ReplaceWorkExperienceEntity replaceWorkExperienceEntity) {
                        // The entity is passed on unmodified; any sorting or filtering is left to
                        // the view.
                        getView().getJobExperienceListSuc(replaceWorkExperienceEntity);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }
}
