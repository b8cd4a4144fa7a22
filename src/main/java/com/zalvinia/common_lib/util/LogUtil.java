/*
 * Debug logging through android.util.Log; String.valueOf turns a null message into the text "null"
 * first.
 */
package com.zalvinia.common_lib.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
