/*
 * Sends a path to the matching screen: http and https addresses open the in-app web page at
 * "/app/web" with the address as its url extra, and anything else is parsed as an ARouter URI.
 */
package com.sydavel.fbc.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.net.URLEncoder;

/**
 * ARouter目标跳转工具类
 */
public class ARouterUtils {

    /**
     * 路由
     *
     * @param path 网页地址或路由地址
     */
    public static void route(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            ARouter.getInstance().build("/app/web")
                    .withString("url", path)
                    .navigation();
        } else {
            try {
                // % is escaped before #, because escaping # first would add a % that would then be
                // escaped again; "5%" becomes "5%25" and "a#b" becomes "a%23b".
                if (path.contains("%") || path.contains("#")) {
                    path = path.replaceAll("%", URLEncoder.encode("%", "utf-8"))
                            .replaceAll("#", URLEncoder.encode("#", "utf-8"));
                }
                Uri uri = Uri.parse(path);
                ARouter.getInstance()
                        .build(uri)
                        .navigation();
            } catch (Exception e) {
                // An encoding or parsing failure is printed and that navigation is skipped.
                e.printStackTrace();
            }
        }
    }
}
