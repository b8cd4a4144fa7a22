/*
 * Holds the attached view and a CompositeDisposable of the presenter's RxJava subscriptions.
 * Subclasses run requests through applySchedulers and register each subscription with
 * addDisposable. detachView then both drops the view and disposes pending work, so getView returns
 * null after detach.
 */
package com.sydavel.fbc.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：持有 View，收集订阅，解绑 View 时一并取消
 */
public abstract class AbsPresenter<V> implements BasePresenter<V> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        // clear disposes every subscription added so far but leaves the container usable, so a
        // later attachView can collect new ones.
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 网络请求在 io 线程执行，结果回到主线程
     */
    protected <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
