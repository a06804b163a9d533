/*
 * Declares the business-card editing requests: saving the card, loading user info, uploading a
 * head portrait and fetching area dictionary data. The View gets one callback per request, plus an
 * error callback for the upload only. getUpdateVisitingCardSuc takes no arguments, so a save
 * reports nothing back beyond its completion.
 */
package com.bj.zchj.app.mine.personalhomepage.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.entities.UserInformationEntity;
import com.bj.zchj.app.entities.login.UploadFileEntity;

import java.util.List;

public interface UpdateBusinessCardContract extends BaseModel {

        /**
         * sex is the only int among the card fields, and imageUrl is taken as a list of strings
         * rather than a single value.
         */
        void getUpdateVisitingCard( String userId,
                                         int sex,
                                         String phoneNumber,
                                         String email,
                                         String duties,
                                         String jobType,
                                         String companyName,
                                         String compScale,
                                         String compLabels,
                                         String compTags,
                                         String webSite,
                                         String provinceCode,
                                         String cityCode,
                                       List<String> imageUrl);
       /**
        * getUserInfoSuc takes isFinish too, just as getAreaDictListSuc takes level, so the View
        * can tell which call a reply answers.
        */
       void  getUserInfo(boolean isFinish);
       /**
        * All four upload arguments are strings, including isImageType and isReturnUrl.
        */
       void uploadHeadPortrait(String url , String fileName , String isImageType , String isReturnUrl);
       void getAreaDictList(String parentId,int level);

    interface View extends BaseView {
        void getUpdateVisitingCardSuc();
        void uploadHeadPortraitSuc(UploadFileEntity uploadFileEntity);
        void uploadHeadPortraitErr(String message);
        void getUserInfoSuc(UserInformationEntity userInformationEntity,boolean isFinish);
        void getAreaDictListSuc(BaseCityEntity baseCityEntity,int level);
    }
}
