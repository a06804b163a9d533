/*
 * Loads the signed-in user's own home-page detail. It uses the same GetUserDetailInfo request that
 * the others' page sends, with the stored id as both the viewed user and the viewer, and passes
 * the returned entity to getUserDetailInfoSuc.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.PersonalHomePageContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class PersonalHomePagePresenter extends BasePresenter<PersonalHomePageContract.View> implements PersonalHomePageContract {

    @Override
    public void getUserDetailInfo(String moduleType, String fkValue) {
        Map<String, Object> params = new HashMap<>();
        // Both UserId and AccessUserId come from PrefUtilsData, so the request describes a user
        // visiting their own page; only moduleType and fkValue vary per call.
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("AccessUserId", PrefUtilsData.getUserId());
        params.put("ModuleType", moduleType);
        params.put("FkValue", fkValue);
        mMineApiService.GetUserDetailInfo(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<PersonalHomePageEntity>() {
                    @Override
                    public void onSuccess(PersonalHomePageEntity personalHomePageEntity) {
                        getView().getUserDetailInfoSuc(personalHomePageEntity);
                    }

                    // Failures produce no callback, so the view keeps whatever it showed before
                    // the request.
                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }
}
