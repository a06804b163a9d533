/*
 * Defines the conversation-list contract: the outer interface declares the requests for user info,
 * the unread count, clearing unread, Umeng registration and uploading the user's contacts. The
 * nested View receives the results. refreshUi passes unchanged from getUploadAddressList to
 * getUploadAddressListSuc.
 */
package com.bj.zchj.app.message.tab.contract;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.entities.BaseResponseNoData;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.entities.message.MessageUserInfoEntity;
import com.bj.zchj.app.entities.message.UnreadMessage;

import java.util.List;

/**
 * 会话列表的功能
 */

public interface CoversationListContract extends BaseModel {

    /**
     * 根据用户id获取用户信息
     */
    void getUserBaseInfo(String userId);



    /**
     * Requests the unread count; the result arrives through View.getUnreadCount.
     */
    void unreadCount();

    /**
     * 清空未读
     */
    void clearUnread();

    /**
     * 向友盟注册
     */
    void getUmengRegister(String token);

    /**
     *
     * 上传自己的通讯录
     */
    void  getUploadAddressList(List<MyContactsEntity> myContactsList, int refreshUi);

    /**
     * Callbacks that the screen implements to receive the results of the requests above.
     */
    interface View extends BaseView {

        /**
         * 获取用户信息成功
         */
        void getUserBaseInfoSuc(MessageUserInfoEntity entity);

        /**
         * Delivers the result of unreadCount.
         */
        void getUnreadCount(UnreadMessage baseResponse);

        /**
         * 获取上传的通讯录成功
         */
        void getUploadAddressListSuc(BaseResponseNoData baseResponse, int refreshUi);

    }
}
