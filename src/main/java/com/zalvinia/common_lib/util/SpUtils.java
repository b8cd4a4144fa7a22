/*
 * Static helpers store and read key-value preferences through Android SharedPreferences: putValue,
 * putObject, getValue, getObject and remove all use the private "userForm" file, while getAppValue
 * only reads a separate "appSetting" file. Simple types go through the matching typed getter or
 * setter, and other objects are Java-serialized and kept as Base64 text. Writes from putValue and
 * remove pass through SharedPreferencesCompat, which prefers apply() and falls back to commit().
 * All of them depend on the shared static context.
 */
package com.zalvinia.common_lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sp 工具
 */
public class SpUtils {
    /**
     * Captured once when the class initializes; if Utils.getContext() returns null at that moment,
     * every method here throws NullPointerException on getSharedPreferences.
     */
    public static Context context=Utils.getContext();

    /**
     * 保存普通数据
     */
    public static void putValue(String key,Object value){
        SharedPreferences appPreferences = context.getSharedPreferences("userForm",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPreferences.edit();
        // A null value returns before anything is written, so an existing entry is kept rather
        // than cleared; call remove to delete it.
        if(value == null){
            return;
        }
        if (value instanceof String) {
            editor.putString(key,(String)value);
        } else if (value instanceof Integer) {
            editor.putInt(key,(Integer)value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key,(Boolean)value);
        } else if (value instanceof Float) {
            editor.putFloat(key,(Float)value);
        } else if (value instanceof Long) {
            editor.putLong(key,(Long)value);
        } else {

            // Any other type is stored as its toString text, e.g. a Double 1.5 becomes the string
            // "1.5" and can only be read back with a String default in getValue.
            editor.putString(key,value.toString());

        }
        SharedPreferencesCompat.applyEditor(editor);
    }

    /**
     * 存储对象
     * @param obj 必须实现序列化和反序列化
     */
    public static void putObject(String key,Object obj){
        SharedPreferences appPreferences = context.getSharedPreferences("userForm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPreferences.edit();
        if(obj == null){
            return;
        }
        if (!(obj instanceof Serializable)) {
            throw new IllegalArgumentException(
                    "the obj must implement Serializble");
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);

            // Unlike putValue, this commits synchronously, so the write has finished when the
            // method returns.
            editor.putString(key, new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))).commit();

        } catch (IOException e) {
            // A field that cannot be serialized throws like a non-serializable object, so the
            // caller learns that nothing was stored.
            throw new IllegalArgumentException("the obj could not be serialized", e);
        }
    }


    public static Object getObject(String key){
        SharedPreferences appPreferences = context.getSharedPreferences("userForm", Context.MODE_PRIVATE);
        Object obj = null;
        try {
            String base64Str = appPreferences.getString(key, "");
            // Both a missing key and a stored empty string yield null here.
            if(base64Str.equals("")){
                return null;
            }
            byte[] base64Bytes = Base64.decode(base64Str.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream bis = new ObjectInputStream(bais);
            obj = bis.readObject();
        } catch (Exception e) {
            // Any failure, such as corrupt text or a class that no longer deserializes, is only
            // printed, so the caller gets null just as for a missing key.
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * The runtime type of defaultValue picks the typed getter; a null default or an unsupported
     * type returns null without reading. Android's getters throw ClassCastException if the stored
     * entry has a different type, e.g. reading a String entry with an Integer default.
     */
    public static <T> T getValue(String key,T defaultValue){
        SharedPreferences appPreferences = context.getSharedPreferences("userForm",Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return (T) appPreferences.getString(key,(String)defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(appPreferences.getInt(key,(Integer)defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T)Boolean.valueOf(appPreferences.getBoolean(key,(Boolean)defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T)Float.valueOf(appPreferences.getFloat(key,(Float)defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T)Long.valueOf(appPreferences.getLong(key,(Long)defaultValue));
        } else {
            return null;

        }

    }


    /**
     * 读取应用设置（appSetting）中的数据
     */
    public static <T> T getAppValue(String key,T defaultValue){
        // Only reads from "appSetting"; nothing in this class writes to that file.
        SharedPreferences appPreferences = context.getSharedPreferences("appSetting",Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return (T) appPreferences.getString(key,(String)defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(appPreferences.getInt(key,(Integer)defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T)Boolean.valueOf(appPreferences.getBoolean(key,(Boolean)defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T)Float.valueOf(appPreferences.getFloat(key,(Float)defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T)Long.valueOf(appPreferences.getLong(key,(Long)defaultValue));
        } else {
            return null;

        }

    }


    /**
     * 移除数据
     */
    public static void remove(String key){
        SharedPreferences appPreferences = context.getSharedPreferences("userForm",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.remove(key);
        SharedPreferencesCompat.applyEditor(editor);
    }

    /**
     * 通过反射调用提交方式
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class first loads; null means no apply() method exists,
         * and every later call uses commit().
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                // apply() updates memory at once and writes to disk in the background; if the
                // reflective call fails, control falls through to the synchronous commit() below.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException |InvocationTargetException |IllegalAccessException unused) {
            }
            editor.commit();
        }
    }
}
