/*
 * Base dialog whose constructor sets up its window: the area behind is dimmed by 0.7, decor
 * padding is removed, and the content spans the full width at its own height, pinned to the
 * bottom; touching outside cancels it.
 */
package com.bj.zchj.app.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bj.zchj.app.basic.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        Window window = getWindow();
        window.setDimAmount(0.7f);//设置灰度值
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawableResource(R.color.basic_transparent);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }
}
