/*
 * Formats doubles as strings through one helper that builds a DecimalFormat on each call, with US
 * symbols and half-up rounding. The public methods differ only in pattern: "0.##" gives up to two
 * optional decimals and "0.00" gives exactly two.
 */
package com.zalvinia.common_lib.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字格式化
 */
public class CommonUtil {

    /**
     * 以万为单位的金额：最多两位小数，去掉末尾的 0，如 3.5 -> "3.5"，5.0 -> "5"，11.99 -> "11.99"
     */
    public static String formatDecimal(double value) {
        return format(value, "0.##");
    }

    /**
     * 同 formatDecimal（看车列表的首付、指导价，单位万）
     */
    public static String formatNumber(double value) {
        return format(value, "0.##");
    }

    /**
     * 同 formatDecimal（车辆详情的指导价，单位万）
     */
    public static String formatDouble(double value) {
        return format(value, "0.##");
    }

    /**
     * 以元为单位的金额：固定两位小数，如 2345.6 -> "2345.60"
     */
    public static String formatMoney(double value) {
        return format(value, "0.00");
    }

    /**
     * 同 formatMoney（看车列表的月供，单位元）
     */
    public static String formatPrice(double value) {
        return format(value, "0.00");
    }

    private static String format(double value, String pattern) {
        // US symbols force "." as the decimal separator whatever the device locale; a new instance
        // per call avoids sharing a DecimalFormat between threads.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // Replaces the default HALF_EVEN: 0.125 with "0.##" gives "0.13" here, where HALF_EVEN
        // would give "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
