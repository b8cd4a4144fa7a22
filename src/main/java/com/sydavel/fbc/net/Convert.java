/*
 * Static JSON helpers that all go through one shared Gson. That Gson has BaseModelAdapter
 * registered, so values typed as ModelBean are built as the subclass their type field names.
 */
package com.sydavel.fbc.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * <b>描述: json转换 </b>
 */
public class Convert {
    private static Gson gson() {
        return GsonHolder.gson;
    }

    /**
     * Holder class: the JVM creates the Gson only when gson() first touches GsonHolder, and class
     * initialization makes that happen once even across threads.
     */
    private static class GsonHolder {
        /**
         * registerTypeAdapter matches ModelBean exactly, so asking directly for a subclass such as
         * BannerModelBean skips BaseModelAdapter.
         */
        private static Gson gson = new GsonBuilder().
                registerTypeAdapter(ModelBean.class, new BaseModelAdapter()).create();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return gson().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return gson().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return gson().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return gson().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return gson().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return gson().toJson(src, typeOfSrc);
    }
}
