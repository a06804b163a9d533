package com.bj.zchj.app.basic.util.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image library behind ImageLoader; set once with ImageLoader.setImageLoader.
 */
public interface ImageLoaderStrategy {

    /**
     * 按请求参数把图片加载到target，在主线程调用
     */
    void loadImage(LoaderOptions options, ImageView target);

    /**
     * 图片缓存占用的字节数
     */
    long getCacheSize(Context context);

    /**
     * 清除图片缓存（内存和磁盘）
     */
    void clearCache(Context context);
}
