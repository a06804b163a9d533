/*
 * Adapts RxJava's four callbacks to two. onNext passes each value to onSuccess and turns an
 * exception thrown there into onError. onError reports through onFailure at most once, guarded by
 * mDone. It prefers a ResultException found anywhere in the cause chain and otherwise uses
 * ApiException's mapping.
 */
package com.bj.zchj.app.api.requestresult;

import com.bj.zchj.app.api.exception.ApiException;
import com.bj.zchj.app.api.exception.ResultException;
import com.bj.zchj.app.utils.MLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request. The parsed data goes to onSuccess; every failure goes to onFailure
 * with a code and a message that can be shown to the user.
 * <p>
 * A server envelope that is not a success (ResultException) keeps the server's own code and
 * message, for example 401, 410, 40001 or 40002, so callers can react to them. Any other error
 * is mapped by ApiException.handleException to a local code (1000-1006 or the HTTP status).
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    /**
     * Kept from onSubscribe so that a failing onSuccess can cancel the rest of the stream.
     */
    private Disposable mDisposable;

    /**
     * Set once onFailure was called, so one request reports at most one failure.
     */
    private boolean mDone;

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        // After a failure has been reported, any further values are dropped.
        if (mDone) {
            return;
        }
        try {
            onSuccess(t);
        } catch (Exception e) {
            // A result the callback cannot handle (for example an empty data object delivered as
            // BaseResponseNoData where another type was expected) ends the request as a failure,
            // the way RxJava's own lambda observers do.
            MLog.e(TAG, "onSuccess: " + e);
            e.printStackTrace();
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            // Goes through onError rather than onFailure, so the mDone guard and the error mapping
            // apply here too.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mDone) {
            return;
        }
        // Set before onFailure runs, so a later error or a re-entrant call returns early instead
        // of reporting a second time.
        mDone = true;
        ResultException resultException = findResultException(e);
        if (resultException != null) {
            MLog.d(TAG, "onError: " + resultException.getCode() + " " + resultException.getMsg());
            onFailure(resultException.getCode(), resultException.getMsg());
            return;
        }
        MLog.d(TAG, "onError: " + e);
        ApiException apiException = ApiException.handleException(e);
        onFailure(apiException.getCode(), apiException.getMessage());
    }

    /**
     * Nothing to do on completion, because results were already delivered in onNext.
     */
    @Override
    public void onComplete() {
    }

    /**
     * The envelope error itself, or the first one in its cause chain.
     */
    private static ResultException findResultException(Throwable e) {
        Throwable throwable = e;
        while (throwable != null) {
            // Example: a wrapper exception whose cause is a ResultException with code 401 still
            // reaches onFailure as 401 with the server's message.
            if (throwable instanceof ResultException) {
                return (ResultException) throwable;
            }
            // Stops on a cause that points back at the same throwable, which would otherwise loop
            // forever.
            if (throwable.getCause() == throwable) {
                break;
            }
            throwable = throwable.getCause();
        }
        return null;
    }
}
