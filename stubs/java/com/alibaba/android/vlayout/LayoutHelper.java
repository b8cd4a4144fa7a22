// 代替 vlayout 的 com.alibaba.android.vlayout.LayoutHelper（未由仓库提供的库）。
// 这里所有子 adapter 都由 VirtualLayoutManager 按线性方式排布，LayoutHelper 只作类型标记。
package com.alibaba.android.vlayout;

/**
 * 子 adapter 的排布方式
 */
public abstract class LayoutHelper {
}
