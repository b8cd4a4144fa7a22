/*
 * Binds OwnerServiceActivity's rvList to the rv_list view. On unbind it nulls the field, clears
 * target so that a second unbind throws IllegalStateException, and then releases the base-class
 * bindings.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class OwnerServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OwnerServiceActivity target;

  @UiThread
  public OwnerServiceActivity_ViewBinding(OwnerServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if rv_list is missing from the layout or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OwnerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    super.unbind();
  }
}
