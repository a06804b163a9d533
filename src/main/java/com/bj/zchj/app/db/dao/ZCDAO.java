/*
 * Keeps the phone contacts of each logged-in user in a local SQLite table, so that only new or
 * renamed numbers are uploaded. saveContactsList merges a fresh address-book read into the table
 * and returns every row of the current user that is still marked not uploaded. After the upload
 * succeeds, uploadContactsListSuc sets those rows' flag. Both methods reach the database through
 * db(), which keeps one helper for the current application context, and both are synchronized on
 * the class, so a merge and a marking never interleave. Rows are keyed by the pair (user id,
 * mobile), so the same number under another account is a separate row.
 */
package com.bj.zchj.app.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bj.zchj.app.basic.base.BaseApplication;
import com.bj.zchj.app.entities.db.MyContactsEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：手机通讯录。读取到的联系人按 (用户, 手机号) 保存，上传成功后标记为已上传，
 * 下次只上传新增或改了名字的联系人。
 */
public final class ZCDAO {

    private static final String DB_NAME = "zchj.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_CONTACTS = "contacts";

    /**
     * db() rebuilds this helper whenever the application context it was created with differs from
     * the current one.
     */
    private static DBHelper sHelper;

    private ZCDAO() {
    }

    private static synchronized SQLiteDatabase db() {
        Context context = BaseApplication.getBaseApplication();
        // mContext is compared by identity: the helper is reused for the same context object and
        // replaced for any other.
        if (sHelper == null || sHelper.mContext != context) {
            sHelper = new DBHelper(context);
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * 保存通讯录：新号码插入，改了名字的号码更新并重新待上传。
     *
     * @return 还未上传过的联系人（含本次新增的）
     */
    public static synchronized List<MyContactsEntity> saveContactsList(List<MyContactsEntity> contacts) {
        SQLiteDatabase db = db();
        String userId = PrefUtilsData.getUserId();
        // A null list writes nothing but still returns the pending rows already stored.
        if (contacts != null) {
            // All inserts and updates commit together. If any of them throws, endTransaction runs
            // without setTransactionSuccessful and the whole batch is rolled back.
            db.beginTransaction();
            try {
                for (MyContactsEntity contact : contacts) {
                    if (contact == null || contact.getMobile() == null) {
                        continue;
                    }
                    // A missing name is stored as an empty string so the comparison below can use
                    // equals; a later read with a real name then counts as a rename.
                    String name = contact.getName() == null ? "" : contact.getName();
                    try (Cursor cursor = db.query(TABLE_CONTACTS, new String[]{"name"},
                            "user_id = ? AND mobile = ?", new String[]{userId, contact.getMobile()},
                            null, null, null)) {
                        // No row for this (user, mobile) pair means the contact is new. A
                        // duplicate mobile later in the same list finds this row and, if the name
                        // is the same, changes nothing.
                        if (!cursor.moveToFirst()) {
                            ContentValues values = new ContentValues();
                            values.put("user_id", userId);
                            values.put("mobile", contact.getMobile());
                            values.put("name", name);
                            values.put("uploaded", 0);
                            db.insert(TABLE_CONTACTS, null, values);
                        } else if (!name.equals(cursor.getString(0))) {
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            values.put("uploaded", 0);
                            db.update(TABLE_CONTACTS, values, "user_id = ? AND mobile = ?",
                                    new String[]{userId, contact.getMobile()});
                        }
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        List<MyContactsEntity> pending = new ArrayList<>();
        // Ordering by _id returns contacts in the order they were first stored; for example, rows
        // inserted as 3, 7 and 9 come back in that order.
        try (Cursor cursor = db.query(TABLE_CONTACTS, new String[]{"name", "mobile"},
                "user_id = ? AND uploaded = 0", new String[]{userId}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                MyContactsEntity entity = new MyContactsEntity();
                entity.setName(cursor.getString(0));
                entity.setMobile(cursor.getString(1));
                pending.add(entity);
            }
        }
        return pending;
    }

    /**
     * 上传成功：把这些联系人标记为已上传
     */
    public static synchronized void uploadContactsListSuc(List<MyContactsEntity> contacts) {
        if (contacts == null) {
            return;
        }
        SQLiteDatabase db = db();
        String userId = PrefUtilsData.getUserId();
        db.beginTransaction();
        try {
            for (MyContactsEntity contact : contacts) {
                if (contact == null || contact.getMobile() == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("uploaded", 1);
                // Matches by (user, mobile) only, so a number that has no row updates nothing.
                db.update(TABLE_CONTACTS, values, "user_id = ? AND mobile = ?",
                        new String[]{userId, contact.getMobile()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static class DBHelper extends SQLiteOpenHelper {
        private final Context mContext;

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // UNIQUE (user_id, mobile) backs the one-row-per-number rule that the lookup in
            // saveContactsList relies on, and uploaded starts at 0 for every new row.
            db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " user_id TEXT NOT NULL, mobile TEXT NOT NULL, name TEXT, uploaded INTEGER NOT NULL DEFAULT 0,"
                    + " UNIQUE (user_id, mobile))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
