/*
 * Builds and creates the app's storage folders and writes bitmaps into them. Each path starts at a
 * "zhicai" folder on external storage when that storage is mounted, or at the app's cache folder
 * otherwise. One or two folder names are then appended, each followed by a separator. createDirs
 * makes sure the folder exists, and the path comes back as null when it cannot be made. The
 * per-user folders nest under the user id from PrefUtilsData. The image helpers save PNGs into the
 * user's image folder, or save a JPEG to a path the caller chooses.
 */
package com.bj.zchj.app.utils.file;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bj.zchj.app.application.CoreApplication;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：文件的存储管理
 */

public class FileUtils {

    //缓存目录
    public static final String CACHE_DIR = "cache";

    //缓存图片的目录
    public static final String CACHE_IMAGE = "image";

    //下载的目录
    public static final String DOWNLOAD_DIR = "download";

    //数据库的目录
    public static final String DATABASE_DIR = "database";

    //异常记录的目录
    public static final String CRASH_DIR = "crash";

    //SD卡中创建跟目录
    public static final String ROOT_DIR = "zhicai";

    /**
     * cache/
     * 缓存的主目录
     */
    public static String getCacheDir() {
        // Sits directly under the base folder and is shared by all users, unlike the download,
        // image and database folders.
        return getDir(CACHE_DIR);
    }

    /**
     * 下载的个人目录
     */
    public static String getDownloadDir() {
        // Nests under the current user id, so for a user id of 42 the path ends in
        // zhicai/42/download/ on external storage.
        return getNestingDir(PrefUtilsData.getUserId(), DOWNLOAD_DIR);

    }

    /**
     * image
     * 在用户目录下
     */
    public static String getPhotoCacheDir() {
        return getNestingDir(PrefUtilsData.getUserId(), CACHE_IMAGE);
    }

    /**
     * crash/
     * 在根目录下
     */
    public static String getCrashDir() {
        return getDir(CRASH_DIR);
    }

    /**
     * 存放用户数据库的目录
     */
    public static String getDBDir() {
        return getNestingDir(PrefUtilsData.getUserId(), DATABASE_DIR);
    }


    /**
     * 获取SD卡根目录（不可用时为缓存目录）下的指定的文件夹
     */
    public static String getDir(String name) {
        // The path keeps a trailing separator so callers can append file names directly, and null
        // means mkdirs failed.
        StringBuilder stringBuilder = new StringBuilder();
        if (isSDCardAvailable()) {
            stringBuilder.append(getExternalStoragePath());
        } else {
            stringBuilder.append(getCachePath());
        }
        stringBuilder.append(name).append(File.separator);
        // Every getter goes through here, so even asking for a path creates the folder on disk as
        // a side effect.
        if (createDirs(stringBuilder.toString())) {
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * 获取指定路径下的二级目录
     */
    public static String getNestingDir(String name1, String name2) {
        // Same as getDir but two levels deep; the getters pass the user id as name1, giving one
        // subtree per user.
        StringBuilder stringBuilder = new StringBuilder();
        if (isSDCardAvailable()) {
            stringBuilder.append(getExternalStoragePath());
        } else {
            stringBuilder.append(getCachePath());
        }
        stringBuilder.append(name1).append(File.separator).append(name2).append(File.separator);
        if (createDirs(stringBuilder.toString())) {
            return stringBuilder.toString();
        } else {
            return null;
        }
    }


    /**
     * 初始化用户相关的文件夹
     */
    public static void initUserCacheDir() {
        // Each getter has already created its folder through createDirs, so the exists checks
        // below normally find the folders present.
        File cacheDir = new File(getCacheDir());
        File photoCacheDir = new File(getPhotoCacheDir());
        File downLoadDir = new File(getDownloadDir());
        File dbDir = new File(getDBDir());
        File crashDir = new File(getCrashDir());

        if (!cacheDir.exists()) cacheDir.mkdir();
        if (!photoCacheDir.exists()) photoCacheDir.mkdir();
        if (!downLoadDir.exists()) downLoadDir.mkdir();
        if (!dbDir.exists()) dbDir.mkdir();
        if (!crashDir.exists()) crashDir.mkdir();
    }


    public static String getExternalStoragePath() {
        // The external root ends with a separator, so getDir can append the folder name straight
        // after it.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
    }

    public static String getCachePath() {
        // Reads the cache folder through the static application instance, which must be set before
        // any path is built.
        File f = CoreApplication.mCoreApplication.getCacheDir();
        if (f == null) {
            return null;
        }
        return f.getAbsolutePath() + "/";
    }

    public static boolean isSDCardAvailable() {
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available, so a read-only mount returns false and paths
        // fall back to the internal cache folder.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        }

        return mExternalStorageAvailable && mExternalStorageWriteable;
    }

    public static boolean createDirs(String dirPath) {
        File dir = new File(dirPath);
        // If the path already exists as a plain file, isDirectory is false and mkdirs fails, so
        // the caller gets false (and getDir returns null).
        if (!dir.exists() || !dir.isDirectory()) {
            return dir.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * Create a path where we will place our private file on external
     * storage.
     */
    public static Uri outFile(String name) {
        // Only builds a Uri for name.png in the user's image folder; nothing is written to it
        // here.
        return Uri.fromFile(new File(getPhotoCacheDir(), name + ".png"));
    }

    public static Uri outFile() {
        // The file name is the current time in milliseconds plus .png, so each call made in a
        // different millisecond gets a new name.
        return Uri.fromFile(new File(getPhotoCacheDir(), System.currentTimeMillis() + ".png"));
    }

    /**
     * 保存图片到本地
     *
     * @return 保存的图片路径
     */
    public static String savePictureBitmap(Bitmap bitmap) {
        // Saves into a fresh timestamp-named PNG in the user's image folder and returns its path,
        // or null if anything throws.
        String path = outFile().getPath();
        try {
            FileOutputStream fooStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fooStream);
            fooStream.flush();
            close(fooStream);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 以JPEG格式保存图片到指定路径
     */
    public static File saveBitmap(Activity activity, Bitmap image, String path) {
        // The File is returned whether or not the write succeeded, so a returned value does not
        // prove the image was saved.
        File imageSrc = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(imageSrc);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            close(fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageSrc;
    }

    /**
     * Close errors are printed and swallowed, so the save methods still return normally after a
     * failed close.
     */
    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
