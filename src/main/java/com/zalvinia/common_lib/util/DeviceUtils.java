/*
 * Returns the Android release string that the device reports.
 */
package com.zalvinia.common_lib.util;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 系统版本号，如 "9"
     */
    public static String getOsNo() {
        return Build.VERSION.RELEASE;
    }
}
