/*
 * Converts dp to pixels using the display density.
 */
package com.zalvinia.common_lib.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, density 1.5 × 3
        // dp = 4.5 becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
