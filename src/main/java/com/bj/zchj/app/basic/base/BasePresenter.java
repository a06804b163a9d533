/*
 * Base presenter that reaches its view only through a weak reference set by attachView and cleared
 * by detachView.
 */
package com.bj.zchj.app.basic.base;

import com.bj.zchj.app.api.bv.BaseView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 抽象逻辑基类
 * 该类使用弱引用持有对v(view)层(Activity/Fragment)的持有,由子类动态的实现v可能为空的情况
 *
 * @param <V> 业务类型view接口
 */
public abstract class BasePresenter<V extends BaseView> implements IPresenter<V> {
    protected Reference<V> mView;

    /**
     * 获取view层，在子类逻辑层中可方便的去操作view上的组件等
     *
     * @return
     */
    public V getView() {
        // Precondition: call only while isViewBind() is true. Even then it can return null once
        // the view has been collected.
        return mView.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attachView(V view) {
        this.mView = new WeakReference<>(view);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void detachView() {
        if (this.mView != null) {
            // Clearing and then nulling makes isViewBind() report false afterwards.
            this.mView.clear();
            this.mView = null;
        }
    }

    public boolean isViewBind() {
        // Stays true after attachView even if the weakly held view has since been collected.
        return this.mView != null;
    }
}
