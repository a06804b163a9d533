/*
 * Screen for opening a service account that shows a built-in code image and lets the user save it.
 * Saving needs external-storage permission and writes the image once to a fixed path in the photo
 * cache directory. After saving, a media-scan broadcast makes the file visible to gallery apps.
 * The layout supplies the save button and its id drives the click branch.
 */
package com.bj.zchj.app.mine.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.PermissionUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.file.FileUtils;

import java.io.File;

/**
 * 功能：开通服务号
 */
public class OpeningServiceNumberUI extends BaseActivity {

    public static void jumTp(Context context) {
        context.startActivity(new Intent(context, OpeningServiceNumberUI.class));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_ui_opening_service_num;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("开通服务号");
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The activity itself handles the save click through the base class's onClick(View, int)
        // dispatch.
        $(R.id.tv_save_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View view, int id) {
        super.onClick(view, id);
        if (id == R.id.tv_save_img) {
            // When the permission check returns false, nothing is saved and no message is shown
            // from this method.
            if (PermissionUtils.getInstance().checkPermissionExternal(this)) {
                // The file name is fixed, so a second tap finds the same path and reports that the
                // image already exists instead of writing it again.
                String fileName = FileUtils.getPhotoCacheDir() + "/" + "serviceNumCode.png";
                File file = new File(fileName);
                if (file.exists()) {
                    ToastUtils.popUpToast("相册已存在！");
                } else {
                    // Decodes the bundled drawable into a Bitmap each time, because the image is
                    // only written when the target file is absent.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mine_icon_service_num_code);
                    File saveBitmap = FileUtils.saveBitmap(this, bitmap, fileName);
                    // 最后通知图库更新
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveBitmap)));
                    // This success message follows the broadcast whatever saveBitmap returned,
                    // since its result is not checked here.
                    ToastUtils.popUpToast("成功保存到相册！");
                }
            }
        }
    }

    @Override
    protected void onLoadData2Remote() {

    }

}
