/*
 * Connects ElectricSignOneFragment to its layout. The constructor finds the code field and the
 * next button in the source view and sends button clicks through a debouncing listener to
 * onViewClicked. unbind undoes each step and can run only once.
 */
package com.sydavel.fbc.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;

public class ElectricSignOneFragment_ViewBinding implements Unbinder {
  private ElectricSignOneFragment target;

  /**
   * The button is kept here so unbind can detach its click listener after the fragment's field is
   * cleared.
   */
  private View btnNextView;

  @UiThread
  public ElectricSignOneFragment_ViewBinding(final ElectricSignOneFragment target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricSignOneFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
