/*
 * Stand-in for com.sina.weibo.sdk.utils.Utility of the old Weibo share SDK (3.x), which no
 * registry here serves. Only generateGUID, the one member the app calls.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    /** A new unique id (32 hex digits), as the SDK gives a shared object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
