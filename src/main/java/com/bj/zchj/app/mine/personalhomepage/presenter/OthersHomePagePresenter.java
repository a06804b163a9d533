/*
 * Drives another user's home page through the inherited mMineApiService by loading their profile,
 * toggling attention, and adding or deleting them as a friend. Every method follows the same path.
 * It puts keys into a fresh HashMap, wraps the map with IRequestParams.requestBody, composes the
 * call with an RxTransformer bound to getView(), and subscribes a BaseObserver whose onSuccess
 * hands the typed result to a matching getView() callback. Each method reads the signed-in user's
 * id from PrefUtilsData at call time instead of keeping it in a field. Only getAddFriend reacts to
 * failure; the other failure handlers leave the view without any callback.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.OthersHomePageContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class OthersHomePagePresenter extends BasePresenter<OthersHomePageContract.View> implements OthersHomePageContract {

    @Override
    public void getUserDetailInfo(String userId, String moduleType, String fkValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("AccessUserId", PrefUtilsData.getUserId());
        params.put("ModuleType", moduleType);
        params.put("FkValue", fkValue);
        // This call is composed with RxTransformer.transform, whereas the two friend actions use
        // transformWithLoading.
        mMineApiService.GetUserDetailInfo(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<PersonalHomePageEntity>() {
                    @Override
                    public void onSuccess(PersonalHomePageEntity personalHomePageEntity) {
                        getView().getUserDetailInfoSuc(personalHomePageEntity);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void getAddAttention(String fkValue, String type, String isAttention) {
        Map<String, Object> params = new HashMap<>();
        params.put("FkVaue", fkValue);
        params.put("Type", type);
        // The acting user is always the signed-in one from preferences; fkValue and type identify
        // what is being followed.
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("IsAttention", isAttention);
        mMineApiService.AddQuestionAttention(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().getAddAttentionSuc(baseResponseNoData);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void getAddFriend(String friendUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("FriendUserId", friendUserId);
        mMineApiService.AddFriend(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().getAddFriendSuc(baseResponseNoData);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {
                        // This is the only failure handler in this class that shows anything; the
                        // server's errorMsg is toasted as given.
                        ToastUtils.popUpToast(errorMsg);
                    }
                });
    }

    @Override
    public void getDeleteFriend(String friendUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        params.put("FriendUserId", friendUserId);
        mMineApiService.DeleteFriend(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseResponseNoData) {
                        getView().getDeleteFriendSuc(baseResponseNoData);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {

                    }
                });
    }
}
