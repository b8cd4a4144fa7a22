/*
 * Binds CarDetailWebActivity's WebView and progress bar fields and routes clicks on the header
 * back button, which has no field of its own, to onViewClicked. unbind clears the fields and the
 * listener once and throws if called again.
 */
package com.sydavel.fbc.lookcar.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class CarDetailWebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CarDetailWebActivity target;

    private View ivHeadBackView;

    @UiThread
    public CarDetailWebActivity_ViewBinding(final CarDetailWebActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        // Found only for its click; the view is kept in ivHeadBackView so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_head_back, "method 'onViewClicked'");
        ivHeadBackView = view;
        // Debounced like the other bindings, so a tap that follows too closely on the last one is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CarDetailWebActivity target = this.target;
        // The first unbind nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.pb = null;

        ivHeadBackView.setOnClickListener(null);
        ivHeadBackView = null;

        super.unbind();
    }
}
