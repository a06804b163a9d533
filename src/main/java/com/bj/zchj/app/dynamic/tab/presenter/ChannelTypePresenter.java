/*
 * Loads and saves the user's channel navigation list. getMyNavigationList fetches every channel
 * and reorders them: fixed channels first, sorted by their sort value, then the user's own
 * channels in server order. updateNav sends back the order of a given list by numbering its
 * entries from 1. Failures of either request are ignored, so the view gets no callback.
 */
package com.bj.zchj.app.dynamic.tab.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.tab.contract.ChannelTypeContract;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.dynamic.Channel;
import com.bj.zchj.app.entities.dynamic.ChannelListEntity;
import com.bj.zchj.app.entities.dynamic.UpdateNavEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * channel
 */
public class ChannelTypePresenter extends BasePresenter<ChannelTypeContract.View> implements ChannelTypeContract {


    @Override
    public void getMyNavigationList() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());

        mDynamicApiService.getChannelList(IRequestParams.requestBody(params)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<ChannelListEntity>() {
            @Override
            public void onSuccess(ChannelListEntity data) {
                final List<Channel> typeList = new ArrayList<>();
                List<Channel> rows = data.getRows();

                //固定频道
                for (int i = 0; i < rows.size(); i++) {
                    Channel channel = rows.get(i);
                    // Channels whose IsSystem is neither 1 nor 0 are skipped by both loops and
                    // never reach the view.
                    if (channel.getIsSystem() == 1) {//是固定选项 1是 0否
                        typeList.add(channel);
                    }
                }

                //固定频道排序
                Collections.sort(typeList, (o1, o2) -> o1.getSort() - o2.getSort());

                //我的频道
                for (int i = 0; i < rows.size(); i++) {
                    Channel channel = rows.get(i);
                    if (channel.getIsSystem() == 0) {//是固定选项 1是 0否
                        typeList.add(channel);
                    }
                }

                getView().getMyNavigationListSuc(typeList);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void updateNav(List<Channel> typeList) {
        Map<String, Object> params = new HashMap<>();

        List<UpdateNavEntity> navList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            Channel channel = typeList.get(i);
            UpdateNavEntity updateNavEntity = new UpdateNavEntity();
            updateNavEntity.setNavId(channel.getNavId());
            // The sort value comes from the list index, not from the channel: a list [A, B, C]
            // sends A "1", B "2", C "3".
            updateNavEntity.setSort(i + 1 + "");
            navList.add(updateNavEntity);
        }

        params.put("NavList", navList);
        params.put("UserId", PrefUtilsData.getUserId());

        mDynamicApiService.UpdateNav(IRequestParams.requestBody(params)).compose(RxTransformer.transform(getView())).subscribe(new BaseObserver<BaseResponseNoData>() {
            @Override
            public void onSuccess(BaseResponseNoData data) {
                getView().updateNavSuc(data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

}
