package com.sydavel.fbc.base;

/**
 * MVP 中 View 的基础接口
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
