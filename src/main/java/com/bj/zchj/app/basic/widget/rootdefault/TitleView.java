/*
 * Static factory returning a new BaseTitleView for the given context through its package-private
 * constructor.
 */
package com.bj.zchj.app.basic.widget.rootdefault;

import android.content.Context;

public class TitleView {
    public static BaseTitleView getTitle(final Context mActivity) {
        return new BaseTitleView(mActivity);
    }
}
