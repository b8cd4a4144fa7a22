package com.example.lib_keyboard;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;

public class ReflectionUtils {
    /**
     * Reads the named field from the object, searching its class and superclasses
     * (below Object). Returns null if the object is null, the name is empty, or
     * no such field is found.
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        if (obj == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        Class clazz = obj.getClass();
        while (true) {
            if (clazz == Object.class) {
                break;
            }
            try {
                // Declared fields include private ones, and the runtime class is checked first, so
                // a subclass field hides a superclass field of the same name.
                Field declaredField = clazz.getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                return declaredField.get(obj);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        Log.e("reflect", "get field " + fieldName + " not found in " + obj.getClass().getName());
        return null;
    }
}
