// 代替 SmartRefreshLayout 1.x 的 com.scwang.smartrefresh.layout.listener.OnLoadMoreListener（未由仓库提供的库）。
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 加载更多回调
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
