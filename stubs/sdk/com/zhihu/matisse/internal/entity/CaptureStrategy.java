/*
 * Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy (zhihu Matisse). Matisse is not served here
 * in a usable form, so this small replacement keeps the constructor the app calls.
 */
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker is stored: {@code isPublic} puts it in the shared Pictures folder
 * (falling back to the app's own folder), {@code authority} is the FileProvider that hands its Uri to the camera.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
