/*
 * Stand-in for com.sina.weibo.sdk.api.BaseMediaObject of the old Weibo share SDK (3.x), which no
 * registry here serves. Plain: it holds what is shared.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** A shared object shown as a card: its id, texts, target and thumbnail. */
public abstract class BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    /** The thumbnail as JPEG bytes (the SDK keeps it under 32 KB). */
    public byte[] thumbData;

    /** Keeps the picture as the card's thumbnail; null keeps none. */
    public void setThumbImage(Bitmap bitmap) {
        thumbData = jpeg(bitmap, 85);
    }

    static byte[] jpeg(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
