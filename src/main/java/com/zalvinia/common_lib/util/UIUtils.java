/*
 * Applies pixel margins to a view whose layout params support margins.
 */
package com.zalvinia.common_lib.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View 工具
 */
public class UIUtils {

    /**
     * 设置外边距（px）
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose params lack margins, or that have no params yet (null fails instanceof), are
        // left untouched without error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Editing the params in place does not trigger layout by itself, so a layout pass is
            // requested.
            view.requestLayout();
        }
    }
}
