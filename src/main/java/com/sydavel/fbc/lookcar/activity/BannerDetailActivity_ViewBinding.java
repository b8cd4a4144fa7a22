/*
 * Binds BannerDetailActivity's annotated fields to the views in its layout and wires the download
 * button's clicks to onViewClicked, then undoes all of it in unbind. Each lookup throws if the
 * layout lacks the id or the view has a different type.
 */
package com.sydavel.fbc.lookcar.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class BannerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BannerDetailActivity target;

    private View ivDownloadView;

    @UiThread
    public BannerDetailActivity_ViewBinding(final BannerDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
        target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        // The button view is kept so unbind can remove its click listener.
        ivDownloadView = view;
        // The debouncing listener ignores taps that follow too closely on the last one, so a quick
        // double tap starts a single download.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    }

    @Override
    public void unbind() {
        BannerDetailActivity target = this.target;
        // A second unbind throws, because target is nulled just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.rv = null;
        target.ivDownload = null;
        target.tvPosition = null;

        // Removing the listener drops the reference to the activity that the view holds through
        // it.
        ivDownloadView.setOnClickListener(null);
        ivDownloadView = null;

        super.unbind();
    }
}
