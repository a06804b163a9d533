/*
 * Requests an effect ranking list for a small industry and a career, with a count, and passes the
 * parsed RankingListEntity to the View. The call goes through RxTransformer.transform with the
 * view and is subscribed with a BaseObserver.
 */
package com.bj.zchj.app.mine.visitor.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.mine.RankingListEntity;
import com.bj.zchj.app.mine.visitor.contract.RankingListContract;

import java.util.HashMap;
import java.util.Map;

public class RankingListPresenter extends BasePresenter<RankingListContract.View> implements RankingListContract {
    //效果排行榜列表
    @Override
    public void getEffectRankList(String SmallIndustryId,String CareerId,String Count) {
        Map<String, Object> map = new HashMap<>();
        // All three filters are strings placed in the map under their own names, so Count "10"
        // goes in as the string "10" rather than a number.
        map.put("SmallIndustryId", SmallIndustryId);
        map.put("CareerId", CareerId);
        map.put("Count", Count);
        mMineApiService.GetEffectRankList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<RankingListEntity>() {
                    @Override
                    public void onSuccess(RankingListEntity data) {
                        getView().getEffectRankListSuc(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }
}
