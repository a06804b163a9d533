/*
 * Manages the professional labels on a user profile. It loads the label list for a given user and
 * deletes one label for the signed-in user. Both requests post a map body through the inherited
 * mMineApiService with transformWithLoading. The view receives the result on success only;
 * failures produce no callback.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.UserProfessionalLabelContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class UserProfessionalLabelPresenter extends BasePresenter<UserProfessionalLabelContract.View> implements UserProfessionalLabelContract {

    @Override
    public void getUserFlagDataList(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", userId);
        mMineApiService.GetUserFlagDataList(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<UserFlagDataEntity>() {
                    @Override
                    public void onSuccess(UserFlagDataEntity userFlagDataEntity) {
                        getView().getUserFlagDataListSuc(userFlagDataEntity);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void getDeleteUserFlag(String otherFlagId) {
        // The deletion is scoped to the signed-in user via UserId, with otherFlagId naming the
        // label to remove.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("OtherFlagId", otherFlagId);
        mMineApiService.DeleteUserFlag(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        // The raw BaseResponseNoData is handed over, so the view decides whether
                        // and how to refresh the list afterwards.
                        getView().getDeleteUserFlagSuc(baseResponseNoData);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }
}
