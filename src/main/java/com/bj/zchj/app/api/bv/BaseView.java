/*
 * Contract a Presenter drives: it binds Rx streams to the view's lifecycle through
 * bindToLifecycle, switches the screen among normal, error, empty and loading states, and toggles
 * a request-time loading indicator.
 */
package com.bj.zchj.app.api.bv;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface BaseView {
    /**
     * 绑定事件，绑定生命周期主要为了防止内存泄露（Presenter使用）
     *
     * @param <T>
     * @return
     */
    <T> LifecycleTransformer<T> bindToLifecycle();

    /**
     * 显示正常界面处理
     */
    void showNormalView();

    /**
     * 显示数据错误界面处理
     */
    void showDataErrView();

    /**
     * 显示数据为空界面处理
     */
    void showDataNullView();

    /**
     * 显示正常loading界面处理
     */
    void showLoadingView();

    /**
     * 网络请求时显示正常loading
     */
    void showLoading();

    /**
     * 网络请求时隐藏正常loading
     */
    void hideLoading();
}
