package com.sydavel.fbc;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import butterknife.internal.DebouncingOnClickListener;

import com.zalvinia.common_lib.util.SpUtils;
import com.zalvinia.common_lib.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * Robolectric makes a new Application per test but keeps loaded classes, so static state of the
 * libraries and of SpUtils would carry one test's app into the next. Call from @After.
 */
public final class TestReset {
    private TestReset() {}

    public static void reset() throws Exception {
        // ARouter: hasInit, its Application and the route warehouse, and the interceptors' init flag
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // ButterKnife's click debounce is re-enabled by a main-thread task that a test may not have run
        setStatic(DebouncingOnClickListener.class.getName(), "enabled", true);
        // the default EventBus would keep the subscribers of earlier tests' screens
        setStatic(EventBus.class.getName(), "defaultInstance", null);
        // SpUtils keeps the context it first saw: follow the Application that FbcApplication hands to Utils
        SpUtils.context = new ContextWrapper(null) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return Utils.getContext().getSharedPreferences(name, mode);
            }
        };
    }

    private static void setStatic(String cls, String field, Object value) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
