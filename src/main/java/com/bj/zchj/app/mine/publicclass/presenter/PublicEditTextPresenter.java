/*
 * Sends a new HideName to the mine API and hands the server's reply back to the attached view. The
 * request body pairs the given name with the user id held in preferences. The loading transformer
 * ties the call to the view.
 */
package com.bj.zchj.app.mine.publicclass.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.publicclass.contract.PublicEditTextContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class PublicEditTextPresenter extends BasePresenter<PublicEditTextContract.View> implements PublicEditTextContract {
    @Override
    public void getUpdateHideName(String hideName) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("HideName", hideName);
        // The user id is read from stored preferences at call time; callers pass only the name.
        maps.put("UserId", PrefUtilsData.getUserId());
        mMineApiService.UpdateHideName(IRequestParams.requestBody(maps))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData response) {
                        // The view hears only about success. It then stores the name and closes
                        // itself.
                        getView().getUpdateHideNameSuc(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }
}
