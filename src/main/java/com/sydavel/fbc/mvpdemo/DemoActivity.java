/*
 * Demo screen that uses the activity_demo layout and gets a DemoPresenter built with itself as the
 * view; showLoading shows a fixed toast.
 */
package com.sydavel.fbc.mvpdemo;

import com.zalvinia.common_lib.util.ToastUtils;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;

public class DemoActivity extends BaseActivity implements DemoContract.View {


    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    protected void initView() {

    }

    protected DemoContract.Presenter createPresenter() {
        // Gives the presenter this activity so it can call back into the view.
        return new DemoPresenter(this);
    }

    @Override
    public void showLoading() {
        ToastUtils.show("正在登录");
    }
}
