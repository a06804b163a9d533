/*
 * Picks one picture from the album, finds a QR code in it and opens the home page of the user the
 * code names. The album button in the title bar and the tv_scan_album view both call openAlbum,
 * which starts the Matisse picker. onActivityResult takes the first Uri, decodes it through an
 * Observable off the main thread and hands the text to onDecoded. userIdOf turns that text into a
 * user id, and any failure along the way ends in a toast instead of a page.
 */
package com.bj.zchj.app.message.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.message.R;
import com.bj.zchj.app.message.zxing.decode.BitmapLuminanceSource;
import com.bj.zchj.app.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.HybridBinarizer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * @类名 ScanCaptureUI
 * @用于 扫一扫：识别用户二维码（相册中的二维码图片），打开该用户的主页
 * The app's own codes carry the bare user id (QrCodeUtil.getBitmap(userId, ...)); the server's
 * QRCode text is "QRCodeType,UserId,IsCertified". Either opens that user's home page.
 */
public class ScanCaptureUI extends BaseActivity<BasePresenter> {

    /**
     * Tells the album result apart from other results in onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM = 0x5c01;
    /** Longest side a picture is decoded at; a code needs far fewer pixels. */
    private static final int MAX_DECODE_SIDE = 1024;

    public static void jumpTo(Activity activity) {
        activity.startActivity(new Intent(activity, ScanCaptureUI.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.message_ui_scan_capture;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("扫一扫").addRightTextButton("相册", view -> openAlbum());
    }

    @Override
    protected void onInitListener() {
        $(R.id.tv_scan_album).setOnClickListener(this);
    }

    /**
     * Nothing is fetched from the server: the screen only waits for the user to pick a picture.
     */
    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if (id == R.id.tv_scan_album) {
            openAlbum();
        }
    }

    private void openAlbum() {
        if (PermissionUtils.getInstance().checkPermissionPicture(this)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(false)
                    .maxSelectable(1)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or a cancelled picker, are ignored.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK) {
            return;
        }
        List<Uri> selected = Matisse.obtainResult(data);
        if (selected.isEmpty()) {
            return;
        }
        // The picker allows one selection, so only the first Uri matters.
        final Uri uri = selected.get(0);
        // 解码在工作线程，结果回到主线程
        Observable.fromCallable(() -> decode(this, uri))
                .compose(RxTransformer.<String>transformWithLoading(this))
                .subscribe(this::onDecoded, e -> ToastUtils.popUpToast("未识别到二维码"));
    }

    private void onDecoded(String text) {
        String userId = userIdOf(text);
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.popUpToast("不是有效的用户二维码");
            return;
        }
        AppUtils.jumpToHmoePage(userId, "", "");
        // Closing the scan screen means that going back from the home page skips it.
        finish();
    }

    /**
     * The user id a code carries: the bare id, or the second part of "QRCodeType,UserId,IsCertified";
     * "" for any other text.
     */
    static String userIdOf(String text) {
        // Examples: "12345" gives 12345; "1, 678 ,1" gives 678; "abc" or an empty text gives "". A
        // one-part text needs no trim of its own, because the whole text was trimmed first.
        String[] parts = text.trim().split(",");
        String id = parts.length >= 2 ? parts[1].trim() : parts[0];
        // Only 1 to 19 digits count as an id; letters, signs or an empty part give "".
        return id.matches("\\d{1,19}") ? id : "";
    }

    /**
     * Reads the picture at the Uri and returns the text of the QR code in it; throws when the
     * picture cannot be read or holds no code.
     */
    private static String decode(Context context, Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size, without its pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Doubles the sample size until the longest side fits: a 4000x3000 picture gives 4000,
        // then 2000, then 1000 at size 4, so it decodes at about 1000x750.
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        // A second stream is opened because the size pass read the first one to its end.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            // Whether thrown here, or by the reader when no code is found, the error reaches the
            // Observable's error handler and shows 未识别到二维码.
            throw new IOException("not a picture: " + uri);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Only QR codes are tried and text is read as UTF-8; TRY_HARDER spends more time
        // searching, to find codes in poorer pictures.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // BitmapLuminanceSource's constructor is protected: an anonymous subclass reaches it
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap) {
        }));
        return new MultiFormatReader().decode(binaryBitmap, hints).getText();
    }
}
