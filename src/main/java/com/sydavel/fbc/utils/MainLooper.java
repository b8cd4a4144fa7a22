/*
 * One static helper for main-thread execution; the caller cannot tell whether the runnable has run
 * yet, because a posted runnable runs later.
 */
package com.sydavel.fbc.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public class MainLooper {

    /**
     * 在主线程执行：已在主线程时直接执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        // A background thread without a Looper returns null here, which never equals the main
        // looper, so its runnable is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
