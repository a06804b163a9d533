/*
 * Requests the friends inside one group, such as a company or province, and hands the result to
 * the view. The group type code becomes DataType and picks which of five id fields carries the
 * supplied id. The other four id fields are sent as empty strings.
 */
package com.bj.zchj.app.message.myfriend.persenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.message.TypeFriendsDetailsListEntity;
import com.bj.zchj.app.message.myfriend.contract.TypeFriendsDetailsListContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * My Friends Details
 */
public class TypeFriendsDetailsListPersenter extends BasePresenter<TypeFriendsDetailsListContract.View> implements TypeFriendsDetailsListContract {

    @Override
    public void getFriendDetailList(String friendType, String friendTypeDateId) {

        // Every key is always present, so the server receives the same set of fields whatever the
        // type.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("DataType", friendType);
        // Each check tests for null first, so a null type sends all five ids empty. For example,
        // type "4" with id P gives ProvinceId P and "" for FriendType, CompanyId, SchoolId and
        // CareerId.
        if(friendType != null && friendType.equals("1")){
            map.put("FriendType", friendTypeDateId);
        }else{
            map.put("FriendType", "");
        }
        if(friendType != null && friendType.equals("2")){
            map.put("CompanyId", friendTypeDateId);
        }else{
            map.put("CompanyId", "");
        }
        if(friendType != null && friendType.equals("3")){
            map.put("SchoolId", friendTypeDateId);
        }else{
            map.put("SchoolId", "");
        }
        if(friendType != null && friendType.equals("4")){
            map.put("ProvinceId", friendTypeDateId);
        }else{
            map.put("ProvinceId", "");
        }
        if(friendType != null && friendType.equals("5")){
            map.put("CareerId", friendTypeDateId);
        }else{
            map.put("CareerId", "");
        }

        mMessageApiService.GetFriendDetailList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<TypeFriendsDetailsListEntity>() {
                    @Override
                    public void onSuccess(TypeFriendsDetailsListEntity typeFriendsDetailsListEntity) {
                        getView().getFriendDetailListSuc(typeFriendsDetailsListEntity);
                    }

                    // Failures stop here, so the view gets no callback when the request fails.
                    @Override
                    public void onFailure(int code, String msgError) {
                    }
                });
    }
}
