/*
 * Runs the shared lifecycle of screens built on it. onCreate sets the layout from getLayoutId,
 * binds views, injects route extras, creates the presenter through getPresenter and attaches this
 * activity, then runs initView and initData. onDestroy undoes these steps. The presenter, the
 * title bar views and a lazily made loading dialog are shared with subclasses through protected
 * members. The EventBus and analytics hooks key off class annotations, so a subclass opts in by
 * annotating itself rather than by overriding.
 */
package com.sydavel.fbc.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydavel.fbc.R;
import com.sydavel.fbc.bus.BindEventBus;
import com.sydavel.fbc.global.BindUmengFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类：设置布局、绑定 View（ButterKnife）、注入路由参数（ARouter）、创建并绑定 Presenter，
 * 然后依次调用 initView、initData；类上有 @BindEventBus 时注册 EventBus，有 @BindUmengFragmentActivity 时
 * 由友盟统计页面的会话。
 * 标题栏（layout_head）的 View 由 BaseActivity_ViewBinding 绑定，布局里没有标题栏时为 null。
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;
    protected Context context;
    protected String tag;
    protected TextView tvHeadTitle;
    protected TextView tvHeadExtend;
    protected ImageView ivHeadAbout;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        tag = getClass().getSimpleName();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Injection runs after the layout is bound but before the presenter, initView and
        // initData, so route extras are already in their fields when those steps read them.
        ARouter.getInstance().inject(this);
        presenter = (P) getPresenter();
        if (presenter != null) {
            // The activity itself is passed as the view under an unchecked cast, so the subclass
            // must implement whatever view interface its presenter expects.
            presenter.attachView(this);
        }
        initView();
        initData();
        // Registration comes after initData, so events posted while initView or initData run are
        // not delivered to this activity.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getClass().isAnnotationPresent(BindUmengFragmentActivity.class)) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getClass().isAnnotationPresent(BindUmengFragmentActivity.class)) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event callbacks from reaching views that are about to be
        // unbound. The dialog is dismissed before super.onDestroy so it does not outlive the
        // activity's window.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * 可返回 null：页面没有 Presenter
     */
    protected abstract P createPresenter();

    /**
     * 只在 onCreate 中调用一次
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.base_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // show is skipped once the activity is finishing, but the dialog is still created and kept
        // for later calls and for hideLoading.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 结束下拉刷新
     */
    protected void hideRefresh(SmartRefreshLayout srl) {
        srl.finishRefresh();
    }

    /**
     * 标题栏背景透明 / 恢复默认背景
     */
    protected void setHeadTransparent(boolean transparent) {
        // The title bar's root is taken as the parent of tvHeadTitle, so this requires a layout
        // that includes the title bar; without one, tvHeadTitle is null.
        View head = (View) tvHeadTitle.getParent();
        head.setBackgroundColor(transparent ? Color.TRANSPARENT : ContextCompat.getColor(this, R.color.base_head_bg));
    }

    /**
     * 标题栏右侧文字（tv_head_extend）的颜色
     */
    protected void setSubTitleColor(int color) {
        tvHeadExtend.setTextColor(color);
    }
}
