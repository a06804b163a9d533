/*
 * Fetches five paged friend lists for the current user and reports each result to the bound view:
 * all friends, company, school, area and career. Every method builds the same request map through
 * requestParms and varies only the DataType code and the Top value. It then wraps the map as a
 * request body, runs it through RxTransformer with the view, and subscribes. A success goes to the
 * view callback for that list, but every failure goes to the single getListErr callback, so a
 * screen should request only one list type.
 */
package com.bj.zchj.app.message.myfriend.persenter;

import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.entities.message.AreaListEntity;
import com.bj.zchj.app.entities.message.CareerListEntity;
import com.bj.zchj.app.entities.message.CompanyListEntity;
import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.entities.message.SchoolListEntity;
import com.bj.zchj.app.message.myfriend.contract.MyFriendsContract;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

/**
 * My Friends
 */
public class MyFriendsPersenter extends BasePresenter<MyFriendsContract.View> implements MyFriendsContract {


    /**
     * Request Parms
     */
    private Map requestParms(int mPageNum, String dataType, String top){
        // Raw map keyed by the server field names. PageNum goes in as an Integer while the other
        // values are strings, and UserId is read from stored preferences on every call.
        Map map = new HashMap();
        map.put("DataType", dataType);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Top", top);
        map.put("PageNum", mPageNum);
        // Fixed page size. The list screens pass the same 10 to their refresh-state helper after
        // each page.
        map.put("PageSize", 10);
        return map;
    }

    @Override
    public void getFriendList(int mPageNum) {

        // DataType "0" with Top "3" selects the full friend list. The other four lists send Top
        // "0".
        Map map = requestParms(mPageNum,"0","3");

        mMessageApiService.GetFriendList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<MyFriendsListEntity>() {
                    @Override
                    public void onSuccess(MyFriendsListEntity myFriendsListEntity) {
                        // Failures below share getListErr with the other four lists, so the view
                        // cannot tell which request failed.
                        getView().getFriendListSuc(myFriendsListEntity);
                    }

                    @Override
                    public void onFailure(int code, String msgError) {
                        getView().getListErr(code, msgError);
                    }
                });

    }


    @Override
    public void getCompanyFriendList(int mPageNum) {

        // DataType "2" is the company grouping. The detail presenter uses the same code to fill
        // CompanyId when a company row is opened.
        Map map = requestParms(mPageNum,"2","0");

        mMessageApiService.GetCompanyFriendList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CompanyListEntity>() {
                    @Override
                    public void onSuccess(CompanyListEntity companyListEntity) {
                        getView().getCompanyFriendListSuc(companyListEntity);
                    }

                    @Override
                    public void onFailure(int code, String msgError) {
                        getView().getListErr(code, msgError);
                    }
                });

    }

    @Override
    public void getSchoolFriendList(int mPageNum) {

        // DataType "3" selects the school grouping, matching the SchoolId branch in the detail
        // presenter.
        Map map = requestParms(mPageNum,"3","0");

        mMessageApiService.GetSchoolFriendList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<SchoolListEntity>() {
                    @Override
                    public void onSuccess(SchoolListEntity schoolListEntity) {
                        getView().getSchoolFriendListSuc(schoolListEntity);
                    }

                    @Override
                    public void onFailure(int code, String msgError) {
                        getView().getListErr(code, msgError);
                    }
                });

    }

    @Override
    public void getAreaFriendList(int mPageNum) {

        // DataType "4" selects the area grouping, matching the ProvinceId branch in the detail
        // presenter.
        Map map = requestParms(mPageNum,"4","0");

        mMessageApiService.GetAreaFriendList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<AreaListEntity>() {
                    @Override
                    public void onSuccess(AreaListEntity areaListEntity) {
                        getView().getAreaFriendListSuc(areaListEntity);
                    }

                    @Override
                    public void onFailure(int code, String msgError) {
                        getView().getListErr(code, msgError);
                    }
                });

    }

    @Override
    public void getCareerFriendList(int mPageNum) {

        // DataType "5" selects the career grouping, matching the CareerId branch in the detail
        // presenter.
        Map map = requestParms(mPageNum,"5","0");

        mMessageApiService.GetCareerFriendList(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform(getView()))
                .subscribe(new BaseObserver<CareerListEntity>() {
                    @Override
                    public void onSuccess(CareerListEntity careerListEntity) {
                        getView().getCareerFriendListSuc(careerListEntity);
                    }

                    @Override
                    public void onFailure(int code, String msgError) {
                        getView().getListErr(code, msgError);
                    }
                });

    }
}
