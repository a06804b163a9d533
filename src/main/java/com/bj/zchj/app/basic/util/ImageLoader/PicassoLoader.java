/*
 * Loads images into an ImageView through one Picasso instance that is built on first use. Its
 * memory cache and OkHttp disk cache are kept in fields, so getCacheSize and clearCache reach the
 * same storage that loads fill. loadImage takes the first source that is set, sends resource ids
 * to loadResource, and sends anything it cannot load to showFallback. apply adds the placeholder,
 * error image, resize, crop and transformations to every Picasso request. allTransformations
 * always appends rounding last, so the Picasso path and the direct-drawing path transform in the
 * same order.
 */
package com.bj.zchj.app.basic.util.ImageLoader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * <pre>
 *     desc   : Picasso实现的图片加载
 * </pre>
 * Builds its own Picasso on first use (the library's provider-based Picasso.get() is not used), with
 * a memory cache and an OkHttp disk cache that getCacheSize/clearCache can reach.
 * Sources Picasso cannot take are handled here: empty addresses show the error image, digit-only
 * strings are resource ids, plain file paths are files, and resources that are not bitmap files
 * (shape, vector, colour) are drawn directly.
 */
public class PicassoLoader implements ImageLoaderStrategy {

    /**
     * Same directory name Picasso uses for its default cache.
     */
    private static final String DISK_CACHE_DIR = "picasso-cache";

    /**
     * Cap of 50 MiB for the OkHttp disk cache; OkHttp evicts least recently used entries once it
     * is exceeded.
     */
    private static final long DISK_CACHE_SIZE = 50L * 1024 * 1024;

    /**
     * Null until the first getPicasso call, then reused for every later load.
     */
    private Picasso mPicasso;
    /**
     * Kept so clearCache can empty it; null until the first load.
     */
    private LruCache mMemoryCache;
    /**
     * Same cache object handed to the OkHttpClient, so evicting it here empties what the
     * downloader fills; null until the first load.
     */
    private Cache mDiskCache;

    public PicassoLoader() {
    }

    /**
     * Synchronized so concurrent first calls build a single Picasso and open the cache directory
     * once.
     */
    private synchronized Picasso getPicasso(Context context) {
        if (mPicasso == null) {
            // The application context is used so the long-lived Picasso holds no Activity; the
            // given context is used only when there is no application context.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            mMemoryCache = new LruCache(app);
            mDiskCache = new Cache(getDiskCacheDir(app), DISK_CACHE_SIZE);
            OkHttpClient client = new OkHttpClient.Builder().cache(mDiskCache).build();
            mPicasso = new Picasso.Builder(app)
                    .memoryCache(mMemoryCache)
                    .downloader(new OkHttp3Downloader(client))
                    .build();
        }
        return mPicasso;
    }

    private static File getDiskCacheDir(Context context) {
        // The path is derived only from the internal cache dir, so getCacheSize and clearCache can
        // find it without opening the cache.
        return new File(context.getCacheDir(), DISK_CACHE_DIR);
    }

    @Override
    public void loadImage(LoaderOptions options, ImageView target) {
        Context context = target.getContext();
        Picasso picasso = getPicasso(context);
        RequestCreator request;
        // First source that is set wins, in the order uri, file, url, resId; the others are
        // ignored.
        if (options.uri != null) {
            request = picasso.load(options.uri);
        } else if (options.file != null) {
            request = picasso.load(options.file);
        } else if (options.url != null) {
            // Surrounding whitespace is dropped, so "  " counts as empty and shows the fallback.
            String url = options.url.trim();
            if (url.isEmpty()) {
                showFallback(picasso, options, target);
                return;
            }
            // Digits only, e.g. "12345", means a resource id; the empty check above matters
            // because isDigits returns true for "".
            if (isDigits(url)) {
                int resId;
                try {
                    // A digit string beyond int range, e.g. "99999999999", throws here and shows
                    // the fallback.
                    resId = Integer.parseInt(url);
                } catch (NumberFormatException e) {
                    showFallback(picasso, options, target);
                    return;
                }
                loadResource(picasso, options, resId, target);
                return;
            }
            // A leading "/" marks an absolute file path, loaded as a File; any other string goes
            // to Picasso unchanged.
            request = url.startsWith("/") ? picasso.load(new File(url)) : picasso.load(url);
        } else if (options.resId != 0) {
            loadResource(picasso, options, options.resId, target);
            return;
        } else {
            showFallback(picasso, options, target);
            return;
        }
        // Only uri, file and url reach this line; the resource and fallback branches have already
        // returned.
        apply(request, options).into(target);
    }

    /**
     * 资源图片：位图文件交给Picasso，其余（shape、vector、颜色）直接绘制
     */
    private void loadResource(Picasso picasso, LoaderOptions options, int resId, ImageView target) {
        Context context = target.getContext();
        // Picasso can decode only bitmap files, so XML drawables and colours take the drawing path
        // below.
        if (isBitmapResource(context.getResources(), resId)) {
            apply(picasso.load(resId), options).into(target);
            return;
        }
        // Cancels an earlier Picasso request for this view so it cannot replace the drawable set
        // here.
        picasso.cancelRequest(target);
        Drawable drawable = getDrawable(context, resId);
        if (drawable == null) {
            showFallback(picasso, options, target);
            return;
        }
        List<Transformation> transformations = allTransformations(options);
        // Size priority is the requested size, then the laid-out view size, then the intrinsic
        // size; a colour reports -1, so an unmeasured view with no requested size ends with width
        // <= 0.
        int width = options.targetWidth > 0 ? options.targetWidth
                : target.getWidth() > 0 ? target.getWidth() : drawable.getIntrinsicWidth();
        int height = options.targetHeight > 0 ? options.targetHeight
                : target.getHeight() > 0 ? target.getHeight() : drawable.getIntrinsicHeight();
        // With no transformation or no usable size, the drawable is shown as is and no bitmap is
        // made.
        if (transformations.isEmpty() || width <= 0 || height <= 0) {
            target.setImageDrawable(drawable);
            return;
        }
        // Draws the drawable at the requested size so the transformations get a bitmap to work on.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Each transformation receives the previous result, so the rounding added last works on
        // the output of the caller's transformations.
        for (Transformation transformation : transformations) {
            bitmap = transformation.transform(bitmap);
        }
        target.setImageBitmap(bitmap);
    }

    /**
     * 无图可加载：显示错误图，没有则显示占位图
     */
    private void showFallback(Picasso picasso, LoaderOptions options, ImageView target) {
        // A request still running for this view (a recycled list item) must not overwrite it later.
        picasso.cancelRequest(target);
        // The error image takes priority over the placeholder; with neither, the view is cleared.
        int resId = options.errorResId != 0 ? options.errorResId : options.placeholderResId;
        target.setImageDrawable(resId != 0 ? getDrawable(target.getContext(), resId) : null);
    }

    private RequestCreator apply(RequestCreator request, LoaderOptions options) {
        if (options.placeholderResId != 0) {
            request.placeholder(options.placeholderResId);
        }
        if (options.errorResId != 0) {
            request.error(options.errorResId);
        }
        // Picasso treats 0 on one side as keep aspect ratio, e.g. width 200 and height 0 gives
        // resize(200, 0); negative values become 0.
        boolean resized = options.targetWidth > 0 || options.targetHeight > 0;
        if (resized) {
            request.resize(Math.max(options.targetWidth, 0), Math.max(options.targetHeight, 0));
        }
        if (options.centerCrop) {
            // Picasso's centerCrop needs both dimensions, so with only one given the image is
            // resized but not cropped.
            if (options.targetWidth > 0 && options.targetHeight > 0) {
                request.centerCrop();
            } else if (!resized) {
                // Without a size of its own, the crop uses the view's size once it is laid out.
                request.fit().centerCrop();
            }
        }
        List<Transformation> transformations = allTransformations(options);
        if (!transformations.isEmpty()) {
            request.transform(transformations);
        }
        // Custom image views (circle/rounded) redraw from the bitmap; a fading drawable would show
        // through them.
        request.noFade();
        return request;
    }

    /**
     * 调用方的变换，加上圆角（放在最后）
     */
    private static List<Transformation> allTransformations(LoaderOptions options) {
        // Copies the caller's list so adding the rounding never changes options.transformations,
        // which must not be null.
        List<Transformation> transformations = new ArrayList<>(options.transformations);
        // An angle of 0 or below means square corners.
        if (options.angle > 0) {
            transformations.add(new RoundedCornersTransformation(options.angle));
        }
        return transformations;
    }

    private static Drawable getDrawable(Context context, int resId) {
        try {
            // Turns an unknown id into null, which callers treat as nothing to show.
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * 资源是否为位图文件（png、jpg、webp、gif、bmp）
     */
    private static boolean isBitmapResource(Resources resources, int resId) {
        try {
            TypedValue value = new TypedValue();
            // With resolveRefs true, aliases are followed; a file drawable resolves to a string
            // path ending in its extension, while a colour resolves to a non-string type and
            // returns false.
            resources.getValue(resId, value, true);
            if (value.type != TypedValue.TYPE_STRING || value.string == null) {
                return false;
            }
            // Locale.US keeps the lowercasing the same whatever the device language is.
            String file = value.string.toString().toLowerCase(Locale.US);
            return file.endsWith(".png") || file.endsWith(".jpg") || file.endsWith(".jpeg")
                    || file.endsWith(".webp") || file.endsWith(".gif") || file.endsWith(".bmp");
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long getCacheSize(Context context) {
        // Reads the directory directly, so it works before any load has opened the cache.
        return getDirSize(getDiskCacheDir(context.getApplicationContext() != null ? context.getApplicationContext() : context));
    }

    @Override
    public synchronized void clearCache(Context context) {
        if (mMemoryCache != null) {
            mMemoryCache.clear();
        }
        if (mDiskCache != null) {
            try {
                // evictAll removes every entry while leaving the cache open for later loads.
                mDiskCache.evictAll();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // No cache opened in this process yet (or it failed): remove the files directly.
        deleteContents(getDiskCacheDir(context.getApplicationContext() != null ? context.getApplicationContext() : context));
    }

    /**
     * Bytes of the cached images; the disk cache's own journal files are not counted, so an empty
     * cache reads 0.
     */
    private static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            // Journal files count as 0; for example, a directory with a journal and one 4096-byte
            // entry reports 4096.
            return file.getName().startsWith("journal") ? 0 : file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Only the contents are removed; the cache directory itself stays in place.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            //noinspection ResultOfMethodCallIgnored
            child.delete();
        }
    }

    /**
     * 圆角变换
     */
    private static class RoundedCornersTransformation implements Transformation {

        /**
         * Corner radius in pixels, used for both the x and y radius.
         */
        private final int mRadius;

        RoundedCornersTransformation(int radius) {
            mRadius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The shader maps the source one to one over an equal-sized rect; corners outside the
            // rounded shape stay transparent in the empty ARGB_8888 output.
            canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
            if (output != source) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            // Picasso builds its memory-cache key from this, so images with different radii are
            // cached apart.
            return "rounded(radius=" + mRadius + ")";
        }
    }
}
