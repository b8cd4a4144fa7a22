/*
 * Keeps a static list of activities ordered by their last creation or resume, updated by lifecycle
 * callbacks. Code without an Activity reference can use it to find the current activity or to
 * finish all of them. register must be called with the Application before the list fills;
 * activities created earlier are tracked only once they next resume.
 */
package com.zalvinia.common_lib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity 工具：通过 ActivityLifecycleCallbacks 记录打开的 Activity（由 Utils.init 注册）
 */
public class ActivityUtils {
    /**
     * 按打开/回到前台的顺序排列，最后一个是栈顶
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();

    /**
     * Created and resumed events move an activity to the end of the list, destroyed removes it,
     * and other events are ignored.
     */
    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    static void register(Application application) {
        // Clearing and unregistering first means repeated calls leave a single registration and an
        // empty list.
        activities.clear();
        application.unregisterActivityLifecycleCallbacks(callbacks);
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private static void moveToTop(Activity activity) {
        // Removing before addLast keeps each activity in the list only once.
        activities.remove(activity);
        activities.addLast(activity);
    }

    /**
     * 栈顶 Activity，没有时返回 null
     */
    public static Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Finishing activities are skipped, so after the top one calls finish() the next one
            // below is returned until it is destroyed.
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 退出应用：关闭所有 Activity
     */
    public static void exitApp() {
        // Iterates over a copy so that list changes from lifecycle callbacks cannot disturb the
        // loop; activities close from top to bottom.
        List<Activity> list = new ArrayList<>(activities);
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).finish();
        }
    }
}
