/*
 * Stand-in for com.sina.weibo.sdk.api.ImageObject of the old Weibo share SDK (3.x), which no
 * registry here serves. Plain: it holds what is shared.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** A picture of a Weibo post. */
public class ImageObject {

    /** The picture as JPEG bytes; null when none was set. */
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        imageData = BaseMediaObject.jpeg(bitmap, 90);
    }
}
