/*
 * Binds OnlineYushenActivity's annotated fields to the views in its layout and routes clicks on
 * the get-code and submit views to onViewClicked. Each lookup is a required one, so a missing id
 * or a wrong view type fails during construction rather than later with a null field. unbind
 * reverses this: it nulls every bound field and detaches both click listeners, then lets the base
 * binding clean up. A second unbind throws IllegalStateException.
 */
package com.sydavel.fbc.home.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.LRTextView;
import com.sydavel.fbc.view.TimerButton;

public class OnlineYushenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnlineYushenActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's field has been cleared.
   */
  private View tbGetCodeView;

  private View btnSubmitView;

  @UiThread
  public OnlineYushenActivity_ViewBinding(OnlineYushenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", LRTextView.class);
    target.customerIdNo = Utils.findRequiredViewAsType(source, R.id.customer_id_no, "field 'customerIdNo'", LRTextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", LRTextView.class);
    target.bankCardNo = Utils.findRequiredViewAsType(source, R.id.bank_card_no, "field 'bankCardNo'", LRTextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LRTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is looked up once and used both as the tbGetCode field and as the click source.
    view = Utils.findRequiredView(source, R.id.tb_get_code, "field 'tbGetCode' and method 'onViewClicked'");
    target.tbGetCode = Utils.castView(view, R.id.tb_get_code, "field 'tbGetCode'", TimerButton.class);
    tbGetCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbYushenProtocal = Utils.findRequiredViewAsType(source, R.id.cb_yushen_protocal, "field 'cbYushenProtocal'", CheckBox.class);
    target.tvProtocals = Utils.findRequiredViewAsType(source, R.id.tv_protocals, "field 'tvProtocals'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineYushenActivity target = this.target;
    // A null target means unbind already ran; this is the guard against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerName = null;
    target.customerIdNo = null;
    target.bankName = null;
    target.bankCardNo = null;
    target.mobile = null;
    target.etCode = null;
    target.tbGetCode = null;
    target.cbYushenProtocal = null;
    target.tvProtocals = null;
    target.btnSubmit = null;

    // Removing the listeners drops their references to the activity held through target.
    tbGetCodeView.setOnClickListener(null);
    tbGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
