/*
 * Demo presenter that holds the view it was built with and a Handler bound to the main thread's
 * Looper.
 */
package com.sydavel.fbc.mvpdemo;

import android.os.Handler;
import android.os.Looper;

import com.sydavel.fbc.base.AbsPresenter;

public class DemoPresenter extends AbsPresenter<DemoContract.View> implements DemoContract.Presenter {
    private DemoContract.View view;
    /**
     * Bound to the main Looper, so anything posted through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public DemoPresenter(DemoContract.View view) {
        this.view = view;
    }
}
