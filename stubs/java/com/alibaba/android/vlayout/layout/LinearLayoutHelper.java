// 代替 vlayout 的 com.alibaba.android.vlayout.layout.LinearLayoutHelper（未由仓库提供的库）。
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 线性排布（一行一条）
 */
public class LinearLayoutHelper extends LayoutHelper {
    /**
     * Sets nothing in this stub, unlike vlayout's helper, which keeps a divider height and item
     * count.
     */
    public LinearLayoutHelper() {
    }
}
