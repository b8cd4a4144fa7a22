package com.sydavel.fbc.base;

/**
 * MVP 中 Presenter 的基础接口：绑定 / 解绑 View
 */
public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
