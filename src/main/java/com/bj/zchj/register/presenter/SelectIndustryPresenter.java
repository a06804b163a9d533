/*
 * Loads the industry dictionary and builds one hint string per top-level row from its children's
 * texts, then passes rows and hints to the View together. Hints are kept in the groupHintString
 * field and filled in row order during onSuccess.
 */
package com.bj.zchj.register.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.register.contract.SelectIndustryContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectIndustryPresenter extends BasePresenter<SelectIndustryContract.View> implements SelectIndustryContract  {

    private List<String> groupHintString = new ArrayList<>();

    @Override
    public void GetDictList() {
        Map<String, Object> params = new HashMap<>();
        params.put("DictId", "10000000");
        mLoginApiService.GetDictList(IRequestParams.requestBody(params))
                .compose(RxTransformer.<IndustryEntity>transformWithLoading(getView()))
                .subscribe(new BaseObserver<IndustryEntity>() {
                    @Override
                    public void onSuccess(IndustryEntity data) {
                        List<IndustryEntity.RowsBean> list = data.getRows();
                        for (int i = 0; i < list.size(); i++) {
                            List<IndustryEntity.RowsBean.ChildrenBean> item_list = list.get(i).getChildren();
                            // A row with no children gets an empty hint and skips the text loop.
                            if (item_list.size()==0){
                                groupHintString.add(i,"");
                                continue;
                            }
                            // hint joins the first three children, only when there are at least three
                            String strItem = "";
                            for (int j = 0; j < item_list.size(); j++) {
                                String itemTxt = item_list.get(j).getText();
                                // With one or two children every pass continues here, so strItem
                                // stays empty; children A and B give an empty hint.
                                if (item_list.size()<3){ continue; }

                                if (j<3){
                                    // Separators follow only the first two items: children A, B,
                                    // C, D give "A | B | C", and the fourth is ignored.
                                    if (j==2){ strItem += itemTxt;
                                    }else {strItem += itemTxt + " | "; }
                                }
                            }
                            // add(i, ...) places this row's hint at index i as rows are processed
                            // in order.
                            groupHintString.add(i,strItem);
                        }
                        getView().GetDictListSuc(list, groupHintString);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        getView().GetDictListErr(message);
                    }
                });
    }
}
