/*
 * Binds the optional head-bar views of a BaseActivity and clears them again on unbind. The
 * constructor fills the activity's three head fields, leaving each null if its id is missing from
 * source. When the back view is present, it is wired to finish the activity through a debouncing
 * click listener. unbind may run only once: it nulls the target first, then the fields, and then
 * detaches the click listener.
 */
package com.sydavel.fbc.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;

/**
 * 绑定标题栏（layout_head）：布局里没有标题栏时各字段为 null；iv_head_back 点击关闭页面。
 * 子类的 _ViewBinding 继承它，先调用本构造再绑定自己的 View。
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View viewHeadBack;

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent and casts the view otherwise;
        // the quoted string names the field in the error it raises if the view has another type.
        target.tvHeadTitle = Utils.findOptionalViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.tvHeadExtend = Utils.findOptionalViewAsType(source, R.id.tv_head_extend, "field 'tvHeadExtend'", TextView.class);
        target.ivHeadAbout = Utils.findOptionalViewAsType(source, R.id.iv_head_about, "field 'ivHeadAbout'", ImageView.class);
        View view = source.findViewById(R.id.iv_head_back);
        if (view != null) {
            viewHeadBack = view;
            // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not
            // call finish twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.finish();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeadTitle = null;
        target.tvHeadExtend = null;
        target.ivHeadAbout = null;

        // Set only when iv_head_back existed at bind time.
        if (viewHeadBack != null) {
            viewHeadBack.setOnClickListener(null);
            viewHeadBack = null;
        }
    }
}
