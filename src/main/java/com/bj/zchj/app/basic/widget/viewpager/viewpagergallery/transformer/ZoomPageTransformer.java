/*
 * Scales and fades ViewPager pages by their offset from the centre. Pages beyond one page width
 * sit at MIN_SCALE and MIN_ALPHA. Pages in between interpolate linearly up to full size and
 * opacity at position 0. With the no-argument constructor MIN_ALPHA stays 1, so pages only scale.
 */
package com.bj.zchj.app.basic.widget.viewpager.viewpagergallery.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer implements ViewPager.PageTransformer{
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;
    private float MIN_ALPHA = 1.0f;

    public ZoomPageTransformer() {
    }

    public ZoomPageTransformer(float MIN_ALPHA) {
        this.MIN_ALPHA = MIN_ALPHA;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Position below -1 is a page fully off the left edge.
        if(position < -1){
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }else if(position < 1){
            // scale linearly from MIN_SCALE at the edges to MAX_SCALE at the center
            float scaleFactor = (1-Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            // Position 0.5 gives 0.5 * 0.15 + 0.85 = 0.925; the page is then shifted by that many
            // pixels toward the centre.
            if (position > 0){
                page.setTranslationX(-scaleFactor);
            }else if(position < 0){
                page.setTranslationX(scaleFactor);
            }
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);

            // With MIN_ALPHA 0.5 and position 0.5, alpha is 0.5 + 0.5 * 0.5 = 0.75.
            page.setAlpha(MIN_ALPHA + (1-MIN_ALPHA) * (1- Math.abs(position)));
        }else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }
    }
}
