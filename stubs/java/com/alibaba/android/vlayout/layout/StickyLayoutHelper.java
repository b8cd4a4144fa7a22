// 代替 vlayout 的 com.alibaba.android.vlayout.layout.StickyLayoutHelper（未由仓库提供的库）。
// 不做吸顶，按普通一行排布。
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 吸顶排布（这里按普通一行排布）
 */
public class StickyLayoutHelper extends LayoutHelper {
    public StickyLayoutHelper() {
    }
}
