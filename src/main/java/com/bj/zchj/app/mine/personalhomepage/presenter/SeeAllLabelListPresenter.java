/*
 * Backs a screen listing a user's labels. It loads the label list for a given user id, then lets
 * the signed-in user accept or reject a single label. Both calls post a map body through the
 * inherited mMineApiService with transformWithLoading and report only success to the view. The
 * list position is never sent to the server; it travels through the observer so the view can
 * update that row.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.UserFlagDataEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.SeeAllLabelListContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class SeeAllLabelListPresenter extends BasePresenter<SeeAllLabelListContract.View> implements SeeAllLabelListContract {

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

    /**
     * 0：同意   1：不同意
     *
     * @param isAgree
     * @param otherFlagId
     * @param userId
     */
    @Override
    public void acceptUserFlag(boolean isAgree, String otherFlagId, String userFlagId, String userId, final int position) {
        // userId is the label owner, userFlagId and otherFlagId go into FlagId and OtherFlagId,
        // and AcceptUserId is the signed-in user who decides.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("FlagId", userFlagId);
        params.put("OtherFlagId", otherFlagId);
        params.put("AcceptUserId", PrefUtilsData.getUserId());
        //0：同意   1：不同意
        params.put("State", isAgree ? "0" : "1");
        // For example, isAgree true sends State "0" and false sends "1", matching the Javadoc's
        // mapping.
        mMineApiService.AcceptUserFlag(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        // position is captured as a final local by the anonymous observer and
                        // echoed back unchanged, letting the view find the affected item.
                        getView().acceptUserFlagSuc(baseResponseNoData, position);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }
}
