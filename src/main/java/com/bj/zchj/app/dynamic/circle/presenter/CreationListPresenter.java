/*
 * Loads paged creator lists for a circle and sends friend requests for a
 * CreationListContract.View. getMonthCreationList and getCreationList build the same four-key body
 * and report to the same getCreationListSuc and getCreationListError callbacks; only the endpoint
 * differs. Because of that, the view cannot tell from the callback which list answered.
 * getAddFriend uses RxTransformer.transformWithLoading instead of transform and reports failure
 * through a toast rather than through the view. No state is kept between calls.
 */
package com.bj.zchj.app.dynamic.circle.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.dynamic.circle.contract.CreationListContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.circle.CreationlistEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class CreationListPresenter extends BasePresenter<CreationListContract.View> implements CreationListContract {

    @Override
    public void getMonthCreationList(String friendUserId, String pageNum, String pageSize) {
        // friendUserId is sent under the key CircleId, beside PageNum, the stored user id and
        // PageSize.
        Map<String, Object> map = new HashMap<>();
        map.put("CircleId",friendUserId);
        map.put("PageNum",pageNum);
        map.put("UserId",PrefUtilsData.getUserId());
        map.put("PageSize",pageSize);
        mDynamicApiService.getMonthCreationList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CreationlistEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getCreationListError(code,msg);
                    }

                    @Override
                    public void onSuccess(CreationlistEntity res) {
                        getView().getCreationListSuc(res);
                    }
                });
    }

    //获取圈子创作者列表
    @Override
    public void getCreationList(String circleId, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The body is built as in getMonthCreationList, with circleId under CircleId and the
        // stored user id under UserId.
        map.put("CircleId",circleId);
        map.put("PageNum",pageNum);
        map.put("UserId",PrefUtilsData.getUserId());
        map.put("PageSize",pageSize);
        mDynamicApiService.getCreationList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CreationlistEntity>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getCreationListError(code,msg);
                    }

                    @Override
                    public void onSuccess(CreationlistEntity res) {
                        getView().getCreationListSuc(res);
                    }
                });
    }

    @Override
    public void getAddFriend(String friendUserId, int position) {
        Map<String, Object> map = new HashMap<>();
        // The requester is the stored user id and the target is the friendUserId argument.
        map.put("UserId",PrefUtilsData.getUserId());
        map.put("FriendUserId",friendUserId);
        mDynamicApiService.AddFriend(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the server message is shown directly with
                        // ToastUtils.popUpToast and no view method is called.
                        ToastUtils.popUpToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponseNoData res) {
                        // position comes back with the result, so getAddFriend(id, 2) ends in
                        // getAddFriendSuc(res, 2) and the view can update row 2.
                        getView().getAddFriendSuc(res,position);
                    }
                });
    }
}
