/*
 * Renders text as a QR code bitmap with ZXing. The content is encoded as UTF-8 at the highest
 * error-correction level into a BitMatrix. Each module becomes an opaque black or white pixel, and
 * an optional logo is painted over the centre on a white rounded pad. Empty content, non-positive
 * sizes and encoder failures all return null, so callers must check the result.
 */
package com.bj.zchj.app.basic.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 二维码生成工具
 * </pre>
 */
public class QrCodeUtil {

    /**
     * Side of the centre logo as a share of the code's width. Error correction level H restores up
     * to 30% of the modules, which leaves room for a logo of this size.
     */
    private static final float LOGO_SCALE = 0.2f;

    private QrCodeUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 生成二维码图片
     *
     * @param content 二维码内容
     * @param width   宽，px
     * @param height  高，px
     * @param logo    中间的图标，可为null
     * @return 二维码图片；内容为空或生成失败时为null
     */
    public static Bitmap getBitmap(String content, int width, int height, Bitmap logo) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Keeps the white quiet zone around the code one module wide, so more of the bitmap is
        // taken by the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The bitmap takes the matrix's own size, which can be larger than the requested width and
        // height when those are too small for the code.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // Row-major buffer: pixel (x, y) sits at y × matrixWidth + x, matching the stride of
        // matrixWidth passed to setPixels.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        if (logo != null) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    /**
     * 在二维码中间画上图标（白底衬边）
     */
    private static void addLogo(Bitmap qrBitmap, Bitmap logo) {
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        // Example: a 500×400 code gives side = 400 × 0.2 = 80. A 200×100 logo then scales by
        // 80/200 = 0.4 to 80×40, placed at left (500 − 80)/2 = 210 and top (400 − 40)/2 = 180.
        float side = Math.min(qrWidth, qrHeight) * LOGO_SCALE;
        // Fits the logo into the square, keeping its aspect ratio.
        float scale = side / Math.max(logoWidth, logoHeight);
        float drawWidth = logoWidth * scale;
        float drawHeight = logoHeight * scale;
        float left = (qrWidth - drawWidth) / 2f;
        float top = (qrHeight - drawHeight) / 2f;
        RectF dst = new RectF(left, top, left + drawWidth, top + drawHeight);

        // Draws straight into the returned bitmap, which createBitmap made mutable.
        Canvas canvas = new Canvas(qrBitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(Color.WHITE);
        // The white pad reaches 8% of side past every edge of the logo, and the same value is its
        // corner radius; with side 80 that is 6.4 px.
        float border = side * 0.08f;
        canvas.drawRoundRect(new RectF(dst.left - border, dst.top - border, dst.right + border, dst.bottom + border),
                border, border, background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The whole logo is the source rectangle, scaled into dst; FILTER_BITMAP_FLAG smooths the
        // scaling.
        canvas.drawBitmap(logo, new Rect(0, 0, logoWidth, logoHeight), dst, paint);
    }
}
