/*
 * Sends an accept or reject decision for a user flag through the inherited mine API service. It
 * reports success to the view with the no-data response.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.mine.personalhomepage.contract.EditLabelContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class EditLabelPresenter extends BasePresenter<EditLabelContract.View> implements EditLabelContract {



    /**
     * The ids cross over. The body's UserId is the AcceptUserId argument, while the body's
     * AcceptUserId is the stored user id from PrefUtilsData. isAccept becomes State, with true
     * sent as "0" and false as "1". OtherFlagId and FlagId go in as given.
     */
    @Override
    public void acceptUserFlag(boolean isAccept,String OtherFlagId,String FlagId,String AcceptUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId",AcceptUserId);
        map.put("FlagId",FlagId);  //标签id
        map.put("OtherFlagId", OtherFlagId);
        map.put("AcceptUserId", PrefUtilsData.getUserId());
        map.put("State",isAccept?"0":"1");  //状态码	0通过	1不通过


        mMineApiService.AcceptUserFlag(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<BaseResponseNoData>() {
                    @Override
                    public void onSuccess(BaseResponseNoData baseEntity) {
                        getView().acceptUserFlagSuc(baseEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }


}
