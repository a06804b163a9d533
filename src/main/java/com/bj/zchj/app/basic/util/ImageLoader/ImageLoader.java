/*
 * Front door for image loading. load(...) creates a LoaderOptions for one source, the caller
 * chains options on it, and LoaderOptions.into calls back into this class. That call hands the
 * request to the current strategy. The strategy comes from setImageLoader, or is created as a
 * PicassoLoader on first use, and it also answers the cache size and clear requests.
 */
package com.bj.zchj.app.basic.util.ImageLoader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 图片加载入口：ImageLoader.getInstance().load(url).placeholder(..).error(..).into(imageView)
 * </pre>
 * The library doing the work is a strategy set once at start (BaseApplication sets PicassoLoader).
 */
public class ImageLoader {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ImageLoader sInstance;

    /**
     * Written by setImageLoader, or lazily by getStrategy; null until one of them runs.
     */
    private ImageLoaderStrategy mStrategy;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置图片加载的实现
     */
    public void setImageLoader(ImageLoaderStrategy strategy) {
        mStrategy = strategy;
    }

    /**
     * 加载网络地址、本地文件路径，或数字形式的资源id
     */
    public LoaderOptions load(String url) {
        // Each load creates a fresh options object holding only that source, with the other
        // sources left 0 or null.
        return new LoaderOptions(this, url, 0, null, null);
    }

    /**
     * 加载资源图片（图片、shape或颜色资源）
     */
    public LoaderOptions load(int resId) {
        return new LoaderOptions(this, null, resId, null, null);
    }

    /**
     * 加载Uri（file、content等）
     */
    public LoaderOptions load(Uri uri) {
        return new LoaderOptions(this, null, 0, uri, null);
    }

    /**
     * 加载本地文件
     */
    public LoaderOptions load(File file) {
        return new LoaderOptions(this, null, 0, null, file);
    }

    void into(LoaderOptions options, ImageView target) {
        // Package-private: only LoaderOptions.into reaches it, after its null check.
        getStrategy().loadImage(options, target);
    }

    /**
     * 获取图片缓存大小，如"0M"、"512.00K"、"12.34M"
     */
    public String getCacheSize(Context context) {
        return formatSize(getStrategy().getCacheSize(context));
    }

    /**
     * 清除图片缓存
     */
    public void clearImageCache(Context context) {
        getStrategy().clearCache(context);
    }

    /**
     * synchronized, so concurrent first calls through here create only one default strategy.
     */
    private synchronized ImageLoaderStrategy getStrategy() {
        if (mStrategy == null) {
            // Nothing set yet: the app's own choice.
            mStrategy = new PicassoLoader();
        }
        return mStrategy;
    }

    /**
     * 字节数格式化；空缓存为"0M"
     */
    private static String formatSize(long bytes) {
        // Zero and negative counts both print as "0M".
        if (bytes <= 0) {
            return "0M";
        }
        double kiloBytes = bytes / 1024d;
        if (kiloBytes < 1024) {
            return String.format(Locale.US, "%.2fK", kiloBytes);
        }
        double megaBytes = kiloBytes / 1024d;
        if (megaBytes < 1024) {
            return String.format(Locale.US, "%.2fM", megaBytes);
        }
        return String.format(Locale.US, "%.2fG", megaBytes / 1024d);
    }
}
