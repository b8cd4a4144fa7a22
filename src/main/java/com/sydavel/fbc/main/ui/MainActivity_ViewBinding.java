/*
 * Binds the main screen's bottom navigation view to its field by id and clears it on unbind.
 */
package com.sydavel.fbc.main.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.BottomNavigationViewEx;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);
        this.target = target;
        // Fails at bind time if the layout lacks this id or holds a different view type there.
        target.bnvMain = Utils.findRequiredViewAsType(source, R.id.bnv_main, "field 'bnvMain'", BottomNavigationViewEx.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Unbinding twice throws because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bnvMain = null;
        super.unbind();
    }
}
