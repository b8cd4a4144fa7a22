/*
 * Holds the application context for the other helpers and hooks activity tracking into it. init
 * must run before any helper that calls getContext, which returns null until then.
 */
package com.zalvinia.common_lib.util;

import android.app.Application;
import android.content.Context;

/**
 * 工具类初始化：Application 启动时调用 init
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        // The application context is stored rather than the one passed in, so this static field
        // never holds an Activity.
        Utils.context = context.getApplicationContext();
        // 记录 Activity 栈，供 ActivityUtils 使用
        if (Utils.context instanceof Application) {
            // The tracking callbacks can only be registered on an Application, hence the type
            // check.
            ActivityUtils.register((Application) Utils.context);
        }
    }

    public static Context getContext() {
        return context;
    }
}
