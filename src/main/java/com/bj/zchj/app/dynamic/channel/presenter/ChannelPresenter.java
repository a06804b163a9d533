/*
 * Turns the server's flat navigation list into ordered channel groups for the editor.
 * getAllNavigationList posts the user id, and on success recastData builds groups with the user's
 * own group first, packagingData flattens them into a title-to-children map, and the view receives
 * that map with fixedCount. fixedCount is shared state: recastData rewrites it on every response
 * and the success callback reads it right afterwards. The caller's channel objects are changed in
 * place, because each one is tagged with the group it belongs to.
 */
package com.bj.zchj.app.dynamic.channel.presenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.dynamic.channel.contract.ChannelContract;
import com.bj.zchj.app.entities.dynamic.Channel;
import com.bj.zchj.app.entities.dynamic.ChannelListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChannelPresenter extends BasePresenter<ChannelContract.View> implements ChannelContract {
    /**
     * Number of system child entries in the latest response, recounted from zero by each
     * recastData call.
     */
    private int fixedCount=0;
    @Override
    public void getAllNavigationList(List<Channel> myChannellist) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", PrefUtilsData.getUserId());
        mDynamicApiService.getAllChannelList(IRequestParams.requestBody(params))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<ChannelListEntity>() {
                    @Override
                    public void onSuccess(ChannelListEntity listEntity) {
                        // Java evaluates arguments left to right, so packagingData has already
                        // recounted fixedCount by the time the second argument reads it.
                        getView().getMyNavigationListSuc(packagingData(listEntity.getRows(),myChannellist),fixedCount);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }
    /**
     * A repeated group name overwrites the earlier entry's children but keeps its first position,
     * because put on an existing key does not move it in a LinkedHashMap.
     */
    private LinkedHashMap<String, List<Channel>> packagingData(List<Channel> list, List<Channel> myChannellist){
        LinkedHashMap<String, List<Channel>> data = new LinkedHashMap<>();
        List<Channel> channels = recastData(list, myChannellist);
        for (int i=0;i<channels.size();i++){
            Channel channel = channels.get(i);
            data.put(channel.getName(),channel.getChildList());
        }
        return data;
    }

    private List<Channel> recastData(List<Channel> list, List<Channel> myChannellist) {
        // Reset so the count does not build up across reloads of the screen.
        fixedCount=0;
        List<Channel> channelList=new ArrayList<>();
        Channel channel=new Channel();
        channel.setName("我的频道");
        // Sort -1 puts this synthetic group ahead of every server group whose sort is 0 or more.
        channel.setSort(-1);
        channelList.add(channel);
        for (int i=0;i<list.size();i++){
            Channel value= list.get(i);
            //父节点信息
            if (value.getParentId().equals("0") && value.getIsSystem()!=1){//用户自定义模块
                channelList.add(value);
            }else {
                if (!value.getParentId().equals("0") && value.getIsSystem()==1){//系统模块，计为固定项
                    fixedCount++;
                }
            }
        }
        Collections.sort(channelList, (o1, o2) -> o1.getSort()-o2.getSort());
        for (int i=0;i<channelList.size();i++){
            Channel value= channelList.get(i);
            if (i==0){//我的频道放在首位
                // The caller's list is used as given, with no filtering or sorting.
                value.setChildList(myChannellist);
            }else {
                List<Channel> coverList=new ArrayList<>();
                // Each group rescans the whole list for children whose parentId equals its navId.
                for (int j=0;j<list.size();j++){
                    Channel item=list.get(j);
                    if (value.getNavId().equals(item.getParentId())){//获取子节点信息
                        boolean isCover=false;
                        for(int k=0;k<myChannellist.size();k++){
                            Channel MyChannelCover=myChannellist.get(k);
                            if (MyChannelCover.getNavId().equals(item.getNavId())){//判断我的频道是否已经存在
                                isCover=true;
                                // A child already in the user's channels is tagged with this
                                // group's index and left out of coverList, so it shows up in only
                                // one place.
                                MyChannelCover.setChannelBelong(i);
                            }
                        }
                        if (!isCover){
                            // The index i matches the group's position in the map, provided group
                            // names are unique.
                            item.setChannelBelong(i);
                            coverList.add(item);//子节点
                        }
                    }
                }
                Collections.sort(coverList, (o1, o2) -> o1.getSort()-o2.getSort());
                value.setChildList(coverList);
            }
        }
        return channelList;
    }



}
