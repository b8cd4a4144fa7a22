/*
 * Stores and reads the user's session id, profile and phone number through SpUtils. Being logged
 * in means a non-empty stored session id, and being certified means a stored UserBean whose
 * certification flag is set. clearUserData removes the session and profile but leaves the phone.
 */
package com.sydavel.fbc.utils;

import android.text.TextUtils;

import com.zalvinia.common_lib.util.SpUtils;
import com.sydavel.fbc.entity.profile.UserBean;

/**
 * 用户信息相关信息读取/存储
 */
public class UserUtils {
    public static void saveSessionId(String sessionId) {
        SpUtils.putValue("session_id", sessionId);
    }

    public static void saveUserInfo(UserBean user) {
        SpUtils.putObject("user_info", user);
    }

    public static void savePhone(String phone) {
        SpUtils.putValue("user_phone", phone);
    }

    public static String getUserPhone() {
        return SpUtils.getValue("user_phone", "");
    }

    public static void clearUserData() {
        SpUtils.remove("session_id");
        SpUtils.remove("user_info");
    }

    public static String getSessionId() {
        return SpUtils.getValue("session_id", "");
    }

    public static UserBean getUserInfo() {
        Object bean = SpUtils.getObject("user_info");
        // A missing entry or one that is not a UserBean yields null, which isCertified treats as
        // not certified.
        if (bean instanceof UserBean) {
            return (UserBean) bean;
        }
        return null;
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSessionId());
    }

    public static boolean isCertified() {
        UserBean userBean = getUserInfo();
        return userBean != null && userBean.isCertification();
    }
}
