// 代替 SmartRefreshLayout 1.x 的 com.scwang.smartrefresh.layout.listener.OnRefreshListener（未由仓库提供的库）。
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新回调
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
