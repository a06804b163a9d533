/*
 * Singleton whose public checks each pass a fixed permission group and its own request code to
 * checkAndRequest. checkAndRequest checks every permission of the group separately and requests
 * only those not yet granted. Groups overlap (storage appears in four), so one grant can satisfy
 * several checks.
 */
package com.bj.zchj.app.basic.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 运行时权限检查
 * </pre>
 * Each check returns true when every permission of its group is already granted. Otherwise it asks
 * for the missing ones (the system dialog answers later, in onRequestPermissionsResult) and returns
 * false at once, so the caller stops and the user repeats the action after granting.
 */
public class PermissionUtils {

    /**
     * Request codes, one per group, as onRequestPermissionsResult receives them.
     */
    private static final int REQUEST_CODE_ALL = 0x101;
    /**
     * Each group has a distinct code, so a result can be told apart from the others' results.
     */
    private static final int REQUEST_CODE_CAMERA = 0x102;
    private static final int REQUEST_CODE_PICTURE = 0x103;
    private static final int REQUEST_CODE_CONTACTS = 0x104;
    private static final int REQUEST_CODE_EXTERNAL = 0x105;
    private static final int REQUEST_CODE_SMS = 0x106;

    /**
     * 应用启动时需要的权限：存储（用户缓存目录）和相机
     */
    private static final String[] PERMISSIONS_ALL = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * 拍照：相机，照片写入存储
     */
    private static final String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 相册：读取存储
     */
    private static final String[] PERMISSIONS_PICTURE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 通讯录
     */
    private static final String[] PERMISSIONS_CONTACTS = {
            Manifest.permission.READ_CONTACTS,
    };

    /**
     * 保存文件到存储
     */
    private static final String[] PERMISSIONS_EXTERNAL = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 读取短信验证码
     */
    private static final String[] PERMISSIONS_SMS = {
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
    };

    /**
     * volatile ensures that other threads reading the field see a fully built instance.
     */
    private static volatile PermissionUtils sInstance;

    private PermissionUtils() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static PermissionUtils getInstance() {
        if (sInstance == null) {
            synchronized (PermissionUtils.class) {
                if (sInstance == null) {
                    sInstance = new PermissionUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 检查应用所需的全部权限
     */
    public boolean checkAllPermission(Activity activity) {
        // Used at start-up; it asks for storage and camera together in one request.
        return checkAndRequest(activity, PERMISSIONS_ALL, REQUEST_CODE_ALL);
    }

    /**
     * 检查拍照权限
     */
    public boolean checkPermissionCamera(Activity activity) {
        return checkAndRequest(activity, PERMISSIONS_CAMERA, REQUEST_CODE_CAMERA);
    }

    /**
     * 检查相册权限
     */
    public boolean checkPermissionPicture(Activity activity) {
        return checkAndRequest(activity, PERMISSIONS_PICTURE, REQUEST_CODE_PICTURE);
    }

    /**
     * 检查通讯录权限
     */
    public boolean checkPermissionContacts(Activity activity) {
        return checkAndRequest(activity, PERMISSIONS_CONTACTS, REQUEST_CODE_CONTACTS);
    }

    /**
     * 检查存储权限
     */
    public boolean checkPermissionExternal(Activity activity) {
        return checkAndRequest(activity, PERMISSIONS_EXTERNAL, REQUEST_CODE_EXTERNAL);
    }

    /**
     * 检查短信权限
     */
    public boolean checkPermissionSms(Activity activity) {
        return checkAndRequest(activity, PERMISSIONS_SMS, REQUEST_CODE_SMS);
    }

    /**
     * 全部已授权返回true；否则申请缺少的权限并返回false
     */
    private boolean checkAndRequest(Activity activity, String[] permissions, int requestCode) {
        // A null activity counts as not granted, and nothing is requested.
        if (activity == null) {
            return false;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // For example, with camera granted but storage not, only the two storage permissions
            // are requested.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // A finishing activity cannot show the dialog any more.
        if (!activity.isFinishing()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
        // false also when no dialog was shown, so the caller stops either way.
        return false;
    }
}
