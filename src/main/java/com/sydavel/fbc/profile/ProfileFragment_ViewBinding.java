/*
 * Connects the views of a ProfileFragment layout to the fragment's fields, sends clicks on four of
 * them to its onViewClicked method, and undoes both on unbind. The constructor looks up each view
 * by resource id in the source view and casts it to the field's declared type. It also keeps its
 * own references to the clickable views, so unbind can still detach their listeners after the
 * fragment's fields are cleared. unbind may be called only once per binding.
 */
package com.sydavel.fbc.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.view.CircleImageView;

/**
 * ProfileFragment视图绑定类
 *
 * @see com.sydavel.fbc.profile.ProfileFragment
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private ProfileFragment target;

    /**
     * Held separately from the fragment's fields so the listener can still be removed after those
     * fields are set to null.
     */
    private View ibSettingView;
    private View civProfileHeadView;
    private View tvProfileNameView;
    private View tvProfileCertificationView;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        // Reused for each clickable view. The view is found as a plain View and then cast for the
        // field, so the same object gets the click listener. If an id is absent from the layout,
        // the lookup throws, and the description string names the field and method in the error.
        View view;
        view = Utils.findRequiredView(source, R.id.ib_setting, "field 'ibSetting' and method 'onViewClicked'");
        target.ibSetting = Utils.castView(view, R.id.ib_setting, "field 'ibSetting'", ImageButton.class);
        ibSettingView = view;
        // All four listeners call the same onViewClicked, so the fragment must tell the clicks
        // apart by the passed view's id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tbProfile = Utils.findRequiredViewAsType(source, R.id.tb_profile, "field 'tbProfile'", Toolbar.class);

        view = Utils.findRequiredView(source, R.id.civ_profile_head, "field 'civProfileHead' and method 'onViewClicked'");
        target.civProfileHead = Utils.castView(view, R.id.civ_profile_head, "field 'civProfileHead'", CircleImageView.class);
        civProfileHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_profile_name, "field 'tvProfileName' and method 'onViewClicked'");
        target.tvProfileName = Utils.castView(view, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        tvProfileNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvProfilePhone = Utils.findRequiredViewAsType(source, R.id.tv_profile_phone, "field 'tvProfilePhone'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_profile_certification, "field 'tvProfileCertification' and method 'onViewClicked'");
        target.tvProfileCertification = Utils.castView(view, R.id.tv_profile_certification, "field 'tvProfileCertification'", TextView.class);
        tvProfileCertificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rvProfile = Utils.findRequiredViewAsType(source, R.id.rv_profile, "field 'rvProfile'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // A second call fails here, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibSetting = null;
        target.tbProfile = null;
        target.civProfileHead = null;
        target.tvProfileName = null;
        target.tvProfilePhone = null;
        target.tvProfileCertification = null;
        target.rvProfile = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the fragment.
        ibSettingView.setOnClickListener(null);
        ibSettingView = null;
        civProfileHeadView.setOnClickListener(null);
        civProfileHeadView = null;
        tvProfileNameView.setOnClickListener(null);
        tvProfileNameView = null;
        tvProfileCertificationView.setOnClickListener(null);
        tvProfileCertificationView = null;
    }
}
