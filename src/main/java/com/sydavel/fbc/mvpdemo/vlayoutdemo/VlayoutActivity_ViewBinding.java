/*
 * Binds VlayoutActivity's rv and srl views on top of the base activity's bindings, and clears them
 * again in unbind.
 */
package com.sydavel.fbc.mvpdemo.vlayoutdemo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VlayoutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VlayoutActivity activity;

    @UiThread
    public VlayoutActivity_ViewBinding(VlayoutActivity activity, View source) {
        super(activity, source);

        // The activity is kept so unbind can null the fields. findRequiredViewAsType below fails,
        // with the quoted field name in its message, when an id is missing or has another type.
        this.activity = activity;

        // Bind fields with ButterKnife.
        activity.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        activity.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VlayoutActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a second unbind throw instead of running twice.
        // super.unbind then releases the base bindings last.
        this.activity = null;

        activity.rv = null;
        activity.srl = null;

        super.unbind();
    }
}
