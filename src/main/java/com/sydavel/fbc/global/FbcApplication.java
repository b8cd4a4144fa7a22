package com.sydavel.fbc.global;

import android.app.Application;
import android.content.Context;

import com.zalvinia.common_lib.util.Utils;

/**
 * 应用入口
 */
public class FbcApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 接口地址，无结尾的 /。由设置 fbc.baseUrl 指定（启动命令与测试指向本机的后台替身）。
     */
    public static String getBaseUrl() {
        return System.getProperty("fbc.baseUrl", "http://localhost:8080");
    }
}
