package com.bj.zchj.app.basic.base;

/**
 * Presenter lifecycle contract binding a view of type V.
 */
public interface IPresenter<V> {
    /**
     * 绑定V层到p层
     *
     * @param view 业务view接口
     */
    void attachView(V view);

    /**
     * 与P层解除绑定V
     */
    void detachView();

}
