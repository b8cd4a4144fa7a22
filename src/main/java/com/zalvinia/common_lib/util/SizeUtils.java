/*
 * Converts dp to pixels using the system display density.
 */
package com.zalvinia.common_lib.util;

import android.content.res.Resources;

/**
 * 尺寸换算（按系统屏幕密度）
 */
public class SizeUtils {

    /**
     * dp 转 px，负值同样换算，如 -50dp
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.0, 1.3dp gives 2.6 and returns 3.
        return Math.round(dpValue * scale);
    }
}
