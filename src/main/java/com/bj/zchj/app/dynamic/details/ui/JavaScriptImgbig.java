/*
 * Bridges a web page to native image preview: each script call to bigImgClick wraps the single URL
 * it gets in a list and opens the preview screen from the stored activity.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bj.zchj.app.basic.ui.activity.PreviewImageUI;

import java.util.ArrayList;

public class JavaScriptImgbig {

    private Activity mActivity;

    public JavaScriptImgbig(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void bigImgClick(String s) {
        ArrayList<String> list = new ArrayList<>();
        list.add(s);
        PreviewImageUI.JumpTo(mActivity, list, -1, null);
    }
}
