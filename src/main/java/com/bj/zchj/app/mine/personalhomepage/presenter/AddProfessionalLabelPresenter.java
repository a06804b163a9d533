/*
 * Sends the two label requests for the professional-label screen. One fetches the label library
 * for a flag and user; the other sends the user's new flag list. Each method puts its arguments
 * into a string-keyed map and wraps it with IRequestParams.requestBody. It then calls the mine API
 * service inherited from BasePresenter, composes the view-bound loading transformer, and
 * subscribes a BaseObserver whose success callback hands the parsed entity to the view. The two
 * calls share no state. getView() is read when the response arrives, not when the call starts.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.AddProfessionalLabelEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.AddProfessionalLabelContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProfessionalLabelPresenter extends BasePresenter<AddProfessionalLabelContract.View> implements AddProfessionalLabelContract {

    /**
     * The map keys are the request's field names and must keep this exact spelling and case.
     * Unlike most presenters here, the user id comes from the caller rather than from
     * PrefUtilsData.
     */
    @Override
    public void getFlagLibDataList(String flagId, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("FlagId", flagId);
        map.put("UserId", userId);
        mMineApiService.GetFlagLibDataList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<AddProfessionalLabelEntity>() {
                    @Override
                    public void onSuccess(AddProfessionalLabelEntity baseEntity) {
                        getView().getFlagLibDataListSuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * The flags list is put into the map as a List value under FlagList rather than joined into a
     * single string. An empty list is still sent, so the body then carries an empty FlagList.
     */
    @Override
    public void getUpdateUserFlag(String userId, List<String> flags) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("FlagList", flags);
        mMineApiService.UpdateUserFlag(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseEntity) {
                        getView().getUpdateUserFlagSuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }
}
