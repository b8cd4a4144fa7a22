/*
 * Callbacks that receive either one loaded page of items or an error code with its message.
 */
package com.sydavel.fbc.base;

import java.util.List;

/**
 * 分页列表页面的 View：一页数据或失败
 */
public interface BaseListView<T> {
    void showData(List<T> data);

    void showError(int code, String message);
}
