/*
 * Binds RepaymentActivity's rvRepayment field to the rv_repayment view, failing at construction if
 * that view is missing or has the wrong type. unbind clears the field, then calls the base unbind.
 */
package com.sydavel.fbc.home.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class RepaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RepaymentActivity target;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvRepayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'rvRepayment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepaymentActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRepayment = null;

    super.unbind();
  }
}
