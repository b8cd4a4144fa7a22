/*
 * Formats a date with a DateFormat that the caller supplies.
 */
package com.zalvinia.common_lib.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 按给定格式格式化日期
     */
    public static String formatDate(Date date, DateFormat format) {
        // DateFormat is not thread-safe, so a shared instance must not be used from several
        // threads at once.
        return format.format(date);
    }
}
