/*
 * Validates mainland mobile numbers against one precompiled pattern.
 */
package com.zalvinia.common_lib.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {
    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为手机号；传入的号码须已去掉空格（登录/注册页先去掉了空格和 +86）
     */
    public static boolean isMobile(String phone) {
        // Null is rejected before matching, and matches() needs the whole string to fit:
        // 13800138000 passes, while 12800138000 or "138 0013 8000" fail.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
