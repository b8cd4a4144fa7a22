package com.zalvinia.common_lib.util;

import android.content.Context;

/**
 * 工具类初始化：Application 启动时调用 init
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
