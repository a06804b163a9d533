/*
 * Fetches the industry dictionary tree and builds a one-line hint for each top-level group before
 * handing both to the view. The rows from the response and groupHintString are passed together,
 * and hint i belongs to group i. A failure forwards the server message to GetDictListErr.
 */
package com.bj.zchj.app.mine.personalhomepage.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.login.IndustryEntity;
import com.bj.zchj.app.mine.personalhomepage.contract.SelectIndustryContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectIndustryPresenter extends BasePresenter<SelectIndustryContract.View> implements SelectIndustryContract {

    /**
     * This list holds the per-group hint strings; its positions are filled by index to line up
     * with the rows list.
     */
    private List<String> groupHintString = new ArrayList<>();

    @Override
    public void GetDictList() {
        Map<String, Object> params = new HashMap<>();
        // A fixed dictionary id requests the industry tree; the occupation presenter uses another
        // id on a separate endpoint.
        params.put("DictId", "10000000");
        mLoginApiService.GetDictList(IRequestParams.requestBody(params))
                .compose(RxTransformer.transformWithLoading(getView()))
                .subscribe(new BaseObserver<IndustryEntity>() {
                    @Override
                    public void onSuccess(IndustryEntity industryEntity) {
                        List<IndustryEntity.RowsBean> rows = industryEntity.getRows();
                        for (int i = 0; i < rows.size(); i++) {
                            List<IndustryEntity.RowsBean.ChildrenBean> children = rows.get(i).getChildren();
                            // A group with no children still gets an empty string, so the hint
                            // indexes stay aligned with rows.
                            if (children.size() == 0) {
                                groupHintString.add(i, "");
                            } else {
                                // Hint for the group: the first three child names joined by " | "
                                String str = "";
                                for (int j = 0; j < children.size(); j++) {
                                    String text = children.get(j).getText();
                                    // Text is added only when the group has three or more
                                    // children. With children A, B, C, D the result is "A | B |
                                    // C": j = 2 appends without a separator and j = 3 is skipped.
                                    // A group with one or two children ends up with "".
                                    if (children.size() >= 3) {
                                        if (j < 3) {
                                            if (j == 2) {
                                                str += text;
                                            } else {
                                                str += text + " | ";
                                            }
                                        }
                                    }
                                }
                                // The hint is inserted at index i, the same position as its group.
                                groupHintString.add(i, str);
                            }
                        }
                        getView().GetDictListSuc(rows, groupHintString);
                    }

                    @Override
                    public void onFailure(int apiErrorCode, String errorMsg) {
                        getView().GetDictListErr(errorMsg);
                    }
                });
    }
}
