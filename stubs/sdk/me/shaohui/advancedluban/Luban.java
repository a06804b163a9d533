/*
 * Stand-in for me.shaohui.advancedluban.Luban (AdvancedLuban image compressor, which no registry here
 * serves). Only the calls the app makes: compress(Context, List<File>).putGear(int).launch(listener).
 * It does the same job with the platform's Bitmap: each picture is scaled down and written as JPEG
 * into the app's cache, on a background thread; the listener hears back on the main thread.
 */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Image compression builder.
 */
public final class Luban {

    /** Light compression: long side up to 1600 px, quality 80. */
    public static final int FIRST_GEAR = 1;
    /** Long side up to 1280 px, quality 70. */
    public static final int SECOND_GEAR = 2;
    /** The strongest compression: long side up to 1080 px, quality 60. */
    public static final int THIRD_GEAR = 3;

    private final File mCacheDir;
    private final List<File> mFiles;
    private int mGear = THIRD_GEAR;

    private Luban(File cacheDir, List<File> files) {
        mCacheDir = cacheDir;
        mFiles = files == null ? new ArrayList<File>() : new ArrayList<>(files);
    }

    /** Starts a compression of these files; the results are written under the app's cache. */
    public static Luban compress(Context context, List<File> files) {
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        return new Luban(dir, files);
    }

    /** One of FIRST_GEAR, SECOND_GEAR, THIRD_GEAR. */
    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    /** Compresses every file off the main thread and reports through the listener. */
    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        Observable.fromCallable(this::compressAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    private List<File> compressAll() throws IOException {
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            throw new IOException("cannot create " + mCacheDir);
        }
        List<File> out = new ArrayList<>();
        for (File file : mFiles) {
            out.add(compressOne(file));
        }
        return out;
    }

    private File compressOne(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(file, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        // Fixed long-side limits per gear, where Luban derives its target from the picture's
        // aspect ratio; a 4000x3000 photo in THIRD_GEAR decodes with inSampleSize 2 as 2000x1500,
        // then scales by 1080/2000 to 1080x810 at quality 60.
        int maxSide = mGear == FIRST_GEAR ? 1600 : mGear == SECOND_GEAR ? 1280 : 1080;
        int quality = mGear == FIRST_GEAR ? 80 : mGear == SECOND_GEAR ? 70 : 60;
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        // No EXIF orientation is read, so a photo stored sideways stays sideways, unlike Luban,
        // which reads the angle and rotates the bitmap.
        Bitmap bitmap = decode(file, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxSide) {
            float scale = (float) maxSide / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File target = new File(mCacheDir, System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** Decodes from a stream this class opens and closes itself (the caller's file stays untouched). */
    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
