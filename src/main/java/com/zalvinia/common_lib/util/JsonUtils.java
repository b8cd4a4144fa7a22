/*
 * Serializes and parses JSON through one shared Gson instance, which can be reused across threads.
 */
package com.zalvinia.common_lib.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 工具（Gson）
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Use a Type, for example from a TypeToken, for generic targets such as List<T>, which a Class
     * cannot describe.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
