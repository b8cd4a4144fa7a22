/*
 * Base for activities that only host a dialog. onCreate calls initView, whose default sets a
 * transparent window background; a subclass that overrides initView loses this unless it calls
 * super.
 */
package com.sydavel.fbc.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * 只用来弹出对话框的 Activity 基类：没有自己的布局，窗口背景透明，创建后调用 initView
 */
public class BaseDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
