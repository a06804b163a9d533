/*
 * One image request, assembled by a chain of calls. ImageLoader.load fixes the source, the setters
 * fill in placeholder, error, size, crop, corner radius and transformations, each returning this,
 * and into passes the object back to ImageLoader for its strategy to read. The fields are
 * package-private so the strategy can read them directly.
 */
package com.bj.zchj.app.basic.util.ImageLoader;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One image request, built by ImageLoader.load(...) and run by into(ImageView). Exactly one
 * source is set: a url/path string, a resource id, a Uri or a file.
 */
public class LoaderOptions {

    /**
     * Back-reference, so into() can hand the finished options to the same loader that created
     * them.
     */
    private final ImageLoader mImageLoader;

    /**
     * The source fields are final and set only by the constructor. The sources that were not
     * chosen stay null or 0.
     */
    final String url;
    final int resId;
    final Uri uri;
    final File file;

    /**
     * These stay at their default 0 or false until the matching builder method sets them.
     */
    int placeholderResId;
    int errorResId;
    int targetWidth;
    int targetHeight;
    boolean centerCrop;
    int angle;
    /**
     * Kept in the order they were added. Null transformations are never added.
     */
    final List<Transformation> transformations = new ArrayList<>();

    LoaderOptions(ImageLoader imageLoader, String url, int resId, Uri uri, File file) {
        this.mImageLoader = imageLoader;
        this.url = url;
        this.resId = resId;
        this.uri = uri;
        this.file = file;
    }

    /**
     * 加载中显示的图片
     */
    public LoaderOptions placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    /**
     * 加载失败（或地址为空）时显示的图片
     */
    public LoaderOptions error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * 把图片缩放到指定大小，单位px
     */
    public LoaderOptions resize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    /**
     * 按resize的大小居中裁剪
     */
    public LoaderOptions centerCrop() {
        this.centerCrop = true;
        return this;
    }

    /**
     * 对图片做变换（如高斯模糊），按添加顺序执行
     */
    public LoaderOptions transform(Transformation transformation) {
        if (transformation != null) {
            transformations.add(transformation);
        }
        return this;
    }

    /**
     * 圆角半径，单位px；0及负数为直角
     */
    public LoaderOptions angle(int angle) {
        this.angle = angle;
        return this;
    }

    /**
     * 加载到ImageView
     */
    public void into(ImageView target) {
        // A null target ends the request quietly, with no load started.
        if (target == null) {
            return;
        }
        mImageLoader.into(this, target);
    }
}
