/*
 * Masks personal data for display. Phone numbers, names and ID numbers keep a few leading or
 * trailing characters, and the rest is replaced with asterisks built by stars. Null input, and
 * input too short for its rule, comes back unchanged.
 */
package com.zalvinia.common_lib.util;

import android.text.TextUtils;

/**
 * 字符串脱敏
 */
public class StringUtils {

    /**
     * 手机号中间四位打码：13800138000 -> 138****8000；不足 11 位原样返回
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps three leading and four trailing characters, and the star count is fixed at four,
        // so a 13-character input shrinks to 11 characters.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 姓名只显示第一个字：张伟 -> 张*，欧阳娜娜 -> 欧***
     */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            return name;
        }
        // One star per hidden character, so the length is kept: a four-character name gets three
        // stars.
        return name.substring(0, 1) + stars(name.length() - 1);
    }

    /**
     * 身份证号只显示前 4 位和后 4 位：110101199003071234 -> 1101**********1234；不足 9 位原样返回
     */
    public static String formatIdNo(String idNo) {
        // Nine is the shortest length that still leaves a star: 9 - 8 = 1.
        if (idNo == null || idNo.length() < 9) {
            return idNo;
        }
        // An 18-character number keeps 4 + 4 characters and gets 10 stars, so its length is
        // unchanged.
        return idNo.substring(0, 4) + stars(idNo.length() - 8) + idNo.substring(idNo.length() - 4);
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        // A count of zero or less yields an empty string; both callers always pass at least 1.
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
