/*
 * Each of the three outcomes calls dismiss(); subclasses overriding one should call super to keep
 * dismissing.
 */
package com.bj.zchj.app.api.requestresult;

public  abstract class OnRequestResultForDismiss<T> implements OnRequestResult<T> {
    public  abstract  void dismiss();
    @Override
    public void onSuccess(T result) {
        dismiss();
    }

    @Override
    public void onFail() {
        dismiss();
    }

    @Override
    public void netUnlink() {
        dismiss();
    }
}
