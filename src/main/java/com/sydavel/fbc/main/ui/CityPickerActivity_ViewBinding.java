/*
 * Binds the city picker's index list and state layout to their fields by view id, and clears both
 * again on unbind.
 */
package com.sydavel.fbc.main.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.StateLayout;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityPickerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CityPickerActivity target;

    @UiThread
    public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup fails if the view is missing or of another type, so a layout without these
        // ids fails at bind time.
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
        target.slCity = Utils.findRequiredViewAsType(source, R.id.sl_city, "field 'slCity'", StateLayout.class);
    }
    @Override
    public void unbind() {
        CityPickerActivity target = this.target;
        // A second unbind fails fast because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.indexableLayout = null;
        target.slCity = null;
        super.unbind();
    }
}
