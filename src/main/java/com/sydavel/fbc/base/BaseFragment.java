/*
 * Gives fragments the same view-based lifecycle as BaseActivity. onCreateView inflates
 * getLayoutId, binds views and attaches a presenter from createPresenter. onViewCreated runs
 * initView and optionally registers with EventBus, and onDestroyView reverses all of it. Because
 * setup and teardown follow the view rather than the fragment, a new presenter is created each
 * time the view is rebuilt. The class also wraps SmartRefreshLayout's finish calls and a lazily
 * created, reusable loading dialog.
 */
package com.sydavel.fbc.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydavel.fbc.R;
import com.sydavel.fbc.bus.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：加载布局、绑定 View（ButterKnife）、创建并绑定 Presenter，然后调用 initView；
 * 类上有 @BindEventBus 时注册 EventBus。View 销毁时全部解除。
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected BasePresenter presenter;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog is built from this context, so showLoading needs the fragment to be attached
        // when it is called.
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            // Registration happens after initView and is undone in onDestroyView, so subscriber
            // methods only run while views are bound.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        hideLoading();
        unbinder.unbind();
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * 可返回 null：页面没有 Presenter
     */
    protected abstract BasePresenter createPresenter();

    /**
     * 结束下拉刷新
     */
    protected void hideRefresh(SmartRefreshLayout srl) {
        srl.finishRefresh();
    }

    protected void hideRefresh(SmartRefreshLayout srl, boolean success) {
        srl.finishRefresh(success);
    }

    /**
     * 结束加载更多
     */
    protected void finishLoadMore(SmartRefreshLayout srl) {
        srl.finishLoadMore();
    }

    protected void finishLoadMore(SmartRefreshLayout srl, boolean success) {
        srl.finishLoadMore(success);
    }

    /**
     * 结束加载更多，并标记没有更多数据
     */
    protected void finishLoadMoreWithNoMoreData(SmartRefreshLayout srl) {
        srl.finishLoadMoreWithNoMoreData();
    }

    /**
     * 显示加载框（可取消）
     */
    public void showLoading() {
        showLoading(true);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示加载框，cancelable 决定返回键能否关闭它
     */
    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage(getString(R.string.base_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Cancelability is set on every call because the dialog is reused; otherwise the previous
        // caller's choice would stick. Unlike BaseActivity, show is not skipped when the host is
        // finishing.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }
}
