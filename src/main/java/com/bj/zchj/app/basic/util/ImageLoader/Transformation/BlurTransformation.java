/*
 * Blurs a bitmap in plain Java by copying its pixels into an int array and running three
 * horizontal-then-vertical box passes over it. The passes alternate between two arrays, so each
 * reads the previous pass's output. boxRadius turns the requested radius into the box size whose
 * repeated passes match the Gaussian's spread, and the result goes into a new ARGB_8888 bitmap.
 */
package com.bj.zchj.app.basic.util.ImageLoader.Transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * <pre>
 *     desc   : 高斯模糊变换，用于ImageLoader.load(..).transform(new BlurTransformation(context, 24))
 * </pre>
 * Pure Java: three box-blur passes in each direction, which together approximate a Gaussian blur.
 * The radius means the same as for the platform's blur script (sigma = 0.4 * radius + 0.6).
 */
public class BlurTransformation implements Transformation {

    /**
     * boxRadius divides the variance by this, so a different pass count keeps about the same total
     * blur strength.
     */
    private static final int PASSES = 3;

    private final int mRadius;

    /**
     * @param context 上下文（模糊在本地计算，不需要系统服务）
     * @param radius  模糊半径，px
     */
    public BlurTransformation(Context context, int radius) {
        mRadius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int boxRadius = boxRadius(mRadius);
        // A radius of 0 or below, or an empty bitmap, returns the source itself without recycling
        // it.
        if (boxRadius <= 0 || width <= 0 || height <= 0) {
            return source;
        }
        // Two arrays of width*height ints, about eight bytes per pixel on top of the bitmaps.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The horizontal pass writes into buffer and the vertical pass writes back into pixels, so
        // pixels holds the result after every round.
        for (int i = 0; i < PASSES; i++) {
            blurHorizontal(pixels, buffer, width, height, boxRadius);
            blurVertical(buffer, pixels, width, height, boxRadius);
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        // Picasso's contract: a transformation that returns a new bitmap recycles its input.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "blur(radius=" + mRadius + ")";
    }

    /**
     * Radius of one box pass such that PASSES passes come close to the Gaussian's sigma
     * (variance of one box of width w is (w*w - 1) / 12).
     */
    private static int boxRadius(int radius) {
        if (radius <= 0) {
            return 0;
        }
        // Example: radius 24 gives sigma 10.2, box width sqrt(12*104.04/3+1) ≈ 20.42, and box
        // radius round(9.71) = 10.
        double sigma = 0.4 * radius + 0.6;
        double width = Math.sqrt(12 * sigma * sigma / PASSES + 1);
        // At least 1, so any positive radius blurs.
        return Math.max(1, (int) Math.round((width - 1) / 2));
    }

    private static void blurHorizontal(int[] src, int[] dst, int width, int height, int r) {
        // Window width: the pixel itself plus r on each side.
        int div = 2 * r + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, red = 0, g = 0, b = 0;
            // Fills the first window, centred on x = 0; clamp repeats the edge pixel for positions
            // before the start.
            for (int i = -r; i <= r; i++) {
                int p = src[row + clamp(i, width)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // Each channel, alpha included, is averaged on its own; a sum of div values up to
                // 255 divided by div stays within 0..255.
                dst[row + x] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Sliding window: subtract the pixel leaving at x-r and add the one entering at
                // x+r+1, so the cost per pixel does not depend on the radius.
                int out = src[row + clamp(x - r, width)];
                int in = src[row + clamp(x + r + 1, width)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Same sliding sum as blurHorizontal, down each column; indices step by width.
     */
    private static void blurVertical(int[] src, int[] dst, int width, int height, int r) {
        int div = 2 * r + 1;
        for (int x = 0; x < width; x++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[clamp(i, height) * width + x];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int y = 0; y < height; y++) {
                dst[y * width + x] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int out = src[clamp(y - r, height) * width + x];
                int in = src[clamp(y + r + 1, height) * width + x];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * 边缘像素向外延伸
     */
    private static int clamp(int index, int size) {
        // For example, -2 becomes 0 and size+1 becomes size-1, so edge pixels stand in for pixels
        // outside the image.
        return index < 0 ? 0 : (index >= size ? size - 1 : index);
    }
}
