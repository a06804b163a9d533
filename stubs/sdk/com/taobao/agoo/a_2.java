/*
 * Stand-in for com.taobao.agoo.a_2, the push SDK's notification-click helper (agoo's
 * BaseNotifyClick), which no served version of com.umeng.umsdk:push has under this name (6.0.1
 * ships it obfuscated as com.taobao.agoo.a, wired to the accs channel). It does no channel work:
 * an intent that carries a push message in the "body" extra, as agoo hands it to the clicked
 * activity (with "id" and "task_id" beside it), goes to onMessage on the caller's thread; any
 * other intent is left alone.
 */
package com.taobao.agoo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Feed it the activity's launch intent (onCreate) and each later one (onNewIntent).
 */
public abstract class a_2 {

    /** The extra holding the push message JSON. */
    private static final String EXTRA_BODY = "body";

    public void onCreate(Context context, Intent intent) {
        dispatch(intent);
    }

    public void onNewIntent(Intent intent) {
        dispatch(intent);
    }

    /** A clicked push message arrived in this intent. */
    public abstract void onMessage(Intent intent);

    private void dispatch(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_BODY))) {
            onMessage(intent);
        }
    }
}
