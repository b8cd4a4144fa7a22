/*
 * Connects ElectricSignTwoFragment's fields to views found by id in the source view. A missing
 * view, or one of the wrong type, fails with a message that names the field. Three views share one
 * debounced click route into onViewClicked(View): the commit button, the total-owed row and the
 * get-code button. That method then switches on the clicked view's id. The other views are only
 * assigned. unbind clears every field, detaches the three listeners and marks the binding as used,
 * so a second call throws.
 */
package com.sydavel.fbc.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.view.TimerButton;

public class ElectricSignTwoFragment_ViewBinding implements Unbinder {
  private ElectricSignTwoFragment target;

  /**
   * These three references keep the clickable views, so unbind can detach their listeners after
   * the fragment's fields are nulled.
   */
  private View lrtAllOweView;

  private View btnCommitView;

  private View tbGetCodeView;

  @UiThread
  public ElectricSignTwoFragment_ViewBinding(final ElectricSignTwoFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view in turn. Its value is stored in the matching holder
    // field before it is reassigned.
    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The listener passes the clicked view v on, so the fragment's switch sees R.id.btn_commit.
    // The same wiring below passes R.id.lrt_all_owe and R.id.tb_get_code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrt_all_owe, "field 'lrtAllOwe' and method 'onViewClicked'");
    target.lrtAllOwe = Utils.castView(view, R.id.lrt_all_owe, "field 'lrtAllOwe'", LRTextView.class);
    lrtAllOweView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_get_code, "field 'tbGetCode' and method 'onViewClicked'");
    target.tbGetCode = Utils.castView(view, R.id.tb_get_code, "field 'tbGetCode'", TimerButton.class);
    tbGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no clicks, so only the field is set.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.lrtName = Utils.findRequiredViewAsType(source, R.id.lrt_name, "field 'lrtName'", LRTextView.class);
    target.lrtIdNum = Utils.findRequiredViewAsType(source, R.id.lrt_id_num, "field 'lrtIdNum'", LRTextView.class);
    target.lrtCarType = Utils.findRequiredViewAsType(source, R.id.lrt_car_type, "field 'lrtCarType'", LRTextView.class);
    target.lrtCarPrice = Utils.findRequiredViewAsType(source, R.id.lrt_car_price, "field 'lrtCarPrice'", LRTextView.class);
    target.lrtFirstPay = Utils.findRequiredViewAsType(source, R.id.lrt_first_pay, "field 'lrtFirstPay'", LRTextView.class);
    target.lrtOwePeriods = Utils.findRequiredViewAsType(source, R.id.lrt_owe_periods, "field 'lrtOwePeriods'", LRTextView.class);
    target.lrtMonthPay = Utils.findRequiredViewAsType(source, R.id.lrt_month_pay, "field 'lrtMonthPay'", LRTextView.class);
    target.lrtBankNum = Utils.findRequiredViewAsType(source, R.id.lrt_bank_num, "field 'lrtBankNum'", LRTextView.class);
    target.lrtPhone = Utils.findRequiredViewAsType(source, R.id.lrt_phone, "field 'lrtPhone'", LRTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricSignTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.etCode = null;
    target.btnCommit = null;
    target.lrtAllOwe = null;
    target.tbGetCode = null;
    target.tvAgreement = null;
    target.cbAgreement = null;
    target.lrtName = null;
    target.lrtIdNum = null;
    target.lrtCarType = null;
    target.lrtCarPrice = null;
    target.lrtFirstPay = null;
    target.lrtOwePeriods = null;
    target.lrtMonthPay = null;
    target.lrtBankNum = null;
    target.lrtPhone = null;

    // Removing the listeners stops the detached views from calling into the fragment.
    lrtAllOweView.setOnClickListener(null);
    lrtAllOweView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tbGetCodeView.setOnClickListener(null);
    tbGetCodeView = null;
  }
}
