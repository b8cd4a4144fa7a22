// 代替 vlayout 的 com.alibaba.android.vlayout.VirtualLayoutManager（未由仓库提供的库）：纵向线性排布。
package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 配合 DelegateAdapter 使用的纵向 LayoutManager
 */
public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
