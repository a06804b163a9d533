/*
 * Serves the answer search result screen with two requests. getSuggestSearch posts a fixed-size
 * query for suggestions. getSearchAnswer runs the full-text search and rebuilds the result before
 * the view sees it. The rebuild keeps only the question list and, on the first page, adds a marker
 * item that carries the query text. Both requests report failures through showDataErrView.
 */
package com.bj.zchj.app.dynamic.search.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.search.contract.SearchAnswerResultContract;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.entities.dynamic.SuggestSearchEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAnswerResultPresenter extends BasePresenter<SearchAnswerResultContract.View> implements SearchAnswerResultContract {

    @Override
    public void getSuggestSearch(String Content) {
        Map<String,Object> map=new HashMap<>();
        map.put("UserId",PrefUtilsData.getUserId());
        map.put("Content",Content);
        // Suggestions are fixed to type "5", page 1 and 10 items. Unlike the other requests here,
        // PageNum and PageSize go into the map as integers, not strings.
        map.put("TypeId","5");
        map.put("PageNum",1);
        map.put("PageSize",10);
        mDynamicApiService.getSuggestSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SuggestSearchEntity>transform(getView())).subscribe(new BaseObserver<SuggestSearchEntity>() {
            @Override
            public void onSuccess(SuggestSearchEntity suggestSearchEntity) {
                getView().getSuggestSearchSuc(suggestSearchEntity);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showDataErrView();
            }
        });
    }

    @Override
    public void getSearchAnswer(final String UserId, final String mContent, String TypeId, final String pageNum, String pageSize) {
        Map<String,Object> map=new HashMap<>();
        map.put("UserId", UserId);
        map.put("Content", mContent);
        map.put("TypeId", TypeId);
        map.put("PageNum", pageNum);
        map.put("PageSize", pageSize);
        mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map)).compose(RxTransformer.<SearchAllEntity>transform(getView())).subscribe(new BaseObserver<SearchAllEntity>() {
            @Override
            public void onSuccess(SearchAllEntity entity) {
                // A new entity is built, so only the question list reaches the view; the other
                // fields of the response are not copied.
                SearchAllEntity mSearchAllEntity=new SearchAllEntity();
                List<SearchAllEntity.QuestionListBean> questionList=new ArrayList<>();
                if(entity.getQuestionList().size()>0) {
                    for (int i = 0; i < entity.getQuestionList().size(); i++) {
                        // On page "1", a type-1 bean titled with the query is inserted before the
                        // fifth result. With 6 results the view gets r0, r1, r2, r3, marker, r4,
                        // r5: seven items. With 1 to 4 results, index 4 is never reached and no
                        // marker is added. Later pages get no marker.
                        if(i==4&&pageNum.equals("1")){
                            SearchAllEntity.QuestionListBean mQuestionListBean=new SearchAllEntity.QuestionListBean();
                            mQuestionListBean.setType(1);
                            mQuestionListBean.setQuesTitle(mContent);
                            questionList.add(mQuestionListBean);
                        }
                        questionList.add(entity.getQuestionList().get(i));
                    }
                }else {
                    // With no results, page "1" still gets the lone marker item, so the view
                    // receives one entry. An empty later page yields an empty list.
                    if(pageNum.equals("1")) {
                        SearchAllEntity.QuestionListBean mQuestionListBean = new SearchAllEntity.QuestionListBean();
                        mQuestionListBean.setType(1);
                        mQuestionListBean.setQuesTitle(mContent);
                        questionList.add(mQuestionListBean);
                    }
                }
                mSearchAllEntity.setQuestionList(questionList);
                getView().getSearchAnswerSuc(mSearchAllEntity);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showDataErrView();
            }
        });
    }
}
