/*
 * Binds the ViewPager with id vp to ElectricSignActivity's vp field after the base binding runs.
 * On unbind it clears that field before the base binding is unbound, and a second unbind throws
 * IllegalStateException.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

/**
 * ElectricSignActivity视图绑定类
 *
 * @see com.sydavel.fbc.profile.activity.ElectricSignActivity
 */
public class ElectricSignActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ElectricSignActivity target;

    @UiThread
    public ElectricSignActivity_ViewBinding(ElectricSignActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no view with id vp or that view is not a ViewPager.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ElectricSignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;

        super.unbind();
    }
}
