/*
 * Stand-in for com.zhihu.matisse.MimeType (zhihu Matisse). Matisse is not served here in a usable form
 * (only a support-library build whose engine targets Glide 3), so this small replacement keeps the members
 * the app calls: the JPEG/PNG constants, of(...) and ofImage().
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Image types the picker may return; {@link #toString()} is the MIME type handed to the platform picker.
 */
public enum MimeType {

    /**
     * Image types only; Matisse's own MimeType also lists video types and offers ofVideo and
     * ofAll.
     */
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    /**
     * The given types, in declaration order.
     */
    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    /**
     * Every image type.
     */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
