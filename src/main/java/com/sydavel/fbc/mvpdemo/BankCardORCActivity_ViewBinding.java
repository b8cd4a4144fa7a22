/*
 * Connects BankCardORCActivity's two scan buttons to its onViewClicked handler. The constructor
 * looks up each button by id and attaches a debouncing listener that forwards the clicked view,
 * letting the handler tell the buttons apart by id. unbind detaches both listeners, drops the
 * references and delegates to the base binding. Calling it twice throws.
 */
package com.sydavel.fbc.mvpdemo;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class BankCardORCActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankCardORCActivity target;

  /**
   * Kept only so unbind can remove the ID card button's listener.
   */
  private View viewIdCard;

  private View viewBankCard;

  @UiThread
  public BankCardORCActivity_ViewBinding(final BankCardORCActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the view is absent, naming the handler method in the error.
    view = Utils.findRequiredView(source, R.id.btn_id_card, "method 'onViewClicked'");
    viewIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_card, "method 'onViewClicked'");
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target on the first call makes a later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIdCard.setOnClickListener(null);
    viewIdCard = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;

    super.unbind();
  }
}
