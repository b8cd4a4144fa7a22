/*
 * Binds rvPrecheckList to the rv_precheck_list view and throws if that id is missing or is not a
 * RecyclerView. unbind nulls the field, clears target so it can run only once, and then releases
 * the base-class bindings.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class PrecheckListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrecheckListActivity target;

  @UiThread
  public PrecheckListActivity_ViewBinding(PrecheckListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvPrecheckList = Utils.findRequiredViewAsType(source, R.id.rv_precheck_list, "field 'rvPrecheckList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrecheckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrecheckList = null;

    super.unbind();
  }
}
