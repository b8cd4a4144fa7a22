/*
 * Shows short toasts through the application context stored by Utils.init, so no activity is
 * needed, but init must have run first.
 */
package com.zalvinia.common_lib.util;

import android.widget.Toast;

/**
 * Toast 工具（使用 Application Context）
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This overload treats its argument as a string resource id, not as a number to display.
     */
    public static void show(int resId) {
        Toast.makeText(Utils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
