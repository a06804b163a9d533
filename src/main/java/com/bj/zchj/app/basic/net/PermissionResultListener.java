/*
 * Callback for the outcome of a permission request: grant results on success, no data on failure.
 */
package com.bj.zchj.app.basic.net;

public interface PermissionResultListener {
    void onSuccessful(int[] grantResults);

    void onFailure();
}
