/*
 * Reports whether the active network is connected, using the application context that Utils.init
 * stored, so init must run before this is called.
 */
package com.zalvinia.common_lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, the method reports no network instead of dereferencing
        // null.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which also counts as not connected.
        return info != null && info.isConnected();
    }
}
