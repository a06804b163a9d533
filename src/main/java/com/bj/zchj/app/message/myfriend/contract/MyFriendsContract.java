package com.bj.zchj.app.message.myfriend.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.message.AreaListEntity;
import com.bj.zchj.app.entities.message.CareerListEntity;
import com.bj.zchj.app.entities.message.CompanyListEntity;
import com.bj.zchj.app.entities.message.MyFriendsListEntity;
import com.bj.zchj.app.entities.message.SchoolListEntity;

/**
 * My friends
 */
public interface MyFriendsContract extends BaseModel {

    /**
     * My Friends
     */
    void getFriendList(int mPageNum);

    /**
     * Company
     */
    void getCompanyFriendList(int mPageNum);

    /**
     * school
     */
    void getSchoolFriendList(int mPageNum);

    /**
     * area
     */
    void getAreaFriendList(int mPageNum);

    /**
     * industry
     */
    void getCareerFriendList(int mPageNum);

    /**
     * Callbacks the presenter invokes when a list request succeeds or fails.
     */
    interface View extends BaseView {

        /**
         * My Friends
         */
        void getFriendListSuc(MyFriendsListEntity myFriendsListEntity);

        /**
         * Company
         */
        void getCompanyFriendListSuc(CompanyListEntity myFriendsListEntity);

        /**
         * school
         */
        void getSchoolFriendListSuc(SchoolListEntity myFriendsListEntity);

        /**
         * area
         */
        void getAreaFriendListSuc(AreaListEntity myFriendsListEntity);

        /**
         * industry
         */
        void getCareerFriendListSuc(CareerListEntity myFriendsListEntity);

        /**
         * Any of the lists above failed; each screen asks for one of them only.
         */
        void getListErr(int code, String msgError);

    }


}
