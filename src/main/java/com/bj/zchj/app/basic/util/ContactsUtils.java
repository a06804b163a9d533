/*
 * Reads every phone row from the device contacts provider, sorted by display name, and turns each
 * row whose number passes the PhoneFormatUtils check into a MyContactsEntity holding the name and
 * the corrected mobile. getAllContacts is the public entry point; the private photo helper is not
 * called from it.
 */
package com.bj.zchj.app.basic.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.utils.MLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactsUtils {
    //获取联系人数据
    public static List<MyContactsEntity> getAllContacts(Context context) {
        // The list is created before the try, so a failure part way through still returns the
        // entries gathered so far, or an empty list.
        List<MyContactsEntity> myContactsList = new ArrayList<>();
        try {
            ContentResolver cr = context.getContentResolver();
            // Column order matters: getString(0) below reads the name and getString(1) reads the
            // number.
            String[] PHONES_PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            //获取手机联系人
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,//联系人数据库地址
                    PHONES_PROJECTION, null, null,
                     PHONES_PROJECTION[0] + " COLLATE LOCALIZED ASC");
            if (phones != null) {
                int i = 0;
                while (phones.moveToNext()) {
                    //得到手机号码
                    String phoneNumberOld = phones.getString(1);
                    //得到联系人名称
                    String contactName = phones.getString(0);
                    if (phoneNumberOld != null && contactName != null) {

                        //处理手机号
                        String phoneNumber = PhoneFormatUtils.correctMobile(phoneNumberOld);

                         MLog.d("ContactsUtils","第" + i+"位手机联系人："+contactName+"电话:"+phoneNumber+"\n");
                        // i counts every row that had both fields, not only the added ones, so the
                        // second log shows the count after the increment.
                        i++;
                        //只添加有效的手机号
                        if (PhoneFormatUtils.checkMobile(phoneNumber)) {
                            MyContactsEntity myContactsEntity = new MyContactsEntity();
                            myContactsEntity.setName(contactName);
                            myContactsEntity.setMobile(phoneNumber);
                            myContactsList.add(myContactsEntity);
                             MLog.d("ContactsUtils","已添加的第" + i+"位手机联系人："+contactName+"电话:"+phoneNumber+"\n");
                        }
                    }
                }
                phones.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            MLog.d("ContactsUtils","错误："+e.getLocalizedMessage());
        }
        return myContactsList;
    }

    /**
     * Builds the contact's URI from its id, decodes the photo stream, and falls back to decoding
     * the resource resID when decoding gives null, as for a contact without a photo.
     */
    private static Bitmap getContactPhoto(Context context, long contactId, int resID) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        if (bitmap == null) {
            return BitmapFactory.decodeResource(context.getResources(),resID);
        } else {
            return bitmap;
        }
    }
}
