/*
 * Application subclass that keeps a static reference to itself for getContext. In onCreate it
 * initializes the utility library, OkGo and ARouter, and it supplies the server base address read
 * from a system property.
 */
package com.sydavel.fbc.global;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.OkGo;
import com.sydavel.fbc.net.CommonInterceptor;
import com.sydavel.fbc.net.OkhttpConfig;
import com.zalvinia.common_lib.util.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口
 */
public class FbcApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initializers run, so any of them that call getContext get this
        // instance instead of null.
        context = this;
        Utils.init(this);
        initOkGo();
        ARouter.init(this);
        // 友盟统计不在此初始化：其 SDK 初始化后会向厂商服务器上报，本机只可访问本地的后台替身
    }

    /**
     * 网络请求：公共头与签名（CommonInterceptor），超时 OkhttpConfig.HTTP_TIME
     */
    private void initOkGo() {
        // OkGo uses this client for all its requests. Each one passes through CommonInterceptor
        // and uses the same millisecond timeout for connect, read and write.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor())
                .connectTimeout(OkhttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(OkhttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(OkhttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(okHttpClient);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 接口地址，无结尾的 /。由设置 fbc.baseUrl 指定（启动命令与测试指向本机的后台替身）。
     */
    public static String getBaseUrl() {
        // The property is read on every call, and the default applies when it is unset; Constants
        // reads it only once.
        return System.getProperty("fbc.baseUrl", "http://localhost:8080");
    }
}
