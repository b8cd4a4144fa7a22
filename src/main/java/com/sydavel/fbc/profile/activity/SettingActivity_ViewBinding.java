/*
 * View binding for SettingActivity. The constructor finds each required view in source, casts it,
 * and stores it in the activity's package-visible fields. It also attaches debouncing click
 * listeners to the version row, the clear-cache row and the logout text, each forwarding to
 * onViewClicked. unbind reverses all of this and can run only once per binding.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;
  /**
   * The clickable views are kept here as well, so their listeners can still be removed after the
   * activity's fields are nulled.
   */
  private View viewRlSettingVersion;
  private View viewRlSettingClearCache;
  private View viewTvSettingLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_setting_version, "field 'rlSettingVersion' and method 'onViewClicked'");
    target.rlSettingVersion = Utils.castView(view, R.id.rl_setting_version, "field 'rlSettingVersion'", RelativeLayout.class);
    viewRlSettingVersion = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first one
    // is reset, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvSettingCache'", TextView.class);
    target.ivSettingCache = Utils.findRequiredViewAsType(source, R.id.iv_setting_cache, "field 'ivSettingCache'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_clear_cache, "field 'rlSettingClearCache' and method 'onViewClicked'");
    target.rlSettingClearCache = Utils.castView(view, R.id.rl_setting_clear_cache, "field 'rlSettingClearCache'", RelativeLayout.class);
    viewRlSettingClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'tvSettingLogout' and method 'onViewClicked'");
    target.tvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'tvSettingLogout'", TextView.class);
    viewTvSettingLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice fails here rather than running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSettingVersion = null;
    target.tvSettingCache = null;
    target.ivSettingCache = null;
    target.rlSettingClearCache = null;
    target.tvSettingLogout = null;
    target.tvSettingVersion = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewRlSettingVersion.setOnClickListener(null);
    viewRlSettingVersion = null;
    viewRlSettingClearCache.setOnClickListener(null);
    viewRlSettingClearCache = null;
    viewTvSettingLogout.setOnClickListener(null);
    viewTvSettingLogout = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
