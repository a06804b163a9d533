/*
 * Builds the RxJava transformers that requests are composed with. Each one moves work to the io
 * scheduler and delivery to the main thread, then optionally ties the stream to a view's lifecycle
 * through bind. The loading variant defers per subscription. It shows the dialog on subscribe and
 * hides it on the first notification or on dispose, using a flag so it hides only once.
 * runOnMainThread makes the dialog calls work from whatever thread subscribes.
 */
package com.bj.zchj.app.api.rx;

import android.os.Handler;
import android.os.Looper;

import com.bj.zchj.app.api.bv.BaseView;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for every request: the call runs on the io scheduler and its result is
 * delivered on the main thread, because the callbacks touch views and show toasts.
 * <p>
 * The view variants also bind the request to the view's lifecycle, so a request still running
 * when its screen goes away is disposed instead of calling back into a dead view. A null view
 * (a presenter whose view was already collected) just skips the binding and the loading dialog.
 */
public class RxTransformer {

    /**
     * Bound to the main looper, so posted runnables always run on the UI thread, whichever thread
     * loads the class.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private RxTransformer() {
    }

    /**
     * Thread switching only, for callers that are not a BaseView (dialogs, the token refresh).
     */
    public static <T> ObservableTransformer<T, T> transform() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn runs the upstream work on the io pool. observeOn moves every later
                // notification, errors included, to the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Thread switching plus lifecycle binding, without any loading dialog.
     */
    public static <T> ObservableTransformer<T, T> transform(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // The lifecycle transformer is applied last, so it wraps the stream that has
                // already been switched to the main thread.
                return bind(observable, view);
            }
        };
    }

    /**
     * Like transform(view), and the view's loading dialog shows from subscription until the
     * request ends. The dialog is hidden when the result or error arrives, before the observer is
     * called, so an observer that starts the next request with loading keeps its own dialog up.
     * A request disposed before it ended (for example by the lifecycle) hides the dialog as well.
     */
    public static <T> ObservableTransformer<T, T> transformWithLoading(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(final Observable<T> upstream) {
                // Without a view there is no dialog to show, so this falls back to thread
                // switching with the same type argument T.
                if (view == null) {
                    return RxTransformer.<T>transform((BaseView) null).apply(upstream);
                }
                // Deferred so that each subscription has its own "dialog shown" flag.
                return Observable.defer(new Callable<ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> call() {
                        // Starts false and becomes true when the dialog is shown. compareAndSet in
                        // hide turns it back exactly once, so one subscription hides the dialog at
                        // most once.
                        final AtomicBoolean showing = new AtomicBoolean(false);
                        final Action hide = new Action() {
                            @Override
                            public void run() {
                                // Only the first end event hides, once per shown dialog.
                                if (showing.compareAndSet(true, false)) {
                                    runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.hideLoading();
                                        }
                                    });
                                }
                            }
                        };
                        // doOnSubscribe sits below subscribeOn and observeOn, so it runs on the
                        // thread that calls subscribe, which may not be main. That is why
                        // showLoading goes through runOnMainThread. doOnDispose(hide) at the end
                        // covers a request cancelled before any event arrived.
                        Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) {
                                        showing.set(true);
                                        runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.showLoading();
                                            }
                                        });
                                    }
                                })
                                .doOnEach(new Consumer<Notification<T>>() {
                                    @Override
                                    public void accept(Notification<T> notification) throws Exception {
                                        // Runs on the main thread for onNext, onError and
                                        // onComplete, before the downstream observer gets the
                                        // event. Example: for one value then completion, the value
                                        // hides the dialog, and the completion finds showing
                                        // already false and does nothing.
                                        hide.run();
                                    }
                                })
                                .doOnDispose(hide);
                        // If an event already hid the dialog, the dispose call that follows is a
                        // no-op because of the flag.
                        return bind(observable, view);
                    }
                });
            }
        };
    }

    /**
     * Ties the request to the view's lifecycle; skipped when there is no view.
     */
    private static <T> Observable<T> bind(Observable<T> observable, BaseView view) {
        if (view == null) {
            return observable;
        }
        // The view's lifecycle transformer decides at which lifecycle event the stream is cut off.
        return observable.compose(view.<T>bindToLifecycle());
    }

    /**
     * Dialogs may only be touched on the main thread; a request subscribed from a worker thread
     * posts the call there.
     */
    private static void runOnMainThread(Runnable runnable) {
        // When already on main, the call runs immediately, keeping show and hide in order. From
        // any other thread it is posted to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
