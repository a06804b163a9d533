/*
 * Callback for a request's three outcomes: result, failure, no network.
 */
package com.bj.zchj.app.api.requestresult;

public interface OnRequestResult<T> {
    void onSuccess(T result);
    void onFail();
    void netUnlink();
}
