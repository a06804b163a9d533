/*
 * Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (zhihu Matisse). Matisse is not served here in a
 * usable form, so this small replacement keeps the constructor the app calls.
 */
package com.zhihu.matisse.engine.impl;

/**
 * Thumbnail loader of Matisse's own grid. The stand-in picker hands the choice to the platform picker,
 * which draws its own thumbnails, so this engine is only carried in the selection settings.
 */
public class GlideEngine {

    /**
     * Loads nothing, unlike Matisse's GlideEngine, which implements ImageEngine.
     */
    public GlideEngine() {
    }
}
