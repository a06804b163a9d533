/*
 * Stand-in for com.yalantis.ucrop.UCropActivity (uCrop). uCrop is served here only as old builds on the
 * support library, which do not fit this androidx app, so this replacement crops for real without uCrop's
 * gesture screen: it decodes the source (turned upright by its EXIF orientation), takes the centred region of
 * the requested aspect ratio, scales it down to at most MAX_RESULT_SIZE pixels a side and writes it to the
 * destination Uri (in the format its extension names), then returns the result the way uCrop does.
 * It has no layout of its own: register it with a translucent theme.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Crop screen started by {@link UCrop#start(Activity, int)}.
 */
public class UCropActivity extends Activity {

    /** Gesture flags of UCrop.Options.setAllowedGestures */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    /** Longest side of the written image, in pixels */
    static final int MAX_RESULT_SIZE = 1080;
    /** Longest side the source is decoded at before cropping (keeps big photos within memory) */
    private static final int MAX_DECODE_SIZE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // the result was set before the activity was recreated
            return;
        }
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        try {
            if (source == null || destination == null) {
                throw new NullPointerException("Both input and output Uri must be specified");
            }
            Bitmap cropped = crop(source, ratioX, ratioY);
            write(cropped, destination);
            // Unlike uCrop, which also returns the crop's x and y offsets within the source, this
            // result holds only the Uri, the ratio and the size.
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
            result.putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) cropped.getWidth() / cropped.getHeight());
            result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth());
            result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
            cropped.recycle();
            setResult(RESULT_OK, result);
        } catch (Exception | OutOfMemoryError e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /**
     * The upright source, centre-cropped to ratioX:ratioY (its own ratio when either is 0) and scaled down
     * to at most MAX_RESULT_SIZE a side.
     */
    private Bitmap crop(Uri source, float ratioX, float ratioY) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode the image " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = decode(source, options);
        if (decoded == null) {
            throw new IOException("Cannot decode the image " + source);
        }

        // Turn the pixels upright as the EXIF orientation says
        Matrix upright = exifMatrix(source);
        int width = decoded.getWidth();
        int height = decoded.getHeight();
        boolean swapped = isQuarterTurn(upright);
        int uprightWidth = swapped ? height : width;
        int uprightHeight = swapped ? width : height;

        // Centred region of the wanted ratio, in upright coordinates
        float ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : (float) uprightWidth / uprightHeight;
        int cropWidth = uprightWidth;
        int cropHeight = Math.round(uprightWidth / ratio);
        if (cropHeight > uprightHeight) {
            cropHeight = uprightHeight;
            cropWidth = Math.round(uprightHeight * ratio);
        }
        cropWidth = Math.max(1, Math.min(cropWidth, uprightWidth));
        cropHeight = Math.max(1, Math.min(cropHeight, uprightHeight));
        // uCrop keeps the crop's full size unless the caller sets a maximum result size. Here
        // every result is capped at MAX_RESULT_SIZE, so a 1500 by 1500 crop is scaled by 0.72 and
        // comes out 1080 by 1080.
        float scale = Math.min(1f, (float) MAX_RESULT_SIZE / Math.max(cropWidth, cropHeight));
        int outWidth = Math.max(1, Math.round(cropWidth * scale));
        int outHeight = Math.max(1, Math.round(cropHeight * scale));

        Bitmap upBitmap = decoded;
        if (!upright.isIdentity()) {
            upBitmap = Bitmap.createBitmap(decoded, 0, 0, width, height, upright, true);
            if (upBitmap != decoded) {
                decoded.recycle();
            }
        }
        int left = (upBitmap.getWidth() - cropWidth) / 2;
        int top = (upBitmap.getHeight() - cropHeight) / 2;
        Matrix scaling = new Matrix();
        scaling.setScale((float) outWidth / cropWidth, (float) outHeight / cropHeight);
        Bitmap cropped = Bitmap.createBitmap(upBitmap, Math.max(0, left), Math.max(0, top),
                Math.min(cropWidth, upBitmap.getWidth()), Math.min(cropHeight, upBitmap.getHeight()), scaling, true);
        if (cropped != upBitmap) {
            upBitmap.recycle();
        }
        return cropped;
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = open(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Rotation/mirror that turns the stored pixels upright; identity when the image has no EXIF orientation.
     */
    private Matrix exifMatrix(Uri source) {
        Matrix matrix = new Matrix();
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        InputStream in = null;
        try {
            in = open(source);
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | RuntimeException e) {
            // no readable EXIF: keep the pixels as they are
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                break;
        }
        return matrix;
    }

    private static boolean isQuarterTurn(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // a quarter turn moves x into y: the diagonal is 0 and the skews are not
        return values[Matrix.MSCALE_X] == 0f && values[Matrix.MSKEW_X] != 0f;
    }

    private void write(Bitmap bitmap, Uri destination) throws IOException {
        OutputStream out;
        if ("file".equals(destination.getScheme())) {
            File file = new File(destination.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            out = new FileOutputStream(file);
        } else {
            out = getContentResolver().openOutputStream(destination);
            if (out == null) {
                throw new FileNotFoundException("Cannot write to " + destination);
            }
        }
        try {
            // uCrop takes the format and the quality from its options (JPEG at 90 by default) and
            // never from the destination's name. Here a .png or .webp ending changes the format,
            // and PNG is written at 100.
            Bitmap.CompressFormat format = compressFormat(destination);
            if (!bitmap.compress(format, format == Bitmap.CompressFormat.PNG ? 100 : 90, out)) {
                throw new IOException("Cannot encode the cropped image");
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * PNG for a .png destination, WEBP for .webp, else JPEG (uCrop's default).
     */
    @SuppressWarnings("deprecation")
    private static Bitmap.CompressFormat compressFormat(Uri destination) {
        String path = destination.getPath() == null ? "" : destination.getPath().toLowerCase(Locale.US);
        if (path.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        if (path.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot read " + uri);
        }
        return in;
    }
}
