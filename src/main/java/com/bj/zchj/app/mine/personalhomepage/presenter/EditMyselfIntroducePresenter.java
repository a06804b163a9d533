/*
 * Saves the self-introduction text. It sends the text with the stored user id to the mine API
 * service and passes the no-data response to the view's success method.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.personalhomepage.contract.EditMyselfIntroduceContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class EditMyselfIntroducePresenter extends BasePresenter<EditMyselfIntroduceContract.View> implements EditMyselfIntroduceContract {

    /**
     * The text is sent exactly as given, with no trimming or length check here, so an empty string
     * is sent unchanged.
     */
    @Override
    public void getUpdateUserIntroduce(String Introduce) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Introduce", Introduce);  //自我简介
        mMineApiService.UpdateUserIntroduce(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseEntity) {
                        getView().getUpdateUserIntroduceSuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }
}
