/*
 * Declares the profile-completion step: uploading an avatar image and submitting name, sex, photos
 * and job details as a card. The View has success and error callbacks for the upload but only a
 * success callback for the card. Upload height and width are strings that the presenter puts into
 * a URL query as given.
 */
package com.bj.zchj.register.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.login.UploadFileEntity;

public interface PrefectUserInformationContract extends BaseModel {
    interface View extends BaseView {
        void uploadHeadPortraitSuc(UploadFileEntity successData);

        void uploadHeadPortraitErr(String msg);

        void getAddVisitionCardSuc();
    }

    //上传头像
    void uploadHeadPortrait(String filePath,String typeId,String height,String width);

    //上传名片信息个人信息
    void getAddVisitionCard(String nickName,int sex,String photoBig,String photoMiddle,String companyId,
                            String companyName,String currentPositionId,String currentPositionName,String entryDate,
                            String quitDate);
}
