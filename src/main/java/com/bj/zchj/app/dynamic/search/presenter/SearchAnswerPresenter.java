/*
 * Runs the answer search for its view. It places the five caller-supplied values under UserId,
 * Content, TypeId, PageNum and PageSize and posts them through the same FullTextSearch call that
 * the other search presenters use. A successful SearchAllEntity goes to getSearchAnswerSuc
 * unchanged. A failure switches the view to its data error display, and the code and message are
 * not used.
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.search.contract.SearchAnswerContract;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchAnswerPresenter extends BasePresenter<SearchAnswerContract.View> implements SearchAnswerContract {

    /**
     * 获取回答
     * @param userId
     * @param Content
     * @param TypeId
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getSearchAnswer(String userId, String Content, String TypeId, String pageNum, String pageSize) {
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", userId);
        map.put("Content", Content);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        // The response is typed as SearchAllEntity, the same result type the other full-text
        // searches here read.
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                getView().getSearchAnswerSuc(entity);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showDataErrView();
            }
        });
    }
}
