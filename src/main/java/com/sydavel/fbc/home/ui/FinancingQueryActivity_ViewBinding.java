/*
 * Binds FinancingQueryActivity's RecyclerView to rv_financing after the base class binds its own
 * views, and clears it again on unbind.
 */
package com.sydavel.fbc.home.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class FinancingQueryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinancingQueryActivity target;

  @UiThread
  public FinancingQueryActivity_ViewBinding(FinancingQueryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if the layout has no rv_financing view or that view is not
    // a RecyclerView.
    target.rvFinancing = Utils.findRequiredViewAsType(source, R.id.rv_financing, "field 'rvFinancing'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FinancingQueryActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFinancing = null;

    // The base bindings are cleared last, after this class's own field.
    super.unbind();
  }
}
